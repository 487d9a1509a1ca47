/*
 * Declares the presenter and view for order evaluation, arrival reminders, merchant coupons and
 * order delivery times. Each of the six presenter requests has a matching success and failure pair
 * on the view. Failures carry a return code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.order.bean.OrderDeliveryTimeBean
import com.tb.m29.user.ui.other.bean.AddArrivalRemindBean
import com.tb.m29.user.ui.other.bean.OederCouponsBean
import com.tb.m29.user.ui.other.bean.RemindBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class OtherContract {
    interface Presenter : IBasePresenter<View> {
        /**
         * package is a Kotlin keyword, so the parameter name must stay in backticks. All four
         * arguments are strings in this order.
         */
        fun orderevaluation(orderId: String, overall: String, `package`: String, content: String)
        /**
         * ifArrivalRemindSuccess carries no payload, so the view learns the outcome only by which
         * of the two callbacks fires.
         */
        fun ifArrivalRemind(id: String)
        /**
         * Success yields AddArrivalRemindBean from ui.other.bean. ShoppingCartContract's request
         * with the same name yields a different type, addArrivalRemindBean from ui.fragment.bean.
         */
        fun addArrivalRemind(id: String)
        fun arrivalRemindList(type: String, page: String, rows: String)
        /**
         * Coupons come back as an OederCouponsBean, and that spelling is required when importing
         * it.
         */
        fun getMerCouponList(type: String, id: String, page: String, rows: String)
        fun getOrderDeliveryTime(id: String)
    }

    interface View : IBaseView {
        fun orderevaluationSuccess()
        fun orderevaluationFailure(returnCode: String, returnInfo: String)
        fun ifArrivalRemindSuccess()
        fun ifArrivalRemindFailure(returnCode: String, returnInfo: String)
        fun addArrivalRemindSuccess(mBean: AddArrivalRemindBean)
        fun addArrivalRemindFailure(returnCode: String, returnInfo: String)
        fun arrivalRemindListSuccess(mBean: RemindBean)
        fun arrivalRemindListFailure(returnCode: String, returnInfo: String)
        fun getMerCouponListSuccess(mBean: OederCouponsBean)
        fun getMerCouponListFailure(returnCode: String, returnInfo: String)

        fun getOrderDeliveryTimeSuccess(mBean: OrderDeliveryTimeBean)
        fun getOrderDeliveryTimeFailure(returnCode: String, returnInfo: String)
    }
}
