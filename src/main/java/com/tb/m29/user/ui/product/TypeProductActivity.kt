/*
 * Lists a category's products with its sub-categories in a left list, tag tabs above, and stock,
 * price, discount and filter-tag controls that all feed one paged product request. initData reads
 * the extras, asks for the cart total when logged in, builds the lists and requests the
 * sub-categories. getHomeTwoPROTypeSuccess then selects one, which requests its tags and the first
 * page. Each control writes its state into the request fields and reloads, and reqDataPro turns
 * that state plus positionMap into the request. Cart changes come back through the add/sub
 * callbacks and the "updateNum" and "carUpdate" EventBus topics, which patch rows of adapterR in
 * place.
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
import com.tb.m29.user.mvp.contract.TypeContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.BubbleBrandLabelListBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.HomeTwoFlagBean
import com.tb.m29.user.mvp.model.HomeTwoFlagBean.RSPDATA.CATEGORYLIST
import com.tb.m29.user.mvp.model.ProductListBean
import com.tb.m29.user.mvp.model.ProductListBean.RSPDATA.PROLIST
import com.tb.m29.user.mvp.model.TypeActiveImageBean
import com.tb.m29.user.mvp.model.TypeProductBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.mvp.presenter.FlagSxPresenter
import com.tb.m29.user.mvp.presenter.ProductPresenter
import com.tb.m29.user.mvp.presenter.TypePresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.fragment.adapter.TypeFlagAdapter
import com.tb.m29.user.ui.fragment.adapter.TypeLeftAdapter
import com.tb.m29.user.ui.fragment.adapter.TypeSubProAdapter
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.adapter.ScreeningProFlagAdapter
import com.tb.m29.user.ui.product.bean.HomeTypeTwoBean
import com.tb.m29.user.ui.product.bean.ProductInfoBean
import com.tb.m29.user.ui.product.bean.TypeOneBean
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

/**
 * Products of one home category (extras "title", "id" and, from banners, "pid"): its sub-categories
 * on the left (the one whose id is "pid" selected first), tag tabs, sort, filter and paging as in
 * ThreeTypeProductActivity.
 */
class TypeProductActivity : BaseActivity(), TypeContract.View, ProductContract.View, FlagSxContract.View, OnAddDelIvCarClick, AddSubtractContract.View {

    /**
     * Category id from the "id" extra. It is used to request sub-categories, and it serves as
     * CATEGORY_ID until a sub-category is selected.
     */
    var id = ""
    /**
     * Sub-category to select first. When it is empty or matches no row, the row at index 0 is
     * chosen instead.
     */
    var pid = ""
    lateinit var adapterL: TypeLeftAdapter
    lateinit var adapterF: TypeFlagAdapter
    lateinit var adapterR: TypeSubProAdapter
    lateinit var adapterSx: ScreeningProFlagAdapter
    /**
     * Selected left row, -1 before the first selection. At -1 onSelectLeft has no earlier row to
     * redraw.
     */
    var seleLeftPos = -1
    /**
     * Tag position selected last. initRightTab resets it to 0, the "全部" entry.
     */
    var seleFlagPos = -1
    /**
     * 1-based page number. getProductListfailure steps it back by one when it is above 1, so the
     * failed page can be requested again.
     */
    var page = 1
    var rows = 10
    /**
     * Whether the filter panel rel_sx should be open. lin3 toggles it and tv_confrim clears it.
     */
    var isSx = false
    /**
     * Whether the tag grid rel_flag is expanded. iv_tt shows upa_icon2_n while this is true and
     * doa_icon2_n while it is false.
     */
    var isFlagTop = false
    /**
     * ALLPAGENUM of the last product reply; 0 switches to the empty layout.
     */
    var allPage = 0
    /**
     * Chosen filter tag per group: the key is the group index in sxBean and the value is the tag
     * index inside that group's list. For example, {1→2} means the third tag of the second group.
     * A non-empty map turns the filter icon green and becomes PARAMLIST.
     */
    var positionMap = HashMap<Int, Int>()

