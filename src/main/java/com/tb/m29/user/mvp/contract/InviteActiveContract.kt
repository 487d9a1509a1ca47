/*
 * Declares two picture requests for the invite activity, neither of which takes an argument. The
 * top pictures arrive as an InviteActiveTopBean and the main pictures as an InviteActiveBean. Each
 * request has its own failure callback with a code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.other.bean.InviteActiveBean
import com.tb.m29.user.ui.other.bean.InviteActiveTopBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class InviteActiveContract {
    interface Presenter: IBasePresenter<View> {
        fun inviteActiveTopPicList()
        fun inviteActivePicList()
    }
    interface View: IBaseView {
        fun inviteActiveTopPicListSuccess(bean: InviteActiveTopBean)
        fun inviteActiveTopPicListFailure(code: String, msg: String)
        fun inviteActivePicListSuccess(bean: InviteActiveBean)
        fun inviteActivePicListFailure(code: String, msg: String)

    }
}
