/*
 * Requests the coupon list for one order and passes the parsed result to the view, or the server's
 * code and message on failure; if mRootView is null when the response arrives, the result is
 * dropped.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.DialogPayCouponContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

public class DialogPayCouponPresenter : BasePresenter<DialogPayCouponContract.View>(), DialogPayCouponContract.Presenter {
    override fun getPayCouponDialog(orderId: String) {
        val map = HashMap<String, String>()
        // ORDER_ID is the only parameter, so the list is scoped to that order.
        map.put("ORDER_ID", orderId)
        NetUtils.goPost("m29user/coupon/ordercouponList", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val payCouponDialog = UserParser.getPayCouponDialog(body)
                mRootView?.getPayCouponDialogSuccess(payCouponDialog)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getPayCouponDialogFailure(code, msg)
            }
        })
    }
}
