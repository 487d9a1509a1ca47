/*
 * Binds right-column category cells that each show a name and one of two images. A CATEGORYtype of
 * "all" shows the fixed iv_all view, and any other value loads PICTURE1 into iv_pro through
 * ImageUtil.setImageGif, passing default_product1.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.product.bean.TypeOneBean
import com.tb.m29.user.utils.ImageUtil

class TypeRightAdapter(layoutResId: Int) :
    BaseQuickAdapter<TypeOneBean.RSPDATA.CATEGORYLIST, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TypeOneBean.RSPDATA.CATEGORYLIST) {
        try {
            helper.setText(R.id.tv_product, item.CATEGORYNAME)

            val ivImg = helper.getView<ImageView>(R.id.iv_all)
            val ivPro = helper.getView<ImageView>(R.id.iv_pro)
            // This is an exact comparison with "all", so any other value takes the picture branch.
            if(item.CATEGORYtype == "all"){
                ivImg.visibility = View.VISIBLE
                ivPro.visibility = View.GONE
                ivPro.setImageResource(R.mipmap.seeall)
            }else{
                ivImg.visibility = View.GONE
                ivPro.visibility = View.VISIBLE
                ImageUtil.setImageGif(mContext,item.PICTURE1,ivPro, R.mipmap.default_product1)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
