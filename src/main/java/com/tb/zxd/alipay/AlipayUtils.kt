/*
 * Runs Alipay SDK authorization and payment requests, each on a newly started thread because the
 * SDK tasks block until the Alipay flow ends. The result map reaches the callback on that
 * background thread, so callers must switch to the main thread before touching views.
 */
package com.tb.zxd.alipay

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask

class AlipayUtils {
    val APPID = ""
    val PID = ""
    val TARGET_ID = ""
    val RSA2_PRIVATE = ""
    val RSA_PRIVATE = ""

    fun authV2(activity: Activity,authInfo: String,callBack:AuthCallBack){
        val authRunnable = Runnable {
            val alipay = AuthTask(activity)
            val result = alipay.authV2(authInfo, true)
            callBack.onAuthResult(result)
        }
        // 在后台线程中执行
        val thread = Thread(authRunnable)
        thread.start()

    }



    /**
     * authInfo carries the order string to pay with, and the result goes to onPayResult rather
     * than onAuthResult.
     */
    fun payV2(activity: Activity, authInfo: String, callBack:AuthCallBack){

        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(authInfo, true)
            Log.i("msp", result.toString())
            callBack.onPayResult(result);
        }
        val thread = Thread(payRunnable)
        thread.start()

    }

}
