/*
 * Requests the presale picture data for one activity sub-id by posting it to the getPresalePic
 * endpoint. The reply body is parsed with ProductParser, and the result, or the error code and
 * message, goes to the attached view.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.ActiveTimeKillPicContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class ActiveTimeKillPicPresenter : BasePresenter<ActiveTimeKillPicContract.View>(), ActiveTimeKillPicContract.Presenter {

    override fun getPrePicList(actSubId: String) {
        val map = hashMapOf<String, String>()
        map["ACT_SUB_ID"] = actSubId
        NetUtils.goPost("m29/adver/getPresalePic", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val timeActivePicProduct = ProductParser.getTimeActivePicProduct(body)
                // The safe call drops the parsed result when no view is attached, so a response
                // that arrives after the view is gone does nothing.
                mRootView?.getPrePicListSuccess(timeActivePicProduct)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getPrePicListFailure(code, msg)
            }
        })
    }

}
