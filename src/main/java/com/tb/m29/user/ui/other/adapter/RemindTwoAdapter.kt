/*
 * Binds reminder-message rows from the same RemindBean items as the other reminder list, using the
 * item_remind layout. Each row shows the product image, the creation time formatted by
 * longDateparsedQuan and the received content, and its body is registered as a child-click target.
 */
package com.tb.m29.user.ui.other.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.other.bean.RemindBean
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.utils.StringUtils

class RemindTwoAdapter(data: List<RemindBean.RSPDATABean.LISTBean>) : BaseItemDraggableAdapter<RemindBean.RSPDATABean.LISTBean, BaseViewHolder>(R.layout.item_remind, data) {


    override fun convert(helper: BaseViewHolder, item: RemindBean.RSPDATABean.LISTBean) {

        val ivBackGoods = helper.getView<ImageView>(R.id.iv_back_goods)
        Glide.with(mContext).load(StringUtils.object2String(item.getPROIMAGE())).into(ivBackGoods)
        helper.setText(R.id.tv_time, DateUtil.longDateparsedQuan(item.getCREATE_DATE()))
        helper.setText(R.id.tv_content, item.getRECEIVE_CONTENT())
        helper.addOnClickListener(R.id.ll_content)
    }
}
