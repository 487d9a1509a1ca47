/*
 * Binds VipcouponListBean coupon rows from item_vipcoupon, showing picture, name, amount and
 * minimum spend. The action button's look and text are driven by flag, and its clicks are reported
 * through the adapter's item-child click callback.
 */
package com.tb.m29.user.ui.active.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.active.bean.VipcouponListBean
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

class VipcouponListBeanAdapter(data: List<VipcouponListBean.RSPDATABean.LISTBean>) : BaseQuickAdapter<VipcouponListBean.RSPDATABean.LISTBean,BaseViewHolder>(R.layout.item_vipcoupon,data) {
    override fun convert(helper: BaseViewHolder, item: VipcouponListBean.RSPDATABean.LISTBean) {
        try {
            val imgUrl=helper.getView<ImageView>(R.id.iv_coupon_picture)
            // The URL goes through object2String before loading, and default_product2 is shown if
            // loading fails.
            Glide.with(mContext).load(StringUtils.object2String(item.pictureurl)).apply(RequestOptions().error(R.mipmap.default_product2)).into(imgUrl)
            helper.setText(R.id.item_product_name,StringUtils.object2String(item.coupoN_NAME))
            helper.setText(R.id.tv_xj,NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.coupoN_AMT,2)))
            // The minimum spend is wrapped as "满…元可用", for example 100 gives 满100.00元可用 if
            // StringToTwoAmt formats to two decimals.
            helper.setText(R.id.tv_mky,"满"+MoneyUtils.StringToTwoAmt(item.miN_CONSUME_AMT,2)+"元可用")
            // Colour, background and text are all set in both branches so recycled rows never keep
            // the other state.
            if (item.flag.equals("00")) {
                helper.setTextColor(R.id.tv_lq, ContextCompat.getColor(mContext, R.color.text_green))
                helper.setBackgroundRes(R.id.tv_lq, R.drawable.lq_green_bg_d)
                helper.setText(R.id.tv_lq, "去使用")
            } else {
                //00是去立即使用,其他的是领券
                helper.setTextColor(R.id.tv_lq, ContextCompat.getColor(mContext, R.color.white))
                helper.setBackgroundRes(R.id.tv_lq, R.drawable.lq_green_bg)
                helper.setText(R.id.tv_lq, "领取")
            }
            // Registered on every bind, so taps on tv_lq reach the adapter's child-click listener.
            helper.addOnClickListener(R.id.tv_lq)
        }catch (e:Exception){
            e.printStackTrace()
        }


    }
}
