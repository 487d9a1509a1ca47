package com.tb.m29.user.api.callback

/**
 * Result of one request, delivered on the thread that made the processor.
 */
interface ICallBack {
    fun onSuccess(result: String)

    fun onError(code: String, msg: String)

    fun onFinished()
}
