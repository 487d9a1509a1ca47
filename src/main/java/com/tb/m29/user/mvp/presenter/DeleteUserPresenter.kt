/*
 * Sends a logout request for a phone number and verification code to the server and reports the
 * outcome to the attached view, passing the server's code and message on failure.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.DeleteUserContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

public class DeleteUserPresenter : BasePresenter<DeleteUserContract.View>(), DeleteUserContract.Presenter {
    override fun delUser(mobile: String, verifyNum: String) {
        val map = HashMap<String, String>()
        map.put("MOBILE", mobile)
        map.put("VERIFYNUM", verifyNum)
        // VER_TYPE is a fixed value; only MOBILE and VERIFYNUM vary from call to call.
        map.put("VER_TYPE", "07")
        NetUtils.goPost("m29user/user/userLogout", map, object : NetCallBack<String>() {
            override fun onError(code: String, msg: String) {
                mRootView?.delUserFailure(code, msg)
            }

            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.delUserSuccess()
            }
        })
    }

}
