/*
 * Declares the contract for the coupon dialog shown after payment. The presenter asks for it by
 * order id, and the view receives a PayBackDialogBean or a failure code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.fragment.bean.PayBackDialogBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class DialogPayCouponContract {
    interface Presenter: IBasePresenter<View> {
        fun getPayCouponDialog(orderId: String)
    }
    interface View: IBaseView {
        fun getPayCouponDialogSuccess(bean: PayBackDialogBean)
        fun getPayCouponDialogFailure(code: String, msg: String)
    }
}
