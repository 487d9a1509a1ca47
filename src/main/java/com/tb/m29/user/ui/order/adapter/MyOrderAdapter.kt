/*
 * Binds each order in the user's order list to an item_my_order row: date, amount, product count,
 * a status label and colour chosen from the order's type, payment and state codes, and which of
 * four bottom action bars is visible. Orders awaiting payment get a per-row countdown, kept as a
 * tag on the countdown TextView so convert can cancel it when a recycled row is rebound. When that
 * countdown runs out, it posts the order id on the EventBus. Each row also hosts a nested
 * DetailsOrderAdapter for its products, and tapping a product opens OrderDetailsActivity for that
 * order.
 */
package com.tb.m29.user.ui.order.adapter

import android.content.Intent
import android.os.CountDownTimer
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.order.OrderDetailsActivity
import com.tb.m29.user.ui.order.bean.MyOrderBean
import com.tb.m29.user.widget.TimeTools
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

import org.simple.eventbus.EventBus

class MyOrderAdapter : BaseQuickAdapter<MyOrderBean.RSPDATABean.LISTBean, BaseViewHolder>(R.layout.item_my_order) {

    /**
     * Holds the timer most recently started by CountDownTimer across all rows; a row's own timer
     * is found through the view tag, not through this field.
     */
    var mCountDownTimer: CountDownTimer? = null

