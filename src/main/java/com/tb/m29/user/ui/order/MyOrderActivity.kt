/*
 * Shows the user's orders in four tabs selected by typeId "00" to "03", pages through them, and
 * runs the per-order actions: delete, cancel, reorder, evaluate and pay. Two presenters attach to
 * this activity in the init block. OrderPresenter answers the list, cancel, delete, reorder and
 * pay requests, and ShoppingCartPresenter supplies the payment methods; most other callbacks of
 * both contracts are left empty. Every list request goes through getorderList with pageNumber,
 * G_NumPerPag and typeId, and the success callback either replaces or appends adapter data
 * depending on pageNumber. Paying starts from the pay dialog, and the orderpay response then goes
 * either to an Alipay PayTask on a worker thread, whose result reaches mHandler, or to a WeChat
 * PayReq sent through api. EventBus subscribers, registered in initViews and unregistered in
 * onDestroy, let other screens trigger a reload or a cancel.
 */
package com.tb.m29.user.ui.order

import android.annotation.SuppressLint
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
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tb.card.sly.mvp.presenter.OrderPresenter
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.mvp.contract.OrderContract
import com.tb.m29.user.mvp.contract.ShoppingCartContract
import com.tb.m29.user.mvp.presenter.ShoppingCartPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.fragment.bean.CardBean
import com.tb.m29.user.ui.fragment.bean.ClearCartProBean
import com.tb.m29.user.ui.fragment.bean.OrderNumberBean
import com.tb.m29.user.ui.fragment.bean.addArrivalRemindBean
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.m29.user.ui.order.adapter.MyOrderAdapter
import com.tb.m29.user.ui.order.adapter.PayMethodAdapter
import com.tb.m29.user.ui.order.bean.CheckOrderProStateBean
import com.tb.m29.user.ui.order.bean.CommodityListBean
import com.tb.m29.user.ui.order.bean.MerCreateOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderBean
import com.tb.m29.user.ui.order.bean.OrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderReminderBean
import com.tb.m29.user.ui.order.bean.PayMethodBean
import com.tb.m29.user.ui.product.ShoppingCartActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.AlertDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Implements both view contracts so that one activity can receive callbacks from the two
 * presenters; the callbacks with empty bodies discard their results.
 */
class MyOrderActivity : BaseActivity(),OrderContract.View,ShoppingCartContract.View {
    override fun cartProSelectFailure(code: String, msg: String) {

    }

    override fun cartProSelectSuccess() {
    }

    override fun orderReminderFailure(code: String, msg: String) {
    }

    override fun orderReminderSuccess(bean: OrderReminderBean) {
    }

    override fun getOrderStatuscountFailure(code: String, msg: String) {

    }

    override fun getOrderStatuscountSuccess(bean: OrderNumberBean) {

    }

    override fun checkOrderProStateFailure(code: String, msg: String) {

    }

    override fun checkOrderProStateSuccess(bean: CheckOrderProStateBean) {

    }

    override fun getCartProListFailure(code: String, msg: String) {

    }

    override fun getCartProListSuccess(bean: CardBean) {

    }

    override fun mgetpayMethodListFailure(code: String, msg: String) {
    }

    /**
     * The first method in the list is preselected, and its methodtype becomes payType, so the pay
     * dialog opens with a choice already made. If the list is empty, payList is still replaced by
     * that empty list, and the index access throws; the catch swallows the exception, so payType
     * keeps its previous value.
     */
    override fun getpayMethodListSuccess(bean: PayMethodBean) {
        try {
            payList=bean!!.rspdata.list
            payList[0].setFlag(true)
            payType=payList[0].methodtype
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun delCartProFailure(code: String, msg: String) {

    }

    override fun delCartProSuccess() {

    }

    override fun clearCartProFailure(code: String, msg: String) {

    }

    override fun clearCartProSuccess(bean: ClearCartProBean) {

    }

    override fun anotherOrderFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code,msg)
    }

    /**
     * A successful reorder leaves this screen for the shopping cart.
     */
    override fun anotherOrderSuccess() {
        hideLoading()
        startActivity(Intent(this, ShoppingCartActivity::class.java))
    }

    override fun getBillboardFailure(code: String, msg: String) {

    }

    override fun getBillboardSuccess(bean: AdverBean) {

    }

    override fun getUerOrderDetailsFailure(code: String, msg: String) {

    }

