/*
 * Binds one MyOrderBean per row, first choosing a layout by how many entries rspdata.list holds
 * and then showing the action buttons that match an order state. One entry shows only order_one,
 * two show order_one and order_two, and three swap order_layout for the order_three area. For an
 * order awaiting payment, a four-minute countdown runs on the pay button. The timer is stored in
 * the button's tag, so a recycled row cancels its old timer before starting another.
 */
package com.tb.m29.user.ui.order.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.order.bean.MyOrderBean
import com.tb.m29.user.widget.TimeTools

class HomeAdapter(data: MutableList<MyOrderBean>) : BaseQuickAdapter<MyOrderBean, BaseViewHolder>(R.layout.item_home, data) {
    override fun convert(helper: BaseViewHolder, item: MyOrderBean) {
        // Sizes other than 1, 2 or 3 match no branch and leave the visibilities that a recycled
        // row already had.
        when(item.rspdata.list.size){
            1 -> {
                val view2 =helper.getView<LinearLayout>(R.id.order_three)
                view2.visibility = View.GONE
                val view3 =helper.getView<LinearLayout>(R.id.order_layout)
                view3.visibility = View.VISIBLE
                val view4 =helper.getView<RelativeLayout>(R.id.order_one)
                view4.visibility = View.VISIBLE
                val view5 =helper.getView<RelativeLayout>(R.id.order_two)
                view5.visibility = View.GONE
            }
            2 -> {
                val view2 =helper.getView<LinearLayout>(R.id.order_three)
                view2.visibility = View.GONE
                val view3 =helper.getView<LinearLayout>(R.id.order_layout)
                view3.visibility = View.VISIBLE
                val view4 =helper.getView<RelativeLayout>(R.id.order_one)
                view4.visibility = View.VISIBLE
                val view5 =helper.getView<RelativeLayout>(R.id.order_two)
                view5.visibility = View.VISIBLE
            }
            3 ->{
                val view2 =helper.getView<LinearLayout>(R.id.order_three)
                view2.visibility = View.VISIBLE
                val view3 =helper.getView<LinearLayout>(R.id.order_layout)
                view3.visibility = View.GONE
            }
        }
       // The state comes from the list entry at this row's layout position. A row past the end of
       // rspdata.list matches no state.
       when(item.rspdata.list.getOrNull(helper.layoutPosition)?.orderstate){
           "订单待支付" -> {
               val view1 =helper.getView<View>(R.id.order_view)
               view1.visibility = View.VISIBLE
               val view2 = helper.getView<TextView>(R.id.order_cancle)
               view2.visibility = View.VISIBLE
               val view3 = helper.getView<TextView>(R.id.order_pay)
               view3.visibility = View.VISIBLE
               helper.getView<TextView>(R.id.order_again).visibility = View.GONE
               helper.getView<TextView>(R.id.order_delect).visibility = View.GONE
               // 4 * 60 * 1000 = 240000 ms, and the string round trip yields the same Long. Each
               // bind starts the count again from this value.
               var time = 4 * 60 * 1000
               CountDownTimer(time.toString().toLong(),view3)
           }
           "订单分拣中" -> {
               helper.getView<TextView>(R.id.order_again).visibility = View.GONE
               helper.getView<TextView>(R.id.order_delect).visibility = View.GONE

           }
           "订单配送中" -> {

           }
           "订单已取消" -> {
               val view1 =helper.getView<View>(R.id.order_view)
               view1.visibility = View.VISIBLE
               val view2 = helper.getView<TextView>(R.id.order_again)
               view2.visibility = View.VISIBLE
               val view3 = helper.getView<TextView>(R.id.order_delect)
               view3.visibility = View.VISIBLE
               val view4 = helper.getView<TextView>(R.id.order_pay)
               // INVISIBLE rather than GONE keeps the pay button's space in the row.
               view4.visibility = View.INVISIBLE
           }
       }

    }
    /**
     * Named after the Android class it wraps; inside, the object expression still refers to
     * android.os.CountDownTimer because it appears as a supertype.
     */
    fun CountDownTimer(millisInFuture:Long, countDown:TextView) {
        (countDown.tag as? CountDownTimer)?.cancel()
        // Ticks every 1000 ms; TimeTools formats the remaining milliseconds after the 去支付 label,
        // which is left alone once the count ends.
        countDown.tag = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished:Long) {
                countDown.text ="去支付"+TimeTools.getCountTimeByLong(millisUntilFinished)
            }

            override fun onFinish() {
                countDown.text="去支付"
            }
        }.start()
    }
}
