/*
 * Shows each image URL string in the image_pro view of its row.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.mivador.luch.tools.utils.StringUtils

class ProductImageAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: String) {
        try {
            val productImg = helper.getView<ImageView>(R.id.image_pro)
            // Glide decodes it as a bitmap, so an animated image shows a single frame; a failed
            // load shows default_product_d, and an exception while binding is printed and leaves
            // the row as it was.
            Glide.with(mContext)
                    .asBitmap()
                    .load(StringUtils.object2String(item))
                    .apply(RequestOptions()
                            .error(R.mipmap.default_product_d)).into(productImg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
