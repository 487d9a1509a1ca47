/*
 * Shows the details of one charging order and lets the user open payment for it. initData reads
 * the order id from the launching intent and asks OrderPresenter for details.
 * getUerOrderDetailsSuccess fills the views, keeps the record for the pay button, and then
 * requests billboards for the order's store at the app-wide GPS position. getBillboardSuccess
 * turns that reply into a clickable ad list. Both presenters attach to this activity in its
 * initializer, and most presenter callbacks have empty bodies here.
 */
package com.tb.m29.user.ui.order

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tb.card.sly.mvp.presenter.OrderPresenter
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.mvp.contract.AdverContract
import com.tb.m29.user.mvp.contract.OrderContract
import com.tb.m29.user.mvp.presenter.AdverPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.fragment.bean.OrderNumberBean
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.m29.user.ui.order.adapter.OrderDetailsAdapter
import com.tb.m29.user.ui.order.bean.MerCreateOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderBean
import com.tb.m29.user.ui.order.bean.OrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderReminderBean
import com.tb.m29.user.utils.ActivityUtils
import com.mivador.luch.tools.date.CalendarUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.utils.StringUtils

import kotlinx.android.synthetic.main.activity_order_use_complete.*

import java.io.Serializable
import java.text.DecimalFormat

class OrderUseCompleteActivity : BaseActivity(),OrderContract.View,AdverContract.View {

    /**
     * Declared lazy, but the init block touches both presenters, so they are created along with
     * the activity.
     */
    private val mPersenter : OrderPresenter by lazy { OrderPresenter() }
    private val aPresenter : AdverPresenter by lazy { AdverPresenter() }
    var orderId   = ""
    private lateinit var adapter: OrderDetailsAdapter
    /**
     * Assigned only in getUerOrderDetailsSuccess, which is why the go_pay handler checks
     * isInitialized first.
     */
    private lateinit var intentBean: OrderDetailsBean.RSPDATABean


    /**
     * Attaching in the initializer runs before any lifecycle method, so the view is set before
     * initData makes the first request.
     */
    init {
        mPersenter.attachView(this)
        aPresenter.attachView(this)
    }
    override fun attachLayoutRes(): Int {
        return R.layout.activity_order_use_complete
    }

    override fun initViews() {
        // Registered under a fixed key; onDestroy removes the same string, so the two must stay
        // identical.
        ActivityUtils.getInstance().addActivity("OrderUseCompleteActivity", this)
        tv_title.text = "充电详情"
        initEvents()

    }

    override fun initData() {
            // The !! throws if the activity is started without an "orderId" string extra.
            orderId =  intent.getStringExtra("orderId")!!
            mPersenter.getUerOrderDetails(orderId)
    }

    fun initEvents() {
        lin_back.setOnClickListener {
            finish()
        }
        go_pay.setOnClickListener {
            val intent = Intent(this,PayActivity::class.java)
            // intentBean is only assigned in getUerOrderDetailsSuccess, so a tap before the
            // details arrive does nothing.
            if (::intentBean.isInitialized) {
                intent.putExtra("intentBean", intentBean as Serializable)
                startActivity(intent)
            }
        }

    }


