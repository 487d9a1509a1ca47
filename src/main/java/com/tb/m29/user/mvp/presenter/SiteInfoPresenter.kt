/*
 * Presenter that asks the server for one store's details, posting the store id with the caller's
 * latitude and longitude as strings. The reply is parsed by UserParser.getFjwdInfo and given to
 * the view, or the error code and message go to getInfoFailure after the base callback's onError
 * runs.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.SiteInfoContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class SiteInfoPresenter : BasePresenter<SiteInfoContract.View>(), SiteInfoContract.Presenter {
    override fun getInfo(storeId: String, latitude: String, longitude: String) {
        val paramsMap = hashMapOf<String, String>()
        // Coordinates are passed as strings, so any formatting or precision is set by the caller.
        paramsMap.put("LATITUDE", latitude)
        paramsMap.put("LONGITUDE", longitude)
        paramsMap.put("STORE_ID", storeId)
        NetUtils.goPost("m29user/usrApp/getMerShopDetails", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = UserParser.getFjwdInfo(body)
                mRootView?.getInfoSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getInfoFailure(code, msg)
            }
        })
    }

}
