/*
 * Requests a verification code for a mobile number: getVerifyCode posts MOBILE and VER_TYPE to the
 * same path that VerifiCodePresenter.getVerificationCode uses, and tells the view only whether the
 * request succeeded.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.VerificationCodeContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

import java.util.HashMap

/**
 * 获取验证码实现类
 */
class VerificationCodePresenter:BasePresenter<VerificationCodeContract.View>(),VerificationCodeContract.Presenter {
    /**
     * 获取验证码
     * @param mp 手机号
     * @param type 类型
     */
    override fun getVerifyCode(mp: String, type: String) {
        val params = HashMap<String, String>()
        params["MOBILE"] = mp
        params["VER_TYPE"] = type
        NetUtils.goPost("m29/user/getVerifyCode", params,
                object : NetCallBack<String>() {
                    override fun onResult(body: String) {
                        super.onResult(body)

                        mRootView?.getVerifyCodeSuccess()
                    }

                    override fun onError(code: String, msg: String) {
                        // Failures skip the base onError and go straight to the view with the
                        // callback's code and message; if mRootView is null they are dropped.
                        mRootView?.getVerifyCodeFailure(code, msg)
                    }
                })
    }
}