    override fun getUerOrderDetailsSuccess(bean: OrderDetailsBean) {

    }

    override fun delorderFailure(code: String, msg: String) {

    }

    override fun delorderSuccess() {
    }

    override fun getUserOrderListFailure(code: String, msg: String) {
    }

    override fun getUserOrderListSuccess(bean: OrderBean) {

    }

    override fun getorderDetailFailure(code: String, msg: String) {
    }

    override fun getorderDetailSuccess(bean: MyOrderDetailsBean) {
    }

    override fun merCreateOrderSuccess(bean: MerCreateOrderBean) {
    }

    override fun merCreateOrderFailure(code: String, msg: String) {
    }

    /**
     * what-code put on the Message that the Alipay worker thread posts, so mHandler can tell a
     * payment result apart from other messages.
     */
    private val SDK_PAY_FLAG = 99
    /**
     * Total page count reported by the last successful list response; the load-more listener
     * compares pageNumber against it.
     */
    var allPage = 0
    private var myDialog: AlertDialog? = null
    private lateinit var myOrderAdapter: MyOrderAdapter
    var isRefeshOrder = false

    /**
     * Visibility is reset to "list shown" first, and then three cases follow. allPage 0 shows the
     * empty image whatever page was asked for. On page 1 the adapter data is replaced. Any later
     * page is appended. Example: with allPage 3, a load-more that raised pageNumber to 2 lands in
     * addData.
     */
    override fun getorderListSuccess(bean: MyOrderBean) {
        hideLoading()
        isRefeshOrder = false
        allPage = bean.rspdata.allpagenum
        findViewById<ImageView>(R.id.no_data).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        if (allPage == 0) {
            findViewById<ImageView>(R.id.no_data).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        } else if (allPage >= 1 && pageNumber == 1) {
            myOrderAdapter.setNewData(bean.rspdata.list)
            myOrderAdapter.loadMoreComplete()
        } else {
            myOrderAdapter.addData(bean.rspdata.list)
            myOrderAdapter.loadMoreComplete()
        }
    }

    /**
     * Rolls pageNumber back so the next scroll asks for the same page again. Example: load-more
     * raised the page to 3 and the request failed, so pageNumber returns to 2 and the next
     * load-more asks for 3 again. A page-1 failure leaves pageNumber at 1 and does not touch the
     * load-more state.
     */
    override fun getorderListFailure(code: String, msg: String) {
        hideLoading()
        isRefeshOrder = false
        if (pageNumber > 1) {
            pageNumber -= 1
            myOrderAdapter.loadMoreFail()
        }
        checkCode(code,msg)
    }

    /**
     * After a cancel, the list reloads from page 1 in the current tab, so the cancelled order
     * shows its new state.
     */
    override fun cancelOrderSuccess() {
        hideLoading()
        pageNumber = 1
        showLoading()
        mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
    }

