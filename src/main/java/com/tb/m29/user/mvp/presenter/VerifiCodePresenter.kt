/*
 * Requests and checks verification codes for a mobile number. Each method builds a string map of
 * form fields, posts it through NetUtils, and tells the attached view only whether the call
 * succeeded, with no parsed payload. The presenter keeps no state between requesting a code and
 * checking it, so the caller must pass the same number and type to both calls.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.VerifiCodeContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

import java.util.HashMap

/**
 * 获取验证码实现类
 */
class VerifiCodePresenter:BasePresenter<VerifiCodeContract.View>(),VerifiCodeContract.Presenter {

    /**
     * 获取验证码
     * @param mp 手机号
     * @param type 类型
     */
    override fun getVerificationCode(mp: String, type: String) {
        val params = HashMap<String, String>()
        // The same mobile number goes under MOBILE here but under USRMP in checkVerifyCode.
        params["MOBILE"] = mp
        params["VER_TYPE"] = type
        NetUtils.goPost("m29/user/getVerifyCode", params,
                object : NetCallBack<String>() {
                    override fun onResult(body: String) {
                        super.onResult(body)

                        mRootView?.getVerifyCodeSuccess()
                    }

                    override fun onError(code: String, msg: String) {
                        // The error goes straight to the view without calling the base onError,
                        // unlike the error handlers in queryUserInfo and the wallet calls.
                        mRootView?.getVerifyCodeFailure(code, msg)
                    }
                })
    }
    /**
     * 校验验证码
     *
     * @param mp
     * @param verificationCode
     * @param VER_TYPE
     */
    override fun checkVerifyCode(mp: String, verificationCode: String, VER_TYPE: String) {
        val params = HashMap<String, String>()
        params["USRMP"] = mp
        params["VERIFYNUM"] = verificationCode
        params["VER_TYPE"] = VER_TYPE
        // The code is checked against a different path from the one that issued it, with the three
        // fields VERIFYNUM, USRMP and VER_TYPE.
        NetUtils.goPost("m29user/app/public/checkVerifyCode", params,
                object : NetCallBack<String>() {
                    override fun onResult(body: String) {
                        super.onResult(body)
                        // Success carries no data, and the response body is never read here.
                        mRootView?.checkVerifyCodeSuccess()
                    }

                    override fun onError(code: String, msg: String) {
                        mRootView?.checkVerifyCodeFailure(code, msg)
                    }
                })
    }
}
