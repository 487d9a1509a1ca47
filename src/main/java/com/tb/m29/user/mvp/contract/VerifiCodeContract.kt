/*
 * Declares a presenter that requests a verification code and then checks one the user entered,
 * both keyed by mp and type. The view hears each outcome without data on success, and with a code
 * and message on failure.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class VerifiCodeContract {
    interface Presenter : IBasePresenter<View> {
        fun getVerificationCode(mp: String, type: String)
        /**
         * Adds verifyCode between mp and type, so the argument order differs from
         * getVerificationCode.
         */
        fun checkVerifyCode(mp: String, verifyCode: String, type: String)
    }

    interface View : IBaseView {
        fun getVerifyCodeSuccess()
        fun getVerifyCodeFailure(returnCode: String, returnInfo: String)
        fun checkVerifyCodeSuccess()
        fun checkVerifyCodeFailure(returnCode: String, returnInfo: String)
    }
}
