package com.tb.zxd.weixin

/**
 * 描述:微信授权回调接口
 */
interface  WxAuthCallBack{
    /**
     * 用户点击授权
     */
    fun authResult()

    /**
     * 授权失败
     */
    fun authError(code: String, msg: String)

}
