/*
 * Declares the one-yuan activity screen's presenter and view. The presenter fetches the activity
 * list as an OnePayProBean and adds an item to the cart. Each request has one success and one
 * failure callback.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.OnePayProBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class OnePayProContract {
    interface Presenter : IBasePresenter<View> {
        fun getoneyuanActivityList()
        /**
         * id and flag are passed as strings, and the matching success callback returns no cart
         * data.
         */
        fun oneyuanneaddtocart(id:String,flag:String)
    }

    interface View : IBaseView {
        fun getoneyuanActivityListSuccess(mBean: OnePayProBean)
        fun getoneyuanActivityListFailure(returnCode: String, returnInfo: String)
        fun oneyuanneaddtocartSuccess()
        fun oneyuanneaddtocartFailure(returnCode: String, returnInfo: String)

    }
}
