/*
 * Shows the user's wallet: the balance, the deposit state, links to the transaction details and
 * recharge screens, and a deposit button that either opens a pay-mode sheet or a refund
 * confirmation. Both presenters are attached at construction. initData then fetches the pay-mode
 * list, and each onResume fetches account details. That success callback formats amounts and sets
 * the button label, and the click handler branches on that label. A handler message tagged
 * SDK_PAY_FLAG triggers getOrder, which posts orderId to the order-query endpoint.
 */
package com.tb.m29.user.ui.wallet

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.PayContract
import com.tb.m29.user.mvp.contract.WallContract
import com.tb.m29.user.mvp.presenter.PayPresenter
import com.tb.m29.user.mvp.presenter.WallPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.order.bean.PayModeBean
import com.tb.m29.user.ui.order.bean.WechatPayBean
import com.tb.m29.user.ui.wallet.bean.AlipayRechargeBean
import com.tb.m29.user.ui.wallet.bean.TransactionDetailsBean
import com.tb.m29.user.ui.wallet.bean.WalletBean
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.AlertDialog
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mivador.luch.tools.utils.StringUtils
import java.text.DecimalFormat

/**
 * Acts as the view for both presenters, so results for account details, transactions, pay modes,
 * activation payment and recharge all arrive here as success/failure callbacks.
 */
class WalletActivity : BaseActivity(), WallContract.View, PayContract.View{
    /**
     * Lazily created, but the init block touches both presenters, so they exist as soon as the
     * activity object is constructed.
     */
    private val payPersenter: PayPresenter by lazy { PayPresenter() }
    private val mPersenter: WallPresenter by lazy { WallPresenter() }

    /**
     * Rebuilt on every click of btn_jn while its label is "缴纳"; the close and pay listeners
     * dismiss whichever instance was built last.
     */
    lateinit var myDialog: Dialog
    private lateinit var api: IWXAPI
    /**
     * Assigned only in payModeListSuccess; the deposit sheet's preselection loop reads it.
     */
    private lateinit var payModeBean: PayModeBean
    /**
     * Deposit amount already divided by 100 and formatted by getUserAccDetailsSuccess; shown in
     * the sheet's tv_deposit.
     */
    var payDeposit=""
    /**
     * Set to "01" when the WeChat radio is chosen and "02" for the Alipay radio.
     */
    var payType=""
    var orderId=""
    /**
     * The message code that mHandler reacts to; any other msg.what is ignored.
     */
    private var SDK_PAY_FLAG = 99
    /**
     * Formatted balance, e.g. "123.45"; stays empty until account details arrive.
     */
    var strYe=""
    internal var delDialog: AlertDialog? = null
    /**
     * Attaching here, before any lifecycle callback, means presenter results always have a view to
     * call back into.
     */
    init {
        payPersenter.attachView(this)
        mPersenter.attachView(this)

    }

