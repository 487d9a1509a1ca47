/*
 * Signs a user in through the single userLogin endpoint, either with a mobile number plus
 * verification value or with a WeChat auth code. On success the reply's RSPDATA object supplies
 * MEMBER_ID and TOKEN. These are written to the in-memory user on TBApplication and to
 * SharedPreferencesUtil before the view is told, so code run from the success callback already
 * sees the new session. The two paths differ only in what they send, which mobile they store and
 * which view callback they call.
 */
package com.tb.m29.user.mvp.presenter

import android.content.Context
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.LoginContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.data.SharedPreferencesUtil
import org.json.JSONObject

class LoginPresenter:BasePresenter<LoginContract.View>(),LoginContract.Presenter{

    override fun login(mp: String, pwd: String, verType: String, context: Context) {
        val params=HashMap<String,String>()
        params.put("MOBILE",mp)
        params.put("VERIFYNUM",pwd)
        params.put("VER_TYPE",verType)
        NetUtils.goPost("m29user/user/userLogin",params,object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)

                // A reply without RSPDATA, MEMBER_ID or TOKEN makes org.json throw JSONException
                // here. Nothing in this method catches it, so no field is written and loginSuccess
                // is not called.
                val obj=JSONObject(body).getJSONObject("RSPDATA")
                val userId=obj.getString("MEMBER_ID")
                val token=obj.getString("TOKEN")
                ///存储到全局
                TBApplication.App.application.user_2.TOKEN=token
                TBApplication.App.application.user_2.userId=userId
                TBApplication.App.application.user_2.userMp=mp
                SharedPreferencesUtil.getInstance().setLogin(true)
                // The values stored under the keys userId, userMp and token match the ones just
                // set on user_2, so code reading either place gets the same session.
                SharedPreferencesUtil.getInstance().saveParam("userId",userId)
                SharedPreferencesUtil.getInstance().saveParam("userMp",mp)
                SharedPreferencesUtil.getInstance().saveParam("token",token)

                mRootView?.loginSuccess()

            }

            override fun onError(code: String, msg: String) {
                // The error code and message are forwarded straight to the view.
                mRootView?.loginfailure(code, msg)
            }

        })
    }

    override fun wxLogin(mp: String, pwd: String, verType: String, context: Context) {
        val params=HashMap<String,String>()
        params.put("AUTH_CODE",mp)
        NetUtils.goPost("m29user/user/userLogin",params,object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)

                val obj=JSONObject(body).getJSONObject("RSPDATA")
                val userId=obj.getString("MEMBER_ID")
                val token=obj.getString("TOKEN")
                ///存储到全局
                // mp is the WeChat auth code, not a mobile: the mobile stays empty until it is bound.
                TBApplication.App.application.user_2.TOKEN=token
                TBApplication.App.application.user_2.userId=userId
                TBApplication.App.application.user_2.userMp=""
                SharedPreferencesUtil.getInstance().setLogin(true)
                SharedPreferencesUtil.getInstance().saveParam("userId",userId)
                SharedPreferencesUtil.getInstance().saveParam("userMp","")
                SharedPreferencesUtil.getInstance().saveParam("token",token)

                mRootView?.wxLoginSuccess(userId)

            }

            override fun onError(code: String, msg: String) {
                mRootView?.wxLoginfailure(code, msg)
            }

        })
    }


}
