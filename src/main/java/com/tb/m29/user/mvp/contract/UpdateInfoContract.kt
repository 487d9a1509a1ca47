/*
 * Declares one profile update request, answered by a data-free success or by a code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class UpdateInfoContract {
    interface Presenter : IBasePresenter<View> {
        /**
         * Six string arguments in fixed order. A swap, for example of mobile and memberPetname,
         * still compiles.
         */
        fun updateInfo(type: String, imageIcon: String, mobile: String, memberPetname: String, verType: String, verifyNum: String)
    }

    interface View : IBaseView {
        fun updateInfoSuccess()
        fun updateInfoFailure(returnCode: String, returnInfo: String)
    }
}
