/*
 * Declares two login routes. wxLogin takes an openid, a nickname and a head portrait URL, and its
 * success returns an id string. login takes a type, an mp value and a code, and its success
 * returns nothing. Both routes need a Context and have separate failure callbacks.
 */
package com.tb.m29.user.mvp.contract

import android.content.Context
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class LoginContract {
    interface Presenter: IBasePresenter<View> {
        fun wxLogin(openid: String, nickname: String, headportraiturl: String, context: Context)
        fun login(type: String, mp: String, code: String, context: Context)
    }
    interface View: IBaseView {
        fun loginSuccess()
        fun loginfailure(code: String, msg: String)
        fun wxLoginfailure(code: String, msg: String)
        fun wxLoginSuccess(id: String)
    }
}
