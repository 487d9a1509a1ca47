/*
 * Posts the given image value as IMG to updHeadPortrait to update the user's head portrait. The
 * view is told only whether this succeeded; nothing is parsed from the response.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.ImageContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class ImagePresenter : BasePresenter<ImageContract.View>(), ImageContract.Presenter {
    override fun agetInfoUpdate(QR_CODE_IMAGE: String) {
        val map = HashMap<String, String>()
        map["IMG"] = QR_CODE_IMAGE
        NetUtils.goPost("m29user/usrApp/updHeadPortrait", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.agetInfoUpdateSuccess()
            }

            override fun onError(code: String, msg: String) {
                mRootView?.agetInfoUpdateFailure(code, msg)
            }
        })
    }

}
