/*
 * Binds one invite record per row: the invited phone, the creation date formatted by
 * longDateparsed5, and an order-status tag.
 */
package com.tb.m29.user.ui.other.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.other.bean.InviteBean
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.utils.StringUtils

class InviteAdapter (data: List<InviteBean.RSPDATABean.DATABean>) : BaseQuickAdapter<InviteBean.RSPDATABean.DATABean, BaseViewHolder>(R.layout.item_invite, data) {


    override fun convert(helper: BaseViewHolder, item: InviteBean.RSPDATABean.DATABean) {
        helper.setText(R.id.tv_phone, item.BE_PHONE)
        helper.setText(R.id.tv_time,"邀请时间："+DateUtil.longDateparsed5(item.CREATE_DATE))
        // Only a BE_INVITER_TYPE of "00" is shown as ordered, in gray. Any other value is shown as
        // not ordered, in the highlight color. Both text and color are set on every bind so that
        // recycled rows stay correct.
        if ("00"==StringUtils.object2String(item.BE_INVITER_TYPE)) {
            helper.setText(R.id.tv_tips, "已下单")
            helper.setTextColor(R.id.tv_tips, mContext.getResources().getColor(R.color.text_gray))
        } else {
            helper.setText(R.id.tv_tips, "未下单")
            helper.setTextColor(R.id.tv_tips, mContext.getResources().getColor(R.color.color_fe3201))

        }
    }


}
