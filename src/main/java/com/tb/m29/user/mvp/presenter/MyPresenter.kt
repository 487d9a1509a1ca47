/*
 * Posts profile and help requests for the MyContract view. agetInfoUpdate sends TYPE and
 * QR_CODE_IMAGE to the head-portrait update endpoint and reports only success or failure.
 * agetCommonproblemList posts no fields and parses the reply with UserParser.getCommonProblemBean.
 * Replies reach the view only while mRootView is non-null.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.MyContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import java.util.HashMap

class MyPresenter : BasePresenter<MyContract.View>(), MyContract.Presenter {

    override fun agetInfoUpdate(TYPE: String, QR_CODE_IMAGE: String) {
        val map = HashMap<String, String>()
        map.put("TYPE", TYPE)
        map.put("QR_CODE_IMAGE", QR_CODE_IMAGE)
        NetUtils.goPost("m29user/usrApp/updHeadPortrait", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The body is not parsed on success; the view only learns that the update was
                // accepted.
                mRootView?.agetInfoUpdateSuccess()
            }

            override fun onError(code: String, msg: String) {
                mRootView?.agetInfoUpdateFailure(code, msg)
            }
        })
    }

    override fun agetCommonproblemList() {
        val map = HashMap<String, String>()
        NetUtils.goPost("m29user/usrApp/commonProblemList", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // UserParser.getCommonProblemBean converts the raw body into the bean the view
                // shows.
                mRootView?.agetCommonproblemListSuccess(UserParser.getCommonProblemBean(body))
            }

            override fun onError(code: String, msg: String) {
                mRootView?.agetCommonproblemListFailure(code, msg)
            }
        })
    }

    override fun updatePhone() {


    }

}
