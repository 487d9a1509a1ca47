/*
 * Binds a simple product row from HappyXyBean data. It loads the product image, sets the name, and
 * writes a two-decimal retail price. Any exception thrown while binding is caught and printed.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.HappyXyBean
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

/**
 * There is no click handling here. Only the base adapter's own listeners apply.
 */
class  IndexXyAdapter(layoutRes: Int) : BaseQuickAdapter<HappyXyBean.RSPDATA.PRODUCTLIST, BaseViewHolder>(layoutRes) {
   override fun convert(helper: BaseViewHolder, item: HappyXyBean.RSPDATA.PRODUCTLIST) {
       try {
           val ivType = helper.getView<ImageView>(R.id.iv_type)
           // This view first receives the product name. The later setText call with the same id
           // then replaces that text with the price.
           val tvName = helper.getView<TextView>(2131231683)

           Glide.with(mContext)
                   .asBitmap()
                   .load(StringUtils.object2String(item.PROIMAGE))
                   .apply(RequestOptions().error(R.mipmap.default_product1))
                   .into(ivType)
           tvName.text = item.PRODUCTNAME
           helper.setText(R.id.tv,item.PRODUCTNAME)
           // The price is formatted to two decimals with no currency sign.
           helper.setText(2131231683,MoneyUtils.StringToTwoAmt(item.PRODUCTRETAILPRICE,2))
       } catch (e:Exception){
           e.printStackTrace()
       }
    }

}
