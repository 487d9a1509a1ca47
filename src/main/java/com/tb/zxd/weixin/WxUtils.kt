/*
 * Wraps the WeChat Open SDK for login. getInstance creates and registers one IWXAPI per WxUtils
 * object and records the supported API level in wxSdkVersion. authWx calls getInstance before
 * sending a SendAuth request, and reports failures to WxAuthCallBack.
 */
package com.tb.zxd.weixin

import android.content.Context

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 描述:微信的操作工具类，
 *  微信SDK的初始化等
 */
class WxUtils {


    /**
     * 微信SDK版本
     */
    private var wxSdkVersion = 0

    /**
     * 微信API接口
     */

    lateinit var api : IWXAPI

    /**
     * 获取微信API，首次调用时初始化并注册
     */
    fun getInstance(context: Context): IWXAPI {

        // The check ensures creation and registration happen only once, and later calls ignore the
        // passed context.
        if (!::api.isInitialized) {

            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false)
            api.registerApp("YOUR_WX_APP_ID")
            wxSdkVersion = api.getWXAppSupportAPI()

        }
        return api
    }

    /**
     * 微信授权
     */
    fun authWx(context: Context, callBack: WxAuthCallBack) {
        // getInstance must run first because it sets the api and wxSdkVersion values used below.
        if (getInstance(context).isWXAppInstalled()){
            if (wxSdkVersion >= 0x25010500) {
                // 发送授权请求

                val req = SendAuth.Req()
                //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
                req.scope = "snsapi_userinfo"
                // 用于保持请求和回调的状态，授权请求或原样带回
                req.state = "wechat_sdk_zxdcd"
                // Success is not reported through callBack; only the two failure branches call it.
                api.sendReq(req)


            } else {
                /**
                 * 微信版本不支持
                 */
                callBack.authError("1", "微信版本不支持")

            }
        }else{
            /**
             * 请先下载微信App
             */
            callBack.authError("0", "请先下载微信App")
        }


    }

    //微信支付
    fun payWx(){

    }




}
