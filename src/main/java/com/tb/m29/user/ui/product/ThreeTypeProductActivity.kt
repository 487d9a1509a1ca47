/*
 * Shows a paged product list for one category passed in through the intent, with stock and sort
 * toggles, sub-category tabs, a tag filter panel and per-row cart buttons. All filter state lives
 * in plain string fields. Each toggle changes a field and calls onRefresh, and reqDataPro folds
 * the fields into the request map that ProductPresenter sends. Presenter callbacks fill adapterR,
 * adapterF and adapterSx, while EventBus events from other screens patch cart counts on rows
 * already loaded. initSubPro and initSx must have built adapterR and adapterSx before any callback
 * that touches them runs, because both are lateinit.
 */
package com.tb.m29.user.ui.product

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.contract.FlagSxContract
import com.tb.m29.user.mvp.contract.ProductContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.BubbleBrandLabelListBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.HomeTwoFlagBean
import com.tb.m29.user.mvp.model.HomeTwoFlagBean.RSPDATA.CATEGORYLIST
import com.tb.m29.user.mvp.model.ProductListBean
import com.tb.m29.user.mvp.model.ProductListBean.RSPDATA.PROLIST
import com.tb.m29.user.mvp.model.TypeProductBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.mvp.presenter.FlagSxPresenter
import com.tb.m29.user.mvp.presenter.ProductPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.dialog.CenterHintDialog
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.fragment.adapter.ThreeSubProAdapter
import com.tb.m29.user.ui.fragment.adapter.TypeFlagAdapter
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.adapter.ProTypedapter
import com.tb.m29.user.ui.product.adapter.ScreeningProFlagAdapter
import com.tb.m29.user.ui.product.bean.AddDelBean
import com.tb.m29.user.ui.product.bean.ProductInfoBean
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class ThreeTypeProductActivity : BaseActivity(), ProductContract.View, FlagSxContract.View, OnAddDelCarClick, AddSubtractContract.View {

    /**
     * Category name from the "name" extra, shown in the header by initData.
     */
    var title = ""
    lateinit var proAdapter: ProTypedapter
    lateinit var adapterF: TypeFlagAdapter
    lateinit var adapterR: ThreeSubProAdapter
    var isYH = false
    var seleLeftPos = -1
    /**
     * Index of the highlighted sub-category in adapterF. It stays -1 until initRightTab sets it to
     * 0, and onRefreshFlag uses it to redraw the row being deselected.
     */
    var seleFlagPos = -1
    var amtTop = true
    var zkTop = true
    /**
     * page is 1-based and rows stays at 10. onRefresh, reset and confirm set page back to 1,
     * load-more raises it, and a failed request lowers it again.
     */
    var page = 1
    var rows = 10
    /**
     * isSx tracks whether the tag filter panel (rel_sx) is open, and isFlagTop tracks whether the
     * sub-category grid (rel_flag) is open.
     */
    var isSx = false
    var isFlagTop = false
    /**
     * Total page count from the last list response; load-more stops once page reaches it.
     */
    var allPage = 0
    /**
     * Chosen tag per group: the key is a group index in sxBean and the value is a child index in
     * that group's list, so each group holds at most one choice. For example, {0=3, 2=1} means
     * child 3 of group 0 and child 1 of group 2.
     */
    var positionMap = HashMap<Int, Int>()

    /**
     * Request filters, where an empty string means the filter is not set. The first three come
     * from intent extras, CATEGORY_TAG_ID comes from the chosen sub-category, IS_STOCK is "" or
     * "01", and each order field cycles "", "01", "02".
     */
    var CATATORYTYPE = ""
    var CATEGORY_ID = ""
    var CATEGORY_PID = ""
    var CATEGORY_TAG_ID = ""
    var IS_STOCK = ""
    var PRICE_ORDER = ""
    var DISCOUNT_ORDER = ""
    /**
     * Tag filter entries sent as PARAMLIST; reqDataPro rebuilds it from positionMap on every
     * request.
     */
    var PARAMLIST = ArrayList<HashMap<String, String>>()


    lateinit var sDialog: SelectNormsDialog
    lateinit var hintDialog: CenterHintDialog

    private val fPresenter: FlagSxPresenter by lazy { FlagSxPresenter() }
    private val aPresenter: AddSubTractPresenter by lazy { AddSubTractPresenter() }
    private val pPresenter: ProductPresenter by lazy { ProductPresenter() }

    /**
     * Sub-category entries for the tabs and the grid. Index 0 is the entry added in
     * getTypeFlagSuccess, so tab and grid positions line up with this list.
     */
    var titleList: ArrayList<CATEGORYLIST> = ArrayList()
    /**
     * Tag groups from the last getBubbleBrandLabelList response. positionMap indexes into this
     * list, so it must not change while selections are kept.
     */
    var sxBean: ArrayList<BubbleBrandLabelListBean.RSPDATA.bean> = ArrayList()
    lateinit var adapterSx: ScreeningProFlagAdapter

    /**
     * Runs at construction, before any lifecycle callback. Touching each lazy presenter here
     * creates it, so callbacks can reach this view from the first request on.
     */
    init {
        pPresenter.attachView(this)
        fPresenter.attachView(this)
        aPresenter.attachView(this)
    }

    /**
     * Pairs with the register call in initViews. Without it the bus would keep this finished
     * activity and keep delivering updateNum and carUpdate to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registers for bus events and wires the header, the sort and filter bar, the panels and the
     * cart shortcuts. The list adapters are built later in initData.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
        var textTitle = findViewById<TextView>(R.id.tv_title)
        textTitle.text = "商品分类"

        // Toggles IS_STOCK between "" and "01", updates its icon and text colour, and reloads from
        // page 1.
        findViewById<LinearLayout>(R.id.lin0).setOnClickListener {

            if (IS_STOCK.equals("")) {
                IS_STOCK = "01"
                findViewById<ImageView>(R.id.iv_top0).setBackgroundResource(R.mipmap.home_sel_icon_n)
                findViewById<TextView>(R.id.tv_yh).setTextColor(ContextCompat.getColor(this, R.color.text_green))
            } else {
                IS_STOCK = ""
                findViewById<ImageView>(R.id.iv_top0).setBackgroundResource(R.mipmap.home_noc_icon_n)
                findViewById<TextView>(R.id.tv_yh).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            }
            onRefresh()
        }
        // Cycles PRICE_ORDER "" → "01" → "02" → "", with the up or down arrow lit to match. Three
        // taps from the initial state therefore send "01", then "02", then no price order.
        findViewById<LinearLayout>(R.id.lin1).setOnClickListener {

            if (PRICE_ORDER.equals("")) {
                PRICE_ORDER = "01"
                findViewById<ImageView>(R.id.iv_top).setBackgroundResource(R.mipmap.home_upa_icon2_n)
                findViewById<ImageView>(R.id.iv_bot).setBackgroundResource(R.mipmap.home_doa_icon_n)
            } else if (PRICE_ORDER.equals("01")) {
                PRICE_ORDER = "02"
                findViewById<ImageView>(R.id.iv_top).setBackgroundResource(R.mipmap.home_upa_icon_n)
                findViewById<ImageView>(R.id.iv_bot).setBackgroundResource(R.mipmap.home_doa_icon2_n)

            } else {
                PRICE_ORDER = ""
                findViewById<ImageView>(R.id.iv_top).setBackgroundResource(R.mipmap.home_upa_icon_n)
                findViewById<ImageView>(R.id.iv_bot).setBackgroundResource(R.mipmap.home_doa_icon_n)
            }

            // Clears the discount sort so price and discount order are never sent together; the
            // discount handler below clears price the same way.
            DISCOUNT_ORDER = ""
            findViewById<ImageView>(R.id.iv_top1).setBackgroundResource(R.mipmap.home_upa_icon_n)
            findViewById<ImageView>(R.id.iv_bot1).setBackgroundResource(R.mipmap.home_doa_icon_n)
            onRefresh()
        }
        findViewById<LinearLayout>(R.id.lin2).setOnClickListener {

            if (DISCOUNT_ORDER.equals("")) {
                DISCOUNT_ORDER = "01"
                findViewById<ImageView>(R.id.iv_top1).setBackgroundResource(R.mipmap.home_upa_icon2_n)
                findViewById<ImageView>(R.id.iv_bot1).setBackgroundResource(R.mipmap.home_doa_icon_n)
            } else if (DISCOUNT_ORDER.equals("01")) {
                DISCOUNT_ORDER = "02"
                findViewById<ImageView>(R.id.iv_top1).setBackgroundResource(R.mipmap.home_upa_icon_n)
                findViewById<ImageView>(R.id.iv_bot1).setBackgroundResource(R.mipmap.home_doa_icon2_n)

            } else {
                DISCOUNT_ORDER = ""
                findViewById<ImageView>(R.id.iv_top1).setBackgroundResource(R.mipmap.home_upa_icon_n)
                findViewById<ImageView>(R.id.iv_bot1).setBackgroundResource(R.mipmap.home_doa_icon_n)

            }
            PRICE_ORDER = ""
            findViewById<ImageView>(R.id.iv_top).setBackgroundResource(R.mipmap.home_upa_icon_n)
            findViewById<ImageView>(R.id.iv_bot).setBackgroundResource(R.mipmap.home_doa_icon_n)
            onRefresh()
        }
        // Toggles the tag panel and always closes the sub-category grid. The first time the panel
        // opens, adapterSx is empty, so the tag groups are fetched and
        // getBubbleBrandLabelListSuccess shows the panel. Later opens reuse the cached groups and
        // do not fetch them again.
        findViewById<LinearLayout>(R.id.lin3).setOnClickListener {
            isSx = !isSx
            isFlagTop = false
            findViewById<ImageView>(R.id.iv_tt).setBackgroundResource(R.mipmap.doa_icon2_n)
            if (isSx) {
                findViewById<RelativeLayout>(R.id.rel_flag).visibility = View.GONE
                if (adapterSx.getItemCount() == 0) {
                    findViewById<RelativeLayout>(R.id.rel_sx).visibility = View.GONE
                    showLoading()
                    fPresenter.getBubbleBrandLabelList(CATATORYTYPE, CATEGORY_ID)
                } else {
                    findViewById<RelativeLayout>(R.id.rel_sx).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rel_flag).visibility = View.GONE
                }
            } else {
                findViewById<RelativeLayout>(R.id.rel_flag).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rel_sx).visibility = View.GONE
            }
        }
        // Toggles the sub-category grid and flips the arrow icon; the tag panel's state is left
        // alone.
        findViewById<RelativeLayout>(R.id.rel_tt).setOnClickListener {
            isFlagTop = !isFlagTop
            if (isFlagTop) {
                findViewById<RelativeLayout>(R.id.rel_flag).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_tt).setBackgroundResource(R.mipmap.upa_icon2_n)
            } else {
                findViewById<RelativeLayout>(R.id.rel_flag).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_tt).setBackgroundResource(R.mipmap.doa_icon2_n)

            }
        }

        // Clears every tag's selected flag, positionMap and PARAMLIST, then restores the grey
        // filter icon. It reloads page 1 by calling the presenter directly, so the swipe spinner
        // is not shown, and the panel stays open.
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            for (sb in sxBean) {
                for (bean in sb.getLIST()) {
                    bean.setSelect(false)
                }
            }
            positionMap.clear()
            PARAMLIST.clear()
            adapterSx.notifyDataSetChanged()
            findViewById<ImageView>(R.id.iv_top2).setBackgroundResource(R.mipmap.screen_icon_n)
            findViewById<TextView>(R.id.tv_sx).setTextColor(ContextCompat.getColor(this, R.color.text_gray))

            page = 1
            rows = 10
            pPresenter.getProductList(reqDataPro())
        }
        // Applies the tag choices. The filter icon turns green only when some group has a choice,
        // the panel closes, isSx is reset so the next lin3 tap opens the panel again, and page 1
        // is reloaded.
        findViewById<TextView>(R.id.tv_confrim).setOnClickListener {
            try {
                if (positionMap.size > 0) {
                    findViewById<ImageView>(R.id.iv_top2).setBackgroundResource(R.mipmap.screen_icon2_n)
                    findViewById<TextView>(R.id.tv_sx).setTextColor(ContextCompat.getColor(this, R.color.text_green))

                } else {
                    findViewById<ImageView>(R.id.iv_top2).setBackgroundResource(R.mipmap.screen_icon_n)
                    findViewById<TextView>(R.id.tv_sx).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
                }
                findViewById<RelativeLayout>(R.id.rel_sx).visibility = View.GONE
                isSx = false
                page = 1
                rows = 10
                pPresenter.getProductList(reqDataPro())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Both the join-cart text and the cart area open ShoppingCartActivity.
        findViewById<TextView>(R.id.tv_joincar).setOnClickListener {
            val intent = Intent(this, ShoppingCartActivity::class.java)
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.rel_car).setOnClickListener {
            val intent = Intent(this, ShoppingCartActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The "name", "id", "pid" and "type" extras are required, because `!!` throws if any is
     * missing. Sub-categories load through getTypeFlag, and the cart badge is fetched only for a
     * logged-in user.
     */
    override fun initData() {
        title = intent.getStringExtra("name")!!
        CATEGORY_ID = intent.getStringExtra("id")!!
        CATEGORY_PID = intent.getStringExtra("pid")!!
        CATATORYTYPE = intent.getStringExtra("type")!!
        var textTitle = findViewById<TextView>(R.id.tv_title)
        textTitle.text = title
        fPresenter.getTypeFlag(CATEGORY_ID)

        val sp = SharedPreferencesUtil.getInstance()
        if (sp.isLogin()) {
            aPresenter.getCartProSum()
        }

        // Starts the first page request, then builds the product list and the tag panel that the
        // presenter callbacks fill.
        onRefresh()
        initSubPro()
        initSx()
    }

    /**
     * Sets up pull-to-refresh, the product list, item clicks and paging for adapterR.
     */
    fun initSubPro() {
        findViewById<SwipeRefreshLayout>(R.id.refresh).setColorSchemeColors(ContextCompat.getColor(this, R.color.text_green))
        findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            onRefresh()
        }
        findViewById<RecyclerView>(R.id.rec_view).layoutManager = LinearLayoutManager(this)
        adapterR = ThreeSubProAdapter(R.layout.item_product, this)
        // Opens ProductInfoActivity with the row's barcode, TYPE_SEARCH_LIKE_PRO and the row
        // index. updateNum also takes an incoming position as an index into adapterR.data.
        adapterR.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                var bean = adapter.data[position] as PROLIST
                val intent = Intent(this, ProductInfoActivity::class.java)
                intent.putExtra("id", bean.pRODUCTBARCODE)
                intent.putExtra("type", Constant.TYPE_SEARCH_LIKE_PRO)
                intent.putExtra("postion", position)
                startActivity(intent)
            }
        // After a 500 ms delay, ends paging when page >= allPage and otherwise requests the next
        // page. For example, with allPage 3, the requests for pages 2 and 3 go out and the next
        // trigger calls loadMoreEnd.
        adapterR.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                findViewById<RecyclerView>(R.id.rec_view)
                    .postDelayed({
                        if (page >= allPage) {
                            adapterR.loadMoreEnd()
                        } else {
                            page++
                            adapterR.loadMoreComplete()
                            pPresenter.getProductList(reqDataPro())
                        }

                    }, 500)
            }
        }, findViewById(R.id.rec_view))
        findViewById<RecyclerView>(R.id.rec_view).adapter = adapterR

    }

    /**
     * Runs on the main thread for events tagged "updateNum". Only events of type
     * TYPE_SEARCH_LIKE_PRO with a position other than -1 change the row at that index. seleClfs is
     * replaced only when non-empty, and the catch absorbs an index that no longer fits the list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: EventBusBean) {
        L.d("收到数量更新" + bean)
        try {
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO) {
                if (bean.postion != -1) {
                    (adapterR.data[bean.postion] as PROLIST).cARTPRONUM = bean.proNum
                    if (!StringUtils.object2String(bean.seleClfs).equals("")) {
                        (adapterR.data[bean.postion] as PROLIST).seleClfs = bean.seleClfs
                    }
                    adapterR.notifyItemChanged(bean.postion)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the main thread for events tagged "carUpdate". Every loaded row whose barcode is in
     * the event's list is patched: when dhState is non-empty only the arrival state changes,
     * otherwise the cart count changes and seleClfs too when non-empty. The nested loops cost rows
     * × barcodes comparisons.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {
        L.d("收到购物车数量更新" + bean)
        try {
            if (bean.getProductBarCode().size > 0) {
                for (b in adapterR.data) {
                    for (i in 0 until bean.getProductBarCode().size) {
                        if (b.pRODUCTBARCODE.equals(bean.getProductBarCode().get(i))) {
                            if (!StringUtils.object2String(bean.getDhState()).equals("")) {
                                b.dH_STATE = bean.getDhState()
                            } else {
                                b.cARTPRONUM = bean.getCartProNum()
                                if (!StringUtils.object2String(bean.getSeleClfs()).equals("")) {
                                    b.seleClfs = bean.getSeleClfs()
                                }
                            }
                        }
                    }
                }
                adapterR.notifyDataSetChanged()
            }

            // When both the cart total and the product count read "0", every loaded row's cart
            // count is reset to "0".
            if (StringUtils.object2String(bean.getCartNum()).equals("0") && StringUtils.object2String(bean.getCartProNum()).equals("0")) {
                for (b in adapterR.data) {
                    b.cARTPRONUM = "0"
                }
                adapterR.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one tab per titleList entry with a custom view, restyles tabs as they change, selects
     * tab 0 and builds the three-column grid over the same list. When titleList is empty the tab
     * strip is hidden.
     */
    fun initRightTab() {
        if (titleList.size > 0) {
            findViewById<RelativeLayout>(R.id.rel_tab).visibility = View.VISIBLE
            for (bean in titleList) {
                findViewById<TabLayout>(R.id.tab_layout).addTab(findViewById<TabLayout>(R.id.tab_layout).newTab())
            }
            for (i in 0 until titleList.size) {
                findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)?.customView = makeTabView(i)
            }

            // The listener restyles the tab text and background on each change and, for the newly
            // selected tab, applies that sub-category through onRefreshFlag.
            findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val view = tab!!.customView
                    if (view != null) {
                        L.d("onTabUnselected更新---" + tab.position)
                        var foot = view.findViewById(R.id.tv_type) as TextView
                        foot.setTextColor(ContextCompat.getColor(this@ThreeTypeProductActivity, R.color.gray_text_color))
                        foot.setBackgroundResource(R.drawable.select_typetab_bg_d)
                    }
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val view = tab!!.customView
                    if (view != null) {
                        L.d("onTabSelected更新---" + tab.position)
                        var foot = view.findViewById(R.id.tv_type) as TextView
                        foot.setTextColor(ContextCompat.getColor(this@ThreeTypeProductActivity, R.color.green_text_color))
                        foot.setBackgroundResource(R.drawable.select_typetab_bg)
                        onRefreshFlag(tab.position)
                    }
                }

                override fun onTabReselected(p0: TabLayout.Tab?) {}
            })
            findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()

            findViewById<RecyclerView>(R.id.rec_flag).layoutManager = GridLayoutManager(this, 3)
            adapterF = TypeFlagAdapter(R.layout.item_flagt_text)
            findViewById<RecyclerView>(R.id.rec_flag).adapter = adapterF
            // A grid tap applies the same index as the matching tab would and then closes the
            // grid.
            adapterF.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    onRefreshFlag(position)
                    isFlagTop = false
                    findViewById<RelativeLayout>(R.id.rel_flag).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_tt).setBackgroundResource(R.mipmap.doa_icon2_n)
                }
            adapterF.setNewData(titleList)
            // Index 0 is the entry with an empty ID added in getTypeFlagSuccess, so nothing is
            // filtered at start.
            seleFlagPos = 0
        } else {
            findViewById<RelativeLayout>(R.id.rel_tab).visibility = View.GONE
        }
    }

    /**
     * Sets CATEGORY_TAG_ID from titleList, so position 0 sends "". It redraws both the new and the
     * old grid rows, selects the matching tab after 100 ms and reloads page 1. If that tab is
     * already selected, select() reaches onTabReselected, which does nothing, so the tab and grid
     * paths do not call each other endlessly.
     */
    fun onRefreshFlag(position: Int) {
        CATEGORY_TAG_ID = titleList.get(position).CATEGORYID
        adapterF.setSelect(CATEGORY_TAG_ID)
        adapterF.notifyItemChanged(position)
        if (seleFlagPos >= 0) {
            adapterF.notifyItemChanged(seleFlagPos)
        }
        seleFlagPos = position
        findViewById<TabLayout>(R.id.tab_layout).postDelayed({
            findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        }, 100)
        onRefresh()
    }

    /**
     * Builds a tab view showing the entry's name. Tab 0 is styled as selected up front, because
     * the listener only restyles tabs on later changes.
     */
    private fun makeTabView(position: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_type_tab, null)
        val text = view.findViewById(R.id.tv_type) as TextView
        text.text = titleList.get(position).CATEGORYNAME
        if (position == 0) {
            text.setTextColor(ContextCompat.getColor(this, R.color.green_text_color))
            text.setBackgroundResource(R.drawable.select_typetab_bg)
        }
        return view
    }

    /**
     * Builds the tag panel with single choice per group. positionMap records the choice and the
     * bean flags drive what the adapter draws.
     */
    fun initSx() {
        findViewById<RecyclerView>(R.id.rec_sx).layoutManager = LinearLayoutManager(this)
        adapterSx = ScreeningProFlagAdapter(4)
        findViewById<RecyclerView>(R.id.rec_sx).adapter = adapterSx
        adapterSx.setTagItemOnClickListener(object : ScreeningProFlagAdapter.TagItemOnClick {

            override fun onItemClick(v: View?, positionChild: Int, positionParent: Int) {
                // Traced cases: with positionMap empty, tapping group 1 child 2 gives {1=2}.
                // Tapping group 1 child 0 then clears child 2, marks child 0 and gives {1=0}.
                // Tapping group 0 child 3, a group not yet in the map, clears child 0 of that
                // group before marking child 3.
                if (positionMap.size == 0) {
                    sxBean.get(positionParent).getLIST().get(positionChild).setSelect(true)
                    positionMap.put(positionParent, positionChild)
                    adapterSx.notifyItemChanged(positionParent)
                } else {
                    if (positionMap.containsKey(positionParent)) {
                        sxBean.get(positionParent).getLIST().get(positionMap.get(positionParent)!!).setSelect(false)
                        sxBean.get(positionParent).getLIST().get(positionChild).setSelect(true)
                        positionMap.remove(positionParent)
                        positionMap.put(positionParent, positionChild)
                        adapterSx.notifyItemChanged(positionParent)
                    } else {
                        sxBean.get(positionParent).getLIST().get(0).setSelect(false)
                        sxBean.get(positionParent).getLIST().get(positionChild).setSelect(true)
                        positionMap.put(positionParent, positionChild)
                        adapterSx.notifyItemChanged(positionParent)
                    }
                }
            }
        })
    }

    /**
     * Returns ten AddDelBean items numbered 0 to 9 with 10 as the second argument. `i and 1 == 0`
     * is true for even i, so items 0, 2, 4, 6 and 8 get true.
     */
    fun getDatas(): List<AddDelBean> {
        val datas: MutableList<AddDelBean> = ArrayList()
        for (i in 0..9) {
            datas.add(AddDelBean(i, 10, i and 1 == 0))
        }
        return datas
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_producttthreeype
    }

    /**
     * Shows the spinner via post, so it also works before the layout pass, then requests page 1.
     */
    fun onRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.refresh).post {
            findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = true
        }
        page = 1
        rows = 10
        pPresenter.getProductList(reqDataPro())
    }

    /**
     * Every value is a string except PARAMLIST. For example, with page 2, only a price order and
     * positionMap {0=3}, it sends PRICE_ORDER "01", empty strings for the other unset filters and
     * one PARAMLIST entry holding group 0 child 3's TAG_TYPE, TAG_ID and TAG_NAME.
     */
    fun reqDataPro(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params.put("page", page.toString())
        params.put("rows", rows.toString())
        params.put("rows", rows.toString())
        params.put("CATATORYTYPE", CATATORYTYPE)
        params.put("CATEGORY_ID", CATEGORY_ID)
        params.put("CATEGORY_PID", CATEGORY_PID)
        params.put("CATEGORY_TAG_ID", CATEGORY_TAG_ID)
        params.put("IS_STOCK", IS_STOCK)
        params.put("PRICE_ORDER", PRICE_ORDER)
        params.put("DISCOUNT_ORDER", DISCOUNT_ORDER)

        // A new list on each call keeps maps built for earlier requests from sharing entries with
        // this one.
        PARAMLIST = ArrayList()
        if (positionMap.size == 0) {
            params.put("PARAMLIST", PARAMLIST)
        } else {
            for (p in positionMap.entries) {
                val params = HashMap<String, String>()
                params.put("TAG_TYPE", sxBean.get(p.key).getLIST().get(p.value).getTAGTYPE())
                params.put("TAG_ID", sxBean.get(p.key).getLIST().get(p.value).getTAGID())
                params.put("TAG_NAME", sxBean.get(p.key).getLIST().get(p.value).getTAGNAME())
                PARAMLIST.add(params)
            }
            params.put("PARAMLIST", PARAMLIST)
        }
        return params
    }

    /**
     * Stops the spinner and stores allPage. A total of 0 shows the empty view, page 1 replaces the
     * list, and later pages are appended. For example, with allPage 4 and page 2,
     * adapterR.setAData appends the rows.
     */
    override fun getProductListSuccess(bean: ProductListBean) {
        runOnUiThread {
            findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
        }
        allPage = bean.rSPDATA.ALLPAGENUM
        if (allPage == 0) {
            findViewById<FrameLayout>(R.id.empty_layout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rec_view).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_nodata).setImageResource(R.mipmap.no_product)
        } else if (allPage >= 1 && page == 1) {
            findViewById<FrameLayout>(R.id.empty_layout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rec_view).visibility = View.VISIBLE
            adapterR.setNData(bean.rSPDATA.pROLIST)
        } else {
            findViewById<FrameLayout>(R.id.empty_layout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rec_view).visibility = View.VISIBLE
            adapterR.setAData(bean.rSPDATA.pROLIST)
        }
    }

    /**
     * Lowers page after a failed later page, so the next load-more asks for the same page again;
     * page 1 is never lowered below 1.
     */
    override fun getProductListfailure(code: String?, msg: String?) {
        runOnUiThread {
            findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
        }
        if (page > 1) {
            page--
        }
        T.showShort(this, msg)
    }

    /**
     * Shows the tag panel only when there are groups, replaces sxBean and gives the same list to
     * adapterSx, so panel indices match positionMap keys.
     */
    override fun getBubbleBrandLabelListSuccess(bean: BubbleBrandLabelListBean) {
        try {
            hideLoading()
            if (bean.getRSPDATA().getList().size > 0) {
                findViewById<RelativeLayout>(R.id.rel_sx).visibility = View.VISIBLE
                sxBean = bean.getRSPDATA().getList() as ArrayList<BubbleBrandLabelListBean.RSPDATA.bean>
                adapterSx.setNewData(bean.getRSPDATA().getList())
            } else {
                findViewById<RelativeLayout>(R.id.rel_sx).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getBubbleBrandLabelListFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * Puts an entry with an empty ID ahead of the server's sub-categories, so choosing it clears
     * the sub-category filter; then builds the tabs and grid.
     */
    override fun getTypeFlagSuccess(bean: HomeTwoFlagBean) {
        try {
            if (bean.rSPDATA.cATEGORYLIST.size > 0) {
                var bCategorylist = CATEGORYLIST("", "全部")
                titleList.add(bCategorylist)
                titleList.addAll(bean.rSPDATA.cATEGORYLIST as ArrayList<CATEGORYLIST>)
                initRightTab()
            } else {
                findViewById<RelativeLayout>(R.id.rel_tab).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            findViewById<RelativeLayout>(R.id.rel_tab).visibility = View.GONE
        }
    }

    override fun getTypeFlagFailure(code: String, msg: String) {
        T.showShort(this, msg)
    }

    // 页面商品列表添加、移除购物车
    override fun onAddClick(type: String, actId: String, actTagId: String, xgsl: String, productBarcode: String, productClfs: String, btn: AnimShopButton) {
        // A logged-out user is sent to LoginActivity and no request is made.
        val sp = SharedPreferencesUtil.getInstance()
        if (!sp.isLogin()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // Hidden again in addProSuccess or addProFailure.
        showLoading()
        aPresenter.addPro(this, type, actId, actTagId, xgsl, productBarcode, productClfs, btn)
    }

    override fun onDelClick(type: String, actId: String, actTagId: String, productBarcode: String, btn: AnimShopButton) {
        val sp = SharedPreferencesUtil.getInstance()
        if (!sp.isLogin()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        showLoading()
        aPresenter.subPro(this, type, actId, actTagId, productBarcode, btn)
    }

    //加入到货提醒
    override fun onDhAlertClick(dhState: String, productBarcode: String, tvDh: TextView) {
        // Called without a login check or loading indicator; the presenter receives the TextView
        // to update.
        aPresenter.addDhAlert(this, dhState, productBarcode, tvDh)
    }

    /**
     * Sets the button to the cart count the server returned, then refreshes the cart badge.
     * parseInt throws if that count is not numeric.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setAdd(Integer.parseInt(bean.getRSPDATA().getCARTPRONUM()))
        aPresenter.getCartProSum()
    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        // These two codes show their message through ShowToastUtil; every other code uses a short
        // T toast.
        if (code.equals("000006") || code.equals("000007")) {
            ShowToastUtil().showToast(ThreeTypeProductActivity@ this, msg)
        } else {
            T.showShort(ThreeTypeProductActivity@ this, msg)
        }
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setDel(Integer.parseInt(bean.getRSPDATA().getCARTPRONUM()))
        aPresenter.getCartProSum()
    }

    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(ThreeTypeProductActivity@ this, msg)
    }

    // 购物车商品数量合计
    override fun getCartProSumSuccess(bean: CartProSumBean) {
        // A total of "0" hides the badge and shows "0" as the amount; any other total shows the
        // count and the amount formatted to two decimals.
        if (!StringUtils.object2String(bean.getRSPDATA().getCARTNUM()).equals("0")) {
            findViewById<TextView>(R.id.tv_num).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_num).text = bean.getRSPDATA().getCARTNUM()
            findViewById<TextView>(R.id.tv_amt).text = MoneyUtils.StringToTwoAmt(bean.getRSPDATA().getCARTAMT(), 2)
        } else {
            findViewById<TextView>(R.id.tv_amt).text = "0"
            findViewById<TextView>(R.id.tv_num).visibility = View.GONE
        }
    }

    /**
     * On failure the badge and amount keep their last values.
     */
    override fun getCartProSumFailure(code: String, msg: String) {
    }

    /**
     * The callbacks from here on are left empty; this screen drives its cart changes through the
     * AnimShopButton overloads above.
     */
    override fun onSelectClick() {
    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
    }

    override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType) {
    }

    override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType) {
    }

    override fun getProductInfoSuccess(bean: ProductInfoBean) {
    }

    override fun getProductInfofailure(code: String?, msg: String?) {
    }

    override fun getTypeProductSuccess(bean: TypeProductBean) {
    }

    override fun getTypeProductfailure(code: String?, msg: String?) {
    }
}
