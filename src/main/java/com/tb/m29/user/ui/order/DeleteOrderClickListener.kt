/*
 * Asks the user to confirm deleting the order in a non-cancelable dialog held in
 * activity.myDialog. Only confirming dismisses it, shows loading and requests deletion through
 * mPersenter.delUerOrder.
 */
package com.tb.m29.user.ui.order

import android.view.View
import com.tb.m29.user.widget.AlertDialog

internal class  DeleteOrderClickListener(private  val activity: OrderDetailsActivity) : View.OnClickListener{

    override fun onClick(v: View) {
       //构建dialog
        activity.myDialog = AlertDialog(activity).builder()
        activity.myDialog!!.setCancelable(false).setGone().setTitle("温馨提示")
            .setMsg("确定删除该订单？").setNegativeButton("取消",null)
            .setPositiveButton("确定", View.OnClickListener {
                //请求接口，删除订单
                activity.myDialog!!.dismiss()
                activity.showLoading("请稍后...")
                // The order id is read from the ORDER_ID intent extra, and the !! throws if it is
                // absent.
                activity.mPersenter.delUerOrder(activity.intent.getStringExtra("ORDER_ID")!!)

            }).show()
    }

}
