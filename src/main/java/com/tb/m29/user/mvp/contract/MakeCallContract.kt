/*
 * Declares a makeCall request by type. Its success returns an mp string together with the type, so
 * one view can tell which request answered.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class MakeCallContract {
    interface Presenter: IBasePresenter<View> {
        fun makeCall(type: String)
    }
    interface View: IBaseView {
        fun makeCallSuccess(mp: String, type: String)
        fun makeCallFailure(code: String, msg: String)
    }
}
