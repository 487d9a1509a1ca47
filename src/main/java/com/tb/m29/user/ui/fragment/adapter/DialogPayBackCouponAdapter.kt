/*
 * Fills each pay-back coupon row with the amount formatted by StringToTwoAmt, the coupon name, and
 * a validity given as a count of days rather than dates.
 */
package com.tb.m29.user.ui.fragment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.fragment.bean.PayBackDialogBean
import com.mivador.luch.tools.utils.MoneyUtils

//付款返券的展示
class DialogPayBackCouponAdapter(layId: Int) : BaseQuickAdapter<PayBackDialogBean.RSPDATA.LIST, BaseViewHolder>(layId) {
    override fun convert(helper: BaseViewHolder, item: PayBackDialogBean.RSPDATA.LIST) {
        helper!!.setText(R.id.tv_coupon_price,MoneyUtils.StringToTwoAmt(item!!.couponamt,1))
        helper!!.setText(R.id.tv_coupon_name,item!!.couponname)
        helper!!.setText(R.id.tv_coupon_date,"有效期"+item!!.validdays+"天")

    }

}