    /**
     * reqDataPro sends these fields unchanged. The empty string is the off state that each control
     * starts in and toggles back to.
     */
    var CATATORYTYPE = ""
    var CATEGORY_ID = ""
    var CATEGORY_PID = ""
    var CATEGORY_TAG_ID = ""
    var IS_STOCK = ""
    var PRICE_ORDER = ""
    var DISCOUNT_ORDER = ""
    /**
     * reqDataPro rebuilds this list from positionMap on every call.
     */
    var PARAMLIST = ArrayList<HashMap<String, String>>()

    /**
     * The attachView calls in init force each lazy delegate during construction. All four
     * presenters therefore exist and hold this view before initViews or initData run.
     */
    private val mPresenter: TypePresenter by lazy(TypePresenterFactory)
    private val fPresenter: FlagSxPresenter by lazy(FlagSxPresenterFactory)
    private val aPresenter: AddSubTractPresenter by lazy(AddSubTractPresenterFactory)
    val pPresenter: ProductPresenter by lazy(ProductPresenterFactory)

    /**
     * Tags of the current sub-category, with "全部" (empty id) at index 0. Tab positions and
     * tag-grid positions both index this list.
     */
    var titleList: ArrayList<CATEGORYLIST> = ArrayList()
    /**
     * Filter groups of the current sub-category. positionMap's keys are indexes into this list,
     * and adapterSx shows the same list object.
     */
    var sxBean: ArrayList<BubbleBrandLabelListBean.RSPDATA.bean> = ArrayList()

