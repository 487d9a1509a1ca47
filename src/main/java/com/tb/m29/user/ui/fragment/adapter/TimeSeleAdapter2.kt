/*
 * Binds time-slot entries to list rows: a checked slot shows checked_img and btnColor1 text, and
 * an unchecked one hides the image and uses text_color, before the slot's time is set on time_tv.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.fragment.bean.TimeCheckedBean

class TimeSeleAdapter2(layoutResId: Int) : BaseQuickAdapter<TimeCheckedBean, BaseViewHolder>(layoutResId) {



    override fun convert(helper: BaseViewHolder, item: TimeCheckedBean) {
        try {
            //勾选
            if(item.getCheckedFlag()){
                // In this BaseViewHolder, setGone's flag means visible: true shows checked_img and
                // false removes it from the layout.
                helper.setGone(R.id.checked_img,true)
                helper.setTextColor(R.id.time_tv,mContext.resources.getColor(R.color.btnColor1) )
            }
            else{//未勾选
                helper.setGone(R.id.checked_img,false)
                helper.setTextColor(R.id.time_tv,mContext.resources.getColor(R.color.text_color))
            }
            var tv = helper.getView<TextView>(R.id.time_tv)
            tv.setText(item.getTime())
        }catch (e :Exception){
            e.printStackTrace()
        }
    }
}
