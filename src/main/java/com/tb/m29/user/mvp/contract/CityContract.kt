/*
 * Declares a request for the hot city list. The view declares only a failure callback, which takes
 * an error code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class CityContract {
    interface Presenter: IBasePresenter<View> {
        fun selectHotCity()
    }
    interface View: IBaseView {
        fun selectHotCityFailure(code: String, msg: String)
    }
}