    init {
        mPresenter.attachView(this)
        pPresenter.attachView(this)
        fPresenter.attachView(this)
        aPresenter.attachView(this)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_producttthreeype
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews, so "updateNum" and "carUpdate" stop reaching
        // this screen once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.lin0).setOnClickListener {
            // Stock toggles between "" and "01", and the icon and label color follow it. onRefresh
            // then reloads from page 1.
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
        findViewById<LinearLayout>(R.id.lin1).setOnClickListener {
            // Price cycles "" → "01" → "02" → "" and clears the discount order.
            PRICE_ORDER = if (PRICE_ORDER.equals("")) "01" else if (PRICE_ORDER.equals("01")) "02" else ""
            DISCOUNT_ORDER = ""
            showOrder()
            onRefresh()
        }
        findViewById<LinearLayout>(R.id.lin2).setOnClickListener {
            // Discount cycles like price and clears the price order, so at most one sort is
            // active. For example, with PRICE_ORDER "01", a discount tap gives PRICE_ORDER "" and
            // DISCOUNT_ORDER "01".
            DISCOUNT_ORDER = if (DISCOUNT_ORDER.equals("")) "01" else if (DISCOUNT_ORDER.equals("01")) "02" else ""
            PRICE_ORDER = ""
            showOrder()
            onRefresh()
        }
        findViewById<LinearLayout>(R.id.lin3).setOnClickListener {
            isSx = !isSx
            // Every tap on the filter button also collapses the tag grid.
            findViewById<RelativeLayout>(R.id.rel_flag).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_tt).setBackgroundResource(R.mipmap.doa_icon2_n)
            isFlagTop = false
            // Opening with no groups loaded hides the panel and fetches groups for the current
            // sub-category. getBubbleBrandLabelListSuccess shows the panel only if groups come
            // back. Otherwise the panel's visibility just follows isSx.
            if (isSx && adapterSx.itemCount == 0) {
                findViewById<RelativeLayout>(R.id.rel_sx).visibility = View.GONE
                showLoading()
                fPresenter.getBubbleBrandLabelList(CATATORYTYPE, CATEGORY_ID)
            } else {
                findViewById<RelativeLayout>(R.id.rel_sx).visibility = if (isSx) View.VISIBLE else View.GONE
            }
        }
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
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            // Reset clears every tag's flag and positionMap and turns the filter icon gray. It
            // then reloads page 1 with no filter tags while the panel stays open.
            for (sb in sxBean) {
                for (bean in sb.getLIST()) {
                    bean.setSelect(false)
                }
            }
            positionMap.clear()
            adapterSx.notifyDataSetChanged()
            showSx()
            page = 1
            pPresenter.getProductList(reqDataPro())
        }
        findViewById<TextView>(R.id.tv_confrim).setOnClickListener {
            // Confirm updates the icon and closes the panel. It then reloads page 1 with the tags
            // now in positionMap.
            showSx()
            findViewById<RelativeLayout>(R.id.rel_sx).visibility = View.GONE
            isSx = false
            page = 1
            pPresenter.getProductList(reqDataPro())
        }
        findViewById<TextView>(R.id.tv_joincar).setOnClickListener {
            startActivity(Intent(this, ShoppingCartActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.rel_car).setOnClickListener {
            startActivity(Intent(this, ShoppingCartActivity::class.java))
        }
    }

    override fun initData() {
        // Home booths pass only "title" and "id"; banners also pass "pid".
        val title = StringUtils.object2String(intent.getStringExtra("title"))
        id = StringUtils.object2String(intent.getStringExtra("id"))
        pid = StringUtils.object2String(intent.getStringExtra("pid"))
        findViewById<TextView>(R.id.tv_title).text = title
        // Until a sub-category is selected, requests use the category from the extras.
        CATEGORY_ID = id
        // The cart badge is requested only for a logged-in user; getCartProSumSuccess fills tv_num
        // and tv_amt.
        if (SharedPreferencesUtil.getInstance().isLogin()) {
            aPresenter.getCartProSum()
        }
        // The adapters must exist before the sub-category reply arrives. onSelectLeft uses
        // adapterL and adapterSx, and reaching a lateinit before it is set throws.
        initLeft()
        initSubPro()
        initSx()
        mPresenter.getHomeTwoPROType(id)
    }

    fun initLeft() {
        findViewById<RecyclerView>(R.id.rec_left).layoutManager = LinearLayoutManager(this)
        adapterL = TypeLeftAdapter(R.layout.item_type_left)
        findViewById<RecyclerView>(R.id.rec_left).adapter = adapterL
        adapterL.setOnItemClickListener { _, _, position ->
            onSelectLeft(position)
        }
    }

    /**
     * A new sub-category starts again from its own tags and filters, page 1.
     */
    fun onSelectLeft(position: Int) {
        val bean = adapterL.data[position]
        // The new row is marked and redrawn, and the previous row is redrawn too so it loses its
        // mark. On the first call seleLeftPos is -1 and that second redraw is skipped.
        adapterL.setSelect(bean.CATEGORYID)
        adapterL.notifyItemChanged(position)
        if (seleLeftPos >= 0) {
            adapterL.notifyItemChanged(seleLeftPos)
        }
        seleLeftPos = position
        CATATORYTYPE = bean.CATATORYTYPE
        CATEGORY_ID = bean.CATEGORYID
        CATEGORY_PID = bean.cATEGORYPID
        // The old sub-category's tag id is cleared so it does not filter the new sub-category's
        // first page.
        CATEGORY_TAG_ID = ""
        titleList.clear()
        // initRightTab adds a new listener on every tag reply. Without this removal, earlier
        // listeners would also run on each tab selection and reload again.
        findViewById<TabLayout>(R.id.tab_layout).clearOnTabSelectedListeners()
        findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
        findViewById<RelativeLayout>(R.id.rel_tab).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rel_flag).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_tt).setBackgroundResource(R.mipmap.doa_icon2_n)
        isFlagTop = false
        // sxBean gets a new empty list, not a cleared one, and adapterSx is pointed at it. With
        // itemCount 0, the next opening of the filter panel fetches this sub-category's groups.
        sxBean = ArrayList()
        positionMap.clear()
        adapterSx.setNewData(sxBean)
        showSx()
        // Tags and products are requested together. The tag reply only builds tabs, and this
        // onRefresh loads the first page with an empty tag id, which matches "全部".
        fPresenter.getTypeFlag(CATEGORY_ID)
        onRefresh()
    }

    fun initSubPro() {
        findViewById<SwipeRefreshLayout>(R.id.refresh).setColorSchemeColors(ContextCompat.getColor(this, R.color.text_green))
        findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            onRefresh()
        }
        findViewById<RecyclerView>(R.id.rec_view).layoutManager = LinearLayoutManager(this)
        adapterR = TypeSubProAdapter(R.layout.item_type_subpro, this)
        // Opens the product detail with the barcode and this row's position. updateNum acts only
        // on events that carry TYPE_SEARCH_LIKE_PRO, and it uses their postion as an index into
        // adapterR.data, the same values passed here.
        adapterR.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as PROLIST
            val intent = Intent(this, ProductInfoActivity::class.java)
            intent.putExtra("id", bean.pRODUCTBARCODE)
            intent.putExtra("type", Constant.TYPE_SEARCH_LIKE_PRO)
            intent.putExtra("postion", position)
            startActivity(intent)
        }
        adapterR.setOnLoadMoreListener(TypeProductLoadMoreListener(this), findViewById(R.id.rec_view))
        findViewById<RecyclerView>(R.id.rec_view).adapter = adapterR
    }

    fun initSx() {
        findViewById<RecyclerView>(R.id.rec_sx).layoutManager = LinearLayoutManager(this)
        adapterSx = ScreeningProFlagAdapter(4)
        findViewById<RecyclerView>(R.id.rec_sx).adapter = adapterSx
        adapterSx.setTagItemOnClickListener(object : ScreeningProFlagAdapter.TagItemOnClick {
            // One choice per group (key = group position); a new child replaces the old one.
            override fun onItemClick(v: View?, positionChild: Int, positionParent: Int) {
                val list = sxBean.get(positionParent).getLIST()
                // For example, if group 2 already had tag 1, tapping tag 3 unselects tag 1,
                // selects tag 3 and stores 2→3. When the group has no entry yet, the ?: 0 fallback
                // unselects its first tag.
                list.get(positionMap.get(positionParent) ?: 0).setSelect(false)
                list.get(positionChild).setSelect(true)
                positionMap.put(positionParent, positionChild)
                // Only the group row at positionParent is redrawn, because that row holds the tags
                // that changed.
                adapterSx.notifyItemChanged(positionParent)
            }
        })
    }

    fun showOrder() {
        // Each sort has its own arrow pair: the top arrow is lit for "01", the bottom for "02" and
        // neither for "".
        findViewById<ImageView>(R.id.iv_top).setBackgroundResource(if (PRICE_ORDER.equals("01")) R.mipmap.home_upa_icon2_n else R.mipmap.home_upa_icon_n)
        findViewById<ImageView>(R.id.iv_bot).setBackgroundResource(if (PRICE_ORDER.equals("02")) R.mipmap.home_doa_icon2_n else R.mipmap.home_doa_icon_n)
        findViewById<ImageView>(R.id.iv_top1).setBackgroundResource(if (DISCOUNT_ORDER.equals("01")) R.mipmap.home_upa_icon2_n else R.mipmap.home_upa_icon_n)
        findViewById<ImageView>(R.id.iv_bot1).setBackgroundResource(if (DISCOUNT_ORDER.equals("02")) R.mipmap.home_doa_icon2_n else R.mipmap.home_doa_icon_n)
    }

    /**
     * The screen icon turns green while at least one filter group has a choice.
     */
    fun showSx() {
        val on = positionMap.size > 0
        findViewById<ImageView>(R.id.iv_top2).setBackgroundResource(if (on) R.mipmap.screen_icon2_n else R.mipmap.screen_icon_n)
        findViewById<TextView>(R.id.tv_sx).setTextColor(ContextCompat.getColor(this, if (on) R.color.text_green else R.color.text_gray))
    }

    fun onRefresh() {
        // post runs this after the current message, so the spinner can be shown even before the
        // view has been laid out, as when this runs from initData.
        findViewById<SwipeRefreshLayout>(R.id.refresh).post {
            findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = true
        }
        // Every reload restarts at page 1 with 10 rows. getProductListSuccess treats page 1 as a
        // new list.
        page = 1
        rows = 10
        pPresenter.getProductList(reqDataPro())
    }

    /**
     * The request of ThreeTypeProductActivity: page, sort, stock and the chosen filter tags.
     */
    fun reqDataPro(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params.put("page", page.toString())
        params.put("rows", rows.toString())
        params.put("CATATORYTYPE", CATATORYTYPE)
        params.put("CATEGORY_ID", CATEGORY_ID)
        params.put("CATEGORY_PID", CATEGORY_PID)
        params.put("CATEGORY_TAG_ID", CATEGORY_TAG_ID)
        params.put("IS_STOCK", IS_STOCK)
        params.put("PRICE_ORDER", PRICE_ORDER)
        params.put("DISCOUNT_ORDER", DISCOUNT_ORDER)
        // A new list is built on each call so tags from earlier requests never pile up. For
        // example, positionMap {0→2, 3→0} yields two maps: the third tag of group 0 and the first
        // tag of group 3.
        PARAMLIST = ArrayList()
        for (p in positionMap.entries) {
            // The keys must index the current sxBean. onSelectLeft clears positionMap whenever it
            // replaces sxBean.
            val tag = sxBean.get(p.key).getLIST().get(p.value)
            val map = HashMap<String, String>()
            map.put("TAG_TYPE", tag.getTAGTYPE())
            map.put("TAG_ID", tag.getTAGID())
            map.put("TAG_NAME", tag.getTAGNAME())
            PARAMLIST.add(map)
        }
        params.put("PARAMLIST", PARAMLIST)
        return params
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: EventBusBean) {
        L.d("收到数量更新" + bean)
        try {
            // Only events with this screen's detail type and a real position are applied. An index
            // outside adapterR.data ends in the catch and is only printed.
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO && bean.postion != -1) {
                adapterR.data[bean.postion].cARTPRONUM = bean.proNum
                // An empty seleClfs keeps the row's earlier value.
                if (!StringUtils.object2String(bean.seleClfs).equals("")) {
                    adapterR.data[bean.postion].seleClfs = bean.seleClfs
                }
                adapterR.notifyItemChanged(bean.postion)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {
        L.d("收到购物车数量更新" + bean)
        try {
            // Rows whose barcode is in the event are patched. A non-empty DhState replaces only
            // dH_STATE; otherwise the cart count is set, and seleClfs too when it is given. The
            // emptied-cart check below runs independently of this branch.
            if (bean.getProductBarCode().size > 0) {
                for (b in adapterR.data) {
                    if (bean.getProductBarCode().contains(b.pRODUCTBARCODE)) {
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
                adapterR.notifyDataSetChanged()
            }
            // An emptied cart resets every row to 0.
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
     * Sub-categories of "id". Without any, the products of "id" itself are listed.
     */
    override fun getHomeTwoPROTypeSuccess(bean: HomeTypeTwoBean) {
        val list = bean.rSPDATA.cATEGORYLIST
        if (list.isEmpty()) {
            // The left list is hidden and CATEGORY_ID is still the "id" extra from initData, so
            // the tags and products shown are those of that category.
            findViewById<RecyclerView>(R.id.rec_left).visibility = View.GONE
            fPresenter.getTypeFlag(CATEGORY_ID)
            onRefresh()
            return
        }
        findViewById<RecyclerView>(R.id.rec_left).visibility = View.VISIBLE
        adapterL.setNewData(list)
        // indexOfFirst gives -1 when pid is empty or matches nothing, and max turns that into 0.
        // For example, a pid matching the third row selects index 2.
        onSelectLeft(Math.max(0, list.indexOfFirst { it.CATEGORYID == pid }))
    }

    override fun getHomeTwoPROTypeFailure(code: String, msg: String) {
        T.showShort(this, msg)
        // The product list is still loaded for the category id that initData set.
        onRefresh()
    }

    fun initRightTab() {
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        findViewById<RelativeLayout>(R.id.rel_tab).visibility = View.VISIBLE
        // One custom tab is added per titleList entry. makeTabView paints only index 0, the "全部"
        // entry, in the selected style.
        for (i in 0 until titleList.size) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(makeTabView(i)))
        }
        // The listener is added after the tabs. TabLayout selects the first tab while it is added,
        // and that selection therefore does not trigger onRefreshFlag and a second load.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val foot = tab!!.customView!!.findViewById(R.id.tv_type) as TextView
                foot.setTextColor(ContextCompat.getColor(this@TypeProductActivity, R.color.gray_text_color))
                foot.setBackgroundResource(R.drawable.select_typetab_bg_d)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val foot = tab!!.customView!!.findViewById(R.id.tv_type) as TextView
                foot.setTextColor(ContextCompat.getColor(this@TypeProductActivity, R.color.green_text_color))
                foot.setBackgroundResource(R.drawable.select_typetab_bg)
                // Selecting a tab, by tap or from the tag grid, sets the tag filter and reloads
                // page 1.
                onRefreshFlag(tab.position)
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {}
        })
        // The grid shows the same titleList in 3 columns. Tapping an item collapses the grid and
        // selects the tab at that position, which then runs onRefreshFlag.
        findViewById<RecyclerView>(R.id.rec_flag).layoutManager = GridLayoutManager(this, 3)
        adapterF = TypeFlagAdapter(R.layout.item_flagt_text)
        findViewById<RecyclerView>(R.id.rec_flag).adapter = adapterF
        adapterF.setOnItemClickListener { _, _, position ->
            findViewById<RelativeLayout>(R.id.rel_flag).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_tt).setBackgroundResource(R.mipmap.doa_icon2_n)
            isFlagTop = false
            tabLayout.getTabAt(position)!!.select()
        }
        adapterF.setNewData(titleList)
        // The grid gets the empty id of "全部", the same kind of id that onRefreshFlag later passes.
        // seleFlagPos 0 points at that row, so the first tag change redraws it.
        adapterF.setSelect("")
        seleFlagPos = 0
    }

    /**
     * This is reached only from the tab listener, which initRightTab adds after creating adapterF,
     * so the lateinit is set by then.
     */
    fun onRefreshFlag(position: Int) {
        // Position 0 is "全部" with an empty id, so choosing it removes the tag filter.
        CATEGORY_TAG_ID = titleList.get(position).CATEGORYID
        adapterF.setSelect(CATEGORY_TAG_ID)
        // Both the new and the previous positions are redrawn so that only one tag looks selected.
        adapterF.notifyItemChanged(position)
        adapterF.notifyItemChanged(seleFlagPos)
        seleFlagPos = position
        onRefresh()
    }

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
     * Tags of the current sub-category after a leading "全部" with an empty id.
     */
    override fun getTypeFlagSuccess(bean: HomeTwoFlagBean) {
        // titleList is appended to, which relies on onSelectLeft having cleared it (or on its
        // initial empty state). With no tags, rel_tab stays hidden and titleList stays empty.
        if (bean.rSPDATA.cATEGORYLIST.isNotEmpty()) {
            titleList.add(CATEGORYLIST("", "全部"))
            titleList.addAll(bean.rSPDATA.cATEGORYLIST)
            initRightTab()
        }
    }

    override fun getTypeFlagFailure(code: String, msg: String) {
        T.showShort(this, msg)
    }

    override fun getBubbleBrandLabelListSuccess(bean: BubbleBrandLabelListBean) {
        hideLoading()
        // An empty reply leaves rel_sx hidden and adapterSx empty.
        if (bean.getRSPDATA().getList().size > 0) {
            findViewById<RelativeLayout>(R.id.rel_sx).visibility = View.VISIBLE
            // This copy is shared by sxBean and adapterSx, so selection flags set through sxBean
            // appear in the adapter.
            sxBean = ArrayList(bean.getRSPDATA().getList())
            adapterSx.setNewData(sxBean)
        }
    }

    override fun getBubbleBrandLabelListFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun getProductListSuccess(bean: ProductListBean) {
        findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
        allPage = bean.rSPDATA.ALLPAGENUM
        // An ALLPAGENUM of 0 shows the no-product image in place of the list.
        if (allPage == 0) {
            findViewById<FrameLayout>(R.id.empty_layout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rec_view).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_nodata).setImageResource(R.mipmap.no_product)
            return
        }
        findViewById<FrameLayout>(R.id.empty_layout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rec_view).visibility = View.VISIBLE
        // Page 1 goes through setNData and later pages go through setAData.
        if (page == 1) {
            adapterR.setNData(bean.rSPDATA.pROLIST.toMutableList())
        } else {
            adapterR.setAData(bean.rSPDATA.pROLIST.toMutableList())
        }
    }

    override fun getProductListfailure(code: String?, msg: String?) {
        findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
        // Stepping the page back means the next load asks for the failed page again; page 1 stays
        // 1.
        if (page > 1) {
            page--
        }
        T.showShort(this, msg)
    }

    override fun onAddClick(type: String, actId: String, acttagId: String, buyType: String, productId: String, child_id: String, position: Int) {
        // A logged-out user is sent to LoginActivity and no request is made.
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        showLoading()
        // The row position travels with the request so that addProSuccess can update that row.
        aPresenter.addPro(this, type, actId, acttagId, buyType, productId, child_id, position)
    }

    override fun onDelClick(type: String, actId: String, acttagId: String, productId: String, position: Int) {
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        showLoading()
        aPresenter.subPro(this, type, actId, acttagId, productId, position)
    }

    override fun onDhAlertClick(type: String, code: String, tvDh: TextView) {
        aPresenter.addDhAlert(this, type, code, tvDh)
    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        // A position beyond the current rows is skipped. The cart total is requested in either
        // case.
        if (adapterR.itemCount > position) {
            adapterR.data[position].cARTPRONUM = bean.RSPDATA.CARTPRONUM
            adapterR.notifyItemChanged(position)
        }
        aPresenter.getCartProSum()
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        // Removing a product shares the row update and total refresh used for adding.
        addProSuccess(type, bean, position)
    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        // Codes "000006" and "000007" go to ShowToastUtil; every other code uses the usual short
        // message.
        if (code.equals("000006") || code.equals("000007")) {
            ShowToastUtil().showToast(this, msg)
        } else {
            T.showShort(this, msg)
        }
    }

    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun getCartProSumSuccess(bean: CartProSumBean) {
        // A CARTNUM of "0" hides the badge and sets the amount to "0". Otherwise the badge shows
        // the count and tv_amt shows CARTAMT passed through StringToTwoAmt.
        if (!StringUtils.object2String(bean.RSPDATA.CARTNUM).equals("0")) {
            findViewById<TextView>(R.id.tv_num).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_num).text = bean.RSPDATA.CARTNUM
            findViewById<TextView>(R.id.tv_amt).text = MoneyUtils.StringToTwoAmt(bean.RSPDATA.CARTAMT, 2)
        } else {
            findViewById<TextView>(R.id.tv_amt).text = "0"
            findViewById<TextView>(R.id.tv_num).visibility = View.GONE
        }
    }

    /**
     * The contracts require these members; this screen has no use for them.
     */
    override fun getCartProSumFailure(code: String, msg: String) {
    }

    override fun onSelectClick() {
    }

    override fun onAddFailed(currentAmount: Int, type: IOnAddDelListener.FailType?) {
    }

    override fun onDelFaild(currentAmount: Int, type: IOnAddDelListener.FailType?) {
    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
    }

    override fun getProductInfoSuccess(bean: ProductInfoBean) {
    }

    override fun getProductInfofailure(code: String?, msg: String?) {
    }

    override fun getTypeProductSuccess(bean: TypeProductBean) {
    }

    override fun getTypeProductfailure(code: String?, msg: String?) {
    }

    override fun getTYpeOnePROTypeSuccess(mBean: TypeOneBean) {
    }

    override fun getTYpeOnePROTypeFailure(returnCode: String, returnInfo: String) {
    }

    override fun getTypeTwoPROTypeSuccess(mBean: TypeOneBean) {
    }

    override fun getTypeTwoPROTypeFailure(returnCode: String, returnInfo: String) {
    }

    override fun getActiveImgSuccess(mBean: TypeActiveImageBean) {
    }

    override fun getActiveImgFailure(returnCode: String, returnInfo: String) {
    }
}
