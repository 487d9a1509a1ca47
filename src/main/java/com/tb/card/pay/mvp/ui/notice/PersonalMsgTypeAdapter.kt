package com.tb.card.pay.mvp.ui.notice

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.card.pay.mvp.ui.notice.bean.MessageListBean
import com.tb.m29.user.R

class PersonalMsgTypeAdapter : BaseQuickAdapter<MessageListBean.RSPDATA, BaseViewHolder>(R.layout.item_personal_msgtype) {
    override fun convert(helper: BaseViewHolder?, item: MessageListBean.RSPDATA?) {
        try {
            val signNum = helper!!.getView<TextView>(R.id.tv_msgnum)
            val titlepic = helper.getView<ImageView>(R.id.iv_type)
            val titletv = helper.getView<TextView>(R.id.tv_msgtype)
            if (item!!.iSREAD.equals("0")) {
                signNum.visibility = View.VISIBLE
                signNum.text = item.NEWCOUNT
            } else {
                signNum.visibility = View.GONE
                signNum.text = ""
            }
            helper.setText(R.id.tv_msg, item.MESCONTENT)
        } catch (r: Exception) {
            r.printStackTrace()
        }


    }
}
