/*
 * Shows a payment result handed in by the caller, with no network call. The orderstate extra picks
 * the icon and label: only 03 shows success, and any other value shows failure.
 */
package com.tb.m29.user.ui.order

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.ActivityUtils
import com.mivador.luch.tools.utils.StringUtils

class PaySuccessActivity : BaseActivity() {
    override fun initViews() {
        // OrderUseCompleteActivity and PayActivity are dropped through ActivityUtils as soon as
        // this screen opens.
        ActivityUtils.getInstance().delActivity("OrderUseCompleteActivity")
        ActivityUtils.getInstance().delActivity("PayActivity")
        val title = findViewById<TextView>(R.id.tv_title)
        title.text = "立即支付"
        val linback = findViewById<LinearLayout>(R.id.lin_back)
        linback.visibility = View.INVISIBLE
        val btn_next = findViewById<Button>(R.id.btn_next)
        // btn_next only finishes this screen; it opens nothing else.
        btn_next.setOnClickListener { finish() }
        if ("03" == StringUtils.object2String(intent.getStringExtra("orderstate"))) {
            val imageView = findViewById<ImageView>(R.id.image_view)
            imageView.setImageDrawable(resources.getDrawable(R.mipmap.home_inr_sup_d))
            val txt = findViewById<TextView>(R.id.tv_result)
            txt.text = "交易成功"
        }else{
            val imageView = findViewById<ImageView>(R.id.image_view)
            imageView.setImageDrawable(resources.getDrawable(R.mipmap.home_inr_ftp_d))
            val txt = findViewById<TextView>(R.id.tv_result)
            txt.text = "交易失败"
        }
    }

    override fun attachLayoutRes(): Int {
       return R.layout.activity_pay_success
    }

    override fun initData() {
    }
}