    override fun getUerOrderDetailsSuccess(bean: OrderDetailsBean) {
        intentBean = bean.rspdata
        // State "03" hides the pay bar and sets the scroll view's bottom margin to 0.
        if ("03" == bean.rspdata.ordeR_STATE){
            rl_go_pay.visibility = View.GONE
            (scroll_view.layoutParams as RelativeLayout.LayoutParams).bottomMargin = 0
        }

        val df = DecimalFormat("0.00")
        // ordeR_AMT is divided by 100 and shown with two decimals, e.g. 1250 becomes "12.50";
        // parseDouble throws on a non-numeric value.
        tv_money.text = df.format(java.lang.Double.parseDouble(StringUtils.object2String(bean.rspdata.ordeR_AMT))/100)

        tv_sfbz.text = bean.rspdata.devicE_DESC
        val parseToStr2 = CalendarUtil.parseToStr2(bean.rspdata.usE_TIME)
        tv_cdsc.text = CalendarUtil.formatTime(parseToStr2)
        // The payment-method row appears only for state "03"; a method code other than 01 to 04
        // leaves tv_zffs unchanged.
        if ( "03" == bean.rspdata.ordeR_STATE){
            if ("01" == bean.rspdata.paY_METHOD){
                tv_zffs.text = "微信支付分"
            }else if ("02" == bean.rspdata.paY_METHOD){
                tv_zffs.text = "支付宝"
            }else if ("03" == bean.rspdata.paY_METHOD){
                tv_zffs.text = "余额"
            }else if ("04" == bean.rspdata.paY_METHOD){
                tv_zffs.text = "微信普通支付"
            }
        }else{
            rl_zffs.visibility = View.GONE
        }

        order_id.text = "订单编号："+bean.rspdata.ordeR_ID

        // Device type "01" shows machinE_ID, and any other type shows devicE_ID.
        if ("01" == bean.rspdata.devicE_TYPE){
            tv_id.text = "充电宝id："+bean.rspdata.machinE_ID
        }else{
            tv_id.text = "充电线id："+bean.rspdata.devicE_ID
        }
        jc_time.text = "借出时间："+DateUtil.longDateparse(StringUtils.object2String(bean.rspdata.lendinG_TIME))
        tv_jcdd.text = "借出地点："+bean.rspdata.storE_NAME
        tv_jfjs.text = "计费结束："+DateUtil.longDateparse(StringUtils.object2String(bean.rspdata.returN_TIME))
        tv_ghdd.text = "归还地点："+bean.rspdata.returN_STORE_NAME

        tv_smqd.text = "扫码渠道："+bean.rspdata.ordeR_SOURCE_MSG



        // The billboard request below uses these stored coordinates.
        val gpsBean = TBApplication.App.getApplication().user_2.gpsBean


        val sToreID = bean.rspdata.storE_ID

        // The billboard request starts only after order details succeed, so a failed detail load
        // shows no ads.
        mPersenter.getBillboard("04", sToreID, gpsBean.latitude, gpsBean.longitude)

    }

    override fun getUerOrderDetailsFailure(code: String, msg: String) {

        checkCode(code, msg)
    }

    override fun getBillboardSuccess(bean: AdverBean) {
        // A new adapter is built on each successful reply, replacing any earlier list.
        adapter = OrderDetailsAdapter(bean.rspdata.billboards)
        // The click position indexes the same billboards list given to the adapter, and the chosen
        // item goes to AdverPresenter.onclickAdver.
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            aPresenter.onclickAdver(this,bean.rspdata.billboards[position])
        })
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    /**
     * A failure is ignored, so the ad list keeps whatever it showed before, or nothing.
     */
    override fun getBillboardFailure(code: String, msg: String) {
    }

    override fun getAdverSuccess(type: String, bean: AdverBean) {
    }

    override fun getAdverFailure(code: String, msg: String) {
    }

    override fun getOrderStatuscountSuccess(bean: OrderNumberBean) {
    }

    override fun getOrderStatuscountFailure(code: String, msg: String) {
    }

    override fun getUserOrderListSuccess(bean: OrderBean) {
    }

    override fun getUserOrderListFailure(code: String, msg: String) {
    }

    override fun orderpaySuccess(bean: MerCreateOrderBean) {
    }

    override fun orderpayFailure(code: String, msg: String) {
    }

    override fun delorderSuccess() {
    }

    override fun delorderFailure(code: String, msg: String) {
    }

    override fun delUerOrderSuccess() {
    }

    override fun delUerOrderFailure(code: String, msg: String) {
    }

    override fun orderReminderSuccess(bean: OrderReminderBean) {
    }

    override fun orderReminderFailure(code: String, msg: String) {
    }

    override fun anotherOrderSuccess() {
    }

    override fun anotherOrderFailure(code: String, msg: String) {
    }

    override fun cancelOrderSuccess() {
    }

    override fun cancelOrderFailure(code: String, msg: String) {
    }

    override fun getorderListSuccess(bean: MyOrderBean) {
    }

    override fun getorderListFailure(code: String, msg: String) {
    }

    override fun getorderDetailSuccess(bean: MyOrderDetailsBean) {
    }

    override fun getorderDetailFailure(code: String, msg: String) {
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes the key that initViews registered.
        ActivityUtils.getInstance().delActivity("OrderUseCompleteActivity")//移除界面

    }

}
