/*
 * Declares the contract for adding products to the cart and taking them out. addPro and subPro
 * take the product's identifiers, a Context and the AnimShopButton that was tapped. The view gets
 * back an AddDelJoinBean plus either a list position or that same button. getCartProSum fetches
 * the cart total as a CartProSumBean. addDhAlert takes a type, a price string and a TextView
 * supplied by the caller.
 */
package com.tb.m29.user.mvp.contract

import android.content.Context
import android.widget.TextView
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

/**
 * 购物车增加减少
 */
class AddSubtractContract {
    interface Presenter : IBasePresenter<View> {
        fun addPro(context: Context, type: String, proId: String, proType: String, panic0: String, lpFlag: String, barCode: String, btn: AnimShopButton)
        fun subPro(context: Context, type: String, proId: String, proType: String, barCode: String, btn: AnimShopButton)
        fun getCartProSum()
        fun addDhAlert(context: Context, type: String, prc: String, tvDh: TextView)
    }

    interface View : IBaseView {
        /**
         * addProSuccess and subProSuccess each come in two overloads. One finds the changed item
         * by its list position and the other by its AnimShopButton, so an implementer must provide
         * both.
         */
        fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int)
        fun addProFailure(code: String, msg: String)
        fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int)
        fun subProFailure(code: String, msg: String)
        fun getCartProSumSuccess(bean: CartProSumBean)
        fun getCartProSumFailure(code: String, msg: String)
        fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton)
        fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton)

    }
}
