/*
 * Binds one coupon row and chooses between two faces by COUPON_TYPE. Type "04" gets the
 * gift-coupon face, with a quantity label, a 24-hour or end-date label and a yellow theme. Every
 * other type gets the cash-coupon face, with amount, minimum spend, a rule text, a note and a
 * green theme. After the face is drawn, the item's clickFlag decides which detail panel and which
 * arrow (up or down) are visible. Taps on the expand area and on the two action texts reach the
 * adapter's owner through the item-child click listener.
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
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

class CouponsAdapter(layId: Int) : BaseQuickAdapter<OederCouponsBean.RSPDATABean.LISTBean, BaseViewHolder>(layId) {

    /**
     * Rows are recycled, so each view whose visibility differs between the two faces is set in
     * both branches. Leaving one out would keep the state of whichever row was bound to this
     * holder before.
     */
    override fun convert(helper: BaseViewHolder, item: OederCouponsBean.RSPDATABean.LISTBean) {
        helper.setText(R.id.tv_title, item.COUPON_NAME)
        var llLeftText = helper.getView<LinearLayout>(R.id.ll_left_text)
        var llNewLeftText = helper.getView<LinearLayout>(R.id.ll_new_left_text)
        var tvAmt = helper.getView<TextView>(R.id.tv_new_amt)

        var tvGive = helper.getView<TextView>(R.id.text_view)
        var tvTingQuan = helper.getView<TextView>(R.id.text_view_new_qu)
        var llDetails = helper.getView<LinearLayout>(R.id.ll_details)
        var llNewGiftDetails = helper.getView<LinearLayout>(R.id.ll_new_gift_details)
        var tvGiftTime = helper.getView<TextView>(R.id.tv_new_gift_date)
        var llGiftSelect = helper.getView<LinearLayout>(R.id.ll_new_gift_select)

        if (StringUtils.object2String(item.COUPON_TYPE) == "04") {
            // The value returned by sunNewTimePoor for the end time, read with the pattern
            // yyyyMMddHHmmss, is compared with 86400, which is 24 hours in seconds and matches the
            // label. For example, 3600 shows the 24-hour text and 90000 shows the end date.
            if (DateUtil.sunNewTimePoor(item.VALID_END_TIME, "yyyyMMddHHmmss") < 86400) {
                helper.setText(R.id.tv_time, "24小时内使用")
            } else {
                helper.setText(R.id.tv_time, "有效期至" + DateUtil.longDateparsed5(item.VALID_END_TIME))
            }
            // Debug log only. It calls sunNewTimePoor a second time instead of reusing the value
            // compared above.
            L.d("24小时内使用" + DateUtil.sunNewTimePoor(item.VALID_END_TIME, "yyyyMMddHHmmss").toString())

            //礼品券
            llNewLeftText.visibility = View.VISIBLE
            llLeftText.visibility = View.GONE

            tvAmt.text = "礼品券"
            // For gift coupons tv_xf shows the quantity text, where cash coupons show the minimum
            // spend.
            helper.setText(R.id.tv_xf, item.COUPON_PRO_NUM_STR)
            tvGiftTime.text = "领券时间: " + DateUtil.longDateparsedQuan(item.COUPON_TIME)

            tvTingQuan.visibility = View.VISIBLE
            tvGive.visibility = View.GONE
            // The gift detail panel is not touched here. The clickFlag block at the end sets both
            // panels to their final state for this row.
            llDetails.visibility = View.GONE
            // The selection row is hidden only when the quantity text is exactly "单份"; every other
            // value shows it.
            if (StringUtils.object2String(item.COUPON_PRO_NUM_STR) == "单份") {
                llGiftSelect.visibility = View.GONE
            } else {
                llGiftSelect.visibility = View.VISIBLE
            }
            // Backgrounds are set on every bind because the cash branch sets the green pair on the
            // same two views.
            helper.setBackgroundRes(R.id.dart, R.drawable.lq_yellow_bg)
            helper.setBackgroundRes(R.id.rl_zk, R.drawable.yellow_shallow_bg)

        } else {
            // Cash coupons always show the end date; they have no 24-hour shortcut.
            helper.setText(R.id.tv_time, "有效期至" + DateUtil.longDateparsed5(item.VALID_END_TIME))

            //现金券
            llNewLeftText.visibility = View.GONE
            llLeftText.visibility = View.VISIBLE
            tvTingQuan.visibility = View.GONE

            tvGive.visibility = View.VISIBLE
            llNewGiftDetails.visibility = View.GONE
            // Amounts pass through MoneyUtils.StringToTwoAmt with 2 as the second argument before
            // they are placed in the amount, threshold and rule texts.
            helper.setText(R.id.tv_amt, MoneyUtils.StringToTwoAmt(item.COUPON_AMT, 2))
            helper.setText(R.id.tv_xf, "满" + MoneyUtils.StringToTwoAmt(item.MIN_CONSUME_AMT, 2) + "元可用")
            helper.setText(R.id.tv_date, "领券时间: " + DateUtil.longDateparsedQuan(item.COUPON_TIME))
            helper.setText(R.id.tv_mjy, "满" + MoneyUtils.StringToTwoAmt(item.MIN_CONSUME_AMT, 2) + "元减" + MoneyUtils.StringToTwoAmt(item.COUPON_AMT, 2) + "元、日用品通用（标明不可用券的除外）；")
            helper.setBackgroundRes(R.id.dart, R.drawable.lq_green_bg)
            helper.setBackgroundRes(R.id.rl_zk, R.drawable.green_shallow_bg)
            // Type "05" takes its note from COUPON_DESC, and every other cash type takes it from
            // COUPON_UNAVAILABLE_REASON. All three paths set the same color, so only the source of
            // the text changes.
            if ("05" == StringUtils.object2String(item.COUPON_TYPE)) {
                helper.setText(R.id.tv_note, StringUtils.object2String(item.COUPON_DESC))
                mContext.let {
                    helper.setTextColor(R.id.tv_note, it.getResources().getColor(R.color.color_2fc666))
                }
            } else {
                if ("-1" == StringUtils.object2String(item.COUPON_DIFFERENCE)) {
                    helper.setText(R.id.tv_note, StringUtils.object2String(item.COUPON_UNAVAILABLE_REASON))
                    mContext.let {
                        helper.setTextColor(R.id.tv_note, it.getResources().getColor(R.color.color_2fc666))
                    }
                } else {
                    helper.setText(R.id.tv_note, StringUtils.object2String(item.COUPON_UNAVAILABLE_REASON))
                    mContext.let {
                        helper.setTextColor(R.id.tv_note, it.getResources().getColor(R.color.color_2fc666))
                    }

                }
            }
        }
        // Expanded: only the detail panel for this coupon type is shown, the down arrow is
        // replaced by the up arrow, and the arrow icon is yellow for gifts or the default icon
        // otherwise. setGone(id, true) makes a view visible and false removes it.
        if (item.clickFlag) {
            if (StringUtils.object2String(item.COUPON_TYPE) == "04") {
                llNewGiftDetails.visibility = View.VISIBLE
                llDetails.visibility = View.GONE
                helper.setGone(R.id.click_img_down, false)
                helper.setGone(R.id.click_img_up, true)
                helper.setImageResource(R.id.click_img_up, R.mipmap.aitr_icon2_n_yellow)

            } else {
                llDetails.visibility = View.VISIBLE
                llNewGiftDetails.visibility = View.GONE
                helper.setGone(R.id.click_img_down, false)
                helper.setGone(R.id.click_img_up, true)
                helper.setImageResource(R.id.click_img_up, R.mipmap.home_upa_icon2_n)

            }

        } else {
            // Collapsed: both detail panels are hidden and only the down arrow shows, with the
            // icon tinted to match the coupon type.
            if (StringUtils.object2String(item.COUPON_TYPE) == "04") {
                llDetails.visibility = View.GONE
                llNewGiftDetails.visibility = View.GONE
                helper.setImageResource(R.id.click_img_down, R.mipmap.aitr_icon_n_yellow)
                helper.setGone(R.id.click_img_down, true)
                helper.setGone(R.id.click_img_up, false)

            } else {
                llDetails.visibility = View.GONE
                llNewGiftDetails.visibility = View.GONE
                helper.setImageResource(R.id.click_img_down, R.mipmap.home_doa_icon2_n)
                helper.setGone(R.id.click_img_down, true)
                helper.setGone(R.id.click_img_up, false)
            }
        }
        // Registered on every bind so the item-child click listener receives taps on the expand
        // area and on both action texts, together with the row position.
        helper.addOnClickListener(R.id.rl_zk)
        helper.addOnClickListener(R.id.text_view)
        helper.addOnClickListener(R.id.text_view_new_qu)

    }
}
