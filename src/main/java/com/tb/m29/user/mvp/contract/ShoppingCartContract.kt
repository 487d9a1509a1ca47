/*
 * Declares the shopping cart's presenter and view. The presenter covers order creation,
 * product-state checks, pay methods, cart deletion, selection and clearing, arrival reminders and
 * hot cities. The view has success and failure pairs that carry cart, order, pay-method and
 * reminder beans.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.fragment.bean.CardBean
import com.tb.m29.user.ui.fragment.bean.ClearCartProBean
import com.tb.m29.user.ui.fragment.bean.addArrivalRemindBean
import com.tb.m29.user.ui.order.bean.CheckOrderProStateBean
import com.tb.m29.user.ui.order.bean.MerCreateOrderBean
import com.tb.m29.user.ui.order.bean.PayMethodBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class ShoppingCartContract {
    interface Presenter : IBasePresenter<View> {
        /**
         * All eight arguments are strings, so their order must match the declaration exactly,
         * since a swap still compiles. Success returns a MerCreateOrderBean, the same type
         * OrderContract's orderpaySuccess receives.
         */
        fun merCreateOrder(payPlatform: String, merIds: String, serType: String, serId: String, cartIds: String, couponId: String, addressNo: String, invoiceId: String)
        fun checkOrderProState(id: String, goodsId: String, ggId: String)
        fun getpayMethodList()
        /**
         * Takes a Kotlin ArrayList of barcode strings, and its success callback is the singular
         * delCartProSuccess.
         */
        fun delCartPros(productBarcodes: ArrayList<String>)
        fun cartProSelect(id: String)
        fun clearCartPro(type: String)
        /**
         * Success yields addArrivalRemindBean from ui.fragment.bean, a different type from
         * OtherContract's AddArrivalRemindBean.
         */
        fun addArrivalRemind(id: String)
        fun selectHotCity()
    }

    interface View : IBaseView {
        fun merCreateOrderSuccess(mBean: MerCreateOrderBean)
        fun merCreateOrderFailure(returnCode: String, returnInfo: String)
        fun getpayMethodListSuccess(mBean: PayMethodBean)
        /**
         * This failure callback's name starts with an extra m, unlike its success partner, and
         * implementers must match that name.
         */
        fun mgetpayMethodListFailure(returnCode: String, returnInfo: String)
        fun checkOrderProStateSuccess(mBean: CheckOrderProStateBean)
        fun checkOrderProStateFailure(returnCode: String, returnInfo: String)
        /**
         * The cart list arrives as a CardBean through this pair, and no presenter method here
         * shares its name.
         */
        fun getCartProListSuccess(mBean: CardBean)
        fun getCartProListFailure(returnCode: String, returnInfo: String)
        fun delCartProSuccess()
        fun delCartProFailure(returnCode: String, returnInfo: String)
        fun cartProSelectSuccess()
        fun cartProSelectFailure(returnCode: String, returnInfo: String)
        fun clearCartProSuccess(mBean: ClearCartProBean)
        fun clearCartProFailure(returnCode: String, returnInfo: String)
        fun addArrivalRemindSuccess(mBean: addArrivalRemindBean)
        fun addArrivalRemindFailure(returnCode: String, returnInfo: String)
    }
}
