/*
 * Binds restock-reminder rows in a draggable list: product image, name, retail price, a
 * struck-through original price, and a restock label chosen from ARRIVAL_STATUS. Taps on the
 * subscribe button and the row body reach the host as child clicks.
 */
package com.tb.m29.user.ui.other.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.other.bean.RemindBean
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

class RemindAdapter(data: List<RemindBean.RSPDATABean.LISTBean>) : BaseItemDraggableAdapter<RemindBean.RSPDATABean.LISTBean, BaseViewHolder>(R.layout.item_remind_two, data) {


    override fun convert(helper: BaseViewHolder, item: RemindBean.RSPDATABean.LISTBean) {
        val ivBackGoods = helper.getView<ImageView>(R.id.iv_back_goods)
        Glide.with(mContext).load(StringUtils.object2String(item.getPROIMAGE())).into(ivBackGoods)
        helper.setText(R.id.tv_goods_name, item.getPRODUCT_NAME())
        helper.setText(R.id.tv_price, MoneyUtils.StringToTwoAmt(item.getPRODUCT_RETAIL_PRICE(), 2))
        helper.setText(R.id.tv_zkqje, "¥" + MoneyUtils.StringToTwoAmt(item.getPRODUCT_ORIG_PRICE(), 2))
        val tvZkqje = helper.getView<TextView>(R.id.tv_zkqje)
        tvZkqje.paint.flags = Paint.FAKE_BOLD_TEXT_FLAG
        // Assigning paint.flags replaces the whole flag set, so the original price ends up struck
        // through and anti-aliased.
        tvZkqje.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // Only "00" shows the restocked label; any other status, null included, shows the
        // restocking one.
        if ("00" == item.getARRIVAL_STATUS()) {
            helper.setText(R.id.tv_goods_state, "已补货")
        } else {
            helper.setText(R.id.tv_goods_state, "补货中")

        }
        helper.addOnClickListener(R.id.tv_subscribe)
        helper.addOnClickListener(R.id.ll_content)
    }
}
