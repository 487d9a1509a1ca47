/*
 * Declares the category screens' presenter and view. The presenter requests a banner, first-level
 * types, home second-level types and an activity image. The view has four success and failure
 * pairs.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.TypeActiveImageBean
import com.tb.m29.user.ui.product.bean.HomeTypeTwoBean
import com.tb.m29.user.ui.product.bean.TypeOneBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class TypeContract {
    interface Presenter : IBasePresenter<View> {
        fun getBanner(type: String)
        /**
         * The one-level and the two-level view callbacks both receive a TypeOneBean, so one
         * parsing path on the view can serve both.
         */
        fun getTYpeOnePROType(type: String)
        fun getHomeTwoPROType(id: String)
        /**
         * The active image arrives as a TypeActiveImageBean, with failure given as a code and
         * message.
         */
        fun getActiveImg(type: String)
    }

    interface View : IBaseView {
        fun getTYpeOnePROTypeSuccess(mBean: TypeOneBean)
        fun getTYpeOnePROTypeFailure(returnCode: String, returnInfo: String)
        fun getTypeTwoPROTypeSuccess(mBean: TypeOneBean)
        fun getTypeTwoPROTypeFailure(returnCode: String, returnInfo: String)
        fun getHomeTwoPROTypeSuccess(mBean: HomeTypeTwoBean)
        fun getHomeTwoPROTypeFailure(returnCode: String, returnInfo: String)
        fun getActiveImgSuccess(mBean: TypeActiveImageBean)
        fun getActiveImgFailure(returnCode:String,returnInfo:String)
    }
}
