/*
 * Declares a single queryCard request. The view has one success callback that takes a code string.
 * It also has four separate failure callbacks, for order, product info, ysf and card errors, and
 * each takes a code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class InOrderContract {
    interface Presenter: IBasePresenter<View> {
        fun queryCard()
    }
    interface View: IBaseView {
        fun inOrderSuccess(code: String)
        fun inOrderFailure(code: String, msg: String)
        fun proInfoFailure(code: String, msg: String)
        fun ysfFailure(code: String, msg: String)
        fun cardFailure(code: String, msg: String)
    }
}
