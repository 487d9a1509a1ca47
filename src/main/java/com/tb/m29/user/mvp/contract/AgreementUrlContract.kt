/*
 * Declares the contract for fetching an agreement URL by type. The view's urlSuccess receives the
 * URL string, and urlFailure receives a code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView
import org.json.JSONException

class AgreementUrlContract {
    interface Presenter: IBasePresenter<View> {
        fun getAgreementUrl(type: String)
    }
    interface View: IBaseView {
        @Throws(JSONException::class)
        fun urlSuccess(url: String)
        fun urlFailure(code: String, msg: String)
    }
}
