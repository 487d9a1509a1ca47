/*
 * Declares one terminal-rate query by type. Success hands the view a raw String rather than a
 * parsed bean.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class TerminalContract {
    interface Presenter : IBasePresenter<View> {
        fun queryTerminalRate(type: String)
    }

    interface View : IBaseView {
        fun queryTerminalRateSuccess(mBean:String)
        fun queryTerminalRateFailure(returnCode: String, returnInfo: String)
    }
}
