/*
 * Binds each coupon row in an order's coupon list. It toggles an expandable details panel, marks
 * the selected coupon, styles the card by coupon status, and fills in the amount, threshold, name
 * and date text. The item's clickFlag and flag fields drive the expanded and selected states, so
 * the owner of the list must change them and refresh the row for the change to show. Taps on the
 * action label and the card body are reported to the host as child clicks.
 */
package com.tb.m29.user.ui.other.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.other.bean.OederCouponsBean
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

/**
 * Items come through the base adapter's data list, because this constructor passes none.
 */
class OrderCouponsAdapter : BaseQuickAdapter<OederCouponsBean.RSPDATABean.LISTBean, BaseViewHolder>(R.layout.item_order_coupons) {


    override fun convert(helper: BaseViewHolder, item: OederCouponsBean.RSPDATABean.LISTBean) {
        // setGone shows a view when its flag is true and removes it from layout when false. An
        // expanded item shows the details panel and the down icon and hides the up icon; a
        // collapsed item does the reverse.
        if (item.clickFlag) {
            helper.setGone(R.id.ll_details, true)
            helper.setGone(R.id.click_img_down, true)
            helper.setGone(R.id.click_img_up, false)
        } else {
            helper.setGone(R.id.ll_details, false)
            helper.setGone(R.id.click_img_down, false)
            helper.setGone(R.id.click_img_up, true)
        }
        // Each branch sets text, background and color together, because a recycled holder keeps
        // whatever the previous item set.
        if (item.flag) {
            helper.setText(R.id.tv_describe, "已选择")
            helper.setBackgroundRes(R.id.tv_describe, R.drawable.lq_green_bg_d_checked)
            helper.setTextColor(R.id.tv_describe, mContext.resources.getColor(R.color.white))
        } else {
            helper.setText(R.id.tv_describe, "去使用")
            helper.setBackgroundRes(R.id.tv_describe, R.drawable.lq_green_bg_d)
            helper.setTextColor(R.id.tv_describe, mContext.resources.getColor(R.color.text_green))
        }
        // Status "00" gives the green card with the action label shown and the note hidden; any
        // other status, null included, hides the label and shows the note.
        if ("00" == item.getCOUPON_STATUS()) {
            helper.setBackgroundRes(R.id.dart, R.drawable.lq_green_bg)
            helper.setBackgroundRes(R.id.rl_content, R.drawable.green_shallow_bg)
            helper.setGone(R.id.tv_describe, true)
            helper.setGone(R.id.tv_note, false)
            helper.setBackgroundRes(R.id.click_img_down, R.mipmap.home_upa_icon2_n)
            helper.setBackgroundRes(R.id.click_img_up, R.mipmap.home_doa_icon2_n)
            if ("05" == StringUtils.object2String(item.getCOUPON_TYPE())) {
                helper.setText(R.id.tv_note, StringUtils.object2String(item.getCOUPON_DESC()))
                helper.setTextColor(R.id.tv_note, mContext.resources.getColor(R.color.color_2fc666))
            }
        } else {
            helper.setBackgroundRes(R.id.dart, R.drawable.lq_green_bg2)
            helper.setBackgroundRes(R.id.rl_content, R.drawable.green_shallow_bg2)
            helper.setGone(R.id.tv_describe, false)
            helper.setGone(R.id.tv_note, true)
            helper.setBackgroundRes(R.id.click_img_down, R.mipmap.aitr_icon2_n)
            helper.setBackgroundRes(R.id.click_img_up, R.mipmap.aitr_icon_n)
            // The note shows the description in gray for type "05". Otherwise it shows the
            // unavailable reason, in red when COUPON_DIFFERENCE is "-1" and in green for any other
            // value.
            if ("05" == StringUtils.object2String(item.getCOUPON_TYPE())) {
                helper.setText(R.id.tv_note, StringUtils.object2String(item.getCOUPON_DESC()))
                helper.setTextColor(R.id.tv_note, mContext.resources.getColor(R.color.gray3_text_color))
            } else if ("-1" == StringUtils.object2String(item.getCOUPON_DIFFERENCE())) {
                helper.setText(R.id.tv_note, StringUtils.object2String(item.getCOUPON_UNAVAILABLE_REASON()))
                helper.setTextColor(R.id.tv_note, mContext.resources.getColor(R.color.color_pay_dialog_red))
            } else {
                helper.setText(R.id.tv_note, StringUtils.object2String(item.getCOUPON_UNAVAILABLE_REASON()))
                helper.setTextColor(R.id.tv_note, mContext.resources.getColor(R.color.color_2fc666))
            }
        }

        // Amounts are formatted by StringToTwoAmt with 2 as its second argument and placed inside
        // fixed threshold and usage phrases.
        helper.setText(R.id.tv_money, MoneyUtils.StringToTwoAmt(StringUtils.object2String(item.getCOUPON_AMT()), 2))
        helper.setText(R.id.tv_xf, "满" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(item.getMIN_CONSUME_AMT()), 2) + "元可用")
        helper.setText(R.id.tv_store_name, StringUtils.object2String(item.getCOUPON_NAME()))
        helper.setText(R.id.tv_time, "有效期至 " + DateUtil.longDateparsed5(item.getVALID_END_TIME()))
        helper.setText(R.id.tv_mjy, "满" + MoneyUtils.StringToTwoAmt(item.getMIN_CONSUME_AMT(), 2) + "元减" + MoneyUtils.StringToTwoAmt(item.getCOUPON_AMT(), 2) + "元、日用品通用（标明不可用券的除外）；")
        helper.setText(R.id.tv_date, "领券时间: " + DateUtil.longDateparsed5(StringUtils.object2String(item.getCOUPON_TIME())))
        // Registering both ids lets the host's item-child click listener tell the two views apart
        // by view id.
        helper.addOnClickListener(R.id.tv_describe)
        helper.addOnClickListener(R.id.rl_content)
    }

}
