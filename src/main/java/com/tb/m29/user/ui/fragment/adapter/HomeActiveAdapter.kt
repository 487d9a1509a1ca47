/*
 * Binds a home activity row by loading the item's cOVERIMAGE into the iv_pro image with Glide as a
 * bitmap. The default_chang image is shown when loading fails, and exceptions during binding are
 * printed and ignored.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.HomeActiveImageBean
import com.mivador.luch.tools.utils.StringUtils

class HomeActiveAdapter(layoutRes: Int) : BaseQuickAdapter<HomeActiveImageBean.RSPDATA, BaseViewHolder>(layoutRes) {
    override fun convert(helper: BaseViewHolder, item: HomeActiveImageBean.RSPDATA) {
        try {
            val ivType = helper?.getView<ImageView>(R.id.iv_pro)
            // The cover value passes through StringUtils.object2String before Glide loads it. The
            // error image covers only a failed load; a missing view throws at !! and is caught.
            Glide.with(mContext).asBitmap().load(StringUtils.object2String(item?.cOVERIMAGE))
                    .apply(RequestOptions().error(R.mipmap.default_chang)).into(ivType!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
