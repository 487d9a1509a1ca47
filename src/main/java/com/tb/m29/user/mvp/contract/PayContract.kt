/*
 * Declares the payment screen's presenter and view. The view first receives the available pay
 * modes for an order as a PayModeBean. It then receives the result of an active payment, or a
 * return code and message on failure.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.order.bean.PayModeBean
import com.tb.m29.user.ui.order.bean.WechatPayBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class PayContract {
    interface Presenter : IBasePresenter<View> {
        fun payModeList(orderId: String)
        /**
         * Whatever payMode is passed, success delivers a WechatPayBean. The password travels as a
         * plain string argument.
         */
        fun userActivePay(orderId: String, payMode: String, payPasswd: String)
    }

    interface View : IBaseView {
        fun payModeListSuccess(mBean: PayModeBean)
        fun payModeListFailure(returnCode: String, returnInfo: String)
        fun userActivePaySuccess(mBean: WechatPayBean)
        fun userActivePayFailure(returnCode: String, returnInfo: String)
    }
}
