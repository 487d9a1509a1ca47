/*
 * Receives the key-value result maps from AlipayUtils' authorization and payment calls, on the
 * background thread that ran them.
 */
package com.tb.zxd.alipay

interface AuthCallBack {
    fun onAuthResult(result:Map<String,String>)
    fun onPayResult(result:Map<String,String>)
}
