/*
 * Lists payment methods in item_pay_method rows, each with a check box set from the item's flag,
 * an icon chosen by method type, and the method name.
 */
package com.tb.m29.user.ui.order.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.order.bean.PayMethodBean

class PayMethodAdapter(data: List<PayMethodBean.RSPDATABean.LISTBean>?) : BaseItemDraggableAdapter<PayMethodBean.RSPDATABean.LISTBean, BaseViewHolder>(R.layout.item_pay_method, data) {

    override fun convert(helper: BaseViewHolder, item: PayMethodBean.RSPDATABean.LISTBean) {
        helper.setChecked(R.id.check_box,item.flag)
        // Type "01" gets the WeChat icon, and any other type, including null, gets the Alipay
        // icon.
        if("01"==item.getMETHODTYPE()){
            helper.setImageDrawable(R.id.img,mContext.resources.getDrawable(R.mipmap.wechat_icon_n))
        }else{
            helper.setImageDrawable(R.id.img,mContext.resources.getDrawable(R.mipmap.pay_alipay_icon_d))
        }
        helper.setText(R.id.name,item.getMETHODNMAE())
        // Taps on the check box go to the adapter's child-click listener. Each bind resets the box
        // from flag, so a change lasts through rebinding only if flag is updated.
        helper.addOnClickListener(R.id.check_box)
    }
}
