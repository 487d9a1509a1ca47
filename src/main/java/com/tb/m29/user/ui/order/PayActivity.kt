/*
 * Shows one order's details and lets the user pay it with Alipay ("00"), WeChat ("01") or the
 * wallet ("02"). initData reads the order from the "intentBean" extra and converts its amount from
 * cents to a two-decimal yuan string. It also asks the presenter for pay modes, and
 * payModeListSuccess uses them to preselect a method and store the balance. Tapping go_pay sends
 * payMoney, payPrderId and payType through the presenter. userActivePaySuccess then opens Alipay
 * on a worker thread, hands a request to WeChat, or opens PaySuccessActivity for wallet payments.
 */
package com.tb.m29.user.ui.order

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import com.alipay.sdk.app.PayTask
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.PayContract
import com.tb.m29.user.mvp.presenter.PayPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.order.bean.OrderDetailsBean
import com.tb.m29.user.ui.order.bean.PayModeBean
import com.tb.m29.user.ui.order.bean.WechatPayBean
import com.tb.m29.user.utils.ActivityUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mivador.luch.tools.date.CalendarUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import kotlinx.android.synthetic.main.layout_pay.*
import java.text.DecimalFormat

class PayActivity : BaseActivity(),PayContract.View {
    private lateinit var intentBean: OrderDetailsBean.RSPDATABean
    /**
     * payPrderId, payMoney and payType stay empty until initData, a radio click or
     * payModeListSuccess fills them; go_pay sends whatever they hold at that moment.
     */
    var payPrderId = ""
    var payMoney = ""
    var payType = ""
    /**
     * Tags Alipay result messages so that mHandler can tell them apart; the value only has to
     * match between the sender and handleMessage.
     */
    private var SDK_PAY_FLAG = 99
    /**
     * Set only by payModeListSuccess. Reading it earlier would throw, which is why go_pay checks
     * isInitialized first.
     */
    private lateinit var userBalance: String

    private val mPersenter by lazy {
        PayPresenter()
    }


    /**
     * Runs during construction, so the lazy presenter is created and attached before initViews or
     * initData can call it.
     */
    init {
        mPersenter.attachView(this)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.layout_pay
    }

    /**
     * 通过WXAPIFactory工厂，获取IWXAPI的实例
     */
    private lateinit var api : IWXAPI
    override fun initViews() {
        ActivityUtils.getInstance().addActivity("PayActivity", this)
        // The instance is kept in api for the WeChat branch of userActivePaySuccess.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")

        tv_title.text = "立即支付"
        initEvents()
    }

    override fun initData() {
        val decimalFormat = DecimalFormat("0.00")
        // The reply arrives in payModeListSuccess or payModeListFailure.
        mPersenter.payModeList("01")

        intentBean = intent.getSerializableExtra("intentBean") as OrderDetailsBean.RSPDATABean

        // ordeR_AMT is in cents: 1250 becomes 12.5 and then "12.50". The same string goes to both
        // labels and to payMoney.
        tv_money.text = decimalFormat.format(StringUtils.object2String(intentBean.ordeR_AMT).toDouble()/100)
        tv_money_two.text = decimalFormat.format(StringUtils.object2String(intentBean.ordeR_AMT).toDouble()/100)
        payMoney = decimalFormat.format(StringUtils.object2String(intentBean.ordeR_AMT).toDouble()/100)

        tv_sfbz.text = intentBean.devicE_DESC
        val coverStr = CalendarUtil.parseToStr2(intentBean.usE_TIME)
        tv_cdsc.text = CalendarUtil.formatTime(coverStr)

        order_id.text = "订单编号：${intentBean.ordeR_ID}"
        payPrderId = intentBean.ordeR_ID

        // A devicE_TYPE of "01" shows machinE_ID as the power bank id; any other type shows
        // devicE_ID as the cable id.
        if ("01" == intentBean.devicE_TYPE) {
            tv_id.text = "充电宝id：${intentBean.machinE_ID}"
        } else {
            tv_id.text = "充电线id：${intentBean.devicE_ID}"
        }
        tv_jcsj.text = "借出时间：${DateUtil.longDateparse(intentBean.lendinG_TIME)}"
        tv_jcdd.text = "借出地点：${intentBean.storE_NAME}"
        tv_jfjs.text = "计费结束：${DateUtil.longDateparse(intentBean.returN_TIME)}"
        tv_ghdd.text = "归还地点：${intentBean.returN_STORE_NAME}"
        tv_smqd.text = "扫码渠道：${intentBean.ordeR_SOURCE_MSG}"

    }

