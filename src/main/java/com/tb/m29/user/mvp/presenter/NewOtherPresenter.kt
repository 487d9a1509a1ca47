/*
 * Asks the server whether a mobile number already exists. The result parsed by
 * OtherParser.getOperButtonControlBean, or the error code and message, goes to the
 * NewOtherContract view.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.OtherParser
import com.tb.m29.user.mvp.contract.NewOtherContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import java.util.HashMap

class NewOtherPresenter : BasePresenter<NewOtherContract.View>(), NewOtherContract.Presenter {


    override fun operButtonControl(mp: String) {
        val map = HashMap<String, String>()
        // The mp argument is sent unchanged under the MOBILE key, and it is not checked for format
        // here.
        map.put("MOBILE", mp)
        NetUtils.goPost("m29user/user/mobileIsExist", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.operButtonControlSuccess(OtherParser.getOperButtonControlBean(body))
            }

            override fun onError(code: String, msg: String) {
                mRootView?.operButtonControlFailure(code, msg)
            }
        })
    }
}
