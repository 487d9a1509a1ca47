/*
 * Declares the wallet screen's presenter and view. The presenter fetches account details and
 * filtered transaction details and starts a balance recharge. Each request maps to one success and
 * one failure callback, and a successful recharge returns an AlipayRechargeBean.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.wallet.bean.AlipayRechargeBean
import com.tb.m29.user.ui.wallet.bean.TransactionDetailsBean
import com.tb.m29.user.ui.wallet.bean.WalletBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class WallContract {
    interface Presenter : IBasePresenter<View> {
        fun getUserAccDetails()
        /**
         * type and flag are both strings and select which transactions come back as a
         * TransactionDetailsBean.
         */
        fun getUserTranDetails(type: String, flag: String)
        /**
         * Both the phone and the amount are strings, so any numeric parsing of the amount happens
         * outside this interface.
         */
        fun userBalanceRecharge(currentGiftPhone: String, inputAmount: String)
    }

    interface View : IBaseView {
        fun getUserAccDetailsSuccess(mBean: WalletBean)
        fun getUserAccDetailsFailure(returnCode: String, returnInfo: String)
        fun getUserTranDetailsSuccess(mBean: TransactionDetailsBean)
        fun getUserTranDetailsFailure(returnCode: String, returnInfo: String)
        fun userBalanceRechargeSuccess(mBean: AlipayRechargeBean)
        fun userBalanceRechargeFailure(returnCode: String, returnInfo: String)
    }
}
