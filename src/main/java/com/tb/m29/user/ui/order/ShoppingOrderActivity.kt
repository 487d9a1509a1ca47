/*
 * Runs the order-confirmation screen. It turns the selected cart items from the "payBean" extra
 * into a product strip. It then chains server calls: the coupon list loads first, its callbacks
 * load the saved addresses, and the first address triggers the delivery-time query and the
 * order-state check that fill in fees and enable the pay button. The address, remark and coupon
 * screens report back through onActivityResult under request codes 0, 3 and 4, and the address and
 * coupon results re-run the state check. Submitting creates the order from shared fields (SHIP_ID,
 * startTime, endTime, LOG_ID, payType, psMoney, PHONE_STATE) written by those callbacks, then
 * hands the server response either to WeChat or to Alipay on a worker thread whose result comes
 * back through mHandler.
 */
package com.tb.m29.user.ui.order

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.TBApplication.App
import com.tb.m29.user.mvp.contract.AddressContract
import com.tb.m29.user.mvp.contract.OtherContract
import com.tb.m29.user.mvp.contract.ShoppingCartContract
import com.tb.m29.user.mvp.model.AddressInfoBean
import com.tb.m29.user.mvp.presenter.AddressPresenter
import com.tb.m29.user.mvp.presenter.OtherPresenter
import com.tb.m29.user.mvp.presenter.ShoppingCartPresenter
import com.tb.m29.user.ui.adress.AddressListActivity
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.dialog.CheckSDTimeDialog2
import com.tb.m29.user.ui.fragment.bean.CardBean
import com.tb.m29.user.ui.fragment.bean.ClearCartProBean
import com.tb.m29.user.ui.fragment.bean.EventBusBean
import com.tb.m29.user.ui.fragment.bean.addArrivalRemindBean
import com.tb.m29.user.ui.order.adapter.ItemImageAdapter
import com.tb.m29.user.ui.order.adapter.PayMethodAdapter
import com.tb.m29.user.ui.order.bean.CheckOrderProStateBean
import com.tb.m29.user.ui.order.bean.CommodityListBean
import com.tb.m29.user.ui.order.bean.MerCreateOrderBean
import com.tb.m29.user.ui.order.bean.OrderDeliveryTimeBean
import com.tb.m29.user.ui.order.bean.PayMethodBean
import com.tb.m29.user.ui.other.OrderCouponsActivity
import com.tb.m29.user.ui.other.bean.AddArrivalRemindBean
import com.tb.m29.user.ui.other.bean.OederCouponsBean
import com.tb.m29.user.ui.other.bean.RemindBean
import com.tb.m29.user.utils.ActivityUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.AlertDialog2
import com.tb.m29.user.widget.SwitchButton
import com.tb.m29.user.zfbapi.PayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

import java.io.Serializable
import java.text.DecimalFormat

import org.simple.eventbus.EventBus

/**
 * Implements three presenter view contracts; the callbacks this screen has no use for are left
 * empty, and most of the used ones start the next request of the load chain instead of returning
 * data.
 */
