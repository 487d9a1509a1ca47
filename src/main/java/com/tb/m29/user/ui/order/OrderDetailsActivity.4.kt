package com.tb.m29.user.ui.order

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.view.View
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.Marker
import com.tb.card.sly.mvp.presenter.OrderPresenter
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.DialogPayCouponContract
import com.tb.m29.user.mvp.contract.MakeCallContract
import com.tb.m29.user.mvp.contract.OrderContract
import com.tb.m29.user.mvp.contract.ShoppingCartContract
import com.tb.m29.user.mvp.presenter.DialogPayCouponPresenter
import com.tb.m29.user.mvp.presenter.MakeCalllPresenter
import com.tb.m29.user.mvp.presenter.ShoppingCartPresenter
import com.tb.m29.user.ui.base.GDBaseActivity
import com.tb.m29.user.ui.dialog.PayBackCouponDialog
import com.tb.m29.user.ui.fragment.bean.CardBean
import com.tb.m29.user.ui.fragment.bean.ClearCartProBean
import com.tb.m29.user.ui.fragment.bean.OrderNumberBean
import com.tb.m29.user.ui.fragment.bean.PayBackDialogBean
import com.tb.m29.user.ui.fragment.bean.addArrivalRemindBean
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.m29.user.ui.order.bean.CheckOrderProStateBean
import com.tb.m29.user.ui.order.bean.MerCreateOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderBean
import com.tb.m29.user.ui.order.bean.OrderBean
import com.tb.m29.user.ui.order.bean.OrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderReminderBean
import com.tb.m29.user.ui.order.bean.PayMethodBean
import com.tb.m29.user.ui.product.ShoppingCartActivity
import com.tb.m29.user.widget.TimeTools
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils

