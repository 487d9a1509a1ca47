/*
 * Binds a read-only coupon row using the *_gone layout variants. Type "04" shows the gift face,
 * with quantity text and a 24-hour or end-date label. Other types show the amount, the minimum
 * spend and a note. No click listeners are registered and there is no expand state. Every note is
 * drawn in the same gray text color.
 */
package com.tb.m29.user.ui.other.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.other.bean.OederCouponsBean
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

class CouponsNotAdapter(layId: Int) : BaseQuickAdapter<OederCouponsBean.RSPDATABean.LISTBean, BaseViewHolder>(layId) {

    override fun convert(helper: BaseViewHolder, item: OederCouponsBean.RSPDATABean.LISTBean) {
        helper.setText(R.id.tv_title, item.COUPON_NAME)
        var llLeftText = helper.getView<LinearLayout>(R.id.ll_left_text_gone)
        var llNewLeftText = helper.getView<LinearLayout>(R.id.ll_new_left_text_gone)
        var tvAmt = helper.getView<TextView>(R.id.tv_new_amt_gone)

        // Both left-side layouts are set in each branch because a recycled row may still carry the
        // other face's visibility.
        if (StringUtils.object2String(item.COUPON_TYPE) == "04") {
            //礼品券

            llNewLeftText.visibility = View.VISIBLE
            llLeftText.visibility = View.GONE

            tvAmt.text = "礼品券"
            helper.setText(R.id.tv_xf, item.COUPON_PRO_NUM_STR)
            // Same rule as in the selectable list: a value below 86400 from sunNewTimePoor shows
            // the 24-hour text instead of the end date.
            if (DateUtil.sunNewTimePoor(item.VALID_END_TIME, "yyyyMMddHHmmss") < 86400) {
                helper.setText(R.id.tv_time, "24小时内使用")
            } else {
                helper.setText(R.id.tv_time, "有效期至" + DateUtil.longDateparsed5(item.VALID_END_TIME))
            }
        } else {
            //现金券
            helper.setText(R.id.tv_time, "有效期至" + DateUtil.longDateparsed5(item.VALID_END_TIME))
            llNewLeftText.visibility = View.GONE
            llLeftText.visibility = View.VISIBLE
            // Both amounts are formatted by StringToTwoAmt with 2 as the second argument before
            // display.
            helper.setText(R.id.tv_amt, MoneyUtils.StringToTwoAmt(item.COUPON_AMT, 2))
            helper.setText(R.id.tv_xf, "满" + MoneyUtils.StringToTwoAmt(item.MIN_CONSUME_AMT, 2) + "元可用")
            // Type "05" uses COUPON_DESC as the note and every other type uses
            // COUPON_UNAVAILABLE_REASON. The "-1" path and the other path set the same text and
            // color.
            if ("05" == StringUtils.object2String(item.COUPON_TYPE)) {
                helper.setText(R.id.tv_note, StringUtils.object2String(item.COUPON_DESC))
                mContext.let {
                    helper.setTextColor(R.id.tv_note, it.getResources().getColor(R.color.gray3_text_color))
                }
            } else {
                if ("-1" == StringUtils.object2String(item.COUPON_DIFFERENCE)) {
                    helper.setText(R.id.tv_note, StringUtils.object2String(item.COUPON_UNAVAILABLE_REASON))
                    mContext.let {
                        helper.setTextColor(R.id.tv_note, it.getResources().getColor(R.color.gray3_text_color))
                    }
                } else {
                    helper.setText(R.id.tv_note, StringUtils.object2String(item.COUPON_UNAVAILABLE_REASON))
                    mContext.let {
                        helper.setTextColor(R.id.tv_note, it.getResources().getColor(R.color.gray3_text_color))
                    }

                }
            }
        }
    }
}