    override fun convert(helper: BaseViewHolder, item: MyOrderBean.RSPDATABean.LISTBean) {
        (helper.getView<TextView>(R.id.tv_count_down_time).getTag(R.id.tv_count_down_time) as? CountDownTimer)?.cancel()
        helper.setText(R.id.order_time, DateUtil.longDateparsed4(item.getCREATE_TIME())) //日期
        helper.setText(R.id.item_order_total_real, MoneyUtils.StringToTwoAmt(item.getORDER_AMT(), 2))
        helper.setText(R.id.tv_number, item.getPRODUCTLIST().size.toString() + "件")
        helper.setText(R.id.tv_size, "共" + item.getPRODUCTLIST().size + "份商品，实付")
        // Branches are tried in order, so the type and payment check wins over ORDERSTATE: an
        // order with ORDER_TYPE "02", PAY_STATE "03" and ORDERSTATE "01" shows 订单备货中 and gets no
        // countdown. setGone(id, true) shows a bar and false hides it, and each branch shows at
        // most one of the four bars.
        when {
            "02" == item.getORDER_TYPE() && "03" == item.getPAY_STATE() -> {
                helper.setText(R.id.order_status, "订单备货中")
                helper.setTextColor(R.id.order_status, mContext.resources.getColor(R.color.color_fe3201))
                helper.setGone(R.id.rl_ddqx, false)
                helper.setGone(R.id.rl_dddzf, false)
                helper.setGone(R.id.rl_ddwc, false)
                helper.setGone(R.id.rl_dpj, false)
            }
            "06" == item.getORDERSTATE() -> {
                helper.setText(R.id.order_status, "订单已取消")
                helper.setTextColor(R.id.order_status, mContext.resources.getColor(R.color.color_fe3201))
                helper.setGone(R.id.rl_ddqx, true)
                helper.setGone(R.id.rl_dddzf, false)
                helper.setGone(R.id.rl_ddwc, false)
                helper.setGone(R.id.rl_dpj, false)
            }
            "01" == item.getORDERSTATE() -> {
                helper.setText(R.id.order_status, "订单待支付")
                helper.setTextColor(R.id.order_status, mContext.resources.getColor(R.color.text_green))
                helper.setGone(R.id.rl_dddzf, true)
                helper.setGone(R.id.rl_ddqx, false)
                helper.setGone(R.id.rl_ddwc, false)
                helper.setGone(R.id.rl_dpj, false)
                val countDown = helper.getView<TextView>(R.id.tv_count_down_time)
                // Milliseconds for the countdown are the sunNewTimePoor result plus 300, times
                // 1000; for example, a result of -120 gives (300 - 120) * 1000 = 180000 ms.
                val  mil= (300 + DateUtil.sunNewTimePoor(item.getCREATE_TIME(), "yyyyMMddHHmmss").toInt()) * 1000
                // This calls the member function below, not the Android constructor. The order id
                // is sent in the refresh event.
                CountDownTimer(mil.toString().toLong(), countDown, item.getORDER_ID())
            }
            "03" == item.getORDERSTATE() -> {
                helper.setText(R.id.order_status, "订单分拣中")
                helper.setTextColor(R.id.order_status, mContext.resources.getColor(R.color.color_fe3201))
                helper.setGone(R.id.rl_ddqx, false)
                helper.setGone(R.id.rl_dddzf, false)
                helper.setGone(R.id.rl_ddwc, false)
                helper.setGone(R.id.rl_dpj, false)
            }
            "04" == item.getORDERSTATE() -> {
                helper.setText(R.id.order_status, "订单配送中")
                helper.setTextColor(R.id.order_status, mContext.resources.getColor(R.color.text_green))
                helper.setGone(R.id.rl_ddqx, false)
                helper.setGone(R.id.rl_dddzf, false)
                helper.setGone(R.id.rl_ddwc, false)
                helper.setGone(R.id.rl_dpj, false)
            }
            "02" == item.getORDERSTATE() -> {
                helper.setText(R.id.order_status, "订单已完成")
                helper.setTextColor(R.id.order_status, mContext.resources.getColor(R.color.color_fe3201))
                helper.setGone(R.id.rl_ddwc, true)
                helper.setGone(R.id.rl_dddzf, false)
                helper.setGone(R.id.rl_ddqx, false)
                helper.setGone(R.id.rl_dpj, false)
            }
            "05" == item.getORDERSTATE() -> {
                helper.setText(R.id.order_status, "订单待评价")
                helper.setTextColor(R.id.order_status, mContext.resources.getColor(R.color.color_fe3201))
                helper.setGone(R.id.rl_ddwc, false)
                helper.setGone(R.id.rl_dddzf, false)
                helper.setGone(R.id.rl_ddqx, false)
                helper.setGone(R.id.rl_dpj, true)
            }
        }
        helper.addOnClickListener(R.id.btn_del)
        helper.addOnClickListener(R.id.btn_cancel)
        helper.addOnClickListener(R.id.ll_content)
        helper.addOnClickListener(R.id.add_order)
        helper.addOnClickListener(R.id.tv_count_down_time)
        helper.addOnClickListener(R.id.btn_zlyd)
        helper.addOnClickListener(R.id.evaluation)
        helper.addOnClickListener(R.id.btn_complete)
        // Overwrites the amount written earlier, this time passing ORDER_AMT through object2String
        // first.
        helper.setText(R.id.item_order_total_real, MoneyUtils.StringToTwoAmt(StringUtils.object2String(item.getORDER_AMT()), 2)) // 实付金额
        helper.setText(R.id.tv_number, item.getPRODUCTLIST().size.toString() + "件")
        //底部按钮点击
        helper.addOnClickListener(R.id.btn_del)
        helper.addOnClickListener(R.id.btn_cancel)
        helper.addOnClickListener(R.id.ll_content)
        helper.addOnClickListener(R.id.add_order)
        helper.addOnClickListener(R.id.tv_count_down_time)
        helper.addOnClickListener(R.id.btn_zlyd)
        helper.addOnClickListener(R.id.evaluation)
        //底部产品清单
        val recyclerView = helper.getView<RecyclerView>(R.id.details_recycler_view)
        // A new nested adapter is built from this order's product list on every bind, and tapping
        // any product row opens OrderDetailsActivity with this order's id under the "ORDER_ID"
        // extra.
        val detailsOrderAdapter = DetailsOrderAdapter(item.getPRODUCTLIST())
        detailsOrderAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this.mContext, OrderDetailsActivity::class.java)
            intent.putExtra("ORDER_ID", item.getORDER_ID())
            mContext.startActivity(intent)
        }
        // The layout manager and adapter are both set again on each bind, so the nested list shows
        // the products of the order now bound to this row.
        recyclerView.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = detailsOrderAdapter
        }

    }

    /**
     * Starts a countdown that ticks every second, writing "去支付" plus the remaining time into
     * countDown. When it finishes, it may post the order id under the tag "refreshOrderList2".
     */
    fun CountDownTimer(millisInFuture: Long, countDown:TextView, orderId:String) {
        try {
            // The anonymous object is Android's CountDownTimer, ticking every 1000 ms, and is
            // distinct from the member function of the same name that builds it.
            mCountDownTimer = object: CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    countDown.text="去支付"+TimeTools.getCountTimeByLong(millisUntilFinished)
                }

                override fun onFinish() {
                    // Posts only if this timer had time left when started and is still the one
                    // bound to countDown.
                    if(millisInFuture > 0 && countDown.getTag(R.id.tv_count_down_time) === this){
                        countDown.text="去支付00:00"
                        EventBus.getDefault().post(orderId,"refreshOrderList2")
                    }
                }
            }
            (mCountDownTimer as CountDownTimer).start()
            countDown.setTag(R.id.tv_count_down_time, mCountDownTimer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
