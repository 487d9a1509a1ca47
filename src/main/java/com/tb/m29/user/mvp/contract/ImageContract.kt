/*
 * Declares a request that sends an image URL for an info update. Success carries nothing, and
 * failure gives an error code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class ImageContract {
    interface Presenter: IBasePresenter<View> {
        fun agetInfoUpdate(imageUrl: String)

    }
    interface View: IBaseView {
        fun agetInfoUpdateSuccess()
        fun agetInfoUpdateFailure(code: String, msg: String)

    }
}
