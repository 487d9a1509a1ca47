/*
 * Starts a payment for an order and loads the list of payment modes, reporting each result to the
 * attached view. Both methods post a string map through NetUtils.goPost and parse the success
 * response with an OrderParser method. The resulting bean goes to the view's Success method, or
 * the error code and message go to its Failure method, through a null-safe mRootView.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.OrderParser
import com.tb.m29.user.mvp.contract.PayContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class PayPresenter : BasePresenter<PayContract.View>(), PayContract.Presenter {
    /**
     * The amount is sent under AMT exactly as given, so any formatting such as decimal places is
     * the caller's job. The response is always parsed with getWechatPayBean, whatever payMethod is
     * sent.
     */
    override fun userActivePay(amt: String, orderId: String, payMethod: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap.put("AMT", amt)
        paramMap.put("ORDERID", orderId)
        paramMap.put("PAY_METHOD", payMethod)
        NetUtils.goPost("m29user/usrApp/userActivePay", paramMap, object : NetCallBack<String>() {
            override fun onResult(bean: String) {
                super.onResult(bean)
                val wechatPayBean = OrderParser.getWechatPayBean(bean)
                mRootView?.userActivePaySuccess(wechatPayBean)
            }

            override fun onError(errorCode: String, msg: String) {
                super.onError(errorCode, msg)
                mRootView?.userActivePayFailure(errorCode, msg)
            }
        })
    }

    /**
     * The parsed pay-mode bean is passed to the view unchanged.
     */
    override fun payModeList(payMode: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap.put("PAY_MODE", payMode)
        NetUtils.goPost("m29user/usrApp/payModeList", paramMap, object : NetCallBack<String>() {
            override fun onResult(bean: String) {
                super.onResult(bean)
                val payModeBean = OrderParser.getPayModeBean(bean)
                mRootView?.payModeListSuccess(payModeBean)
            }

            override fun onError(errorCode: String, msg: String) {
                super.onError(errorCode, msg)
                mRootView?.payModeListFailure(errorCode, msg)
            }
        })
    }

}
