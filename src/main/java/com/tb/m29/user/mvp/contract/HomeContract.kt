/*
 * Declares the home screen's data requests: banners by type, one product type's products,
 * pre-activity data, activity images by type, home flags by type, and the top text. The view has a
 * success and failure pair for banners, product type, pre-activity data, top text, activity images
 * and JX activities. Each success carries its own bean, and each failure carries a code and
 * message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.HomeActiveImageBean
import com.tb.m29.user.mvp.model.HomeBannerBean
import com.tb.m29.user.mvp.model.HomeOneTypeProBean
import com.tb.m29.user.mvp.model.HomeTopTextBean
import com.tb.m29.user.mvp.model.JXActiveBean
import com.tb.m29.user.ui.fragment.bean.GetPreActBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class HomeContract {
    interface Presenter: IBasePresenter<View> {
        fun getBanner(bType: String)
        fun getHomeOnePROType(proType: String)
        fun getPreAct()
        /**
         * getActiveTab and getHomeFlag take no callback parameter. Their results can only reach
         * the view through the callbacks declared below.
         */
        fun getActiveTab()
        fun getActiveImg(type: String)
        fun getHomeFlag(type: String)
        fun getHomeFontTopActive()
    }
    interface View: IBaseView {
        fun getBannerSuccess(bean: HomeBannerBean)
        fun getBannerFailure(code: String, msg: String)
        fun getHomeOnePROTypeSuccess(bean: HomeOneTypeProBean)
        fun getHomeOnePROTypeFailure(code: String, msg: String)
        fun getPreActSuccess(bean: GetPreActBean)
        fun getPreActFailure(code: String, msg: String)
        fun getHomeFontTopActiveSuccess(bean: HomeTopTextBean)
        fun getHomeFontTopActiveFailure(code: String, msg: String)
        fun getActiveImgSuccess(bean: HomeActiveImageBean)
        fun getActiveImgFailure(code: String, msg: String)
        fun getJXActiveSuccess(bean: JXActiveBean)
        fun getJXActiveFailure(code: String, msg: String)
    }
}
