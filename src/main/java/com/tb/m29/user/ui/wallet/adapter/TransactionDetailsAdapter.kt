/*
 * Binds each transaction order to a list row. It shows the payment type message and the converted
 * creation time, then shows the order amount divided by 100 with two decimals and a 元 suffix. Pay
 * types "01" and "04" get a "+" sign and one color; every other type gets "-" and another color.
 * The draggable adapter base inflates the fixed item layout for each row.
 */
package com.tb.m29.user.ui.wallet.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.wallet.bean.TransactionDetailsBean
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.utils.StringUtils
import java.text.DecimalFormat

class TransactionDetailsAdapter(data: List<TransactionDetailsBean.RSPDATABean.ORDERSBean>?)
    : BaseItemDraggableAdapter<TransactionDetailsBean.RSPDATABean.ORDERSBean, BaseViewHolder>(R.layout.item_transaction_details, data) {

    override fun convert(helper: BaseViewHolder, item: TransactionDetailsBean.RSPDATABean.ORDERSBean) {
        val df = DecimalFormat("0.00")
        helper.setText(R.id.type_bottom_text, item.getPAY_PYTE_MSG())
        helper.setText(R.id.text_time, DateUtil.dataTransform(item.getCREA_TIME()))
        if (item.getPAY_PYTE() == "01" || item.getPAY_PYTE() == "04") {
            val numAmt = StringUtils.object2String(item.getORDER_AMT())
            val sop = numAmt.toDouble() / 100
            helper.setText(R.id.money_bottom_text, "+" + df.format(sop) + "元")
            helper.setTextColor(R.id.money_bottom_text,
                    mContext.getResources().getColor(R.color.btn_bg_color))
        }else{
            val numAmt=StringUtils.object2String(item.getORDER_AMT());
            val sop = numAmt.toDouble() / 100
            helper.setText(R.id.money_bottom_text, "-" + df.format(sop) + "元")
            helper.setTextColor(R.id.money_bottom_text,
                    mContext.getResources().getColor(R.color.order_text_color))

        }

    }

}
