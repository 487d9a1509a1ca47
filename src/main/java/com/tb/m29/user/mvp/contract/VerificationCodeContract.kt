/*
 * Declares only the request step for a verification code by mp and type. Its view callbacks have
 * the same names and signatures as VerifiCodeContract's request pair.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class VerificationCodeContract {
    interface Presenter : IBasePresenter<View> {
        fun getVerifyCode(mp: String, type: String)
    }

    interface View : IBaseView {
        fun getVerifyCodeSuccess()
        fun getVerifyCodeFailure(returnCode: String, returnInfo: String)
    }
}
