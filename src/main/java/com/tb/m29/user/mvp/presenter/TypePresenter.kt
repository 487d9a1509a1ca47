/*
 * Presenter for product category screens: it fetches category lists, second-level home categories
 * and a category's activity image, each by posting CATEGORY_ID to its own path and passing the
 * ProductParser result to the view. getTYpeOnePROType serves two levels through one endpoint,
 * choosing the view callback by whether the id it captured is empty. getBanner sends no request.
 */
package com.tb.m29.user.mvp.presenter

import android.text.TextUtils
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.TypeContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class TypePresenter : BasePresenter<TypeContract.View>(), TypeContract.Presenter {
    override fun getTYpeOnePROType(id: String) {
        val paramsMap = hashMapOf<String, String>()
        paramsMap["CATEGORY_ID"] = id
        NetUtils.goPost("m29user/category/getCategoryList", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val m29LoginBean = ProductParser.getTypeOneBean(body)
                // The id captured at call time picks the level: an empty id reports through
                // getTYpeOnePROTypeSuccess as the top level, while an id such as "12" reports
                // through getTypeTwoPROTypeSuccess.
                if (TextUtils.isEmpty(id)) {
                    mRootView?.getTYpeOnePROTypeSuccess(m29LoginBean)
                } else {
                    mRootView?.getTypeTwoPROTypeSuccess(m29LoginBean)
                }
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // Failures follow the same split as successes, so the view can tell which level of
                // list failed to load.
                if (TextUtils.isEmpty(id)) {
                    mRootView?.getTYpeOnePROTypeFailure(code, msg)
                } else {
                    mRootView?.getTypeTwoPROTypeFailure(code, msg)
                }
            }
        })
    }

    override fun getHomeTwoPROType(id: String) {
        val paramsMap = hashMapOf<String, String>()
        paramsMap["CATEGORY_ID"] = id
        // Uses a separate home-page endpoint and parser, with a single success callback and no
        // level split.
        NetUtils.goPost("m29user/category/getHp2CategoryList", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val m29LoginBean = ProductParser.getHomeTwoTYpe(body)
                mRootView?.getHomeTwoPROTypeSuccess(m29LoginBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getHomeTwoPROTypeFailure(code, msg)
            }
        })
    }

    override fun getActiveImg(id: String) {
        val paramsMap = hashMapOf<String, String>()
        paramsMap["CATEGORY_ID"] = id
        // Same CATEGORY_ID key as the list calls, but the reply is parsed as the category's
        // activity image.
        NetUtils.goPost("m29user/act/getCategoryActivity", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val m29LoginBean = ProductParser.getTypeActiveImage(body)
                mRootView?.getActiveImgSuccess(m29LoginBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getActiveImgFailure(code, msg)
            }
        })
    }

    override fun getBanner(type: String) {
    }

}
