/*
 * Binds day entries to list rows: convert styles title_tv by the item's checked flag and sets its
 * text to the item's day.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.fragment.bean.DateCheckedBean

class TimeSeleAdapter(layoutResId: Int) : BaseQuickAdapter<DateCheckedBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: DateCheckedBean) {
        try {
            val imageTitle=helper.getView<ImageView>(R.id.iv_type)

            val topTitle=helper.getView<TextView>(R.id.top_title)
            val centerTitle=helper.getView<TextView>(R.id.title_tv)


            //勾选
            if (item.getCheckedFlag()) {
                // A checked day gets text_color on white and an unchecked day gets gray on
                // layout_bg. Both branches set color and background, because a recycled view would
                // otherwise keep the other state.
                centerTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                centerTitle.setBackgroundResource(R.color.white);
            } else { //未勾选
                centerTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                centerTitle.setBackgroundResource(R.color.layout_bg);
            }

           centerTitle.text = item.getDay()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
