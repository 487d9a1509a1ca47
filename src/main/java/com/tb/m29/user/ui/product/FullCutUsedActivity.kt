/*
 * Lists the products that qualify for one spend-and-save activity, identified by actCutId, in a
 * two-column grid that pages and can be sorted by price. Each onResume calls onRefresh, which
 * resets paging and calls getTypeProductList; the response either replaces the adapter's data or
 * is appended to it. Cart changes go through AddSubTractCutPresenter, whose success callbacks
 * write the new count into the row and request the cart sum, which drives tv_amt. EventBus
 * subscribers tagged "updateNum" and "carUpdate" keep row counts in step with other screens
 * between register in initViews and unregister in onDestroy.
 */
package com.tb.m29.user.ui.product

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractCutContract
import com.tb.m29.user.mvp.contract.AgreementUrlContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.bean.ZXProductBean
import com.tb.m29.user.mvp.presenter.AddSubTractCutPresenter
import com.tb.m29.user.mvp.presenter.AgreementUrlPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.fragment.adapter.ZXProductAdapter
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.SpacesItemDecoration
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

import kotlinx.android.synthetic.main.activity_full_cut_use.*

import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class FullCutUsedActivity : BaseActivity(), AddSubtractCutContract.View, AgreementUrlContract.View {

    /**
     * Total page count from the last list response; load-more compares page against it, and it
     * stays 0 until the first response arrives.
     */
    var allPage: Int = 0
    /**
     * One-based page index, set back to 1 by onRefresh and increased only by the load-more
     * listener.
     */
    var page: Int = 1
    var rows: Int = 10
    lateinit var adapterR: ZXProductAdapter
    /**
     * Filled from intent extras in initViews; actCutId is sent as COUPON_ID and passed to every
     * presenter cart call.
     */
    var actCutId: String = ""
    var actCutName: String = ""
    var actFullMoney: String = ""
    var actCutMoney: String = ""

    /**
     * Cycles "" → "01" → "02" → "" on each tap of lin1 and is sent unchanged as the PRICE_ORDER
     * request parameter.
     */
    var PRICE_ORDER = ""//价格排序

    override fun attachLayoutRes(): Int {
        return R.layout.activity_full_cut_use
    }

    private val aPresenter: AddSubTractCutPresenter by lazy {
        AddSubTractCutPresenter()
    }
    private val uPresenter: AgreementUrlPresenter by lazy {
        AgreementUrlPresenter()
    }

    /**
     * Reading the lazy presenters here creates them during construction, so both already hold this
     * view before initViews or onResume issue any request.
     */
    init {
        aPresenter.attachView(this)
        uPresenter.attachView(this)
    }

    /**
     * Pairs with the register call in initViews so the subscriber methods stop receiving events
     * once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)// 解除注册
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)
        lin_back.setOnClickListener {
            finish()
        }
        // The !! operators throw if any of the four string extras is absent, so the starting
        // screen must supply all of them.
        actCutId = intent.getStringExtra("actCutId")!!
        actCutName = intent.getStringExtra("actCutName")!!
        actFullMoney = intent.getStringExtra("actFullMoney")!!
        actCutMoney = intent.getStringExtra("actCutMoney")!!
        // "01" highlights the top arrow icon, "02" the bottom one and "" neither; every tap
        // restarts the list from page 1 with the new order.
        lin1.setOnClickListener {
            if (PRICE_ORDER == "") {
                PRICE_ORDER = "01"
                iv_top.setBackgroundResource(R.mipmap.home_upa_icon2_n)
                iv_bot.setBackgroundResource(R.mipmap.home_doa_icon_n)
            } else if (PRICE_ORDER == "01") {
                PRICE_ORDER = "02"
                iv_top.setBackgroundResource(R.mipmap.home_upa_icon_n)
                iv_bot.setBackgroundResource(R.mipmap.home_doa_icon2_n)
            } else {
                PRICE_ORDER = ""
                iv_top.setBackgroundResource(R.mipmap.home_upa_icon_n)
                iv_bot.setBackgroundResource(R.mipmap.home_doa_icon_n)
            }
            onRefresh()
        }
        tv_joincar.setOnClickListener {
            startActivity(Intent(this@FullCutUsedActivity, ShoppingCartActivity::class.java))
        }
        tv_right.text = "活动规则"
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.black_text_color))
        tv_right.setOnClickListener {
            showLoading()
            // The response reaches urlSuccess, which sets the url and title extras only when the
            // returned H5_TYPE is also "08".
            uPresenter.getAgreementUrl("08")
        }
        refresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.linkColor))
    }

    /**
     * 刷新数据
     */
    fun onRefresh() {
        // The spinner change is posted to the view's queue instead of being set directly.
        refresh.post { refresh.setRefreshing(true) }
        page = 1
        // rows is reset along with page, so every refresh asks for ten items starting from the
        // first page.
        rows = 10
        getTypeProductList()
    }

    override fun initData() {
        try {
            // Any exception from the money formatting is caught here, so initLeft below still sets
            // up the list and its listeners.
            var zxTitle = "满" + MoneyUtils.StringToTwoAmt(actFullMoney, 2) + "减" + MoneyUtils.StringToTwoAmt(actCutMoney, 2)
            tv_title.text = zxTitle
            tv_title_name1.text = actCutName
            tv_title_name2.text = zxTitle
            tv_amt.text = MoneyUtils.StringToTwoAmt(actFullMoney.toString(), 2) + "元"
            tv_ljamt.text = "可立即减" + MoneyUtils.StringToTwoAmt(actCutMoney, 2) + "元"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initLeft()
    }

    override fun onResume() {
        super.onResume()
        // The list reloads from page 1 every time the screen comes back; the cart sum is fetched
        // only for a logged-in user and is handled in getCartProSumSuccess.
        onRefresh()
        val util = SharedPreferencesUtil.getInstance()
        if (util.isLogin) {
            aPresenter?.getCartProSum(actCutId)
        }
    }

    fun initLeft() {

        refresh.setOnRefreshListener {
            onRefresh()
        }

        // Two columns laid out vertically, with a 20-unit spacing decoration added next.
        rec_view.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rec_view.addItemDecoration(SpacesItemDecoration(20))
        rec_view.setBackgroundColor(resources.getColor(R.color.layout_bg))
        // Add and delete open LoginActivity when nobody is logged in; otherwise they show loading
        // and pass the row position and actCutId, which come back through the position overloads
        // of addProSuccess and subProSuccess.
        adapterR = ZXProductAdapter(R.layout.item_index_product, object : OnAddDelIvCarClick {
            override fun onDhAlertClick(dhState: String, productBarcode: String, tvDh: TextView) {
                aPresenter?.addDhAlert(this@FullCutUsedActivity, dhState, productBarcode, tvDh)
            }

            override fun onAddClick(type: String, actId: String, actTagId: String, xgsl: String, productBarcode: String, prodClfs: String, position: Int) {
                val util = SharedPreferencesUtil.getInstance()
                if (!util.isLogin) {
                    val intent = Intent(this@FullCutUsedActivity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    showLoading()
                    aPresenter.addPro(this@FullCutUsedActivity, type, actId, actTagId, xgsl, productBarcode, prodClfs, position, actCutId)
                }
            }

            override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onDelClick(type: String, actId: String, actTagId: String, productBarcode: String, position: Int) {
                val util = SharedPreferencesUtil.getInstance()
                if (!util.isLogin) {
                    val intent = Intent(this@FullCutUsedActivity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    showLoading()
                    aPresenter.subPro(this@FullCutUsedActivity, type, actId, actTagId, productBarcode, position, actCutId)
                }
            }

            override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onSelectClick() {
            }
        })
        rec_view.setAdapter(adapterR)
        // The extras type TYPE_SEARCH_LIKE_PRO and position are what updateNum later matches to
        // find this same row when the detail screen reports a count change.
        adapterR.setOnItemClickListener { adapter, view, position ->
            try {
                val data = adapter.data.get(position) as ZXProductBean.RSPDATA.PROLIST
                //点击每项 跳转到 ProductInfoActivity
                val intent = Intent(this@FullCutUsedActivity, ProductInfoActivity::class.java)
                intent.putExtra("id", data.pRODUCTBARCODE)
                intent.putExtra("type", Constant.TYPE_SEARCH_LIKE_PRO)
                intent.putExtra("postion", position)
                intent.putExtra("isZxCoupon",actCutId)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // After a 500 ms delay, paging ends once page reaches allPage; otherwise page is increased
        // and the next request is appended. Example: allPage 3, page 2 → page 3 is fetched and
        // appended through setAData.
        adapterR.setOnLoadMoreListener({
            rec_view.postDelayed(Runnable {
                if (page >= allPage) {
                    adapterR.loadMoreEnd()
                } else {
                    ++page
                    adapterR.loadMoreComplete()
                    getTypeProductList()
                }
            }, 500)
        }, rec_view)
    }

    /**
     * A postion of -1 means the event carries no row; an index outside the current list throws
     * inside the try and is only printed.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    public fun updateNum(bean: EventBusBean) {
        L.d("收到商品详情数量更新" + bean)
        try {
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO) {
                //更新搜索推荐商品
                if (bean.postion != -1) {
                    (adapterR.data.get(bean.postion) as ZXProductBean.RSPDATA.PROLIST).cARTPRONUM = bean.proNum
                    // seleClfs is overwritten only when the event carries a non-empty value, so an
                    // empty one keeps the row's earlier selection.
                    if (StringUtils.object2String(bean.seleClfs) != "") {
                        (adapterR.data.get(bean.postion) as ZXProductBean.RSPDATA.PROLIST).seleClfs = bean.seleClfs
                    }
                    adapterR.notifyItemChanged(bean.postion)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 购物车内商品数量同步
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    public fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {
        L.d("收到购物车数量更新" + bean)
        try {
            // Each row is compared with every barcode in the event; a non-empty dhState updates
            // only dH_STATE, otherwise the cart count and, when given, seleClfs are set.
            if (bean.productBarCode.size > 0) {
                adapterR.data.forEach {
                    for (index in 0 until bean.productBarCode.size) {
                        if (it.pRODUCTBARCODE == bean.productBarCode.get(index)) {
                            if (StringUtils.object2String(bean.dhState) != "") {
                                it.dH_STATE = bean.dhState
                            } else {
                                it.cARTPRONUM = bean.cartProNum
                                if (StringUtils.object2String(bean.seleClfs) != "") {
                                    it.seleClfs = bean.seleClfs
                                }
                            }
                        }
                    }
                }
                adapterR.notifyDataSetChanged()
            }
            // When both counts in the event are "0", every row's cart count is set to "0"; this
            // runs even when the barcode list is empty.
            if (StringUtils.object2String(bean.cartNum) == "0" && StringUtils.object2String(bean.cartProNum) == "0") {//购物车内商品 都清空了
                adapterR.data.forEach {
                    it.cARTPRONUM = "0"
                }
                adapterR.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通用商品列表
     */
    fun getTypeProductList() {
        // Request parameters: current page, page size, sort code and the activity id as COUPON_ID.
        var map = hashMapOf<String, Any>()
        map?.put("page", page)
        map?.put("rows", rows)
        map?.put("PRICE_ORDER", PRICE_ORDER)
        map?.put("COUPON_ID", actCutId)
        L.d("满减传参" + map.toString())
        NetUtils.goPost("m29user/pro/getProList1", map, object : NetCallBack<String>() {

            override fun onResult(body: String) {
                super.onResult(body)
                // The body is parsed before switching threads; only stopping the refresh spinner
                // is explicitly posted to the UI thread.
                var zxProList = ProductParser.getZXProList(body)
                runOnUiThread {
                    refresh.setRefreshing(false)
                }
                allPage = zxProList.rSPDATA.aLLPAGENUM
                // allPage 0 shows the empty layout; page 1 replaces the adapter data through
                // setNData, and any later page is appended through setAData.
                if (allPage == 0) {
                    empty_layout.visibility = View.VISIBLE
                    rec_view.visibility = View.GONE
                    iv_nodata.setImageResource(R.mipmap.no_product)
                } else {
                    if (allPage >= 1 && page == 1) {
                        empty_layout.visibility = View.GONE
                        rec_view.visibility = View.VISIBLE
                        adapterR.setNData(zxProList.rSPDATA.pROLIST)
                    } else {
                        empty_layout.visibility = View.GONE
                        rec_view.visibility = View.VISIBLE
                        adapterR.setAData(zxProList.rSPDATA.pROLIST)
                    }
                }
            }

            // A failed request stops the spinner and shows the message; page and allPage are left
            // unchanged.
            override fun onError(code: String, msg: String) {
                runOnUiThread {
                    refresh.setRefreshing(false)
                }
                T.showShort(this@FullCutUsedActivity, msg)
            }
        })
    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        // This overload sets the count on the shop button directly; the position overload below
        // writes it into the row data instead.
        btn.setAdd(bean.RSPDATA.CARTPRONUM.toInt())
        aPresenter?.getCartProSum(actCutId)
    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        // The position is checked against the current item count because the list may have been
        // reloaded or shortened between the request and its response.
        if (adapterR.itemCount > position) {
            (adapterR.data.get(position) as ZXProductBean.RSPDATA.PROLIST).cARTPRONUM = bean.RSPDATA.CARTPRONUM
            adapterR.notifyItemChanged(position)
        }
        aPresenter?.getCartProSum(actCutId)
    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        // Codes "000006" and "000007" are shown through ShowToastUtil and do not reload the cart
        // sum; any other code shows a short toast and reloads it.
        if (code == "000006" || code == "000007") {
            ShowToastUtil().showToast(this@FullCutUsedActivity, msg)
        } else {
            T.showShort(this, msg)
            aPresenter?.getCartProSum(actCutId)
        }
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setDel(bean.RSPDATA.CARTPRONUM.toInt())
        aPresenter?.getCartProSum(actCutId)
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (adapterR.itemCount > position) {
            (adapterR.data.get(position) as ZXProductBean.RSPDATA.PROLIST).cARTPRONUM = bean.RSPDATA.CARTPRONUM
            adapterR.notifyItemChanged(position)
        }
        aPresenter?.getCartProSum(actCutId)
    }

    /**
     * Unlike addProFailure, a failed decrease only shows the message and does not reload the cart
     * sum.
     */
    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun getCartProSumSuccess(bean: CartProSumBean) {
        hideLoading()
        // CARTCOUPONPROAMT "0" shows the full threshold. Otherwise the remaining amount is
        // actFullMoney minus the amount, both parsed as integers: "100" and "30" give 70, while
        // "120" gives -20 and shows "0元". A non-integer string throws, the exception is caught,
        // and tv_amt keeps its previous text.
        if (StringUtils.object2String(bean.RSPDATA.CARTCOUPONPROAMT) != "0") {
            try {
                var i = Integer.parseInt(actFullMoney) - Integer.parseInt(bean.RSPDATA.CARTCOUPONPROAMT)
                if (i > 0) {
                    tv_amt.text = MoneyUtils.StringToTwoAmt(i.toString(), 2) + "元"
                } else {
                    tv_amt.text = "0元"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            tv_amt.text = MoneyUtils.StringToTwoAmt(actFullMoney.toString(), 2) + "元"
        }
    }

    override fun getCartProSumFailure(code: String, msg: String) {
        hideLoading()
    }

    /**
     * 获取活动规则url
     */
    @Throws(JSONException::class)
    override fun urlSuccess(url: String) {
        hideLoading()
        // The argument is JSON text holding H5_URL and H5_TYPE; a missing key throws JSONException
        // out of this method as declared.
        var json = JSONObject(url)
        var url = json.getString("H5_URL")
        var type = json.getString("H5_TYPE")
        var intent = Intent(this, PublicWebViewActivity::class.java)
        // Any type other than "08" still starts the web view activity, but without url or title
        // extras.
        if (type == "08") {//活动规则
            intent.putExtra("url", url)
            intent.putExtra("title", "活动规则")
        }
        startActivity(intent)
    }

    override fun urlFailure(code: String, msg: String) {
        // Hides the loading shown by the rules link and shows the server message; no web view is
        // opened.
        hideLoading()
        T.showShort(this, msg)
    }
}