    // 收到支付结果消息后查询订单
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // Queries using the current orderId field, not a value carried in the message.
                getOrder(orderId)
            }
        }
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        // Creates the WeChat API client bound to this activity and the given app id.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        var tvTitle=findViewById<TextView>(R.id.tv_title)
        tvTitle.text="我的钱包"
        var tvRight=findViewById<TextView>(R.id.tv_right)
        tvRight.text = "交易明细"
        initEvents()
    }

    override fun attachLayoutRes(): Int = R.layout.activity_wallet

    override fun initData() {
        // Requests the pay-mode list with "02"; payModeListSuccess stores the reply for the
        // deposit sheet.
        payPersenter.payModeList("02")
    }

    /**
     * Runs on every return to the screen, so the balance and deposit are refetched after recharge
     * or payment screens close; the spinner is hidden in either account callback.
     */
    override fun onResume() {
        super.onResume()
        showLoading("请稍后...")
        mPersenter.getUserAccDetails()
    }

    fun initEvents() {
        val tvJymx = findViewById<TextView>(R.id.tv_right)
        tvJymx.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View) {
                val intent =  Intent(this@WalletActivity, TransactionDetailsActivity::class.java)
                startActivity(intent)

            }

        })
        var  ljcz=findViewById<Button>(R.id.btn_recharge)
        ljcz.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View) {
                var intent = Intent(this@WalletActivity, WalletRechargeActivity::class.java)
                // Hands over the formatted balance string, which is empty if details have not
                // loaded yet.
                intent.putExtra("balance", strYe)
                startActivity(intent)
            }

        })
        var linBack=findViewById<LinearLayout>(R.id.lin_back)
        linBack.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })
        val btn_jn = findViewById<Button>(R.id.btn_jn)
        btn_jn.setOnClickListener(object:View.OnClickListener {

            override fun onClick(v: View?) {
                val text = findViewById<Button>(R.id.btn_jn).text
                // "缴纳" is the label getUserAccDetailsSuccess sets when no deposit is held; any
                // other label takes the refund path.
                if (text == "缴纳") {
                    myDialog = Dialog(this@WalletActivity, R.style.DialogTheme)
                    val view = View.inflate(
                            this@WalletActivity, R.layout.dialog_pay_deposit,
                            null
                    )
                    myDialog.setContentView(view)

                    val window = myDialog.window
                    // getWindow() can return null, so styling the sheet as a full-width bottom
                    // panel is skipped in that case.
                    if (window != null) {
                        window.setGravity(Gravity.BOTTOM) // 此处可以设置dialog显示的位置
                        window.setWindowAnimations(R.style.main_menu_animStyle) // 添加动画
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    myDialog.show()
                    var tvDeposit = view.findViewById<TextView>(R.id.tv_deposit)
                    tvDeposit.setText(payDeposit)
                    var radioWx = view.findViewById<RadioButton>(R.id.rb_wx)
                    val    radio_zfb = view.findViewById<RadioButton>(R.id.rb_zfb)

                    val    ivClose = view.findViewById<ImageView>(R.id.iv_close)
                    ivClose.setOnClickListener(object:View.OnClickListener {
                        override fun onClick(v: View) {
                            myDialog.dismiss()
                        }
                    })
                    radioWx.setOnClickListener(object:View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The two radios are unchecked by hand, so selecting one clears the
                            // other and keeps payType in step.
                            radioWx.setChecked(true)
                            radio_zfb.setChecked(false)
                            payType = "01"
                        }

                    })
                    radio_zfb.setOnClickListener (object:View.OnClickListener
                    {
                        override fun onClick(v: View)
                        {
                            radioWx.setChecked(false)
                            radio_zfb.setChecked(true)
                            payType = "02"
                        }

                    })
                    // Preselects WeChat when an entry with code "01" has state "01", or an entry
                    // with code "00" has state "01" while Alipay is unchecked. For example, [{code
                    // "01", state "00"}, {code "00", state "01"}] checks WeChat through the second
                    // entry and sets payType "01". If nothing matches, payType keeps its previous
                    // value. An empty list skips the loop.
                    for (j in 0 .. payModeBean.rspdata.list.size -1)
                    {
                        if ("01" == payModeBean.rspdata.list[j].paY_CODE)
                        {
                            if (("01" == payModeBean.rspdata.list[j].paY_STATE))
                            {
                                radioWx.setChecked(true)
                                payType = "01"
                            }
                        } else if ("00" == payModeBean.rspdata.list[j].paY_CODE && !radio_zfb.isChecked && "01" == payModeBean.rspdata.list[j].paY_STATE)
                        {
                            radioWx.setChecked(true)
                            payType = "01"
                        }
                    }

                    //立即支付
                    val tv_pay = view.findViewById<Button>(R.id.btn_jn)
                    tv_pay.setOnClickListener (object:View.OnClickListener
                    {
                        override fun onClick(v: View?)
                        {
                            // Closes the sheet before the loading spinner is shown over the
                            // activity.
                            myDialog.dismiss()
                            showLoading("请稍后...")
                        }

                    })
                } else {
                    delDialog = AlertDialog(this@WalletActivity).builder()
                    // Confirmation for refunding the deposit; only the positive button has a
                    // listener here, and it shows the spinner.
                    delDialog!!.setGone().setTitle("退押金").setMsg("预计0~5个工作日退还至原支付账户\n平均3分钟到账")
                            .setNegativeButton("我再想想", null).setPositiveButton("坚持退", object: View.OnClickListener {
                                override fun onClick(v: View?) {
                                    showLoading("请稍后...")
                                }

                            }).show()
                }
            }

        })
    }
    /**
     * 查询用户基本钱包信息返回
     *
     * @param bean
     */
    override fun getUserAccDetailsSuccess(bean: WalletBean) {
        hideLoading()
        // Amounts are divided by 100 and printed with two decimals. For example, useR_BALANCE
        // 12345 becomes "123.45元" on screen and "123.45" in strYe.
        var df = DecimalFormat("0.00");
        findViewById<TextView>(R.id.ye_money).setText( df.format(StringUtils.object2String(bean.rspdata.useR_BALANCE).toDouble() / 100) + "元")
        strYe=df.format(StringUtils.object2String(bean.rspdata.useR_BALANCE).toDouble() / 100)
        payDeposit=df.format(StringUtils.object2String(bean.rspdata.deposit).toDouble() / 100)
        // A deposit of zero or less shows "未缴纳" and labels the button "缴纳". A positive deposit
        // shows its amount and labels it "退押金", which is what the btn_jn click handler checks.
        if (bean.rspdata.useR_DEPOSIT.toDouble() <= 0)
        {
            findViewById<TextView>(R.id.jn_money).setText("未缴纳")
            findViewById<Button>(R.id.btn_jn).text = "缴纳"
        } else {
            findViewById<TextView>(R.id.jn_money).setText(df.format(StringUtils.object2String(bean.rspdata.useR_DEPOSIT).toDouble() / 100) + "元")
            findViewById<Button>(R.id.btn_jn).text = "退押金"
        }
    }


    override fun getUserAccDetailsFailure(code:  String, msg:  String) {

        hideLoading()
        // Error handling for the code and message is delegated to the base activity's checkCode.
        checkCode(code, msg)
    }

    override fun getUserTranDetailsFailure(code:  String, msg:  String) {

    }

    /**
     * 用户交易明细返回
     *
     * @param bean
     */
    override fun getUserTranDetailsSuccess(bean: TransactionDetailsBean) {

    }


    override fun payModeListSuccess(bean:  PayModeBean) {
        // Later replies replace earlier ones; the sheet always reads the latest list.
        payModeBean = bean
    }

    override fun payModeListFailure(code: String, msg: String) {

    }

    /**
     * 用户激活交付返回
     *
     * @param bean
     */
    override fun userActivePaySuccess(bean: WechatPayBean)
    {
    }


    override fun userActivePayFailure(code: String, msg: String)
    {
    }


    override fun userBalanceRechargeSuccess(bean: AlipayRechargeBean)
    {
    }
    override fun userBalanceRechargeFailure(code:  String, msg:  String) {
    }

    /**
     * 查询订单
     *
     * @param orderId
     */
    private fun getOrder(orderId: String) {
        // The order id is sent under the key "ORDERID".
        var map: HashMap<String, String> = HashMap()
        map.put("ORDERID", orderId)
        NetUtils.goPost("m29user/order/queryorder", map, object : NetCallBack<String>() {
            override fun onSuccess(result: String) {
                // Only the base callback runs; the query result is not used to update this screen.
                super.onSuccess(result)
            }
        })
    }
    /**
     * Walks every installed package and returns true at the first one named "com.tencent.mm", the
     * WeChat package; it returns false when the list is null or has no match.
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



}
