/*
 * Shows one transaction's details, all read from string extras on the launching Intent.
 * TransactionDetailsActivity puts these extras in when a list item is tapped. Money is converted
 * from minor units to two decimals, and the date strings go through CalendarUtil and DateUtil.
 */
package com.tb.m29.user.ui.wallet

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.mivador.luch.tools.date.CalendarUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.utils.StringUtils
import java.text.DecimalFormat

class TradingDetailsActivity : BaseActivity() {
    override fun initViews() {
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text= "交易详情"

    }

    override fun initData() {

        // The "0.00" pattern always prints two decimals, so a value like 5.0 shows as 5.00.
        val df = DecimalFormat("0.00")
        //保留两位小数
        findViewById<TextView>(R.id.tv_money).text = df.format(
            StringUtils.object2String(intent.getStringExtra("money"))
                .toDouble() / 100
        )
        findViewById<TextView>(R.id.tv_state).text =
            intent.getStringExtra("state")
        // The time row is filled only when orderState is "03". For any other state the whole
        // rl_cdsc row is hidden.
        if ("03" == intent.getStringExtra("orderState")) {
            var time = CalendarUtil.parseToStr2(
                intent.getStringExtra("time")
            )
            findViewById<TextView>(R.id.tv_time).text = CalendarUtil.formatTime(time)

        } else {
            findViewById<RelativeLayout>(R.id.rl_cdsc).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_type).text =
            intent.getStringExtra("type")
        findViewById<TextView>(R.id.trading_time).text = DateUtil.dataTransform(
            intent.getStringExtra("tradingTime")
        )
        findViewById<TextView>(R.id.tv_order).text =
            intent.getStringExtra("order")
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_trading_details
    }
}
