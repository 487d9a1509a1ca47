/*
 * Presenter that posts a user-info change: all six arguments go into the map as given under fixed
 * keys. The reply body is not parsed, so the view only hears updateInfoSuccess, or
 * updateInfoFailure with the error code and message.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.UpdateInfoContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class UpdateInfoPresenter : BasePresenter<UpdateInfoContract.View>(), UpdateInfoContract.Presenter {
    override fun updateInfo(type: String, imageIcon: String, mobile: String, memberPetname: String, verType: String, verifyNum: String) {
        val paramsMap = hashMapOf<String, String>()
        paramsMap.put("TYPE", type)
        paramsMap.put("IMAGE_ICON", imageIcon)
        paramsMap.put("MOBILE", mobile)
        paramsMap.put("MEMBER_PETNAME", memberPetname)
        paramsMap.put("VER_TYPE", verType)
        paramsMap.put("VERIFYNUM", verifyNum)
        NetUtils.goPost("m29user/user/modifyUserInfo", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.updateInfoSuccess()
            }

            override fun onError(code: String, msg: String) {
                // This failure override does not call super.onError, so only the view handles the
                // error.
                mRootView?.updateInfoFailure(code, msg)
            }
        })
    }

}
