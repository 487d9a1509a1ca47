/*
 * Declares a no-argument user info query. Its result is a UserInfoBean on success or a code and
 * message on failure.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.home.bean.UserInfoBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class UserInfoContract {
    interface Presenter : IBasePresenter<View> {
        fun queryUserInfo()
    }

    interface View : IBaseView {
        fun queryUserInfoSuccess(mBean: UserInfoBean)
        fun queryUserInfoFailure(returnCode: String, returnInfo: String)
    }
}
