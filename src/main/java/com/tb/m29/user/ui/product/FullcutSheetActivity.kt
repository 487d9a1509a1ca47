/*
 * Shows the products of one full-reduction activity in a two-column paged grid, with price or
 * discount sorting, add and remove cart buttons on each item, and a bottom bar with the cart
 * total. initData reads ACT_SUB_ID and builds the list, and every onResume reloads it from page 1
 * through onRefresh and getTypeProduct. Cart changes go through AddSubTractPresenter, whose
 * success callbacks patch the item count in the adapter and then ask for the cart summary that
 * fills the bar. EventBus events tagged "updateNum" and "carUpdate" keep the item counts in step
 * with other screens while the activity is registered, from initViews until onDestroy.
 */
package com.tb.m29.user.ui.product

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.MjProductBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.ui.active.ActiveTypePayActivity
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.fragment.adapter.MjProductAdapter
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.SpacesItemDecoration
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

import kotlinx.android.synthetic.main.activity_fullcutsheel.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 满减凑单区
 */
class FullcutSheetActivity : BaseActivity(), AddSubtractContract.View {
    /**
     * Built in initLeft, so any use before initData has run would throw because the property is
     * lateinit.
     */
    lateinit var adapterR: MjProductAdapter
    /**
     * Total page count from the last list response: 0 shows the empty layout, and load-more stops
     * once page reaches it.
     */
    var allPage: Int = 0
    var amtTop = true
    var zkTop = true
    /**
     * Page number starting at 1: onRefresh resets it, load-more raises it, and a failed request
     * lowers it again when it is above 1.
     */
    var page = 1
    var rows = 10
    /**
     * Read from the launching intent in initData, sent with every list request and handed on to
     * ActiveTypePayActivity from the banner.
     */
    var ACT_SUB_ID = ""
    /**
     * Only one of PRICE_ORDER and DISCOUNT_ORDER is non-empty at a time, because each sort click
     * clears the other one.
     */
    var PRICE_ORDER = ""
    var DISCOUNT_ORDER = ""
    var ACT_AMT1 = ""
    var ACT_AMT2 = ""
    override fun attachLayoutRes(): Int {
        return R.layout.activity_fullcutsheel
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Declared above the init block, so the lazy delegate already exists when init reads it;
     * moving the init block above this line would run it before the delegate is set.
     */
    private val aPresenter: AddSubTractPresenter by lazy { AddSubTractPresenter() }

    init {
        // Attaches the view while the activity is constructed, before any lifecycle callback can
        // start a presenter request.
        aPresenter.attachView(this)
    }

    override fun initViews() {
        // Paired with the unregister in onDestroy, so the subscribers below only receive events
        // while the activity exists.
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)
        lin_back.setOnClickListener {
            finish()
        }
        // Each tap cycles the price sort "" → "01" → "02" → "": the first tap highlights the up
        // arrow, the second the down arrow, and the third clears both. It then resets the discount
        // arrows and reloads from page 1.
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
            DISCOUNT_ORDER = ""
            iv_top1.setBackgroundResource(R.mipmap.home_upa_icon_n)
            iv_bot1.setBackgroundResource(R.mipmap.home_doa_icon_n)
            onRefresh()
        }
        // Same three-step cycle for the discount sort; it clears the price sort and its arrows
        // before reloading.
        lin2.setOnClickListener {
            if (DISCOUNT_ORDER == "") {
                DISCOUNT_ORDER = "01"
                iv_top1.setBackgroundResource(R.mipmap.home_upa_icon2_n)
                iv_bot1.setBackgroundResource(R.mipmap.home_doa_icon_n)
            } else if (DISCOUNT_ORDER == "01") {
                DISCOUNT_ORDER = "02"
                iv_top1.setBackgroundResource(R.mipmap.home_upa_icon_n)
                iv_bot1.setBackgroundResource(R.mipmap.home_doa_icon2_n)
            } else {
                DISCOUNT_ORDER = ""
                iv_top1.setBackgroundResource(R.mipmap.home_upa_icon_n)
                iv_bot1.setBackgroundResource(R.mipmap.home_doa_icon_n)
            }
            PRICE_ORDER = ""
            iv_top.setBackgroundResource(R.mipmap.home_upa_icon_n)
            iv_bot.setBackgroundResource(R.mipmap.home_doa_icon_n)
            onRefresh()
        }
        rel_car.setOnClickListener {
            startActivity(Intent(this, ShoppingCartActivity::class.java))
        }
        tv_joincar.setOnClickListener {
            startActivity(Intent(this, ShoppingCartActivity::class.java))
        }
        tv_title.setText("满减凑单区")
    }

    fun onRefresh() {
        // Posting the spinner change makes it take effect even when this runs before the layout
        // has been drawn, as it can from onResume.
        refresh.post {
            refresh.setRefreshing(true)
        }
        page = 1
        rows = 10
        getTypeProduct()
    }

    override fun initData() {
        // The !! throws if the extra is missing, so the caller must always pass ACT_SUB_ID.
        ACT_SUB_ID = intent.getStringExtra("ACT_SUB_ID")!!
        initLeft()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up count changes made on the detail or cart screens; the
        // cart summary is only requested when a user is logged in.
        onRefresh()
        if (SharedPreferencesUtil.getInstance().isLogin()) {
            aPresenter.getCartProSum()
        }
    }

    /**
     * 左边
     */
    fun initLeft() {
        refresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.linkColor))
        refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The qualified this is needed because the anonymous listener has its own
                // onRefresh, and an unqualified call would call itself forever.
                this@FullcutSheetActivity.onRefresh()
            }
        })
        rec_view.setLayoutManager(
                StaggeredGridLayoutManager(
                        2,
                        StaggeredGridLayoutManager.VERTICAL)
        )
        rec_view.addItemDecoration(
                SpacesItemDecoration(
                        20)
        )
        // Add and remove clicks show the loading state and pass the item's position to the
        // presenter, whose position-based callbacks update that row. Logged-out users are sent to
        // LoginActivity instead.
        adapterR = MjProductAdapter(R.layout.item_index_product, object : OnAddDelIvCarClick {
            override fun onAddClick(
                    type: String,
                    ACT_ID: String,
                    ACTTAG_ID: String,
                    XGSL: String,
                    PRODUCT_BARCODE: String,
                    PRODUCT_CLFS: String,
                    postion: Int
            ) {
                if (SharedPreferencesUtil.getInstance().isLogin()) {
                    showLoading()
                    aPresenter.addPro(
                            this@FullcutSheetActivity,
                            type,
                            ACT_ID,
                            ACTTAG_ID,
                            XGSL,
                            PRODUCT_BARCODE,
                            PRODUCT_CLFS,
                            postion)
                } else {
                    var intent = Intent(this@FullcutSheetActivity, LoginActivity::class.java)
                    startActivity(intent)
                }
            }

            override fun onDelClick(
                    type: String,
                    ACT_ID: String,
                    ACTTAG_ID: String,
                    PRODUCT_BARCODE: String,
                    postion: Int
            ) {
                if (SharedPreferencesUtil.getInstance().isLogin()) {
                    showLoading()
                    aPresenter.subPro(this@FullcutSheetActivity, type, ACT_ID, ACTTAG_ID, PRODUCT_BARCODE, postion)
                } else {
                    var intent = Intent(this@FullcutSheetActivity, LoginActivity::class.java)
                    startActivity(intent)
                }
            }

            override fun onSelectClick() {

            }

            override fun onDhAlertClick(DH_STATE: String, PRODUCT_BARCODE: String, tvDh: TextView) {
                aPresenter.addDhAlert(this@FullcutSheetActivity, DH_STATE, PRODUCT_BARCODE, tvDh)

            }

            override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType?) {
            }
        })
        rec_view.adapter = adapterR
        adapterR.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                try {
                    // The cast fails for any other item type, and the catch below then only prints
                    // the stack trace.
                    val productlist = adapter.data.get(i) as
                            MjProductBean.RSPDATA.PRODUCTLIST
                    var intent = Intent(
                            this@FullcutSheetActivity, ProductInfoActivity::class.java)
                    intent.putExtra("id", productlist.pRODUCTBARCODE)
                    // The type and position go to the detail screen so that its "updateNum" event
                    // can find this row again in updateNum below.
                    intent.putExtra("type", Constant.TYPE_SEARCH_LIKE_PRO)
                    intent.putExtra("postion", i)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        adapterR.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // After a 500 ms delay, load-more either ends or asks for the next page. For
                // example, with allPage = 3 and page = 3 it calls loadMoreEnd; with page = 2 it
                // sets page to 3 and fetches that page.
                rec_view.postDelayed(Runnable {
                    if (page >= allPage) {
                        adapterR.loadMoreEnd()
                    } else {
                        page += 1
                        adapterR.loadMoreComplete()
                        getTypeProduct()
                    }
                }, 500)
            }
        }, rec_view)
        // The banner image loaded in getTypeProduct opens the payment screen for the same
        // activity.
        iv_full.setOnClickListener {
            var intent = Intent(this, ActiveTypePayActivity::class.java)
            intent.putExtra("ACT_SUB_ID", ACT_SUB_ID)
            startActivity(intent)
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: EventBusBean) {
        L.d("收到商品详情数量更新" + bean)
        try {
            // Only events from this screen's detail flow are handled, and a position of -1 is
            // ignored. The selected option is only overwritten when the event carries a non-empty
            // one.
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO) {
                if (adapterR != null && bean.postion != -1) {
                    (adapterR.data.get(bean.postion) as MjProductBean.RSPDATA.PRODUCTLIST).cARTPRONUM = bean.proNum
                    if (StringUtils.object2String(bean.seleClfs) != "") {
                        (adapterR.data.get(bean.postion) as MjProductBean.RSPDATA.PRODUCTLIST).seleClfs = bean.seleClfs

                    }
                    adapterR.notifyItemChanged(bean.postion)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {
        L.d("收到购物车数量更新" + bean)
        try {
            if (adapterR != null) {
                // Marks every loaded product whose barcode appears in the event. A non-empty
                // dhState changes only dH_STATE; otherwise the cart count and any non-empty option
                // are copied. A null productBarCode throws here, and the exception skips the
                // zeroing step below.
                if (bean.productBarCode!!.size > 0) {
                    for (productlist in adapterR.data) {
                        for (i in 0 until bean.productBarCode!!.size) {
                            if (productlist.pRODUCTBARCODE == bean.productBarCode!!.get(i)) {
                                if (StringUtils.object2String(bean.dhState) != "") {
                                    productlist.dH_STATE = bean.dhState
                                } else {
                                    productlist.cARTPRONUM = bean.cartProNum
                                    if (StringUtils.object2String(bean.seleClfs) != "") {
                                        productlist.seleClfs = bean.seleClfs
                                    }
                                }
                            }
                        }
                    }
                    adapterR.notifyDataSetChanged()

                }
            }
            // When both the cart total and the product count are "0", every loaded item's count is
            // reset to "0", so the list no longer shows stale counts.
            if (StringUtils.object2String(bean.cartNum) == "0"
                    && StringUtils.object2String(bean.cartProNum) == "0") {
                if (adapterR != null) {
                    for (productlist in adapterR.data) {
                        productlist.cARTPRONUM = "0"
                    }
                    adapterR.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 分页获取满减活动的商品
     */
    fun getTypeProduct() {
        // Each request sends the current page, the page size, both sort fields and the activity id
        // to the discount list endpoint.
        var map = java.util.HashMap<String, Any>()
        map.put("page", page)
        map.put("rows", rows)
        map.put("PRICE_ORDER", PRICE_ORDER)
        map.put("DISCOUNT_ORDER", DISCOUNT_ORDER)
        map.put("ACT_SUB_ID", ACT_SUB_ID)
        NetUtils.goPost(
                "m29user/act/discount/discountListnew",
                map,
                object : NetCallBack<String>() {
                    override fun onResult(body: String) {
                        super.onResult(body)
                        var result = ProductParser.getMjProList(body)
                        runOnUiThread {
                            refresh.setRefreshing(false)
                        }
                        // The activity banner is reloaded with each page, and a default image is
                        // shown if loading fails.
                        Glide.with(this@FullcutSheetActivity)
                                .load(result.rSPDATA.ACTIMAGE)
                                .error(R.mipmap.default_chang).into(iv_full)
                        allPage = result.rSPDATA.ALLPAGENUM
                        // Chooses how to show the response: allPage 0 shows the empty layout; page
                        // 1 replaces the list and sets the title from INSIDETHEME; any later page
                        // is appended with setAData.
                        if (allPage == 0) {
                            empty_layout.visibility = View.VISIBLE
                            rec_view.visibility = View.GONE
                            iv_nodata.setImageResource(R.mipmap.no_product)
                        } else if (allPage >= 1 && page == 1) {
                            empty_layout.visibility = View.GONE
                            rec_view.visibility = View.VISIBLE
                            adapterR.setNData(result.rSPDATA.pRODUCTLIST)
                            tv_title.setText(result.rSPDATA.INSIDETHEME)
                        } else {
                            empty_layout.visibility = View.GONE
                            rec_view.visibility = View.VISIBLE
                            adapterR.setAData(result.rSPDATA.pRODUCTLIST)
                        }
                    }

                    override fun onError(code: String, msg: String) {
                        runOnUiThread {
                            refresh.setRefreshing(false)
                        }
                        // Undoing the increment made by load-more means the next load-more asks
                        // for the same page again; page 1 is never lowered.
                        if (page > 1) {
                            page -= 1
                        }
                        T.showShort(this@FullcutSheetActivity, msg)
                    }
                })
    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        // Button-based overload: the animated button takes the count returned by the server, and
        // the cart summary is then fetched again.
        btn.setAdd(bean.RSPDATA.CARTPRONUM.toInt())
        aPresenter.getCartProSum()
    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (adapterR != null) {
            // The bounds check skips the update when the position is past the current list, for
            // example after a refresh loaded fewer items.
            if (adapterR.itemCount > position) {
                (adapterR.data.get(position) as MjProductBean.RSPDATA.PRODUCTLIST).cARTPRONUM =
                        bean.RSPDATA.CARTPRONUM
                adapterR.notifyItemChanged(position)
            }
        }
        aPresenter.getCartProSum()

    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        // These two codes are shown with ShowToastUtil and leave the summary as it is; any other
        // failure shows a short toast and fetches the cart summary again.
        if (code == "000006" || code == "000007") {
            ShowToastUtil().showToast(this, msg)
        } else {
            T.showShort(this, msg)
            aPresenter.getCartProSum()
        }
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        // Sets the button's count down to the value the server returned and then refreshes the
        // cart summary.
        btn.setDel(bean.RSPDATA.CARTPRONUM.toInt())
        aPresenter.getCartProSum()
    }

    /**
     * Same bounds-checked row update as the add case, using the count returned after the removal.
     */
    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (adapterR != null) {
            if (adapterR.itemCount > position) {
                (adapterR.data.get(position) as MjProductBean.RSPDATA.PRODUCTLIST).cARTPRONUM =
                        bean.RSPDATA.CARTPRONUM
                adapterR.notifyItemChanged(position)
            }
        }
        aPresenter.getCartProSum()

    }

    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        // Unlike addProFailure, every removal failure shows the same short toast and leaves the
        // cart summary as it was.
        T.showShort(this, msg)
    }

    override fun getCartProSumSuccess(bean: CartProSumBean) {
        hideLoading()
        // A CARTNUM of "0" hides the badge and shows an amount of 0. Any other value shows the
        // badge, the discount as "立减X元" with two decimals, and the cart amount formatted by
        // NumberUtil.changTVsize.
        if (StringUtils.object2String(bean.RSPDATA.CARTNUM) != "0") {
            tv_num.visibility = View.VISIBLE
            tv_num.setText(bean.RSPDATA.CARTNUM)
            tv_ljamt.text = "立减" + MoneyUtils.StringToTwoAmt(
                    bean.RSPDATA.CARTDISCOUNTAMT,
                    2) + "元"
            var cartAmt = MoneyUtils.StringToTwoAmt(
                    bean.RSPDATA.CARTAMT,
                    2)
            tv_amt.setText(NumberUtil.changTVsize(cartAmt))
        } else {
            tv_amt.setText("0")
            tv_num.visibility = View.GONE
        }
    }

    override fun getCartProSumFailure(code: String, msg: String) {
        // On failure the bar keeps its previous values; only the loading state is cleared.
        hideLoading()
    }
}
