/*
 * Wallet operations: the account summary, a balance top-up and a paged list of transactions. Each
 * method posts a string map through NetUtils, parses the reply with OrderParser or WallParser, and
 * routes either the bean or the error code and message to the matching view method. No state is
 * kept between calls.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.OrderParser
import com.tb.m29.user.api.parser.WallParser
import com.tb.m29.user.mvp.contract.WallContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

import java.util.HashMap

/**
 * 钱包功能接口实现类
 */
class WallPresenter:BasePresenter<WallContract.View>(),WallContract.Presenter {

    /**
     * 查询账号信息
     */
    override fun getUserAccDetails() {
        NetUtils.goPost("m29user/usrApp/getUserAccDetails",
            HashMap<String, String>(), object : NetCallBack<String>() {
                override fun onResult(body: String) {
                    super.onResult(body)
                    // The account summary is parsed by OrderParser, while the other two calls use
                    // WallParser.
                    val bean = OrderParser.getWalletBean(body)
                    mRootView?.getUserAccDetailsSuccess(bean)
                }

                override fun onError(code: String, msg: String) {
                    super.onError(code, msg)
                    mRootView?.getUserAccDetailsFailure(code, msg)
                }
            })
    }

    /**
     * 用户余款 充值
     */
    override fun userBalanceRecharge(AMT: String, PAY_TYPE: String) {
        val params = HashMap<String, String>()
        // AMT and PAY_TYPE are forwarded as given, with no format or range check in this method.
        params["AMT"] = AMT
        params["PAY_TYPE"] = PAY_TYPE
        NetUtils.goPost("m29user/usrApp/userBalanceRecharge", params,
            object : NetCallBack<String>() {
                override fun onResult(body: String) {
                    super.onResult(body)
                    // The reply becomes a recharge bean for the view; this presenter does not
                    // start any payment itself.
                    val alipayRechargeBean = WallParser.getAlipayRechargeBean(body)
                    mRootView?.userBalanceRechargeSuccess(alipayRechargeBean)
                }

                override fun onError(code: String, msg: String) {
                    super.onError(code, msg)
                    mRootView?.userBalanceRechargeFailure(code, msg)
                }
            })
    }

    /**
     * 查询账户流水
     *
     * @param PAGE
     * @param ROWS
     */
    override fun getUserTranDetails(PAGE: String, ROWS: String) {
        val params = HashMap<String, String>()
        // PAGE and ROWS are passed unchanged as strings, so the caller chooses the page and its
        // size, e.g. PAGE "1" with ROWS "20".
        params["PAGE"] = PAGE
        params["ROWS"] = ROWS
        NetUtils.goPost("m29user/usrApp/getUserTranDetails", params,
            object : NetCallBack<String>() {
                override fun onResult(body: String) {
                    super.onResult(body)
                    val bean = WallParser.getTransactionDetailsBean(body)
                    mRootView?.getUserTranDetailsSuccess(bean)
                }

                override fun onError(code: String, msg: String) {
                    super.onError(code, msg)
                    mRootView?.getUserTranDetailsFailure(code, msg)
                }
            })
    }

}