    override fun cancelOrderFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code,msg)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_my_order
    }

    private lateinit var payMethodAdapter: PayMethodAdapter
    /**
     * Set from the orderpay response and read by mHandler once the Alipay result comes back.
     */
    var orderId: String = ""
    /**
     * Created in initViews; orderpaySuccess uses it to send WeChat pay requests, so initViews must
     * have run before any payment.
     */
    private lateinit var api: IWXAPI

    /**
     * Each of the four tab listeners sets typeId and highlights its own label at 20sp in linkColor
     * with its underline VISIBLE. It dims the other three labels to 16sp gray and makes their
     * underlines INVISIBLE, which keeps the row layout from shifting. It then resets to page 1 and
     * requests the list. initAdapter runs last, so the RecyclerView gets its adapter before any
     * list response can arrive.
     */
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        // Registration here is paired with the unregister call in onDestroy; the @Subscriber
        // methods below receive events only in between.
        EventBus.getDefault().register(this)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "我的订单"
        findViewById<LinearLayout>(R.id.ll_all).setOnClickListener {
            typeId = "00"
            findViewById<TextView>(R.id.tv_all).setTextSize(20.0F)
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.linkColor))
            findViewById<TextView>(R.id.line_all).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_dzf).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dzf).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dzf).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dsh).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dsh).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dsh).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dpj).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dpj).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dpj).visibility = View.INVISIBLE
            // Resetting to page 1 makes getorderListSuccess replace the old tab's rows instead of
            // appending to them.
            pageNumber = 1
            showLoading("请稍后...")
            mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
        }
        findViewById<LinearLayout>(R.id.ll_dzf).setOnClickListener {
            typeId = "01"
            findViewById<TextView>(R.id.tv_all).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_all).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dzf).setTextSize(20.0F)
            findViewById<TextView>(R.id.tv_dzf).setTextColor(resources.getColor(R.color.linkColor))
            findViewById<TextView>(R.id.line_dzf).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_dsh).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dsh).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dsh).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dpj).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dpj).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dpj).visibility = View.INVISIBLE
            pageNumber = 1
            showLoading("请稍后...")
            mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
        }
        findViewById<LinearLayout>(R.id.ll_dsh).setOnClickListener {
            typeId = "02"
            findViewById<TextView>(R.id.tv_all).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_all).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dzf).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dzf).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dzf).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dsh).setTextSize(20.0F)
            findViewById<TextView>(R.id.tv_dsh).setTextColor(resources.getColor(R.color.linkColor))
            findViewById<TextView>(R.id.line_dsh).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_dpj).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dpj).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dpj).visibility = View.INVISIBLE
            pageNumber = 1
            showLoading("请稍后...")
            mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
        }
        findViewById<LinearLayout>(R.id.ll_dpj).setOnClickListener {
            typeId = "03"
            findViewById<TextView>(R.id.tv_all).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_all).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dzf).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dzf).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dzf).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dsh).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dsh).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dsh).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dpj).setTextSize(20.0F)
            findViewById<TextView>(R.id.tv_dpj).setTextColor(resources.getColor(R.color.linkColor))
            findViewById<TextView>(R.id.line_dpj).visibility = View.VISIBLE
            pageNumber = 1
            showLoading("请稍后...")
            mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
        }
        initAdapter()
    }

    /**
     * Payment methods are requested here so payList is normally filled before a pay dialog opens;
     * until they are in, the dialog lists none.
     * A typeId extra outside "00" to "03", or none at all, leaves the default "00" and sends no
     * order request from this method.
     */
    override fun initData() {
        scPresenter.getpayMethodList()
        // The four branches differ only in which tab is drawn as selected; pageNumber is still at
        // its initial value of 1, so the response replaces the adapter data.
        if ("00" == intent.getStringExtra("typeId")) {
            // The extra cannot be null here, because it has just compared equal to a non-null
            // literal.
            typeId = intent.getStringExtra("typeId")!!
            findViewById<TextView>(R.id.tv_all).setTextSize(20.0F)
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.linkColor))
            findViewById<TextView>(R.id.line_all).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_dzf).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dzf).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dzf).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dsh).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dsh).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dsh).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dpj).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dpj).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dpj).visibility = View.INVISIBLE
            showLoading("请稍后...")
            mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
        } else if ("01" == intent.getStringExtra("typeId")) {
            typeId = intent.getStringExtra("typeId")!!
            findViewById<TextView>(R.id.tv_all).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_all).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dzf).setTextSize(20.0F)
            findViewById<TextView>(R.id.tv_dzf).setTextColor(resources.getColor(R.color.linkColor))
            findViewById<TextView>(R.id.line_dzf).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_dsh).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dsh).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dsh).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dpj).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dpj).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dpj).visibility = View.INVISIBLE
            showLoading("请稍后...")
            mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
        } else if ("02" == intent.getStringExtra("typeId")) {
            typeId = intent.getStringExtra("typeId")!!
            findViewById<TextView>(R.id.tv_all).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_all).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dzf).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dzf).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dzf).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dsh).setTextSize(20.0F)
            findViewById<TextView>(R.id.tv_dsh).setTextColor(resources.getColor(R.color.linkColor))
            findViewById<TextView>(R.id.line_dsh).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_dpj).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dpj).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dpj).visibility = View.INVISIBLE
            showLoading("请稍后...")
            mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
        } else if ("03" == intent.getStringExtra("typeId")) {
            typeId = intent.getStringExtra("typeId")!!
            findViewById<TextView>(R.id.tv_all).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_all).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dzf).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dzf).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dzf).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dsh).setTextSize(16.0F)
            findViewById<TextView>(R.id.tv_dsh).setTextColor(resources.getColor(R.color.gray3_text_color))
            findViewById<TextView>(R.id.line_dsh).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_dpj).setTextSize(20.0F)
            findViewById<TextView>(R.id.tv_dpj).setTextColor(resources.getColor(R.color.linkColor))
            findViewById<TextView>(R.id.line_dpj).visibility = View.VISIBLE
            showLoading("请稍后...")
            mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
        }
    }

    /**
     * This runs on every return to the screen and reloads the list from page 1.
     */
    override fun onResume() {
        super.onResume()
        showLoading("请稍后...")
        // The page reset comes before the request, so the response goes through the replace branch
        // of getorderListSuccess.
        pageNumber = 1
        mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
    }

    /**
     * One child-click listener serves every row and dispatches on the id of the tapped view. A
     * second, nested adapter drives the payment-method list inside the pay dialog.
     */
    private fun initAdapter() {
        myOrderAdapter = MyOrderAdapter()
        myOrderAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                // The cast assumes that the adapter holds only LISTBean rows, as set by
                // getorderListSuccess.
                val bean = adapter.data[i] as MyOrderBean.RSPDATABean.LISTBean
                if (view!!.id == R.id.btn_del) {
                    // The delete request is sent only from the positive button; myDialog is kept
                    // in a field so the button's listener can dismiss it.
                    myDialog = AlertDialog(this@MyOrderActivity).builder()
                    myDialog!!.setCancelable(false).setGone().setTitle("温馨提示")
                            .setMsg("确定删除该订单？").setNegativeButton("取消", null)
                            .setPositiveButton("确定", View.OnClickListener {
                                myDialog!!.dismiss()
                                showLoading("请稍后...")
                                // delUerOrderSuccess then reloads page 1 of the current tab.
                                mPersenter.delUerOrder(bean.ordeR_ID)
                            }).show()
                } else if (view!!.id == R.id.btn_cancel) {
                    myDialog = AlertDialog(this@MyOrderActivity).builder()
                    myDialog!!.setCancelable(false).setGone().setTitle("温馨提示")
                            .setMsg("确定取消该订单？").setNegativeButton("取消", null)
                            .setPositiveButton("确定", View.OnClickListener {
                                myDialog!!.dismiss()
                                showLoading("请稍后...")
                                // cancelOrderSuccess then reloads page 1 of the current tab.
                                mPersenter.cancelOrder(bean.ordeR_ID)
                            }).show()
                } else if (view!!.id == R.id.ll_content) {
                    // The details screen receives the current tab code together with the order id.
                    val intent = Intent(this@MyOrderActivity, OrderDetailsActivity::class.java)
                    intent.putExtra("TYPE", typeId)
                    intent.putExtra("ORDER_ID", bean.ordeR_ID)
                    startActivity(intent)
                } else if (view!!.id == R.id.add_order) {
                    showLoading("请稍后...")
                    mPersenter.anotherOrder(bean.ordeR_ID)
                }else if (view!!.id == R.id.tv_count_down_time) {
                    // 选择支付方式
                    payDialog = Dialog(this@MyOrderActivity, R.style.DialogTheme)
                    // The dialog layout is inflated with no parent and then set as the dialog's
                    // content; the views below are looked up in it after show.
                    val view = View.inflate(this@MyOrderActivity, R.layout.dialog_go_pay, null)
                    payDialog.setContentView(view)
                    // 设置window属性
                    val window = payDialog.window
                    if (window != null) {
                        window.setGravity(Gravity.BOTTOM)   // 底部
                        window.setWindowAnimations(R.style.main_menu_animStyle) // 设置动画
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    payDialog.show()
                    val recyclerView: RecyclerView? = view.findViewById(R.id.pay_recycler_view)
                    val iv_close: ImageView? = view.findViewById(R.id.btn_close)
                    val btn_pay: Button? = view.findViewById(R.id.btn_pay)
                    // A new adapter is built on every open, but it wraps the same payList, so the
                    // selection flags, and with them the chosen method, carry over from one dialog
                    // to the next.
                    payMethodAdapter = PayMethodAdapter(payList)
                    payMethodAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
                        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                            // Keeps a single selection. Example: with three methods, tapping
                            // position 1 sets the flags to false, true, false and sets payType to
                            // payList[1].methodtype; notifyDataSetChanged then redraws every row.
                            if (view!!.id == R.id.check_box) {
                                payType=payList[position].methodtype
                                val size = payList.size
                                for (i in 0 until size) {
                                    if (i != position) {
                                        payList[i].setFlag(false)
                                    } else {
                                        payList[i].setFlag(true)
                                    }
                                }
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                    val layoutManager = LinearLayoutManager(this@MyOrderActivity)
                    recyclerView!!.layoutManager = layoutManager
                    recyclerView.adapter = payMethodAdapter
                    iv_close!!.setOnClickListener {
                        payDialog.dismiss()
                    }

                    // Closes the dialog and sends orderpay with this row's order id and whatever
                    // payType is selected at that moment; orderpaySuccess picks the payment SDK.
                    btn_pay!!.setOnClickListener { v ->
                        payDialog.dismiss()
                        if (payType=="02"){
                            showLoading("请稍后...")
                            mPersenter.orderpay(bean.ordeR_ID,payType)
                        }else{
                            showLoading("请稍后...")
                            mPersenter.orderpay(bean.ordeR_ID,payType)
                        }
                    }
                } else if (view!!.id == R.id.evaluation) {
                    // The shared list is cleared first, so items from an earlier evaluation tap
                    // are not sent along. The loop copies index 0 through productlist.size - 1
                    // inclusive, and an empty productlist skips it.
                    commdityList.clear()
                    var i=0
                    var size=bean.productlist.size-1
                    if (size>=0){
                        while (true){
                            val bean1= CommodityListBean()
                            bean1.url=bean.productlist[i].proimage
                            bean1.name=bean.productlist[i].producT_NAME
                            bean1.num=bean.productlist[i].producT_NUM
                            bean1.price=bean.productlist[i].producT_AMT
                            // Line total is unit price times quantity. Example: "12.5" and "2"
                            // give 25.0, stored as "25.0". Non-numeric strings throw
                            // NumberFormatException here.
                            bean1.money=(bean.productlist[i].producT_AMT.toDouble()*bean.productlist[i].producT_NUM.toInt()).toString()
                            commdityList.add(bean1)
                            if (i==size){
                                break
                            }else{
                                i++
                            }
                        }
                    }
                    val intent = Intent(this@MyOrderActivity, EvaluationActivity::class.java)
                    intent.putExtra("orderId",bean.ordeR_ID)
                    intent.putExtra("commdityList",commdityList)
                    startActivity(intent)
                }else if (view!!.id == R.id.add_order) {
                    showLoading("请稍后...")
                    mPersenter.anotherOrder(bean.ordeR_ID)
                }else if (view!!.id == R.id.btn_complete) {
                    showLoading("请稍后...")
                    mPersenter.anotherOrder(bean.ordeR_ID)
                }else if (view!!.id == R.id.btn_zlyd) {
                    showLoading("请稍后...")
                    mPersenter.anotherOrder(bean.ordeR_ID)
                }

            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = myOrderAdapter
        // Each load-more waits 500 ms. It ends loading once pageNumber has reached allPage;
        // otherwise it raises the page and requests it. Example: with allPage 3, the requests go
        // for pages 2 and 3, and the next trigger calls loadMoreEnd. The page is raised before the
        // response arrives, and getorderListFailure undoes the raise.
        myOrderAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                findViewById<RecyclerView>(R.id.recycler_view).postDelayed(Runnable {
                    if (pageNumber >= allPage) {
                        myOrderAdapter.loadMoreEnd()
                    } else {
                        pageNumber += 1
                        mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
                    }
                }, 500)
            }
        }, findViewById<RecyclerView>(R.id.recycler_view))
    }

    /**
     * Both lazy presenters are declared above the init block, so their delegates already exist
     * when init reads them. Kotlin runs property initializers and init blocks in source order.
     */
    val mPersenter: OrderPresenter by lazy { OrderPresenter() }
    private val scPresenter: ShoppingCartPresenter by lazy { ShoppingCartPresenter() }

    init {
        // Attaching in the constructor binds both presenters before any lifecycle method can send
        // a request.
        scPresenter.attachView(this)
        mPersenter.attachView(this)
    }

    /**
     * 1-based page currently shown; every list request sends it as a string, together with the
     * page size below.
     */
    var pageNumber = 1
    var G_NumPerPag = 10
    /**
     * Reused for every evaluation tap and passed whole as an intent extra.
     */
    var commdityList= ArrayList<CommodityListBean>()

    /**
     * The String payload is ignored; any post with this tag reloads page 1 of the current tab.
     */
    @Subscriber(tag = "refreshOrderList")
    fun refreshOrderList(nothing: String) {
        showLoading("请稍后...")
        pageNumber = 1
        mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
    }

    /**
     * Cancels the order whose payment countdown has run out.
     */
    @Subscriber(tag = "refreshOrderList2")
    fun refreshOrderList2(orderId: String) {
        // cancelOrderSuccess afterwards reloads the list from page 1.
        showLoading("请稍后...")
        mPersenter.cancelOrder(orderId)
    }

    /**
     * The order id is stored both in the orderId field, for mHandler, and on the application's
     * user_2. payType "02" runs an Alipay PayTask, and "01" sends a WeChat PayReq. Any other value
     * stops after storing the id, with the loading indicator already hidden.
     */
    override fun orderpaySuccess(bean: MerCreateOrderBean) {
        hideLoading()
        orderId=bean!!.rspdata.orderid
        val user2 = TBApplication.App.application.user_2
        user2.ORDER_ID = bean.rspdata.orderid
        if (payType=="02"){
            // PayTask.payV2 blocks until the payment flow ends, so it runs on its own thread and
            // hands its result back through mHandler.
            val runnable = Runnable {
                // Inside the lambda, this still refers to the activity, because Kotlin lambdas do
                // not rebind this.
                val task = PayTask(this)
                val result = task.payV2(StringUtils.object2String(bean.rspdata.ordstr),true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
            Thread(runnable).start()
        }else if (payType=="01") {
            // The request goes out only if the WeChat package is installed; otherwise a short
            // message asks the user to install it.
            if (isWeixinAvilible(this)) {
                // Every PayReq field is copied as-is from the server's orderpay response; nothing
                // is computed on the client.
                val req = PayReq()
                req.appId = bean.rspdata.appid
                req.partnerId = bean.rspdata.partnerid
                req.prepayId = bean.rspdata.prepayid
                req.packageValue = bean.rspdata.packageX
                req.nonceStr = bean.rspdata.noncestr
                req.timeStamp = bean.rspdata.timestamp
                req.sign = bean.rspdata.paySign
                api.sendReq(req)
            }else{
                T.showShort(this,"请安装微信！")
            }
        }
    }

    /**
     * Scans the installed packages for the exact name "com.tencent.mm" and returns true on the
     * first match, and false if nothing matches or the list is null.
     */
    fun isWeixinAvilible(context: Context):Boolean {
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

    override fun orderpayFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * Reloads page 1 so the deleted order drops out of the list.
     */
    override fun delUerOrderSuccess() {
        showLoading("请稍后...")
        pageNumber = 1
        mPersenter.getorderList(pageNumber.toString(), G_NumPerPag.toString(), typeId)
    }

    override fun delUerOrderFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * Current tab code, "00" by default; each list request and the details intent use it.
     */
    var typeId = "00"
    override fun addArrivalRemindSuccess(bean: addArrivalRemindBean) {

    }

    override fun addArrivalRemindFailure(code: String, msg: String) {

    }
    /**
     * Assigned only when a row's countdown view is tapped; the close and pay buttons inside that
     * dialog are the only places that dismiss it.
     */
    lateinit var payDialog: Dialog
    /**
     * Filled by getpayMethodListSuccess; the pay dialog's adapter draws these items, and the
     * selection flags live on them.
     */
    private var payList:List<PayMethodBean.RSPDATABean.LISTBean> = ArrayList()
    /**
     * Selected payment method code; it starts as "02" and is overwritten by the preselection and
     * by taps in the pay dialog.
     */
    var payType:String="02"

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * results from the payment thread are handled on that thread. Only a SDK_PAY_FLAG message
     * whose map holds resultStatus "9000" opens PayResultActivity with "000000". Every other
     * message, including one whose obj is not a Map, opens it with "999999". Both cases pass the
     * stored orderId.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult = msg.obj as? Map<*, *>
            if (msg.what == SDK_PAY_FLAG && payResult?.get("resultStatus") == "9000") {
                val intent= Intent(this@MyOrderActivity,PayResultActivity::class.java)
                intent.putExtra("result","000000")
                intent.putExtra("ORDER_ID",StringUtils.object2String(orderId))   //订单id
                startActivity(intent)
            } else {
                val intent= Intent(this@MyOrderActivity,PayResultActivity::class.java)
                intent.putExtra("result","999999")
                intent.putExtra("ORDER_ID",StringUtils.object2String(orderId))   //订单id
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews, so EventBus stops delivering to this activity
        // once it is gone.
        EventBus.getDefault().unregister(this)
    }
}
