/*
 * Shows one image per invite entry. Glide loads it as a bitmap from the entry's BE_PHONE field,
 * and default_chang2 is shown when the load fails.
 */
package com.tb.m29.user.ui.other.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.other.bean.InviteBean

class InviteActiveGoodsAdapter(layoutRes:Int) : BaseQuickAdapter<InviteBean.RSPDATABean.DATABean, BaseViewHolder>(layoutRes) {

    override fun convert(helper: BaseViewHolder, item: InviteBean.RSPDATABean.DATABean) {

        // An exception thrown while the load is being set up is printed and swallowed, so the row
        // stays without an image.
        try {
            val iv: ImageView = helper.getView(R.id.iv_goods)
            Glide.with(mContext).asBitmap()
                .load(item.BE_PHONE)
                .apply(RequestOptions().error(R.mipmap.default_chang2))
                .into(iv)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
