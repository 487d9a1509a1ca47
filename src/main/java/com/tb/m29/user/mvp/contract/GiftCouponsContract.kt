/*
 * Declares the contract for gift coupons. getGiftCouponsList sends a receiving code, and its
 * success returns only a message string. getGiftGoods sends a user id, a coupon id and a JSON body
 * string, and returns a CartProSumBean.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class GiftCouponsContract {
    interface Presenter: IBasePresenter<View> {
        fun getGiftCouponsList(receiving_code: String)
        /**
         * jsonBody is passed as an already-serialised string, so the caller builds the JSON text.
         */
        fun getGiftGoods(userId: String, couponsId: String, jsonBody: String)

    }
    interface View: IBaseView {
        fun getGiftCouponsListSuccess(msg: String)
        fun getGiftCouponsListFailure(code: String, msg: String)
        fun getGiftGoodsSuccess(bean: CartProSumBean)
        fun getGiftGoodsFailure(code: String, msg: String)
    }
}
