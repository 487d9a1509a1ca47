/*
 * Asks the user to confirm cancelling the order in a non-cancelable dialog kept in the activity's
 * myDialog. Only the positive button dismisses it, shows loading and asks mPersenter to cancel the
 * order.
 */
package com.tb.m29.user.ui.order

import android.view.View
import com.tb.m29.user.widget.AlertDialog

internal class CancelOrderClickListener(private  val activity: OrderDetailsActivity) : View.OnClickListener{

    override fun onClick(v: View) {
        //构建dialog
        activity.myDialog = AlertDialog(activity).builder()
        activity.myDialog!!.setCancelable(false).setGone().setTitle("温馨提示")
            .setMsg("确定取消该订单？").setNegativeButton("取消",null)
            .setPositiveButton("确定", View.OnClickListener {
                //请求接口，取消订单
                activity.myDialog!!.dismiss()
                activity.showLoading("请稍后...")
                // The ORDER_ID intent extra names the order; the !! throws if the launching intent
                // lacks it.
                activity.mPersenter.cancelOrder(activity.intent.getStringExtra("ORDER_ID")!!)

            }).show()
    }

}
