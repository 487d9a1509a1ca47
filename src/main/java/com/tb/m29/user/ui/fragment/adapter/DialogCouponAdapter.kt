/*
 * Fills each row of the available-coupon list from a coupon entry. The amount and the minimum
 * spend both go through StringToTwoAmt with the same second argument, 1. The valid period is both
 * ends formatted by longDateparseD2, joined with a hyphen.
 */
package com.tb.m29.user.ui.fragment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.fragment.bean.DialogTypeBean
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.utils.MoneyUtils

//可用优惠券展示
class DialogCouponAdapter(layId: Int) : BaseQuickAdapter<DialogTypeBean.RSPDATA.COUPONTK, BaseViewHolder>(layId) {
    override fun convert(helper: BaseViewHolder, item: DialogTypeBean.RSPDATA.COUPONTK) {
        helper!!.setText(R.id.tv_coupon_price,MoneyUtils.StringToTwoAmt(item!!.couponamt,1))
        helper!!.setText(R.id.tv_coupon_date,DateUtil.longDateparseD2(item!!.validstarttime)+"-"+
                DateUtil.longDateparseD2(item!!.validendtime))
        helper!!.setText(R.id.tv_coupon_money,"满"+MoneyUtils.StringToTwoAmt(item!!.minconsumeamt,1)+"元可用")
        helper!!.setText(R.id.tv_coupon_name,item!!.couponname)

    }

}
