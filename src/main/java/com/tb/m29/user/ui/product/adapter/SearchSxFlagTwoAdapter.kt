/*
 * Binds search filter tags as selectable chips in item_flagt_text rows, showing a null TAGNAME as
 * empty text. A selected tag gets the select_typetab_bg background with green text. An unselected
 * tag gets select_typetab_bg_d with gray text.
 */
package com.tb.m29.user.ui.product.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.SearchProductBean

class SearchSxFlagTwoAdapter(resId: Int) :
        BaseQuickAdapter<SearchProductBean.RSPDATA.TagGroup.LIST,
                BaseViewHolder>(R.layout.item_flagt_text) {
    override fun convert(helper: BaseViewHolder, item: SearchProductBean.RSPDATA.TagGroup.LIST) {
        val tvRelF = helper.getView<RelativeLayout>(R.id.relf)
        val tvContent = helper.getView<TextView>(R.id.tv_name)
        val content =item.TAGNAME
        tvContent.text = content?:""
        // select is read only while binding, so a change shows only after the row is rebound; both
        // branches set background and colour so reused rows drop their old look.
        if (item.select) {
            tvRelF.setBackgroundResource(R.drawable.select_typetab_bg)
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.text_green))
        } else {
            tvRelF.setBackgroundResource(R.drawable.select_typetab_bg_d)
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
        }
    }
}