class ShoppingOrderActivity : BaseActivity(), ShoppingCartContract.View, OtherContract.View,
    AddressContract.View {
    private val sPresenter: AddressPresenter by lazy { AddressPresenter() }
    private val mPresenter: ShoppingCartPresenter by lazy { ShoppingCartPresenter() }
    private val otherPresenter: OtherPresenter by lazy { OtherPresenter() }
    var commdityList = ArrayList<CommodityListBean>()
    private lateinit var itemImageAdapter: ItemImageAdapter
    var payType = ""
    private lateinit var payList: List<PayMethodBean.RSPDATABean.LISTBean>
    private lateinit var payMethodAdapter: PayMethodAdapter
    /**
     * Number-protection flag sent with the order: "01" when the protect_number switch is on, "02"
     * when it is off. It is recomputed on every submit, and the default matches the switch being
     * turned on in initViews.
     */
    private var PHONE_STATE = "01"
    /**
     * Delivery fee sent with merCreateOrder; stays "0.00" until checkOrderProStateSuccess
     * overwrites it.
     */
    private var psMoney = "0.00"
    /**
     * Result code that OrderCouponsActivity must return for request 4 before a chosen coupon is
     * applied.
     */
    private val COUPONS_CODE = 66
    /**
     * Message.what that routes the Alipay result to mHandler. It has the same number 99 as
     * ISSUE_CODE, but one is a message id and the other an activity result code, so they are never
     * compared with each other.
     */
    private var SDK_PAY_FLAG = 99

    /**
     * Start and end of the chosen delivery slot. getOrderDeliveryTimeSuccess first fills them with
     * the first slot of the first day, and a pick in the time dialog replaces them.
     */
    var startTime = ""
    var endTime = ""
    var COUPON_ID = ""
    /**
     * Coupon log id sent to the state check and to the order. It is cleared on an address change
     * and set either by a coupon pick or by the first coupon that getMerCouponListSuccess applies
     * on its own.
     */
    var LOG_ID = ""
    /**
     * Set by merCreateOrderSuccess and passed to PayResultActivity by every payment outcome path.
     */
    var ORDER_ID = ""
    /**
     * Selected address id; while it is empty, submit only shows a toast.
     */
    var SHIP_ID = ""
    var storeId = ""
    /**
     * Coupon counts cached by getMerCouponListSuccess, so the coupon line can be redrawn after an
     * address change without a new request.
     */
    var allcount = "0"
    var allusecount = "0"
    /**
     * Last delivery-time response, kept because the time dialog is built with its kssd field.
     */
    lateinit var beanDate: OrderDeliveryTimeBean
    lateinit var distributionMoney: String
    private lateinit var api: IWXAPI

    /**
     * Attaches all three presenters in the constructor, before any lifecycle method, so the
     * requests started from initViews already have a view to report to. Touching the lazy
     * presenters here also creates them at this point.
     */
    init {
        sPresenter.attachView(this)
        mPresenter.attachView(this)
        otherPresenter.attachView(this)
    }

    /**
     * Copy of the delivery days; the dialog positions index into it as listTime[day].time[slot].
     */
    lateinit var listTime: ArrayList<OrderDeliveryTimeBean.RSPDATABean.DELIVERYTIMEBean>
    /**
     * Set only by user actions that want the time picker. getOrderDeliveryTimeSuccess shows the
     * dialog while it is true and then clears it, so the automatic queries after an address loads
     * only refresh the label.
     */
    var showDialogFlag = false
    lateinit var sdTimeDialog: CheckSDTimeDialog2
    var timeNum = 0
    var startTimeNum = 0
    var endTimeNum = 0
    var dayNum = 0
    /**
     * Store id read once at construction. When an address from another store is chosen, it holds
     * the previous store id, and that older id is what the state checks then receive.
     */
    var oldSid: String = TBApplication.App.application.user.getSTROE_ID()
    /**
     * True from the moment a WeChat pay request is sent until the next onResume consumes it.
     */
    var doubleWechat = false
    var dzFlag = false
    private val ISSUE_CODE = 99 //选择地址后返回的resultCode值
    private val REMARK_CODE = 88 //规定点击备注时，返回的resultCode值

    //handle是线程的消息处理器
    private val mHandler: Handler = object : Handler() {
        //这里可以对android ui 进行操作
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The message carries the map returned by PayTask.payV2; PayResult reads
                    // resultStatus from it.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        val intent = Intent(this@ShoppingOrderActivity, PayResultActivity::class.java)
                        // PayResultActivity receives "000000" for the 9000 status and "999999" for
                        // any other status.
                        intent.putExtra("result", "000000")
                        intent.putExtra(
                            "ORDER_ID", StringUtils.object2String(ORDER_ID)
                        )
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@ShoppingOrderActivity, PayResultActivity::class.java)
                        intent.putExtra("result", "999999")
                        intent.putExtra(
                            "ORDER_ID", StringUtils.object2String(ORDER_ID)
                        )
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_shopping_order
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        // Registers with EventBus and with ActivityUtils under the name "ShoppingOrderActivity";
        // onDestroy undoes both, using the same name.
        ActivityUtils.getInstance().addActivity("ShoppingOrderActivity", this)
        StatusBarUtils.initStatusBar(this)
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "提交订单"
        val switchButton = findViewById<SwitchButton>(R.id.protect_number)
        // Number protection starts on, so PHONE_STATE becomes "01" at submit unless the user turns
        // it off.
        switchButton.isChecked = true
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // Both the filled address row and the empty-address row open the address list with request
        // code 0. The pick is applied in onActivityResult only when that screen returns
        // ISSUE_CODE.
        findViewById<LinearLayout>(R.id.ll_address).setOnClickListener {
            val intent = Intent(this, AddressListActivity::class.java)
            intent.putExtra("nextFlag", "ShoppingOrderActivity")
            startActivityForResult(intent, 0)
        }
        findViewById<LinearLayout>(R.id.lin_address).setOnClickListener {
            val intent = Intent(this, AddressListActivity::class.java)
            intent.putExtra("nextFlag", "ShoppingOrderActivity")
            startActivityForResult(intent, 0)
        }
        findViewById<ImageView>(R.id.ts_del).setOnClickListener {
            val tsrl = findViewById<RelativeLayout>(R.id.ts_rl)
            tsrl.visibility = RelativeLayout.GONE
        }
        findViewById<RelativeLayout>(R.id.rel_sdtime).setOnClickListener {
            // 重新查询配送时间后弹出时间选择框
            showDialogFlag = true
            showLoading("请稍后...")
            // The response lands in getOrderDeliveryTimeSuccess, which opens the picker because
            // showDialogFlag was set just before.
            otherPresenter.getOrderDeliveryTime(SHIP_ID)
        }
        findViewById<RelativeLayout>(R.id.rel_pro).setOnClickListener {
            val intent = Intent(this, CommodityListActivity::class.java)
            intent.putExtra("commdityList", commdityList as Serializable)
            startActivity(intent)
        }
        // Opens the remark editor with request code 3 and seeds it with the current remark only
        // when one exists.
        findViewById<LinearLayout>(R.id.lin_remark).setOnClickListener {
            val intent = Intent(this, OrderRemarkActivity::class.java)
            val tvRemark = findViewById<TextView>(R.id.tv_remark)
            if (!TextUtils.isEmpty(tvRemark.text)) {
                val activity2Intent = findViewById<TextView>(R.id.tv_remark)
                intent.putExtra("remark", activity2Intent.text.toString())
            }
            startActivityForResult(intent, 3)
        }
        // Request code 4; the chosen coupon comes back with COUPONS_CODE.
        findViewById<LinearLayout>(R.id.lin_yhq).setOnClickListener {
            val intent = Intent(this, OrderCouponsActivity::class.java)
            startActivityForResult(intent, 4)
        }
        // Submit requires an address and reads the protection switch. For pay type "01", which
        // merCreateOrderSuccess treats as WeChat, it first checks that WeChat is installed. Both
        // paths send the same merCreateOrder call and wait for merCreateOrderSuccess or
        // merCreateOrderFailure.
        findViewById<TextView>(R.id.tv_gopay).setOnClickListener {
            if ("" == SHIP_ID) {
                // With no address, the time label is blanked and no order is sent.
                findViewById<TextView>(R.id.tv_time).text = " "
                T.showShort(this@ShoppingOrderActivity, "请选择收货地址!")
                return@setOnClickListener
            }
            val switchButton1 = findViewById<SwitchButton>(R.id.protect_number)
            PHONE_STATE = if (switchButton1.isChecked) {
                "01"
            } else {
                "02"
            }
            if ("01" == StringUtils.object2String(payType)) {
                if (isWeixinAvilible(this@ShoppingOrderActivity)) {
                    showLoading("请稍后...")
                    mPresenter.merCreateOrder(
                        SHIP_ID,
                        startTime,
                        endTime,
                        LOG_ID,
                        payType,
                        StringUtils.object2String(findViewById<TextView>(R.id.tv_remark).text),
                        psMoney,
                        PHONE_STATE
                    )
                } else {
                    T.showShort(this@ShoppingOrderActivity, "请安装微信！")
                }
            } else {
                showLoading("请稍后...")
                mPresenter.merCreateOrder(
                    SHIP_ID,
                    startTime,
                    endTime,
                    LOG_ID,
                    payType,
                    StringUtils.object2String(findViewById<TextView>(R.id.tv_remark).text),
                    psMoney,
                    PHONE_STATE
                )
            }
        }

        // Starts the load chain with the coupon list; its success or failure callback requests the
        // addresses, and that callback requests the delivery times and the state check. The
        // pay-method list loads alongside.
        showLoading()
        otherPresenter.getMerCouponList("", "01", "1", "10")
        mPresenter.getpayMethodList()
    }

    override fun onResume() {
        super.onResume()
        // 此处写支付结果判断
        if (doubleWechat) {
            val intent = Intent(this@ShoppingOrderActivity, PayResultActivity::class.java)
            intent.putExtra("result", "999999")
            intent.putExtra(
                "ORDER_ID", StringUtils.object2String(ORDER_ID)
            )
            startActivity(intent)
            doubleWechat = false
        }
    }

    override fun initData() {
        // Throws if the "payBean" extra is missing or is not a CardBean. Only products whose
        // IS_SELECTION is "01" become rows.
        val squaredetailBean = intent.getSerializableExtra("payBean") as CardBean
        for (i in 0 until squaredetailBean.rspdata.cartactlist.size) {
            for (j in 0 until squaredetailBean.rspdata.cartactlist[i].cartprolist.size) {
                if ("01" == squaredetailBean.rspdata.cartactlist[i].cartprolist[j].getIS_SELECTION()) {
                    val commodityListBean = CommodityListBean()
                    commodityListBean.url =
                        squaredetailBean.rspdata.cartactlist[i].cartprolist[j].proimage
                    commodityListBean.name =
                        squaredetailBean.rspdata.cartactlist[i].cartprolist[j].getPRODUCT_NAME()
                    commodityListBean.num =
                        squaredetailBean.rspdata.cartactlist[i].cartprolist[j].getCART_PRO_NUM()
                    // Products in an ACT008 activity show the activity price; all others show
                    // PRODUCT_AMT.
                    if ("ACT008" == squaredetailBean.rspdata.cartactlist[i].getACT_TYPE()) {
                        commodityListBean.price =
                            squaredetailBean.rspdata.cartactlist[i].cartprolist[j].getPRODUCT_ACTIVITY_PRICE()
                    } else {
                        commodityListBean.price =
                            squaredetailBean.rspdata.cartactlist[i].cartprolist[j].getPRODUCT_AMT()
                    }
                    // The line total always uses PRODUCT_AMT times the count, whichever price is
                    // shown: "12.5" with count "3" gives "37.5".
                    commodityListBean.money =
                        (squaredetailBean.rspdata.cartactlist[i].cartprolist[j].getPRODUCT_AMT().toDouble()
                                * squaredetailBean.rspdata.cartactlist[i].cartprolist[j].getCART_PRO_NUM().toInt()).toString()
                    commdityList.add(commodityListBean)
                }
            }
        }
        // tv_fh appears only when three or more product rows are listed.
        if (commdityList.size >= 3) {
            val tvFh = findViewById<TextView>(R.id.tv_fh)
            tvFh.visibility = TextView.VISIBLE
        } else {
            val tvFh = findViewById<TextView>(R.id.tv_fh)
            tvFh.visibility = TextView.GONE
        }
        itemImageAdapter = ItemImageAdapter(commdityList)
        itemImageAdapter.setOnItemClickListener { _, _, _ ->
            val intent = Intent(this, CommodityListActivity::class.java)
            intent.putExtra("commdityList", commdityList as Serializable)
            startActivity(intent)
        }
        LinearLayoutManager(this).orientation = OrientationHelper.HORIZONTAL
        // Horizontal strip that refuses horizontal scrolling; tapping an item opens the full list
        // in CommodityListActivity.
        val mLinearLayoutManager = object : LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = mLinearLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = itemImageAdapter
        val tvNumber = findViewById<TextView>(R.id.tv_number)
        // Shows the number of selected product rows, for example "2件", not the sum of the
        // quantities.
        tvNumber.text = "${commdityList.size}件"
    }

    /**
     * Dispatches on request code: 0 for address, 3 for remark, 4 for coupon, each also checking
     * the expected result code. Any exception in a branch, such as a missing extra hitting !!, is
     * printed, and the rest of that branch is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // If the address screen returns ISSUE_CODE without data, the current address is
            // rechecked as it is.
            if (requestCode == 0 && resultCode == ISSUE_CODE) {
                if (data != null) {
                    findViewById<LinearLayout>(R.id.lin_address).visibility = LinearLayout.GONE
                    findViewById<LinearLayout>(R.id.ll_address).visibility = LinearLayout.VISIBLE
                    val shipName = data.getStringExtra("SHIP_NAME")!!
                    val shipMobile = data.getStringExtra("SHIP_MOBILE")!!
                    val addressType = data.getStringExtra("ADDRESS_TYPE")!!
                    val shipShouseNumber = data.getStringExtra("SHIP_SHOUSENUMBER")!!
                    val shipPlot = data.getStringExtra("SHIP_PLOT")!!
                    val shipGender = data.getStringExtra("SHIP_GENDER")!!
                    val addResstype1 = data.getStringExtra("aDDRESSTYPE1")!!
                    SHIP_ID = data.getStringExtra("SHIP_ID")!!
                    // Clearing LOG_ID drops any applied coupon, so the state check below runs
                    // without one, and the coupon line is reset to the cached counts.
                    LOG_ID = ""
                    // Local value that shadows the storeId field; the field itself is not changed.
                    var storeId = data.getStringExtra("STROE_ID")!!
                    // Same store: save the new address title and run the check with the current
                    // store id.
                    if (storeId.equals(App.application.user.getSTROE_ID())){
                        SharedPreferencesUtil.getInstance()
                            .saveParam("STROE_ID", storeId)
                        App.application.user.setSTROE_ID(storeId)
                        SharedPreferencesUtil.getInstance().saveParam("title",shipPlot)
                        App.application.user.getGpsBean().setTitle(shipPlot)
                        mPresenter.checkOrderProState(SHIP_ID, storeId, StringUtils.object2String(LOG_ID))
                    }else {
                        // Different store: keep the previous store id in oldSid and switch the
                        // saved store to the new one. Then run the check with the previous id,
                        // reload coupons and post refreshAllActive to EventBus.
                        oldSid = App.application.user.getSTROE_ID()
                        SharedPreferencesUtil.getInstance()
                            .saveParam("STROE_ID", storeId)
                        App.application.user.setSTROE_ID(storeId)
                        SharedPreferencesUtil.getInstance().saveParam("title",shipPlot)
                        App.application.user.getGpsBean().setTitle(shipPlot)
                        mPresenter.checkOrderProState(SHIP_ID, oldSid, StringUtils.object2String(LOG_ID))
                        otherPresenter.getMerCouponList("", "01", "1", "10")
                        EventBus.getDefault().post(true,"refreshAllActive")
                    }
                    LOG_ID = ""
                    val tvRemark1 = findViewById<TextView>(R.id.tv_coupons)
                    tvRemark1.text = "共${allcount}张，${allusecount}张可使用"
                    // Address types "01" and "02" get their own label and colour; any other value
                    // gets the third label.
                    if ("01" == addressType) {
                        findViewById<TextView>(R.id.tv_address_type).text = "家"
                        findViewById<TextView>(R.id.tv_address_type)
                            .setBackgroundResource(R.drawable.adress_red_bg)
                    } else if ("02" == addressType) {
                        findViewById<TextView>(R.id.tv_address_type).text = "公司"
                        findViewById<TextView>(R.id.tv_address_type)
                            .setBackgroundResource(R.drawable.adress_blue_bg)
                    } else {
                        findViewById<TextView>(R.id.tv_address_type).text = "学校"
                        findViewById<TextView>(R.id.tv_address_type)
                            .setBackgroundResource(R.drawable.adress_zi_bg)
                    }
                    if ("01" == addResstype1) {
                        findViewById<TextView>(R.id.tv_sc).visibility = TextView.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_sc).visibility = TextView.GONE
                    }
                    // Gender "02" gets the 女士 suffix; any other value, including an empty one,
                    // gets 先生.
                    if ("02" == shipGender) {
                        findViewById<TextView>(R.id.tv_name).text = "${shipName}女士"
                    } else {
                        findViewById<TextView>(R.id.tv_name).text = "${shipName}先生"
                    }
                    findViewById<TextView>(R.id.tv_phone).text = shipMobile
                    findViewById<TextView>(R.id.tv_address).text = shipPlot
                    findViewById<TextView>(R.id.tv_address_number).text = shipShouseNumber
                } else {
                    mPresenter.checkOrderProState(SHIP_ID,  App.application.user.getSTROE_ID(), LOG_ID)
                }

                // Runs in both the data and no-data cases. It refreshes the slot for the chosen
                // address without opening the picker, unless showDialogFlag is already set.
                otherPresenter.getOrderDeliveryTime(SHIP_ID)
            } else if (requestCode == 3 && resultCode == REMARK_CODE) {
                if (data != null) {
                    val remark = data.getStringExtra("remark")
                    val tvRemark = findViewById<TextView>(R.id.tv_remark)
                    tvRemark.text = remark
                }
            } else if (requestCode == 4 && resultCode == COUPONS_CODE) {
                if (data != null) {
                    COUPON_ID = data.getStringExtra("COUPON_ID")!!
                    // LOG_ID identifies the coupon for the state check and for merCreateOrder. The
                    // amount shown is the raw "money" extra with a -¥ prefix.
                    LOG_ID = data.getStringExtra("LOG_ID")!!
                    val money = data.getStringExtra("money")
                    val tvRemark = findViewById<TextView>(R.id.tv_coupons)
                    tvRemark.text = "-¥$money"
                    showLoading("请稍后...")
                    // Rechecks with oldSid. That equals the current store unless an address from
                    // another store was picked earlier.
                    mPresenter.checkOrderProState(SHIP_ID, oldSid, LOG_ID)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        ActivityUtils.getInstance().delActivity("ShoppingOrderActivity")
    }

    override fun addArrivalRemindFailure(code: String, msg: String) {

    }

    override fun addArrivalRemindSuccess(bean: addArrivalRemindBean) {

    }

    override fun addArrivalRemindSuccess(bean: AddArrivalRemindBean) {

    }

    override fun addMerShipAddrsFailure(code: String, msg: String) {

    }

    override fun addMerShipAddrsSuccess() {

    }

    override fun arrivalRemindListFailure(code: String, msg: String) {

    }

    override fun arrivalRemindListSuccess(bean: RemindBean) {

    }

    override fun cartProSelectFailure(code: String, msg: String) {

    }

    override fun cartProSelectSuccess() {

    }

    /**
     * Code "000009" shows a dialog that cannot be cancelled; its only button reopens the address
     * list with request code 0. Other codes go to checkCode.
     */
    override fun checkOrderProStateFailure(code: String, msg: String) {
        hideLoading()
        //超过配送范围
        if ("000009" == code) {
            AlertDialog2(this)
                .builder()
                .setCancelable(false)
                .setGone()
                .setTitle("温馨提示")
                .setMsg("超过配送范围，请重新选择地址！")
                .setPositiveButton("去修改地址") {
                    val intent = Intent(this, AddressListActivity::class.java)
                    intent.putExtra("nextFlag", "ShoppingOrderActivity")
                    startActivityForResult(intent, 0)
                }.show()
        } else {
            checkCode(code, msg)
        }
    }

    /**
     * Fills in the price summary and decides whether submit is allowed. Any out-of-stock product
     * stops here with a dialog whose only button closes this screen.
     */
    override fun checkOrderProStateSuccess(bean: CheckOrderProStateBean) {
        hideLoading()
        //商品已缺货
        if (bean.rspdata.cartinvalidprolist.size != 0 && bean.rspdata.cartinvalidprolist != null) {
            TBApplication.App.application.user.setSelectAddress(true)
            // Builds text such as 【A】，【B】: each name in brackets, with a comma after every name
            // except the last.
            var products = ""
            for (i in 0 until bean.rspdata.cartinvalidprolist.size) {
                val stringBuilder = StringBuilder();
                stringBuilder.append("【")
                stringBuilder.append(bean.rspdata.cartinvalidprolist[i].getPRODUCT_NAME())
                stringBuilder.append("】")
                if (i != bean.rspdata.cartinvalidprolist.size - 1) {
                    stringBuilder.append("，")
                }
                products += stringBuilder.toString()
            }
            AlertDialog2(this)
                .builder()
                .setCancelable(false)
                .setGone()
                .setTitle("温馨提示")
                .setMsg("您选购的商品${products}已缺货，请调整之后再结算")
                .setPositiveButton("去购物车修改") {
                    finish()
                }.show()
            return
        }else {
            TBApplication.App.application.user.setSelectAddress(false)
        }
        // Coupon, fee and discount amounts are divided by 100 before display, so a PS_FEE of 500
        // shows as ￥5.00.
        val df = DecimalFormat("0.00")
        findViewById<TextView>(R.id.coupons_money).text = "-￥${df.format(
            StringUtils.object2String(bean.rspdata.getCOUPON_AMT()).toDouble() / 100
        )}"
        psMoney = df.format(
            StringUtils.object2String(bean.rspdata.getPS_FEE()).toDouble() / 100
        )
        val coponmoney = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.getCOUPON_AMT()), 2)
        // Overwrites the DecimalFormat value set above; this MoneyUtils result is what
        // merCreateOrder later sends as the fee.
        psMoney = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.getPS_FEE()), 2)

        findViewById<TextView>(R.id.shipping_money).text = "￥${df.format(
            StringUtils.object2String(bean.rspdata.getPS_FEE()).toDouble() / 100
        )}"
        findViewById<TextView>(R.id.activity_money).text = "-￥${df.format(
            StringUtils.object2String(bean.rspdata.getCART_DISCOUNT_AMT()).toDouble() / 100
        )}"

        // Computed on the raw values, without dividing by 100. For example, CART_AMT 3000, PS_FEE
        // 500, COUPON_AMT 200 and CART_DISCOUNT_AMT 100 give 3000 - 500 + 200 + 100 = 2800.
        val allMoney = (bean.rspdata.getCART_AMT().toDouble() - bean.rspdata.getPS_FEE().toDouble()
                + bean.rspdata.getCOUPON_AMT().toDouble() + bean.rspdata.getCART_DISCOUNT_AMT().toDouble())

        findViewById<TextView>(R.id.tv_money).text = "¥${MoneyUtils.StringToTwoAmt(allMoney.toString(), 2)}"
        findViewById<TextView>(R.id.tv_amt).text = MoneyUtils.StringToTwoAmt(bean.rspdata.getCART_AMT(), 2)

        // When PS_STATE is not "02", the sign of this MoneyUtils.sub result on allMoney and
        // PS_MJ_FEE picks the branch below.
        val spmu = MoneyUtils.sub(allMoney.toString(), bean.rspdata.getPS_MJ_FEE(), 2, 1);


        // PS_STATE "02" disables the pay button and shows the PS_START_FEE minimum instead. Both
        // branches below re-enable the button.
        if ("02" != bean.rspdata.getPS_STATE()) {
            var payMoney = MoneyUtils.StringToTwoAmt(spmu.toString(), 2)

            // Non-negative: hide the free-delivery tip. Negative: show the absolute value in
            // pay_money through Double.toString, so -2.00 shows as "2.0", next to the PS_MJ_FEE
            // threshold.
            if (payMoney.toDouble() >= 0) {
                findViewById<RelativeLayout>(R.id.ts_rl).visibility =
                    RelativeLayout.GONE // 其他情况隐藏
                findViewById<TextView>(R.id.tv_gopay).isEnabled = true
                findViewById<TextView>(R.id.tv_gopay).setBackgroundResource(R.drawable.gopay_green_bg)
            } else {
                findViewById<TextView>(R.id.tv_psbz).visibility =
                    TextView.GONE // 其他情况隐藏
                findViewById<TextView>(R.id.pay_money).text =
                    Math.abs(payMoney.toDouble()).toString()
                findViewById<RelativeLayout>(R.id.ts_rl).visibility =
                    RelativeLayout.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_psf).visibility = RelativeLayout.VISIBLE
                findViewById<TextView>(R.id.tv_myf).text = "元，可享受" + MoneyUtils.StringToTwoAmt(
                    StringUtils.object2String(bean.rspdata.getPS_MJ_FEE()),
                    2
                ) + "元免配送费"
                findViewById<TextView>(R.id.tv_gopay).isEnabled = true
                findViewById<TextView>(R.id.tv_gopay).setBackgroundResource(R.drawable.gopay_green_bg)
            }

        } else {
            // PS_STATE "02": the pay button stays disabled with the grey background until a later
            // check returns another state.
            findViewById<TextView>(R.id.tv_psbz).visibility = TextView.VISIBLE
            findViewById<TextView>(R.id.tv_psbz).text = "商品金额达到" + MoneyUtils.StringToTwoAmt(
                StringUtils.object2String(bean.rspdata.getPS_START_FEE()),
                2
            ) + "元可配送"
            findViewById<RelativeLayout>(R.id.ts_rl).visibility = RelativeLayout.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_psf).visibility =
                RelativeLayout.GONE // 其他情况隐藏
            findViewById<TextView>(R.id.tv_gopay).isEnabled = false
            findViewById<TextView>(R.id.tv_gopay).setBackgroundResource(R.drawable.gopay_green_bg2)
        }

    }

    override fun clearCartProFailure(code: String, msg: String) {

    }

    override fun clearCartProSuccess(bean: ClearCartProBean) {

    }

    /**
     * Stores the new order id on this screen and on the user object, and posts refreshAllActive
     * before starting payment.
     */
    override fun merCreateOrderSuccess(bean: MerCreateOrderBean) {
        hideLoading()
        val eventBusBean = EventBusBean()
        ORDER_ID = bean.rspdata.orderid
        App.application.user.setORDER_ID(bean.rspdata.orderid)
        eventBusBean.cartNum = "0"
        eventBusBean.cartProNum = "0"
        EventBus.getDefault().post(true,"refreshAllActive")
        //微信支付
        if ("01" == StringUtils.object2String(payType)) {
            val req = PayReq()
            req.appId = bean.rspdata.appid
            req.partnerId = bean.rspdata.partnerid
            req.prepayId = bean.rspdata.prepayid
            req.packageValue = bean.rspdata.packageX
            req.nonceStr = bean.rspdata.noncestr
            req.timeStamp = bean.rspdata.timestamp
            req.sign = bean.rspdata.paySign
            api.sendReq(req)
            doubleWechat = true
            //其他支付
        } else {
            // payV2 blocks until Alipay finishes, so it runs on a new thread and hands its result
            // map to mHandler as message SDK_PAY_FLAG.
            val runnable = Runnable { // 构造PayTask 对象
                val alipay = PayTask(this@ShoppingOrderActivity)
                //调用支付接口，获取支付结果
                val result = alipay.payV2(bean.rspdata.ordstr, true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result //obj 是数据
                mHandler.sendMessage(msg)
            }
            val payThread = Thread(runnable)
            payThread.start()
        }
    }

    override fun merCreateOrderFailure(code: String, msg: String) {
        hideLoading()
        // Code "000003" shows a dialog whose button sets showDialogFlag and queries the times
        // again, so the picker opens. Other codes go to checkCode.
        if ("000003" == code) {
            AlertDialog2(this)
                .builder()
                .setCancelable(false)
                .setGone()
                .setTitle("温馨提示")
                .setMsg("您选购的时间已失效，请调整之后在结算")
                .setPositiveButton("去修改"){
                    showDialogFlag = true
                    showLoading("请稍后...")
                    otherPresenter.getOrderDeliveryTime(SHIP_ID)
                }.show()
        }else{
            checkCode(code, msg)
        }

    }

    override fun delCartProFailure(code: String, msg: String) {

    }

    override fun delCartProSuccess() {

    }

    override fun delMerShipAddrsFailure(code: String, msg: String) {

    }

    override fun delMerShipAddrsSuccess() {

    }

    override fun getCartProListFailure(code: String, msg: String) {

    }

    override fun getCartProListSuccess(bean: CardBean) {

    }

    /**
     * With no coupons, or when the first coupon's status is not "00", only the counts are shown.
     * When the first coupon has status "00" and type "02" or "05", its amount is shown and its
     * LOG_ID is applied without the user choosing it. In every case the address load follows.
     */
    override fun getMerCouponListSuccess(bean: OederCouponsBean) {
        hideLoading()
        if (bean.rspdata.list.size == 0 || "00" != bean.rspdata.list[0].getCOUPON_STATUS()) {
            allcount = bean.rspdata.allcount.toString()
            allusecount = bean.rspdata.allusecount.toString()
            findViewById<TextView>(R.id.tv_coupons).text =
                "共${bean.rspdata.allcount}张，${bean.rspdata.allusecount}张可使用"
        } else {
            if ("02".equals(bean.rspdata.list[0].getCOUPON_TYPE()) || "05".equals(bean.rspdata.list[0].getCOUPON_TYPE())) {
                findViewById<TextView>(R.id.tv_coupons).text =
                    "-¥" + MoneyUtils.StringToTwoAmt(bean.rspdata.list[0].getCOUPON_AMT(), 2)
                // This LOG_ID is passed on by the state check that getMerShipAddrsSuccess starts.
                LOG_ID = bean.rspdata.list[0].getLOG_ID()
            }else {
                allcount = bean.rspdata.allcount.toString()
                allusecount = bean.rspdata.allusecount.toString()
                findViewById<TextView>(R.id.tv_coupons).text =
                    "共${bean.rspdata.allcount}张，${bean.rspdata.allusecount}张可使用"
            }
        }
        sPresenter.getMerShipAddrs()
    }


    /**
     * A failure still moves the chain on to the address load.
     */
    override fun getMerCouponListFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
        sPresenter.getMerShipAddrs()
    }

    // 查询订单配送时间
    override fun getOrderDeliveryTimeSuccess(bean: OrderDeliveryTimeBean) {
        hideLoading()
        this.beanDate = bean
        // Expects at least one day with at least one slot, because the default slot is the first
        // slot of the first day.
        listTime = ArrayList()
        for (i in 0 until bean.rspdata.deliverytime.size) {
            listTime.add(bean.rspdata.deliverytime[i])
        }
        startTime = bean.rspdata.deliverytime[0].time[0].getSTARE_TIME()
        endTime = bean.rspdata.deliverytime[0].time[0].getEND_TIME()
        // "000000" is appended to the date before each DateUtil check. Today shows only the end
        // time; tomorrow and the day after show a start~end range; any later day leaves the label
        // unchanged.
        if (DateUtil.IsToday(listTime[0].date + "000000")) {
            findViewById<TextView>(R.id.tv_time).text =
                "立马下单，最快${DateUtil.dataTransform(bean.rspdata.deliverytime[0].time[0].getEND_TIME())}送达"
        }

        if (DateUtil.IsTomorrowday(listTime[0].date + "000000")) {
            findViewById<TextView>(R.id.tv_time).text =
                "明日${DateUtil.dataTransform(bean.rspdata.deliverytime[0].time[0].getSTARE_TIME())}~" +
                        "${DateUtil.dataTransform(bean.rspdata.deliverytime[0].time[0].getEND_TIME())}送达"
        }

        if (DateUtil.IsHouday(listTime[0].date + "000000")) {
            findViewById<TextView>(R.id.tv_time).text =
                "后天${DateUtil.dataTransform(bean.rspdata.deliverytime[0].time[0].getSTARE_TIME())}~" +
                        "${DateUtil.dataTransform(bean.rspdata.deliverytime[0].time[0].getEND_TIME())}送达"
        }

        if (showDialogFlag) {
            if (listTime == null) return
            // The callbacks dismiss through sdTimeDialog. It is assigned just below, before show,
            // so it is set by the time a button is pressed.
            val dialog = CheckSDTimeDialog2(this, listTime, object : CheckSDTimeDialog2.OnClickReturn {
                // The positions index the day and then its slot, and the chosen slot replaces
                // startTime and endTime, which merCreateOrder sends. Unlike the default label,
                // today here shows the full range, and days after the day after get a date prefix
                // from longDateparseEN2.
                override fun onConfirm(timePosition: Int, daytimePosition: Int) {
                    sdTimeDialog.dismiss()
                    startTime =
                        listTime[daytimePosition].time[timePosition].getSTARE_TIME().toString()
                    endTime = listTime[daytimePosition].time[timePosition].getEND_TIME().toString()
                    if (DateUtil.IsToday(listTime[daytimePosition].date + "000000")) {
                        findViewById<TextView>(R.id.tv_time).text =
                            "${DateUtil.dataTransform(listTime[daytimePosition].time[timePosition].getSTARE_TIME())}~" +
                                    "${DateUtil.dataTransform(listTime[daytimePosition].time[timePosition].getEND_TIME())}送达"
                    } else if (DateUtil.IsTomorrowday(listTime[daytimePosition].date + "000000")) {
                        findViewById<TextView>(R.id.tv_time).text =
                            "明日${DateUtil.dataTransform(listTime[daytimePosition].time[timePosition].getSTARE_TIME())}~" +
                                    "${DateUtil.dataTransform(listTime[daytimePosition].time[timePosition].getEND_TIME())}送达"
                    } else if (DateUtil.IsHouday(listTime[daytimePosition].date + "000000")) {
                        findViewById<TextView>(R.id.tv_time).text =
                            "后天${DateUtil.dataTransform(listTime[daytimePosition].time[timePosition].getSTARE_TIME())}~" +
                                    "${DateUtil.dataTransform(listTime[daytimePosition].time[timePosition].getEND_TIME())}送达"
                    } else {
                        findViewById<TextView>(R.id.tv_time).text =
                            "${DateUtil.longDateparseEN2(listTime[daytimePosition].date)}${DateUtil.dataTransform(listTime[daytimePosition].time[timePosition].getSTARE_TIME())}~" +
                                    "${DateUtil.dataTransform(listTime[daytimePosition].time[timePosition].getEND_TIME())}送达"
                    }
                }

                override fun onCancel() {
                    sdTimeDialog.dismiss()
                }
            }, beanDate.rspdata.kssd)
            sdTimeDialog = dialog
            sdTimeDialog.show()
            // Cleared so the next automatic query does not reopen the picker.
            showDialogFlag = false
        }

    }

    override fun getOrderDeliveryTimeFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * The first method is preselected and becomes payType. A check_box tap leaves exactly one item
     * flagged and sets payType to that item. An empty list throws at payList[0]; the catch prints
     * it, and no adapter is set.
     */
    override fun getpayMethodListSuccess(bean: PayMethodBean) {
        try {
            payList = bean.rspdata.list
            payList[0].setFlag(true)
            payType = payList[0].methodtype
            payMethodAdapter = PayMethodAdapter(payList)
            payMethodAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.check_box -> {
                        payType = payList[position].methodtype
                        for (i in 0 until bean.rspdata.list.size) {
                            if (i != position) {
                                payList[i].setFlag(false)
                            } else {
                                payList[i].setFlag(true)
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    else -> {
                    }
                }
            }
            findViewById<RecyclerView>(R.id.pay_recycler_view).layoutManager =
                LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.pay_recycler_view).adapter = payMethodAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun mgetpayMethodListFailure(code: String, msg: String) {
        T.showShort(this, msg)
    }

    override fun ifArrivalRemindFailure(code: String, msg: String) {

    }

    override fun ifArrivalRemindSuccess() {

    }

    override fun orderevaluationFailure(code: String, msg: String) {

    }

    override fun orderevaluationSuccess() {

    }


    /**
     * Uses only the first saved address. If its store matches the current store, the state check
     * runs with the current LOG_ID; otherwise the address list opens with request code 0 for a new
     * pick. With no addresses, the empty row shows and the check runs with an empty SHIP_ID and no
     * coupon.
     */
    override fun getMerShipAddrsSuccess(bean: AddressInfoBean) {
        try {
            if (bean.rSPDATA.sHIPADDRSLIST.size > 0) {
                findViewById<LinearLayout>(R.id.ll_address).visibility = LinearLayout.VISIBLE
                findViewById<LinearLayout>(R.id.lin_address).visibility = LinearLayout.GONE
                SHIP_ID = bean.rSPDATA.sHIPADDRSLIST[0].sHIPID
                // Fetches the slot for this address. showDialogFlag is normally false at this
                // point, so only the label updates.
                otherPresenter.getOrderDeliveryTime(SHIP_ID)

                findViewById<TextView>(R.id.tv_address).text = bean.rSPDATA.sHIPADDRSLIST[0].SHIPPLOT
                findViewById<TextView>(R.id.tv_address_number).text =
                    bean.rSPDATA.sHIPADDRSLIST[0].sHIPSHOUSENUMBER
                if ("02" == bean.rSPDATA.sHIPADDRSLIST[0].sHIPGENDER) {
                    findViewById<TextView>(R.id.tv_name).text =
                        bean.rSPDATA.sHIPADDRSLIST[0].sHIPNAME + "女士"
                } else {
                    findViewById<TextView>(R.id.tv_name).text =
                        bean.rSPDATA.sHIPADDRSLIST[0].sHIPNAME + "先生"
                }
                if ("01" == bean.rSPDATA.sHIPADDRSLIST[0].aDDRESSTYPE1) {
                    findViewById<TextView>(R.id.tv_sc).visibility = TextView.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_sc).visibility = TextView.GONE
                }
                findViewById<TextView>(R.id.tv_phone).text = bean.rSPDATA.sHIPADDRSLIST[0].sHIPMOBILE
                if ("01" == bean.rSPDATA.sHIPADDRSLIST[0].aDDRESSTYPE) {
                    findViewById<TextView>(R.id.tv_address_type).text = "家"
                    findViewById<TextView>(R.id.tv_address_type)
                        .setBackgroundResource(R.drawable.adress_red_bg)
                } else if ("02" == bean.rSPDATA.sHIPADDRSLIST[0].aDDRESSTYPE) {
                    findViewById<TextView>(R.id.tv_address_type).text = "公司"
                    findViewById<TextView>(R.id.tv_address_type)
                        .setBackgroundResource(R.drawable.adress_blue_bg)
                } else {
                    findViewById<TextView>(R.id.tv_address_type).text = "学校"
                    findViewById<TextView>(R.id.tv_address_type)
                        .setBackgroundResource(R.drawable.adress_zi_bg)
                }
                if (bean.rSPDATA.sHIPADDRSLIST[0].STOREID.equals(App.application.user.getSTROE_ID())){
                    mPresenter.checkOrderProState(SHIP_ID, App.application.user.getSTROE_ID(), LOG_ID)
                }else {
                    val intent = Intent(this, AddressListActivity::class.java)
                    intent.putExtra("nextFlag", "ShoppingOrderActivity")
                    startActivityForResult(intent, 0)
                }
            } else {
                T.showShort(this, "请选择收货地址!")
                findViewById<LinearLayout>(R.id.ll_address).visibility = LinearLayout.GONE
                findViewById<LinearLayout>(R.id.lin_address).visibility = LinearLayout.VISIBLE
                // Resets oldSid to the current store, so a later coupon recheck uses it.
                oldSid = App.application.user.getSTROE_ID()
                mPresenter.checkOrderProState(SHIP_ID, oldSid, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getMerShipAddrsFailure(code: String, msg: String) {
    }

    /**
     * Scans every installed package for the WeChat package name "com.tencent.mm"; a null list or
     * no match returns false.
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageManager = context.packageManager// 获取packagemanager
        val pinfo = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if ("com.tencent.mm" == pn) {
                    return true
                }
            }
        }
        return false
    }

    override fun upMerShipAddrsFailure(code: String, msg: String) {

    }

    override fun upMerShipAddrsSuccess() {

    }
}
