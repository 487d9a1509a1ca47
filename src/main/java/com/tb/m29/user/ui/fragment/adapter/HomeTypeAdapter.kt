/*
 * Binds a top-level category cell. It hands pICTURE1 to ImageUtil.setImageRequestGif with
 * default_product1 as the fallback and puts cATEGORYNAME in the title; exceptions are printed and
 * ignored.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.HomeOneTypeProBean
import com.tb.m29.user.utils.ImageUtil
import com.mivador.luch.tools.utils.StringUtils

class HomeTypeAdapter(layoutRes: Int) : BaseQuickAdapter<HomeOneTypeProBean.RSPDATA.CATEGORYLIST, BaseViewHolder>(layoutRes) {
    override fun convert(helper: BaseViewHolder, item: HomeOneTypeProBean.RSPDATA.CATEGORYLIST) {
        try {
            val imageView = helper?.getView<ImageView>(R.id.iv_type)
            val tvTitle = helper?.getView<TextView>(R.id.tv_type_title)
            // HomeSubTypeAdapter loads pICTURE2 through Glide directly. This cell reads pICTURE1
            // instead and leaves image loading and the fallback resource to ImageUtil.
            ImageUtil.setImageRequestGif(mContext, StringUtils.object2String(item?.pICTURE1), imageView, R.mipmap.default_product1)

            tvTitle?.text = item?.cATEGORYNAME
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