class OrderDetailsActivity : GDBaseActivity(), OrderContract.View
        , ShoppingCartContract.View, AMapLocationListener
        , AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, LocationSource
        , DialogPayCouponContract.View, MakeCallContract.View {

    private lateinit var api: IWXAPI
    lateinit var  payList :List<PayMethodBean.RSPDATABean.LISTBean>
    private var phoneNumber = ""// 商家电话
    private  var payType:String="02"// 支付方式

    override fun getpayMethodListSuccess(bean: PayMethodBean) {
        // An empty list throws at index 0; the exception is caught and payType keeps its previous
        // value, "02" unless set earlier.
        try {
            payList = bean.rspdata.list
            // The first method is preselected in the list and becomes the pay type used by
            // orderpaySuccess.
            payList[0].setFlag(true)
            payType = payList[0].methodtype
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun mgetpayMethodListFailure(code: String, msg: String) {
    }

    override fun getPayCouponDialogSuccess(bean: PayBackDialogBean) {
        hideLoading()
        // Stored before the dialog is built because initPayDailog reads it. The dialog appears
        // only when the coupon list is non-empty.
        mPayBackDialogBean = bean
        if (!bean.rSPDATA.lIST.isEmpty()){
            initPayDailog()
        }
    }

    override fun getPayCouponDialogFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * 显示返现券弹窗
     */
    private fun initPayDailog() {
        mPayBackCouponDialog = PayBackCouponDialog(this, mPayBackDialogBean.rSPDATA,
                View.OnClickListener {
                    // Only the cancel icon closes the dialog; other clicks leave it open.
                    if (it.id == R.id.cancel_iv){
                        mPayBackCouponDialog.dismiss()
                    }
                })
        mPayBackCouponDialog.show()
    }

    override fun makeCallSuccess(STATE: String, PHONUMBER: String) {// 拨打电话
        hideLoading()
        // STATE "00" means the service returned a number to dial; otherwise the shop phone from
        // the order details is used.
        if (STATE=="00"){
            val uri = Uri.parse("tel:$PHONUMBER")
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            val intent = Intent(Intent.ACTION_DIAL,uri)
            startActivity(intent)
        }else{
            val uri = Uri.parse("tel:$phoneNumber")
            val intent = Intent(Intent.ACTION_DIAL,uri)
            startActivity(intent)
        }
    }

    override fun makeCallFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this,msg)
    }

    override fun getUserOrderListSuccess(bean: OrderBean) {}
    override fun getUserOrderListFailure(code: String, msg: String) {}
    override fun orderReminderSuccess(bean: OrderReminderBean) {// 催单
        hideLoading()
        T.showShort(this, bean.rspmsg.toString())
    }

    override fun orderReminderFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code,msg)
    }

    override fun getorderDetailSuccess(bean: OrderDetailsBean) {
        mOrderDetailsBean = bean
        if ((bean.rSPDATA.sTATE == "00") or (bean.rSPDATA.sTATE == "10")) {
            shipping_time_tv.text = "商家正在派送中..."
            shippingTime = bean.rSPDATA.sENDTIME.toInt()

            if (bean.rSPDATA.sTATE == "00") {
                if (bean.rSPDATA.pAYTYPE == "00") {
                    // Only an order with pAYTYPE "00" runs show(), and isFirst limits it to the
                    // first details load. show() also sets timeqq, which the "00" branch below
                    // uses for the pay button text.
                    if (!isFirst) {
                        show()
                    }
                } else {
                    // Base is set in the future so the chronometer counts down to the delivery
                    // time; for example, a sENDTIME of 30 gives a base 1,800,000 ms ahead of now.
                    mMyChronometer.base = SystemClock.elapsedRealtime() + shippingTime * 60 * 1000L
                    mMyChronometer.start()
                    //开始计时
                }
            }
        }
        tt_view.text = bean.rSPDATA.lINKMAN + "\t\t" + bean.rSPDATA.lINKTEL // 电话
        pay_method_tv.text = bean.rSPDATA.pAYMETHODDESC // 支付方式
        shipping_method_tv.text = bean.rSPDATA.tRANSTYPEDESC
        //订单状态
        order_state_tv.text = if (bean.rSPDATA.sTATE == "02") {
            "您已支付成功"
        } else if (bean.rSPDATA.sTATE == "03") {//已完成
            initbtnArrived()
            "您已收餐"
        } else if (bean.rSPDATA.sTATE == "01") {//等待接单
            initbtnorderReminder()
            "等待商家接单"
        } else if (bean.rSPDATA.sTATE == "00") {//待支付
            if (bean.rSPDATA.pAYTYPE == "00") {
                mTv.text = "去支付" + TimeTools.getCountTimeByLong(timeqq)
            }
            now_pay_btn.visibility = View.VISIBLE
            "等待您支付"
        } else if (bean.rSPDATA.sTATE == "99") {//已取消
            initbtnArrived()
            "订单已取消"
        } else if (bean.rSPDATA.sTATE == "98") {//已拒绝
            lay_view.visibility = View.VISIBLE
            cancel_tv.text = bean.rSPDATA.sTATEDESC
            delete_btn.visibility = View.VISIBLE
            initbtnArrived()
            "商家已拒绝"
        } else if (bean.rSPDATA.sTATE == "10") {//派送中
            initbtnRefundDetails()

            "商家正在派送中..."
        } else if (bean.rSPDATA.sTATE == "01") {
            initbtnRefundDetails()
            "商家正在配餐..."
        } else {
            "未知状态"
        }

        // This is a text comparison, so only the exact string "0.0" hides the total.
        if (bean.rSPDATA.aCCTOTALAMT == "0.0") {
            all_price_tv.visibility = View.GONE
        } else {
            all_price_tv.text = (bean.rSPDATA.aCCTOTALAMT + bean.rSPDATA.aCCCOUNT * bean.rSPDATA.pRICER).toString() + "元"
        }
        var ss=""
        // Shop types other than "03" and "05" leave the bracketed label empty.
        if (bean.rSPDATA.sHOPTYPE=="03"){
            ss="优选"
        }else if(bean.rSPDATA.sHOPTYPE=="05"){
             ss="至诚 "
        }
        sc_desc_tv.setShopDescText("服务商家：MERC"+"【"+ss+"】",
                "可接单时间"+bean.rSPDATA.aCCTME)
        //可接单时间 服务商家
        val stringBuilder = StringBuilder()
        for (i in bean.rSPDATA.pRODUCTLIST.indices) {
            val pCOPRODUCTLIST = bean.rSPDATA.pRODUCTLIST[i]
            // Builds one entry per product, such as "A*2份 B*1份 ", with a trailing space after
            // each.
            val str = "${pCOPRODUCTLIST.sKU}*${pCOPRODUCTLIST.pRDNUM}份 "
            stringBuilder.append(str)
        }
        order_commodity_tv.text = stringBuilder//商品列表

        sub_price_tv.text = "${bean.rSPDATA.pRODUCTAMOUNT}元"
        // As above, the row is hidden only when the value is exactly "0.0".
        if (bean.rSPDATA.mERDEFRAYAMOUNT == "0.0") {
            red_price_tv.visibility = View.GONE
        } else {
            red_price_tv.text = "${bean.rSPDATA.mERDEFRAYAMOUNT}元"
        }
        if (bean.rSPDATA.tRANSRECEIVABLE == "0.0") {
            send_price_tv.visibility = View.GONE
        } else {
            send_price_tv.text = "${bean.rSPDATA.tRANSRECEIVABLE}元"
        }
        text_price_tv.text = "${bean.rSPDATA.pAYRECEIVABLE}元"
        order_id_tv.text = bean.rSPDATA.oRDID
        order_time_tv.text = bean.rSPDATA.cREATTIME
        // Kept as the number to dial if the call service does not return one.
        phoneNumber = bean.rSPDATA.sHOPPHONE
    }

    override fun getorderDetailFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code,msg)
    }

    override fun getUerOrderDetailsSuccess(bean: OrderDetailsBean) {}
    override fun getUerOrderDetailsFailure(code: String, msg: String) {}

    override fun cancelOrderSuccess() {
        hideLoading()
        // Reloads the details so the status text and buttons reflect the cancelled order.
        getOrderDetails()
    }

    override fun cancelOrderFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    override fun delorderSuccess() {}
    override fun delorderFailure(code: String, msg: String) {}
    override fun confirmCompleteSuccess() {
        hideLoading()
        // Reloads the details so the completed state is shown.
        getOrderDetails()
    }

    override fun confirmCompleteFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    override fun getOrderStatuscountSuccess(bean: OrderNumberBean) {}
    override fun getOrderStatuscountFailure(code: String, msg: String) {}
    fun CountDownTimer(millisInFuture: Long, countDown: TextView) {
        mCountDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDown.text = "去支付" + TimeTools.getCountTimeByLong(millisUntilFinished)
            }

            override fun onFinish() {
                // The order is cancelled only when the last tick left exactly "去支付00:01" on
                // screen; any other final text leaves it untouched.
                if ("去支付00:01" == countDown.text.toString()) {
                    L.e("onFinish--------------------------")
                    countDown.text = "去支付00:00"
                    // The non-null assertion throws if the activity was started without an
                    // ORDER_ID extra.
                    mPersenter.cancelOrder(intent.getStringExtra("ORDER_ID")!!)
                }

            }
        }.start()
    }

    /**
     * 判断微信客户端是否存在
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageManager = context.packageManager// 获取packagemanager
        val pinfo = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                // The package name of the WeChat client.
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    // Created on the main thread during activity construction, so messages sent to it are handled
    // there.
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
    private  var SDK_PAY_FLAG = 99

    override fun getorderListFailure(code: String, msg: String) {}
    override fun getorderListSuccess(bean: MyOrderBean) {}
    override fun orderpaySuccess(bean: MerCreateOrderBean) {
        hideLoading()
        if (payType=="02"){//支付宝
            // payV2 blocks until the Alipay flow ends, so it runs on a worker thread. Its result
            // goes back to the main thread through mHandler, tagged SDK_PAY_FLAG.
            val payRunnable = Runnable {
                val alipay = PayTask(this)
                val result = alipay.payV2(StringUtils.object2String(bean.rspdata.ordstr), true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
            val payThread = Thread(payRunnable)
            payThread.start()
        }else if (payType=="01"){ // 微信
            // The request goes to the WeChat SDK only when the client is installed; otherwise the
            // user is only shown a prompt.
            if (isWeixinAvilible(this)){
                val req = PayReq()
                req.appId = bean.rspdata.appid
                req.partnerId = bean.rspdata.partnerid
                req.prepayId = bean.rspdata.prepayid
                req.packageValue =bean.rspdata.packageX
                req.nonceStr = bean.rspdata.noncestr
                req.timeStamp = bean.rspdata.timestamp
                req.sign = bean.rspdata.paySign
                api.sendReq(req)
            }else{
                T.showShort(this, "请安装微信！")
            }
        }
    }



    override fun orderpayFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    private val dPersenter: DialogPayCouponPresenter by lazy {
        DialogPayCouponPresenter()
    }
    fun show() {
        if (isFirst) {
            return
        }
        isFirst = true
        val long = java.lang.Long.parseLong(shippingTime.toString())
        var h = 0L
        var s = 0L
        // shippingTime is in minutes, so temp is in seconds; for example, 30 gives 1800.
        var temp = long * 60 * 1000L / 1000
        // The hour split only runs when this product is zero or negative. Otherwise h stays 0 and
        // minute equals shippingTime, so 30 gives mss = 1,800,000 ms.
        if (long * 1000 * 60 * 60 * 24 <= 0) {
            h = temp / 3600
            temp %= 3600
        }
        var hour = h
        var minute = temp / 60
        val mss = (hour * (1000 * 60 * 60) + minute * 60000).toDouble()
        // 0<= <60 显示 00, 1-2显示 01,
        minute -= s
        s = (temp % 60 + 1).toInt().toLong()
        switch_on_or_off_iv.isChecked = false;
        timeqq = mss.toLong()
        mCountDownTimer = object : CountDownTimer(mss.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows elapsed rather than remaining time: mss minus what is left, so the label
                // counts up from 00:00.
                order_state_tv!!.text = "等待商家接单" + TimeTools.getCountTimeByLong(mss - millisUntilFinished)
                shipping_time_tv.text = "商家正在配餐" + TimeTools.getCountTimeByLong(mss - millisUntilFinished)
            }

            override fun onFinish() {
                // The switch is turned back on only if the last tick left exactly "商家正在配餐00:01" in
                // the label.
                if ("商家正在配餐00:01" == shipping_time_tv.text.toString()) {
                    L.e("onFinish--------------------------")
                    shipping_time_tv.text = "商家正在配餐00:00"
                    switch_on_or_off_iv.isChecked = true;

                }

            }
        }.start()

    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        return true
    }

    override fun cartProSelectSuccess() {
    }

    override fun cartProSelectFailure(code: String, msg: String) {
    }

    override fun addArrivalRemindSuccess(bean: addArrivalRemindBean) {

    }

    override fun addArrivalRemindFailure(code: String, msg: String) {
    }

    override fun getCartProListSuccess(bean: CardBean) {
    }

    override fun getCartProListFailure(code: String, msg: String) {
    }

    override fun delCartProSuccess() {
    }

    override fun delCartProFailure(code: String, msg: String) {
    }

    override fun clearCartProSuccess(bean: ClearCartProBean) {
    }

    override fun clearCartProFailure(code: String, msg: String) {
    }

    override fun checkOrderProStateSuccess(bean: CheckOrderProStateBean) {
    }

    override fun checkOrderProStateFailure(code: String, msg: String) {
    }

    override fun getBillboardSuccess(bean: AdverBean) {
    }

    override fun getBillboardFailure(code: String, msg: String) {
    }

    override fun merCreateOrderSuccess(bean: MerCreateOrderBean) {
    }

    override fun merCreateOrderFailure(code: String, msg: String) {
    }

    override fun anotherOrderSuccess() {
        hideLoading()
        startActivity(Intent(this, ShoppingCartActivity::class.java))
    }

    override fun anotherOrderFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    private lateinit var mPayBackDialogBean: PayBackDialogBean
    private val scPresenter: ShoppingCartPresenter by lazy {
        ShoppingCartPresenter()
    }
    val mPersenter: OrderPresenter by lazy {
        OrderPresenter()
    }
    private val mcPresenter: MakeCalllPresenter by lazy {// 打电话
        MakeCalllPresenter()
    }
    private lateinit var  mCountDownTimer: CountDownTimer
    private lateinit var  mPayBackCouponDialog: PayBackCouponDialog
}
