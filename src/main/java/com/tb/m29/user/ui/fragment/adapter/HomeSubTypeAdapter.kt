/*
 * Binds a category grid cell. The item named 全部分类 gets a bundled icon, and every other item gets
 * its pICTURE2 through Glide, with default_product1 shown on error. The title shows cATEGORYNAME,
 * and binding exceptions are printed and swallowed.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.HomeOneTypeProBean
import com.mivador.luch.tools.utils.StringUtils

class HomeSubTypeAdapter(layoutRes: Int) : BaseQuickAdapter<HomeOneTypeProBean.RSPDATA.CATEGORYLIST, BaseViewHolder>(layoutRes) {
    override fun convert(helper: BaseViewHolder, item: HomeOneTypeProBean.RSPDATA.CATEGORYLIST) {
        try {
            val ivType = helper?.getView<ImageView>(R.id.iv_type)
            val tvTitle = helper?.getView<TextView>(R.id.tv_type_title)
            // The else covers only the Glide chain, so the title below is set in both branches,
            // and the fixed-name item never reads pICTURE2.
            if (item.cATEGORYNAME.equals("全部分类")) {
                Glide.with(mContext).asBitmap().load(R.mipmap.clas_icon_n).into(ivType!!)
            }else Glide.with(mContext).asBitmap().load(StringUtils.object2String(item?.pICTURE2))
                    .apply(RequestOptions().error(R.mipmap.default_product1)).into(ivType!!)
            tvTitle?.text = item?.cATEGORYNAME
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
