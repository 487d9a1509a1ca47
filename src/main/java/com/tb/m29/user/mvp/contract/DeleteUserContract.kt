/*
 * Declares the contract for deleting the user with an rs string and a desc string. Success carries
 * no data, and failure gives an error code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class DeleteUserContract {
    interface Presenter: IBasePresenter<View> {
        fun delUser(rs: String, desc: String)
    }
    interface View: IBaseView {
        fun delUserSuccess()
        fun delUserFailure(code: String, msg: String)
    }
}
