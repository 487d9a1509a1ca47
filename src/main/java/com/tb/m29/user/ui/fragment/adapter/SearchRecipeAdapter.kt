/*
 * Binds recipe search results: each row shows a title and an image loaded with Glide, which falls
 * back to default_product1 on error. setNData, setAData and clearAll replace, append or empty the
 * rows, and listDate keeps the last list passed in.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.annotation.SuppressLint
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.bean.SearchRecipeBean
import com.mivador.luch.tools.utils.StringUtils

class SearchRecipeAdapter(layoutResId: Int) : BaseQuickAdapter<SearchRecipeBean.RSPDATA.PRODATA.LIST, BaseViewHolder>(layoutResId) {
    lateinit var listDate: List<SearchRecipeBean.RSPDATA.PRODATA.LIST>
    fun setNData(list: List<SearchRecipeBean.RSPDATA.PRODATA.LIST>){
        listDate = list
        setNewData(listDate)
    }
    fun setAData(list: List<SearchRecipeBean.RSPDATA.PRODATA.LIST>){
        listDate = list
        addData(listDate)
    }

    fun clearAll(){
        listDate = ArrayList()
        setNewData(listDate)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: SearchRecipeBean.RSPDATA.PRODATA.LIST) {
        try {
            helper.setText(R.id.thelist_proname,item.pRODUCTNAME)
            // Both texts go to the same view, so a non-empty bOOKDESC replaces the product name as
            // the title; an empty one leaves pRODUCTNAME shown.
            if (!StringUtils.object2String(item.bOOKDESC).equals("")){
                helper.setText(R.id.thelist_proname,item.bOOKDESC)
            }
            Glide.with(mContext).load(item.pROIMAGE).error(R.mipmap.default_product1).into(helper.getView<ImageView>(R.id.iv_icon))
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
