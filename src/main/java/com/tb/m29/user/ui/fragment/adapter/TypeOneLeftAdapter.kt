/*
 * Binds left-column category rows that show a name, a hidden flag image and a selection marker.
 * The row whose CATEGORYID equals sid, set through setSelect, shows a green line on a white
 * background, and the others hide the line over type_left_bg. It uses the same view ids as
 * TypeLeftAdapter but never loads a flag.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.product.bean.TypeOneBean

class TypeOneLeftAdapter(layoutResId: Int) :
    BaseQuickAdapter<TypeOneBean.RSPDATA.CATEGORYLIST, BaseViewHolder>(layoutResId){
    var sid = ""
    override fun convert(helper: BaseViewHolder, item: TypeOneBean.RSPDATA.CATEGORYLIST) {
        try {
            helper.setText(R.id.tv_product, item.CATEGORYNAME)
            val ivLine = helper.getView<ImageView>(R.id.iv_line)
            val relbg = helper.getView<RelativeLayout>(R.id.relbg)

            val ivFlag = helper.getView<ImageView>(R.id.iv_flag)
            // Always hidden, since this adapter loads no flag picture.
            ivFlag.visibility = View.GONE

            // Both branches set the line and background so a reused row does not carry over
            // selection styling.
            if(sid == item.CATEGORYID){
                ivLine.visibility = View.VISIBLE
                ivLine.setBackgroundColor(ContextCompat.getColor(mContext,R.color.text_green))
                relbg.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white))
            }else{
                ivLine.visibility = View.GONE
                relbg.setBackgroundColor(ContextCompat.getColor(mContext,R.color.type_left_bg))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    fun setSelect(id:String){
        this.sid = id
    }
}
