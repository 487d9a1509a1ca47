/*
 * Declares one site-info request taking type, mp and id strings, answered with a SiteInfoBean or a
 * code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.home.bean.SiteInfoBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class SiteInfoContract {
    interface Presenter : IBasePresenter<View> {
        /**
         * All three parameters are strings, so only their order tells them apart.
         */
        fun getInfo(type: String, mp: String,id:String)
    }

    interface View : IBaseView {
        fun getInfoSuccess(mBean: SiteInfoBean)
        fun getInfoFailure(returnCode: String, returnInfo: String)
    }
}
