/*
 * Loads the labelled activity product list for one activity sub-id. It posts ACT_SUB_ID alone,
 * parses the body into the type-activity product model, and reports the result or the error code
 * and message to the view.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.ActiveTypeContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class ActiveTypePresenter : BasePresenter<ActiveTypeContract.View>(), ActiveTypeContract.Presenter {

    override fun getLabelactProductList(actSubId: String) {
        val map = hashMapOf<String, String>()
        map["ACT_SUB_ID"] = actSubId
        NetUtils.goPost("m29user/act/comm/getLabelactProductList", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val typeActiveProduct = ProductParser.getTypeActiveProduct(body)
                // If the view has been detached, mRootView is null and the parsed result is
                // discarded.
                mRootView?.getLabelactProductSuccess(typeActiveProduct)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getLabelactProductFailure(code, msg)
            }
        })
    }

}
