/*
 * Declares the phone-number screen's presenter and view. The presenter updates or binds a mobile
 * number and checks whether an mp value is in use. The view has four outcome pairs for three
 * requests, so which pair a request reaches is up to the implementing presenter.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class PhoneContract {
    interface Presenter : IBasePresenter<View> {
        fun updateMobile(mp: String, mobile: String, orderid: String)
        /**
         * Takes six string arguments, so a reordered call still compiles and sends the values to
         * the wrong fields.
         */
        fun bindMobile(mp: String, mobile: String, verifyCode: String, type: String, verType: String, verifyNum: String)
        fun checkUserMp(mp:String)
    }

    interface View : IBaseView {
        fun updatePhoneSuccess()
        fun updatePhoneFailure(returnCode: String, returnInfo: String)
        fun phoneSuccess()
        fun phoneFailure(returnCode: String, returnInfo: String)
        fun newSetPhoneSuccess()
        fun newSetPhoneFailure(returnCode: String, returnInfo: String)
        /**
         * The check's result arrives as a Boolean rather than a bean.
         */
        fun checkUserMpSuccess(result:Boolean)
        fun checkUserMpFailure(returnCode: String, returnInfo: String)
    }
}
