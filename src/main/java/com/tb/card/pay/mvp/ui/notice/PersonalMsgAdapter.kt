/*
 * Recycler adapter for MessageTwoListBean.RSPDATA.LIST rows, inflated from item_activetype. It
 * keeps the click callback passed in by the screen in onItem, and convert binds nothing to the row
 * views.
 */
package com.tb.card.pay.mvp.ui.notice

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.card.pay.mvp.ui.notice.bean.MessageTwoListBean
import com.tb.m29.user.R

class PersonalMsgAdapter(onItem: OnItemClick) : BaseQuickAdapter<MessageTwoListBean.RSPDATA.LIST, BaseViewHolder>(R.layout.item_activetype) {
    var onItem = onItem
    override fun convert(helper: BaseViewHolder, item: MessageTwoListBean.RSPDATA.LIST) {
    }

    interface OnItemClick {
        fun onClick(pos: Int, msg: TextView, zs: TextView, iv_jt: ImageView)
    }
}
