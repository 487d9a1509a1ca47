/*
 * Declares a single request, operButtonControl keyed by the mp string, which the view answers with
 * either an OperButtonControlBean or a return code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.my.bean.OperButtonControlBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class NewOtherContract {
    interface Presenter : IBasePresenter<View> {
        fun operButtonControl(mp: String)
    }

    interface View : IBaseView {
        fun operButtonControlSuccess(mBean: OperButtonControlBean)
        fun operButtonControlFailure(returnCode: String, returnInfo: String)
    }
}
