/*
 * Binds or updates the user's mobile number and checks whether a number is already registered,
 * reporting each result to the attached view. Each method posts a string map with NetUtils.goPost
 * and reads any needed fields from the JSON response with org.json. Only bindMobile changes shared
 * state. It copies the returned member id and token, together with the number, into the
 * application's user_2 object and into SharedPreferences before telling the view, so code reading
 * either source afterwards sees the new login.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.PhoneContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.data.SharedPreferencesUtil
import org.json.JSONObject

class PhonePresenter : BasePresenter<PhoneContract.View>(), PhoneContract.Presenter {
    override fun bindMobile(mp: String, openId: String, verCode: String, verType: String, imgUrl: String, nickName: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap.put("MOBILE", mp)
        paramMap.put("OPPENID", openId)
        paramMap.put("VERIFYNUM", verCode)
        paramMap.put("VER_TYPE", verType)
        paramMap.put("IMGURL", imgUrl)
        paramMap.put("NICKNAME", nickName)
        NetUtils.goPost("m29user/user/memberBindMobile", paramMap, object : NetCallBack<String>() {
            override fun onResult(bean: String) {
                super.onResult(bean)
                // org.json throws JSONException if RSPDATA, MEMBER_ID or TOKEN is missing or
                // RSPDATA is not an object. In that case none of the state below is written and
                // phoneSuccess is not reached.
                val rspData = JSONObject(bean).getJSONObject("RSPDATA")
                val memberId = rspData.getString("MEMBER_ID")
                val token = rspData.getString("TOKEN")
                // These three fields are the in-memory copy. The saveParam calls below store the
                // same values under the keys userMp, userId and token, and setLogin(true) marks
                // the login.
                TBApplication.App.application.user_2.TOKEN = token
                TBApplication.App.application.user_2.userId = memberId
                TBApplication.App.application.user_2.userMp = mp
                SharedPreferencesUtil.getInstance().setLogin(true)
                SharedPreferencesUtil.getInstance().saveParam("userMp", mp)
                SharedPreferencesUtil.getInstance().saveParam("userId", memberId)
                SharedPreferencesUtil.getInstance().saveParam("token", token)
                mRootView?.phoneSuccess()
            }

            override fun onError(errorCode: String, msg: String) {
                mRootView?.phoneFailure(errorCode, msg)
            }
        })
    }

    /**
     * Sends only the number, code and type. The success response is not parsed and no stored user
     * data is changed, so the in-memory and saved number stay as they were.
     */
    override fun updateMobile(mp: String, verCode: String, verType: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap.put("MOBILE", mp)
        paramMap.put("VERIFYNUM", verCode)
        paramMap.put("VER_TYPE", verType)
        NetUtils.goPost("m29user/user/memberBindMobile", paramMap, object : NetCallBack<String>() {
            override fun onResult(bean: String) {
                super.onResult(bean)
                mRootView?.phoneSuccess()
            }

            override fun onError(errorCode: String, msg: String) {
                mRootView?.phoneFailure(errorCode, msg)
            }
        })
    }

    override fun checkUserMp(mp: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap.put("MOBILE", mp)
        NetUtils.goPost("m29user/user/mobileIsExist", paramMap, object : NetCallBack<String>() {
            override fun onResult(bean: String) {
                super.onResult(bean)
                // A missing RSPDATA or IS_EXITS makes org.json throw JSONException before the view
                // is told anything.
                val rspData = JSONObject(bean).getJSONObject("RSPDATA")
                val isExits = rspData.getString("IS_EXITS")
                // An IS_EXITS value of "01" gives true, and any other value, such as "00", gives
                // false.
                mRootView?.checkUserMpSuccess(isExits == "01")
            }

            override fun onError(errorCode: String, msg: String) {
                mRootView?.checkUserMpFailure(errorCode, msg)
            }
        })
    }

}
