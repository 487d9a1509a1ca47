/*
 * Declares the personal message screens' presenter and view, using message beans from the
 * com.tb.card.pay notice package. The presenter pages message lists, opens one message by position
 * and id, and checks a list for new-message state. The view gets lists, single items, a position
 * or a Boolean back.
 */
package com.tb.m29.user.mvp.contract

import com.tb.card.pay.mvp.ui.notice.bean.MessageListBean
import com.tb.card.pay.mvp.ui.notice.bean.MessageTwoListBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class PersionMsgContract {
    interface Presenter : IBasePresenter<View> {
        fun getMsgList(page: String, num: String, type: String)
        fun getMsgTypeList(page: String, num: String)
        /**
         * pos is an Int index, and msgInfoSuccess hands an Int position back to the view.
         */
        fun getZKMsg(pos: Int, id: String)
        /**
         * The view receives the result as a Boolean through NewMsgState, and no failure callback
         * is declared for it.
         */
        fun getNewMsgState(bean: MutableList<MessageListBean.RSPDATA>)
    }

    interface View : IBaseView {
        fun msgSuccess(bean: MutableList<MessageListBean.RSPDATA>)
        fun msgFailure(returnCode: String, returnInfo: String)
        fun msgInfoSuccess(pos: Int)
        fun msgInfoFailure(returnCode: String, returnInfo: String)
        fun msgTwoSuccess(bean: MessageTwoListBean.RSPDATA)
        fun msgTwoFailure(returnCode: String, returnInfo: String)
        fun NewMsgState(state:Boolean)
    }
}
