/*
 * Declares the version check presenter and view. checkVersion reports a VersionUpdateBean or a
 * code and message through the cv callbacks.
 */
package com.tb.m29.user.mvp.contract

import android.content.Context

import com.tb.m29.user.ui.home.bean.VersionUpdateBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class VersionContract {
    interface Presenter : IBasePresenter<View> {
        fun checkVersion(flag: String, sign: String)
        /**
         * Takes an Android Context and a url, and the view declares no callback for its outcome.
         */
        fun updateApp(context: Context, url: String)
    }

    interface View : IBaseView {
        fun cvSuccess(mBean: VersionUpdateBean)
        fun cvFailure(returnCode: String, returnInfo: String)
    }
}
