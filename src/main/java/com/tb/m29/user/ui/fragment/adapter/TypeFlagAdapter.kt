/*
 * Shows a list of categories in which the one whose CATEGORYID equals sid is styled as selected,
 * with green text on the text_type2 background, and every other row uses text_color on text_type1.
 * A caller picks the selection with setSelect and must then have the adapter rebind its rows,
 * because sid is only read when a row is bound.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.HomeTwoFlagBean
import com.mivador.luch.tools.show.L

class TypeFlagAdapter(layoutResId: Int) :
    BaseQuickAdapter<HomeTwoFlagBean.RSPDATA.CATEGORYLIST, BaseViewHolder>(layoutResId){
    /**
     * Id of the selected category, compared with each row's CATEGORYID during convert.
     */
    var sid = ""

    override fun convert(helper: BaseViewHolder, item: HomeTwoFlagBean.RSPDATA.CATEGORYLIST) {
        try {
            helper.setText(R.id.tv_product, item.CATEGORYNAME)
            val tvProduct = helper.getView<TextView>(R.id.tv_product)
            val relbg = helper.getView<RelativeLayout>(R.id.relf)

            L.d("sid=="+sid)
            // Both branches set the colour and background, so a reused row view never keeps the
            // styling of the row it showed before.
            if(sid == item.CATEGORYID){
                tvProduct.setTextColor(ContextCompat.getColor(mContext,R.color.text_green))
                relbg.setBackgroundResource(R.drawable.text_type2)
            }else{
                tvProduct.setTextColor(ContextCompat.getColor(mContext,R.color.text_color))
                relbg.setBackgroundResource(R.drawable.text_type1)
            }


        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun setSelect(id:String){
        this.sid = id
    }
}
