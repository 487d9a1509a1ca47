/*
 * Shows a wallet top-up screen where the user picks a fixed amount and a pay channel, then starts
 * a WeChat or Alipay payment. PayPresenter reports which pay modes are enabled, and WallPresenter
 * loads the balance and creates the recharge order. The click listeners fill in the shared fields
 * money and payType. userBalanceRechargeSuccess reads payType and stores orderId, which mHandler
 * later uses to query the order after Alipay returns.
 */
package com.tb.m29.user.ui.wallet

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.PayContract
import com.tb.m29.user.mvp.contract.WallContract
import com.tb.m29.user.mvp.presenter.PayPresenter
import com.tb.m29.user.mvp.presenter.WallPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.my.ServeAgreeActivity
import com.tb.m29.user.ui.order.bean.PayModeBean
import com.tb.m29.user.ui.order.bean.WechatPayBean
import com.tb.m29.user.ui.wallet.bean.AlipayRechargeBean
import com.tb.m29.user.ui.wallet.bean.TransactionDetailsBean
import com.tb.m29.user.ui.wallet.bean.WalletBean
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import kotlinx.android.synthetic.main.activity_wallet_recharge.*
import java.text.DecimalFormat

class WalletRechargeActivity : BaseActivity(), PayContract.View, WallContract.View {
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        // The WeChat API handle is created here because userBalanceRechargeSuccess uses the
        // lateinit api; a recharge callback that arrived before initViews would throw.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        initEvents()
    }

    override fun initData() {
        val balance = intent.getStringExtra("balance")
        // The balance passed in by the caller is shown only until getUserAccDetailsSuccess
        // replaces it with the value from the server.
        tv_balance.text = "当前余额：￥$balance"
        payPersenter.payModeList("02")
    }

    override fun onResume() {
        super.onResume()
        // The balance is fetched again on every resume, so it updates after the user returns from
        // a payment app.
        showLoading()
        wallPersenter.getUserAccDetails()
    }

    private val payPersenter by lazy { PayPresenter() }
    private val wallPersenter by lazy { WallPresenter() }

    /**
     * This block must stay below the two lazy declarations: Kotlin runs initializers in source
     * order, and touching a lazy delegate before it is assigned would throw.
     */
    init {
        payPersenter.attachView(this)
        wallPersenter.attachView(this)
    }

    var orderId = ""

    fun initEvents() {
        lin_back.setOnClickListener {
            finish()
        }
        // Each amount button sets money and highlights itself while dimming the other two, so
        // adding a button means editing every listener.
        recharge_10.setOnClickListener {
            money = "10.00"
            recharge_10.setTextColor(resources.getColor(R.color.white))
            recharge_10.setBackground(resources.getDrawable(R.drawable.button_bg_blue))
            recharge_20.setTextColor(resources.getColor(R.color.gray2_text_color))
            recharge_20.setBackground(resources.getDrawable(R.drawable.button_bg_blue_false))
            recharge_50.setTextColor(resources.getColor(R.color.gray2_text_color))
            recharge_50.setBackground(resources.getDrawable(R.drawable.button_bg_blue_false))
        }
        recharge_20.setOnClickListener {
            money = "20.00"
            recharge_10.setTextColor(resources.getColor(R.color.gray2_text_color))
            recharge_10.setBackground(resources.getDrawable(R.drawable.button_bg_blue_false))
            recharge_20.setTextColor(resources.getColor(R.color.white))
            recharge_20.setBackground(resources.getDrawable(R.drawable.button_bg_blue))
            recharge_50.setTextColor(resources.getColor(R.color.gray2_text_color))
            recharge_50.setBackground(resources.getDrawable(R.drawable.button_bg_blue_false))
        }
        recharge_50.setOnClickListener {
            money = "50.00"
            recharge_10.setTextColor(resources.getColor(R.color.gray2_text_color))
            recharge_10.setBackground(resources.getDrawable(R.drawable.button_bg_blue_false))
            recharge_20.setTextColor(resources.getColor(R.color.gray2_text_color))
            recharge_20.setBackground(resources.getDrawable(R.drawable.button_bg_blue_false))
            recharge_50.setTextColor(resources.getColor(R.color.white))
            recharge_50.setBackground(resources.getDrawable(R.drawable.button_bg_blue))
        }
        // The two radios are toggled by hand so that exactly one is checked. Only payType "01"
        // takes the WeChat branch in userBalanceRechargeSuccess; any other value goes to Alipay.
        radio_wx.setOnClickListener {
            radio_wx.isChecked = true
            radio_zfb.isChecked = false
            payType = "01"  //微信支付
        }
        radio_zfb.setOnClickListener {
            radio_wx.isChecked = false
            radio_zfb.isChecked = true
            payType = "02"  //支付宝支付
        }
        // payType stays empty until a radio is tapped or payModeListSuccess sets it, and that
        // value is sent as it is.
        btn_pay.setOnClickListener {
            showLoading("请稍后...")
            wallPersenter.userBalanceRecharge(money, payType)
        }


        tv_sytk.setOnClickListener {
            val intent = Intent(this, ServeAgreeActivity::class.java)
            intent.putExtra("type", "01")
            startActivity(intent)
        }
        tv_czxy.setOnClickListener {
            val intent = Intent(this, ServeAgreeActivity::class.java)
            intent.putExtra("type", "02")
            startActivity(intent)
        }
    }


    var money = "10.00"

    var payType = ""
    private lateinit var api: IWXAPI
    /**
     * Scans every installed package for the WeChat package name. A null list returns false.
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageManager = context.packageManager// 获取packagemanager
        val pinfo = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    private var SDK_PAY_FLAG = 99

    /**
     * A Handler built with no Looper binds to the creating thread, which is the UI thread here, so
     * getOrder starts on the main thread. It reads the orderId field, not msg.obj.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    getOrder(orderId)
                }
            }
        }
    }

    /**
     * Posts the order id under the key ORDERID to the order query endpoint. The success override
     * only defers to NetCallBack.
     */
    private fun getOrder(orderId: String) {
        val param: MutableMap<String, String> = HashMap()
        param["ORDERID"] = orderId
        NetUtils.goPost("m29user/order/queryorder", param, object : NetCallBack<String>() {
            override fun onSuccess(result: String) {
                super.onSuccess(result)
            }
        })
    }

    override fun getUserTranDetailsSuccess(bean: TransactionDetailsBean) {
    }

    override fun getUserTranDetailsFailure(code: String, msg: String) {
    }

    override fun payModeListSuccess(bean: PayModeBean) {
        hideLoading()
        // rspdata is force-unwrapped, so a response without it throws here. Later list entries
        // overwrite earlier ones: for [{code 01, state 01}, {code 00, state 01}] with the Alipay
        // radio unchecked, payType ends as "00".
        for (i in bean.rspdata!!.list.indices) {
            if ("01" == bean.rspdata!!.list[i].paY_CODE) {
                if ("01" == bean.rspdata!!.list[i].paY_STATE) {
                    radio_wx.isChecked = true
                    payType = "01"
                }
            } else if ("00" == bean.rspdata!!.list[i].paY_CODE) { //如果支付类型为支付宝充值
                if (!radio_zfb.isChecked) {
                    if ("01" == bean.rspdata!!.list[i].paY_STATE) {
                        radio_wx.isChecked = true
                        payType = "00"
                    }
                }
            }
        }
    }

    /**
     * Failures go to checkCode, which gets the code and message from the server.
     */
    override fun payModeListFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    override fun getUserAccDetailsSuccess(bean: WalletBean) {
        try {
            hideLoading()
            val df = DecimalFormat("0.00")
            // The server balance is divided by 100 before formatting. For example, "1234" becomes
            // 12.34 and is shown as "12.34". A value that is not a number throws inside the try,
            // and the previous label stays.
            val format: String = df.format(StringUtils.object2String(bean.rspdata.useR_BALANCE).toDouble() / 100)
            tv_balance.text = "当前余额：￥$format"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other failure callbacks, this one only hides the loading view and shows no
     * message.
     */
    override fun getUserAccDetailsFailure(code: String, msg: String) {
        hideLoading()
    }


    override fun userBalanceRechargeSuccess(bean: AlipayRechargeBean) {
        hideLoading()
        // orderId is stored before branching because the Alipay path reads it later through
        // mHandler.
        orderId = bean.rspdata.orderid
        if ("01" == payType) {

            // For WeChat, the order id is also copied into the application's user_2 object.
            TBApplication.App.getApplication().user_2.orderid = bean.rspdata.orderid
            if (isWeixinAvilible(this)) {
                // Every PayReq field comes straight from the server response, and sendReq hands
                // the request to the WeChat app.
                val req = PayReq()
                req.appId = bean.rspdata.getAppid()
                req.partnerId = bean.rspdata.getPartnerid()
                req.prepayId = bean.rspdata.getPrepayid()
                req.packageValue = bean.rspdata.getPackageX()
                req.nonceStr = bean.rspdata.getNoncestr()
                req.timeStamp = bean.rspdata.getTimestamp()
                req.sign = bean.rspdata.getPaySign()
                api.sendReq(req)
                if ("01" == TBApplication.App.getApplication().user_2.wxPayType) {
                }
            } else {
                T.showShort(this, "请安装微信！")
            }
        } else {
            val runnable = Runnable {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a new thread.
                // The second argument asks the SDK to show its loading UI. The result is posted
                // back to the UI thread through mHandler.
                val alipay = PayTask(this)
                val result = alipay.payV2(bean.rspdata.ordstr, true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
            // 必须异步调用
            Thread(runnable).start()
        }
    }

    override fun userBalanceRechargeFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * Direct-pay callbacks required by PayContract.View; this screen does nothing with them.
     */
    override fun userActivePaySuccess(bean: WechatPayBean) {
    }

    override fun userActivePayFailure(code: String, msg: String) {
    }

    /**
     * Supplies the layout whose views the synthetic imports above bind to.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.activity_wallet_recharge
    }

}
