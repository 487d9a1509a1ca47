/*
 * Declares the presenter and view pair for one screen. The presenter takes requests for the
 * common-problem list, a phone update and a name/value info update. The view is told the outcome
 * through success callbacks, which carry a bean where one is returned, or through failure
 * callbacks with a return code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.my.bean.CommonProblemBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class MyContract {
    interface Presenter: IBasePresenter<View> {
        fun agetCommonproblemList()
        fun updatePhone()
        /**
         * name and value are both plain strings, so a swapped argument order still compiles.
         */
        fun agetInfoUpdate(name:String,value:String)
    }

    interface View: IBaseView {
        fun agetCommonproblemListSuccess(mBean: CommonProblemBean)
        fun agetCommonproblemListFailure(returnCode: String, returnInfo: String)
        fun agetCommonproblemList()
        fun agetInfoUpdateSuccess()
        fun agetInfoUpdateFailure(returnCode: String, returnInfo: String)
        fun agetInfoUpdate(name:String,value:String)
    }
}
