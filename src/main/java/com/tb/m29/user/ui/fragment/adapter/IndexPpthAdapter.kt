/*
 * Binds a HomeEightGroupBean row by loading its COVER_IMAGE into the iv_type image as a bitmap
 * through Glide. Binding exceptions are printed and swallowed.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.HomeEightGroupBean
import com.mivador.luch.tools.utils.StringUtils

class IndexPpthAdapter(layoutRes: Int) : BaseQuickAdapter<HomeEightGroupBean.RSPDATA, BaseViewHolder>(layoutRes) {
    override fun convert(helper: BaseViewHolder, item: HomeEightGroupBean.RSPDATA) {
        try {
            val iv = helper?.getView<ImageView>(R.id.iv_type)
            // The options set no placeholder, only default_product1 as the image for a failed
            // load.
            val r = RequestOptions().error(R.mipmap.default_product1)
            Glide.with(mContext).asBitmap().load(StringUtils.object2String(item?.COVER_IMAGE)).apply(r).into(iv!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
