/*
 * Declares one share request keyed by id and flag. Success returns an image string and two flag
 * strings instead of a bean.
 */
package com.tb.m29.user.mvp.contract

import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

/**
 * hyFlag and pyqFlag arrive as strings, so the view compares string values rather than booleans.
 */
class ShareActiveContract {
    interface Presenter : IBasePresenter<View> {
        fun getShareActive(id: String,flag:String)
    }

    interface View : IBaseView {
        fun getShareActiveSuccess(image: String,hyFlag:String,pyqFlag:String)
        fun getShareActiveFailure(returnCode: String, returnInfo: String)
    }
}
