/*
 * Opens a payment dialog at the bottom of the screen and lists activity.payList as pay methods.
 * The pay button then requests payment for activity.orderId. State lives on the activity: this
 * code writes payDialog, payMethodAdapter and payType, and the button handlers read them. Tapping
 * a row's check box sets payType to that row's methodtype and makes its flag the only true one.
 */
package com.tb.m29.user.ui.order

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tb.m29.user.R
import com.tb.m29.user.ui.order.adapter.PayMethodAdapter
import com.tb.m29.user.ui.order.bean.PayMethodBean

internal class PayDialogClickListener(private  val activity: OrderDetailsActivity):View.OnClickListener{

    override fun onClick(v: View) {
        // Each click replaces activity.payDialog with a new Dialog, so close and pay act on the
        // newest one.
        activity.payDialog = Dialog(activity, R.style.DialogTheme)

        val inflate = View.inflate(activity, R.layout.dialog_go_pay, null)
        activity.payDialog.setContentView(inflate)
        val dialogWindow = activity.payDialog.window
        // window may be null, and the bottom gravity, animation and full-width layout are set only
        // when it exists.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM) //可以设置显示的位置
            dialogWindow.setWindowAnimations(R.style.main_menu_animStyle) //添加动画
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        activity.payDialog.show()

        val recPay = inflate.findViewById<RecyclerView>(R.id.rec_pay)

        val imageClose = inflate.findViewById<ImageView>(R.id.ib_close)
        val btnPay = inflate.findViewById<Button>(R.id.btn_pay_wx)
        //支付方式列表
        activity.payMethodAdapter = PayMethodAdapter(activity.payList)
        //支付方式列表点击监听
        activity.payMethodAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.check_box->{


                    // Every payList element is cast to LISTBean, and any other element type throws
                    // ClassCastException.
                    activity.payType= (activity.payList[position] as PayMethodBean.RSPDATABean.LISTBean).methodtype
                    // With three methods and position 1, the flags become false, true, false.
                    for (index in activity.payList.indices){
                        if (index!=position){
                            (activity.payList[index] as PayMethodBean.RSPDATABean.LISTBean).flag=false

                        }else{
                            (activity.payList[index] as PayMethodBean.RSPDATABean.LISTBean).flag=true
                        }
                    }
                    // This is a full refresh, so every row redraws its flag.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        recPay.layoutManager = LinearLayoutManager(activity)
        recPay.adapter = activity.payMethodAdapter

        imageClose.setOnClickListener {
            activity.payDialog.dismiss()
        }
        // If no check box was tapped, payType keeps whatever value it held before the dialog
        // opened.
        btnPay.setOnClickListener {
            activity.payDialog.dismiss()

            if (activity.payType=="02"){
                    activity.showLoading("请稍后...")
                    activity.mPersenter.orderpay(activity.orderId,activity.payType)
             }else{
                activity.showLoading("请稍后...")
                activity.mPersenter.orderpay(activity.orderId,activity.payType)
            }

        }
    }

}
