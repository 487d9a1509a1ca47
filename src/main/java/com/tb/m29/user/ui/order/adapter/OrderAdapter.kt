/*
 * Binds each ORDERSBean to an item_npbag row, showing the state message as supplied and colouring
 * it by state code.
 */
package com.tb.m29.user.ui.order.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.order.bean.OrderBean

class OrderAdapter(data: List<OrderBean.RSPDATABean.ORDERSBean>?):BaseItemDraggableAdapter<OrderBean.RSPDATABean.ORDERSBean, BaseViewHolder>(R.layout.item_npbag, data) {

    override fun convert(helper: BaseViewHolder, item: OrderBean.RSPDATABean.ORDERSBean) {
        helper.setText(R.id.order_status,item.getORDER_STATE_MSG())

        // "01" uses btn_bg_color and "06" uses order_red_text_color; every other code, including
        // null, uses gray3_text_color.
        if("01"==item.getORDER_STATE()){
            helper.setTextColor(R.id.order_status, mContext.resources.getColor(R.color.btn_bg_color))
        }else if("06"==item.getORDER_STATE()){
            helper.setTextColor(R.id.order_status, mContext.resources.getColor(R.color.order_red_text_color))
        }else{
            helper.setTextColor(R.id.order_status, mContext.resources.getColor(R.color.gray3_text_color))
        }
    }
}
