/*
 * Declares the notice feature's presenter and view. The presenter pages a sorted news list,
 * fetches the unread count, marks news read and changes a message switch. The view has one success
 * and one failure callback per request, and each failure carries a return code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.SortNewsListBean
import com.tb.m29.user.mvp.model.UnreadNewsNumberBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class NoticeContract {
    interface Presenter : IBasePresenter<View> {
        /**
         * type, page and rows all travel as strings, not numbers.
         */
        fun sortNewsList(type: String, page: String, rows: String)
        fun unreadNewsNumber()
        /**
         * readNews and upMesSwitchByUser take no arguments, and their success callbacks carry no
         * data back to the view.
         */
        fun readNews()
        fun upMesSwitchByUser()
    }

    interface View : IBaseView {
        fun sortNewsListSuccess(mBean: SortNewsListBean)
        fun sortNewsListFailure(returnCode: String, returnInfo: String)
        /**
         * Only the unread count may arrive as null, so the view must check the count before
         * reading it.
         */
        fun unreadNewsNumberSuccess(mBean: UnreadNewsNumberBean)
        fun unreadNewsNumberFailure(returnCode: String, returnInfo: String)
        fun readNewsSuccess()
        fun readNewsFailure(returnCode: String, returnInfo: String)
        fun upMesSwitchByUserSuccess()
        fun upMesSwitchByUserFailure(returnCode: String, returnInfo: String)
    }
}
