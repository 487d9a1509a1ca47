/*
 * Fetches the presale product list for one activity sub-id. The id is posted with an empty rows
 * value, ProductParser turns the body into the time-activity product model, and success or failure
 * is passed to the view.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.ActiveTimeKillContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class ActiveTimeKillPresenter : BasePresenter<ActiveTimeKillContract.View>(), ActiveTimeKillContract.Presenter {

    override fun getPreProductList(actSubId: String) {
        val map = hashMapOf<String, String>()
        map["ACT_SUB_ID"] = actSubId
        map["rows"] = ""
        NetUtils.goPost("m29user/act/comm/getpreLabelProductList", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val timeActiveProduct = ProductParser.getTimeActiveProduct(body)
                mRootView?.getPreProductListSuccess(timeActiveProduct)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // Failure passes the server code and message through unchanged, and the request is
                // not retried.
                mRootView?.getPreProductListFailure(code, msg)
            }
        })
    }

}
