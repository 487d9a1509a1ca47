/*
 * Works out from an already loaded message list whether any message is unread and passes that flag
 * to the view.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.card.pay.mvp.ui.notice.bean.MessageListBean
import com.tb.m29.user.mvp.contract.PersionMsgContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class PersionMsgPresenter : BasePresenter<PersionMsgContract.View>(), PersionMsgContract.Presenter {
    override fun getMsgTypeList(page: String, num: String) {
        val paramMap = hashMapOf<String, String>()

    }

    override fun getMsgList(page: String, num: String, type: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap["page"] = page
        paramMap["rows"] = num
        paramMap["MES_TYPE"] = type


    }

    override fun getZKMsg(pos: Int, msgid: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap["MESSAGE_ID"] = msgid

    }

    /**
     * Computes the flag synchronously from the given list, and no request is made.
     */
    override fun getNewMsgState(list: MutableList<MessageListBean.RSPDATA>) {
        mRootView!!.NewMsgState(returnNewMsgState(list))
    }

    /**
     * Returns true when at least one item has iSREAD equal to "0". Items read as "1","0" give
     * true, while "1","1" or an empty list give false. The comparison is exact, so any other value
     * counts as read.
     */
    fun returnNewMsgState(list: MutableList<MessageListBean.RSPDATA>): Boolean {
        return list.isNotEmpty() && list.any { it.iSREAD == "0" }
    }
}