    fun initEvents() {
        lin_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        go_pay.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only the wallet ("02") is checked against the balance here; until
                // payModeListSuccess has set userBalance, the server's own balance check decides.
                if ("02" == payType) {
                    // Both sides are "0.00" strings, e.g. a balance of "5.00" against "12.50"
                    // gives 5.0 < 12.5, so the toast shows and no request is sent.
                    if (::userBalance.isInitialized && userBalance.toDouble() < tv_money.text.toString().toDouble()) {
                        T.showShort(this@PayActivity,"余额不足！")
                        return
                    }
                    showLoading("请稍后...")
                    mPersenter.userActivePay(payMoney,payPrderId,payType)
                } else {
                    showLoading("请稍后...")
                    mPersenter.userActivePay(payMoney,payPrderId,payType)
                }
            }

        })

        // Each handler clears the other two radios by hand, so the three act as one group, and
        // payType follows the choice.
        radio_zfb.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                radio_zfb.isChecked = true
                radio_wx.isChecked = false
                radio_qb.isChecked = false
                payType = "00"

            }

        })

        radio_wx.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                radio_zfb.isChecked = false
                radio_wx.isChecked = true
                radio_qb.isChecked = false
                payType = "01"

            }

        })

        radio_qb.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                radio_zfb.isChecked = false
                radio_wx.isChecked = false
                radio_qb.isChecked = true
                payType = "02"

            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the entry that initViews registered under the same key.
        ActivityUtils.getInstance().delActivity("PayActivity")
    }

    //查询订单
    private fun getOrder(order_id:String) {
        var param = HashMap<String, String>()
        param.put("ORDERID", order_id)
        // Queries the order by ORDERID. Errors appear as a toast; a successful result goes only to
        // the superclass callback.
        NetUtils.goPost("m29user/order/queryorder",param, object : NetCallBack<String>() {
            override fun onError(code:String,msg: String) {
                super.onError(code,msg)
                T.showShort(this@PayActivity, msg)
            }

            override fun onSuccess(result: String) {
                super.onSuccess(result)
            }
        })
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there even though the
     * Alipay thread sends the message.
     */
    private val mHandler =  object: Handler() {

        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                getOrder(intentBean.ordeR_ID)
            }
        }
    }

    /**
     * Walks every installed package looking for WeChat's package name. It returns false when the
     * list is null or the package is absent.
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

    override fun userActivePaySuccess(bean: WechatPayBean) {
        hideLoading()
        // The branch follows the checked radio rather than payType. The click handlers and
        // payModeListSuccess always change both together.
        if (radio_zfb.isChecked) {
            // payV2 blocks while Alipay's screen is open, so it runs on a new Thread. Its result
            // is posted to mHandler, which then re-queries the order.
            val payRunnable = Runnable {
                val alipay = PayTask(this@PayActivity)
                val result = alipay.payV2(StringUtils.object2String(bean.rspdata.ordeR_STR), true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }

            val payThread = Thread(payRunnable)
            payThread.start()
        } else if(radio_wx.isChecked) {
            if (isWeixinAvilible(this)) {
                // Every field is copied from the server's prepay response. sendReq hands the
                // request to the WeChat app, and no result comes back to this method.
                val req = PayReq()
                req.appId = bean.rspdata.appid //应用ID
                req.partnerId = bean.rspdata.partnerid //商户ID
                req.prepayId = bean.rspdata.prepayid //预支付ID
                req.packageValue = bean.rspdata.packageX
                req.nonceStr = bean.rspdata.noncestr   //随机字符串
                req.timeStamp = bean.rspdata.timestamp //时间戳
                req.sign = bean.rspdata.paySign //签名
                api.sendReq(req)   //拉起微信
            } else {
                T.showShort(this@PayActivity,"请安装微信！")
            }
        } else {
            // Wallet path: rspcod "000000" becomes orderstate "03", and any other code is passed
            // on unchanged. Either way this screen finishes.
            if ("000000" == bean.rspcod) {
                var intent = Intent(this@PayActivity, PaySuccessActivity::class.java)
                intent.putExtra("orderstate","03")
                startActivity(intent)
                finish()
            } else {
                var intent = Intent(this@PayActivity, PaySuccessActivity::class.java)
                intent.putExtra("orderstate",bean.rspcod)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun userActivePayFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg);
    }

    override fun payModeListSuccess(bean: PayModeBean) {
        var decimalFormat = DecimalFormat("0.00")
        // useR_BALANCE is in cents, e.g. 500 becomes "5.00", matching the format of tv_money for
        // the go_pay comparison.
        userBalance = decimalFormat.format(StringUtils.object2String(bean.rspdata.useR_BALANCE).toDouble()/100)
        // Each of the three codes is taken only if its paY_STATE is "01", with priority "00" >
        // "01" > "02". For example, with [00:"02", 01:"01", 02:"01"], "00" is skipped, "01" is
        // selected, and "02" is skipped because wx is already checked. A "00" entry wins even when
        // it comes last in the list. If no entry qualifies, payType keeps its earlier value.
        for (i in 0..bean.rspdata.list.size-1) {
            if ("00" == bean.rspdata.list[i].paY_CODE) {
                if ("01" == bean.rspdata.list[i].paY_STATE) {
                    payType = "00"
                    radio_zfb.isChecked = true
                    radio_wx.isChecked = false
                    radio_qb.isChecked = false
                }
            } else if("01" == bean.rspdata.list[i].paY_CODE) {
               if (!radio_zfb.isChecked) {
                   if ("01" == bean.rspdata.list[i].paY_STATE) {
                       payType = "01"
                       radio_wx.isChecked = true
                       radio_qb.isChecked = false
                   }
               }
            } else if ("02" == bean.rspdata.list[i].paY_CODE) {
                if (!radio_zfb.isChecked && !radio_wx.isChecked) {
                    if ("01" == bean.rspdata.list[i].paY_STATE) {
                        payType = "02"
                        radio_qb.isChecked = true
                    }
                }
            }
        }

    }

    override fun payModeListFailure(code: String, msg: String) {
        // userBalance stays unset here, so go_pay skips its local balance check.
        checkCode(code,msg)
    }
}
