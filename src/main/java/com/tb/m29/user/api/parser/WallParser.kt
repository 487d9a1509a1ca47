/*
 * Deserializes JSON responses into the recharge, deposit, transaction and refund model classes of
 * the wallet package. Each method is a single fromJson call on GsonIntance.getInstance() with a
 * fixed target class. None of them logs, validates or catches errors, so a parse failure
 * propagates to the caller.
 */
package com.tb.m29.user.api.parser

import com.tb.m29.user.ui.wallet.bean.AlipayRechargeBean
import com.tb.m29.user.ui.wallet.bean.PayDepositBean
import com.tb.m29.user.ui.wallet.bean.TransactionDetailsBean
import com.tb.m29.user.ui.wallet.bean.UserRefundsDepositBean
import com.tb.m29.user.ui.wallet.bean.WechatRechargeBean

object WallParser {
    fun getWechatRechargeBean(result: String): WechatRechargeBean =
            GsonIntance.getInstance().fromJson(result, WechatRechargeBean::class.java)

    fun getAlipayRechargeBean(result: String): AlipayRechargeBean =
            GsonIntance.getInstance().fromJson(result, AlipayRechargeBean::class.java)

    fun getPayDepositBean(result: String): PayDepositBean =
            GsonIntance.getInstance().fromJson(result, PayDepositBean::class.java)

    fun getTransactionDetailsBean(result: String): TransactionDetailsBean =
            GsonIntance.getInstance().fromJson(result, TransactionDetailsBean::class.java)

    /**
     * Like the other methods here, returns whatever fromJson produces without checking it.
     */
    fun getUserRefundsDepositBean(result: String): UserRefundsDepositBean =
            GsonIntance.getInstance().fromJson(result, UserRefundsDepositBean::class.java)
}
