/*
 * Fetches the current member's profile by posting an empty parameter map through NetUtils, parses
 * the reply with UserParser, and passes the bean to the attached view; on error the view gets the
 * code and message instead.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.UserInfoContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

import java.util.HashMap

/**
 * 用户信息接口实现类
 */
class UserInfoPresenter:BasePresenter<UserInfoContract.View>(),UserInfoContract.Presenter {
    /**
     * 查询用户信息
     */
    override fun queryUserInfo() {
        NetUtils.goPost("m29user/user/getMemberInfo", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The body is parsed before the view is checked, so it is parsed even when
                // mRootView is null and the result is then dropped.
                val bean = UserParser.getUserInfo(body)
                mRootView?.queryUserInfoSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.queryUserInfoFailure(code, msg)
            }
        })
    }
}
