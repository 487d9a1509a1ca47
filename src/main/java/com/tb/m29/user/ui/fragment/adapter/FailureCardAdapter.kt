/*
 * Binds each invalid cart product row: a status label and reminder button chosen from the product
 * state code, the product image with a fallback, the name, and prices stored in hundredths and
 * shown with two decimals. Everything comes from the item passed to convert, and taps on the
 * reminder button and on the row content go back through the adapter's child click listener.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.fragment.bean.CardBean
import com.mivador.luch.tools.utils.StringUtils

import java.text.DecimalFormat

class FailureCardAdapter(data: List<CardBean.RSPDATABean.CARTINVALIDPROLISTBean>) : BaseQuickAdapter<CardBean.RSPDATABean.CARTINVALIDPROLISTBean,BaseViewHolder>(R.layout.item_failure_car,data) {

    override fun convert(helper: BaseViewHolder, item: CardBean.RSPDATABean.CARTINVALIDPROLISTBean) {
        // Codes other than "01" and "02" write no status text here.
        if ("01" == item.producT_STATE){
            helper.setText(R.id.tv_status,"已下架")
        }else if ("02" == item.producT_STATE){
            helper.setText(R.id.tv_status,"未补货")
        }
        if ("02" == item.producT_STATE){
            helper.setText(R.id.tv_status,"未补货")
            helper.setGone(R.id.tv_dhtx,true)
            // DH_STATE "00" gives the reminder its active text, colour and background, and any
            // other value gives the subscribed look.
            if ("00" == item.dH_STATE){
                helper.setText(R.id.tv_dhtx,"到货提醒")
                helper.setTextColor(R.id.tv_dhtx,mContext.resources.getColor(R.color.color_ff6813))
                helper.setBackgroundRes(R.id.tv_dhtx,R.drawable.text_bg2)
            }else{
                helper.setText(R.id.tv_dhtx,"已订阅")
                helper.setTextColor(R.id.tv_dhtx,mContext.resources.getColor(R.color.gray3_text_color))
                helper.setBackgroundRes(R.id.tv_dhtx,R.drawable.text_bg8_radian)
            }
        }else if ("01" == item.producT_STATE){
            helper.setGone(R.id.tv_dhtx, false)
            helper.setText(R.id.tv_status,"已下架")
        }
        var ivIcon = helper.getView<ImageView>(R.id.iv_icon)

        Glide.with(mContext).load(StringUtils.object2String(item.proimage)).apply(RequestOptions().error(R.mipmap.default_product2)).into(ivIcon)
        var  format = DecimalFormat("0.00");
        helper.setText(R.id.tv_title,item.producT_NAME)
        var oldPrice = StringUtils.object2String(item.producT_RETAIL_PRICE)
        helper.setText(R.id.tv_type,format.format(oldPrice.toDouble().div(100)))
        // The original price is written, with a ¥ prefix and on the same hundredths scale, only
        // when it is non-empty.
        if ("" != StringUtils.object2String(item.producT_ORIG_PRICE)) {
            var orPrice = StringUtils.object2String(item.producT_ORIG_PRICE)
            helper.setText(R.id.tv_zkqje,"¥"+format.format(orPrice.toDouble().div(100)))
        }

        // Both views are registered as child clicks, so the hosting screen can tell reminder taps
        // from row taps by view id.
        helper.addOnClickListener(R.id.tv_dhtx)
        helper.addOnClickListener(R.id.rl_content)

        var tvOriginalPrice = helper.getView<TextView>(R.id.tv_zkqje)
        tvOriginalPrice.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG);
    }


}
