/*
 * Binds each flash-sale time slot row. DateUtil.lastTimePoor classifies the slot from its
 * INTERVALSTART and INTERVALEND strings, and the returned code picks a status label. The item's
 * check flag then chooses the highlight style, and DateUtil.toHH formats the start for the time
 * text. Any exception thrown during binding is printed and swallowed, so the row stays as far as
 * binding got.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.FlashTimeBean
import com.mivador.luch.tools.date.DateUtil

class FlashTImeAdapter(layoutRes: Int) : BaseQuickAdapter<FlashTimeBean.RSPDATA.PRODUCTLIST, BaseViewHolder>(layoutRes) {
    override fun convert(helper: BaseViewHolder, item: FlashTimeBean.RSPDATA.PRODUCTLIST) {
        try {
            val tvTime = helper?.getView<TextView>(R.id.tv_time)
            val tvTimeState = helper?.getView<TextView>(R.id.tv_time_state)
            // Both bounds are parsed with the yyyyMMddHHmmss pattern, so the strings from the
            // model must match it; a failure is caught below and the row is left unbound.
            val timeState = DateUtil.lastTimePoor(item.INTERVALSTART, item.INTERVALEND,"yyyyMMddHHmmss")

           // Codes 1, 2 and 4 each get their own label, and every other value, including 3, falls
           // through to the final label.
           if ( timeState == 1) {
               tvTimeState?.text = "即将开抢"
           } else if (timeState == 2) {
               tvTimeState?.text = "抢购中"
           }else if (timeState == 4) {
               tvTimeState?.text = "明天开抢"
           } else {
               tvTimeState?.text = "已结束"
           }

            // Both branches set the same three properties, so a recycled view does not keep the
            // styling of a previous row. A null check makes !! throw, and the catch then skips the
            // time text.
            if (item?.check!!) {
                tvTimeState?.setBackgroundResource(R.drawable.qg_white_bg)
                tvTimeState?.setTextColor(ContextCompat.getColor(mContext, R.color.red_text_color))
                tvTime?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            } else {
                tvTime?.setTextColor(ContextCompat.getColor(mContext, R.color.red_textnormal_color))
                tvTimeState?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                tvTimeState?.setTextColor(ContextCompat.getColor(mContext, R.color.red_textnormal_color))
            }
            tvTime?.text = DateUtil.toHH(item?.INTERVALSTART)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
