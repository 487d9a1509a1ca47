/*
 * Binds one coupon entry to a row of item_couponcenter. It switches between an image view and an
 * info block depending on whether the entry has a picture URL, then fills in the amount,
 * minimum-spend and name text. It also styles the tv_lq button according to the entry's FLAG. Taps
 * on tv_lq are not handled here: they are registered as child clicks, so whoever sets this
 * adapter's OnItemChildClickListener receives them with the row position.
 */
package com.tb.m29.user.ui.active.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.active.bean.CouponListnewBean
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

/**
 * <优惠券详细页的的子Adapter>
 *
 */
class CouponCenterInfoAdapter(
    data: List<CouponListnewBean.RSPDATABean.LISTBean.DATABean>
) :
    BaseQuickAdapter<CouponListnewBean.RSPDATABean.LISTBean.DATABean, BaseViewHolder>(
        R.layout.item_couponcenter,
        data
    ) {
    override fun convert(
        helper: BaseViewHolder,
        item: CouponListnewBean.RSPDATABean.LISTBean.DATABean
    ) {
        // Any exception while binding is printed and swallowed, so a bad entry leaves the row
        // partly filled instead of crashing the list.
        try {
            //设置金额
            val tv_money = helper.getView<TextView>(R.id.tv_coupon_money)
            //设置什么可用
            val tv_mky = helper.getView<TextView>(R.id.tv_mky)
            val tv_lmky = helper.getView<TextView>(R.id.tv_lmky)
            //领取按钮
            val tv_lq = helper.getView<TextView>(R.id.tv_lq)

            //设置image
            val img_yhq = helper.getView<ImageView>(R.id.img_yhq)
            // An empty converted picture URL makes setGone treat rl_info and img_yhq in opposite
            // ways from a non-empty one, so the two views always toggle as a pair.
            if ("" == StringUtils.object2String(item.getPICTUREURL())) {
                helper.setGone(R.id.rl_info, true)
                helper.setGone(R.id.img_yhq, false)
            } else {
                helper.setGone(R.id.rl_info, false)
                helper.setGone(R.id.img_yhq, true)
            }
            // The load runs even when the URL is empty; a failed load shows default_product2
            // instead.
            Glide.with(mContext)
                .asBitmap()
                .load(StringUtils.object2String(item.getPICTUREURL()))
                .apply(RequestOptions().error(R.mipmap.default_product2))
                .into(img_yhq)

            // The amount and the minimum spend are each written to two views with the same
            // two-decimal formatting, so both views always agree.
            tv_money.text = NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.getCOUPON_AMT(), 2))
            helper.setText(R.id.tv_lname, NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.getCOUPON_AMT(), 2)))
            tv_mky.text = "满" + MoneyUtils.StringToTwoAmt(item.getMIN_CONSUME_AMT(), 2) + "元可用"
            tv_lmky.text = "满" + MoneyUtils.StringToTwoAmt(item.getMIN_CONSUME_AMT(), 2) + "元可用"
            tv_lq.setTextColor(ContextCompat.getColor(mContext,R.color.white))
            //设置名称
            helper.setText(R.id.tv_ghq,item.getCOUPON_NAME())
            //优惠券的状态
            if(item.getFLAG().equals("00")){
                // FLAG "00" gives the green 去使用 style; any other value, including an unexpected
                // one, falls to the white 领取 style below.
                tv_lq.setTextColor(ContextCompat.getColor(mContext , R.color.text_green))
                tv_lq.setBackgroundResource(R.drawable.lq_green_bg_d)
                tv_lq.text = "去使用"
            }else{
                tv_lq.setTextColor(ContextCompat.getColor(mContext , R.color.white))
                tv_lq.setBackgroundResource(R.drawable.lq_green_bg)
                tv_lq.text = "领取"
            }
            // Registering tv_lq as a child click view is what routes its taps to the
            // OnItemChildClickListener; without this call the button does nothing.
            helper.addOnClickListener(R.id.tv_lq)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
