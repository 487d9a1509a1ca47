/*
 * Runs a product search screen that keeps up to ten recent keywords on the device, shows hot
 * keywords from the server, and pages search results filtered by stock, a price or discount sort,
 * and tag filters. Typing, tapping a history or hot tag, the sort toggles and the filter panel all
 * set the request fields and then call onRefresh. onRefresh resets paging and asks SearchPresenter
 * for page 1; getListSuccess or getListFailure then fill the result list and filter panel, and
 * load the "like" product grid while that grid is empty. Cart add and subtract taps in both lists
 * go through AddSubTractPresenter only for a logged-in user. EventBus events keep row counts in
 * step with changes made on other screens; registration happens in initViews and is undone in
 * onDestroy.
 */
package com.tb.m29.user.ui.product

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.parser.GsonIntance
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.contract.LikeProductContract
import com.tb.m29.user.mvp.contract.SearchContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.HotSearchBean
import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.mvp.model.LocalRecordBean
import com.tb.m29.user.mvp.model.ProductDefaultTextBean
import com.tb.m29.user.mvp.model.SearchProductBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.mvp.presenter.LikeProductPresenter
import com.tb.m29.user.mvp.presenter.SearchPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.dialog.CenterHintDialog
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.fragment.adapter.IndexProductAdapter
import com.tb.m29.user.ui.fragment.adapter.SearchProAdapter
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.adapter.ProTypedapter
import com.tb.m29.user.ui.product.adapter.SearchSxProFlagAdapter
import com.tb.m29.user.ui.product.bean.GetProductBean
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.SpacesItemDecoration
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.AppUtils
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import kotlinx.android.synthetic.main.activity_searchproduct.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class SearchProductActivity : BaseActivity(), SearchContract.View, LikeProductContract.View, AddSubtractContract.View {

    //商品id和名称
    var id = ""
    var proname = ""

    lateinit var proAdapter: ProTypedapter
    /**
     * Created in initData; its confirm callback only dismisses the dialog.
     */
    lateinit var sDialog: SelectNormsDialog
    lateinit var hintDialog: CenterHintDialog

    var position = -1
    var seleFlagPos = -1

    var amtTop = true
    var zkTop = true

    var isSx = false
    var isFlagTop = false
    
    /**
     * Total page count from the last search response. Load-more asks for the next page only while
     * page < allPage, and 0 means the search found nothing.
     */
    var allPage = 0
    /**
     * One-based page number. onRefresh resets it to 1, load-more raises it, and getListFailure
     * lowers it again after a failed page above 1.
     */
    var page = 1
    var rows = 10

    //存储筛选项的游标
    var positionMap: HashMap<Int, Int> = HashMap()

    /**
     * Follows the search box on every text change and is also set directly when a history or hot
     * tag is tapped.
     */
    var PRO_KEYWORD = "" //搜索关键字

    var CATEGORY_ID = ""

    /**
     * Toggled by lin0 and sent under the request key IN_STOCK.
     */
    var IS_STOCK = "00" // 是否显示商品库存: 00:全部、01:显示库存

    /**
     * An empty value means no price sort and is sent as "00". Setting either sort clears the
     * other, so at most one of PRICE_ORDER and DISCOUNT_ORDER is non-empty.
     */
    var PRICE_ORDER = "" // 价格: 00展示、01升序、02降序

    var DISCOUNT_ORDER = ""  // 商品折扣: 00展示、01升序、02降序

    /**
     * reqDataPro replaces this with a new list on each call; tv_reset only clears it.
     */
    var PARAMLIST: ArrayList<HashMap<String, String>> = ArrayList()// 其它用于筛选的参数

    /**
     * Tag groups from the latest response. Their indexes match the positionMap keys and the rows
     * of adapterSx.
     */
    var sxBean: ArrayList<SearchProductBean.RSPDATA.TagGroup> = ArrayList()

    /**
     * Held as JSON in shared preferences under "record". showRecordLocal replaces it with the
     * stored copy, and goSearch appends to it and saves it back.
     */
    var recordBean = LocalRecordBean(ArrayList()) //搜索记录

    var titleList: ArrayList<String> = ArrayList()

    /**
     * Filter panel adapter. Each row is one tag group from sxBean.
     */
    lateinit var adapterSx: SearchSxProFlagAdapter

    /**
     * Adapter for the paged search results. Its add and subtract taps carry the AnimShopButton
     * that the success callbacks update.
     */
    lateinit var adapter: SearchProAdapter

    /**
     * Adapter for the "like" products grid. Its add and subtract taps carry the row position
     * instead of a button.
     */
    lateinit var adapterLike: IndexProductAdapter

    override fun attachLayoutRes(): Int {
        return R.layout.activity_searchproduct
    }

    /**
     * Each presenter is lazy, but the init block below touches all three, so they are created when
     * the activity is constructed.
     */
    val sPresenter: SearchPresenter by lazy {
        SearchPresenter()
    }
    private val lPresenter: LikeProductPresenter by lazy {
        LikeProductPresenter()
    }
    private val aPresenter: AddSubTractPresenter by lazy {
        AddSubTractPresenter()
    }

    /**
     * Hands this activity to each presenter as its view before any request this class makes.
     */
    init {
        aPresenter.attachView(this)
        sPresenter.attachView(this)
        lPresenter.attachView(this)
    }

    /**
     * Sets up every listener, then builds the three lists in order. The lateinit adapters must
     * exist before onRefresh or any presenter callback reads them.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)
        // With text in the box, back clears it and returns to the history view instead of closing
        // the screen.
        lin_back.setOnClickListener {
            if (!TextUtils.isEmpty(et_search.text)) {
                et_search.setText("")
                lin_result.visibility = View.GONE
                showRecordLocal()
            } else {
                finish()
            }
        }
        tv_search.setOnClickListener {
            goSearch()
        }
        // Every change is copied into PRO_KEYWORD, so onRefresh uses the current text even when
        // search was not pressed. Clearing the box hides the results area.
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    lin_result.visibility = View.GONE
                }
                PRO_KEYWORD = s.toString()
            }
        })

        // The listener returns true for every editor action, so all of them are consumed, but only
        // the search action runs goSearch.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.hideKeyboard(et_search)
                goSearch()
            }
            true
        }

        // Flips between "00" and "01" and updates the icon and label colour; every tap starts a
        // fresh search.
        lin0.setOnClickListener {
            if (IS_STOCK == "00") {
                IS_STOCK = "01"
                iv_top0.setBackgroundResource(R.mipmap.home_sel_icon_n);
                tv_yh.setTextColor(ContextCompat.getColor(this, R.color.text_green))
            } else {
                if (IS_STOCK == "01") {
                    IS_STOCK = "00"
                    iv_top0.setBackgroundResource(R.mipmap.home_noc_icon_n);
                    tv_yh.setTextColor(ContextCompat.getColor(this, R.color.text_gray))

                }
            }
            onRefresh()
        }
        // Cycles the price sort "" → "01" → "02" → "". For example, from "" one tap gives "01"
        // with the up arrow highlighted, and a second tap gives "02" with the down arrow
        // highlighted. The discount sort is cleared on every tap.
        lin1.setOnClickListener {
            if (PRICE_ORDER == "") {
                PRICE_ORDER = "01"
                iv_top.setBackgroundResource(R.mipmap.home_upa_icon2_n);
                iv_bot.setBackgroundResource(R.mipmap.home_doa_icon_n)
            } else if (PRICE_ORDER == "01") {
                PRICE_ORDER = "02"
                iv_top.setBackgroundResource(R.mipmap.home_upa_icon_n);
                iv_bot.setBackgroundResource(R.mipmap.home_doa_icon2_n)
            } else {
                PRICE_ORDER = ""
                iv_top.setBackgroundResource(R.mipmap.home_upa_icon_n);
                iv_bot.setBackgroundResource(R.mipmap.home_doa_icon_n)
            }

            DISCOUNT_ORDER = ""
            iv_top1.setBackgroundResource(R.mipmap.home_upa_icon_n);
            iv_bot1.setBackgroundResource(R.mipmap.home_doa_icon_n)
            onRefresh()
        }
        // Same three-step cycle as the price sort, applied to the discount sort, and it clears the
        // price sort.
        lin2.setOnClickListener {
            if (DISCOUNT_ORDER == "") {
                DISCOUNT_ORDER = "01"
                iv_top1.setBackgroundResource(R.mipmap.home_upa_icon2_n);
                iv_bot1.setBackgroundResource(R.mipmap.home_doa_icon_n)
            } else if (DISCOUNT_ORDER == "01") {
                DISCOUNT_ORDER = "02"
                iv_top1.setBackgroundResource(R.mipmap.home_upa_icon_n);
                iv_bot1.setBackgroundResource(R.mipmap.home_doa_icon2_n)
            } else {
                DISCOUNT_ORDER = ""
                iv_top1.setBackgroundResource(R.mipmap.home_upa_icon_n);
                iv_bot1.setBackgroundResource(R.mipmap.home_doa_icon_n)
            }
            PRICE_ORDER = ""
            iv_top.setBackgroundResource(R.mipmap.home_upa_icon_n);
            iv_bot.setBackgroundResource(R.mipmap.home_doa_icon_n)
            onRefresh()
        }
        // Does nothing until a response has filled the filter groups; otherwise it shows or hides
        // the panel.
        lin3.setOnClickListener {
            if (adapterSx.getItemCount() == 0) {
                return@setOnClickListener
            }
            if (rel_sx.visibility != View.VISIBLE) {
                rel_sx.visibility = View.VISIBLE
            } else {
                rel_sx.visibility = View.GONE
            }
        }

        // Clears every tag flag and both filter holders but does not search again. Results change
        // only when tv_confrim is tapped.
        tv_reset.setOnClickListener {
            for (i in sxBean) {
                for (j in i.lIST) {
                    j.select = false
                }
            }
            positionMap.clear()
            PARAMLIST.clear()
            adapterSx.notifyDataSetChanged()

            iv_top2.setBackgroundResource(R.mipmap.screen_icon_n);
            tv_sx.setTextColor(ContextCompat.getColor(this, R.color.text_gray))
        }
        // Highlights the filter icon only when some group has a pick, closes the panel and
        // searches from page 1.
        tv_confrim.setOnClickListener {
            if (positionMap.size > 0) {
                iv_top2.setBackgroundResource(R.mipmap.screen_icon2_n);
                tv_sx.setTextColor(ContextCompat.getColor(this, R.color.text_green))
            } else {
                iv_top2.setBackgroundResource(R.mipmap.screen_icon_n);
                tv_sx.setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            }
            rel_sx.visibility = View.GONE
            onRefresh()
        }
        // Reads the keyword from the tapped tag's tv_type_name view and puts it in the box, which
        // the watcher copies into PRO_KEYWORD again. It then searches without adding the keyword
        // to the history.
        flow_lsjl.setOnTagClickListener { view, position, parent ->
            PRO_KEYWORD = view!!.findViewById<TextView>(R.id.tv_type_name).text.toString()
            et_search.setText(PRO_KEYWORD)
            onRefresh()
            true
        }
        flow_lsjl.setMaxSelectCount(1)

        refresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_green))

        // A pull to refresh restarts from page 1 with the current filters.
        refresh.setOnRefreshListener {
            onRefresh()
        }
        //清空搜索记录
        iv_del.setOnClickListener(ClearHistoryClickListener(this))

        tv_joincar.setOnClickListener {
            val intent = Intent(this, ShoppingCartActivity::class.java)
            startActivity(intent)
        }
        rel_car.setOnClickListener {
            val intent = Intent(this, ShoppingCartActivity::class.java)
            startActivity(intent)
        }
        showRecordLocal()
        initSubPro()
        initSx()
        initPro()

        // The cart badge and total are fetched at start only for a logged-in user.
        val mSharedPreferencesUtil = SharedPreferencesUtil.getInstance()

        if (mSharedPreferencesUtil.isLogin()) {
            aPresenter.getCartProSum()
        }
    }


    /**
     * With text in the box, adds the keyword to the history if it is not already there, saves the
     * history, shows the results area and searches. With an empty box, it opens the default
     * product instead.
     */
    fun goSearch() {

        if (!TextUtils.isEmpty(et_search.text)) {
            val recordJson = GsonIntance.getInstance().toJson(recordBean)
            // A keyword already in the stored list is not added again, so the stored list holds
            // no repeated keyword.
            if (!recordBean.list.contains(et_search.text.toString())) {
                // Caps the history at ten by dropping the oldest entry. For example, with ten
                // keywords stored, a new "milk" removes index 0 and is appended, so the size stays
                // ten.
                if (recordBean.list.size >= 10) {
                    recordBean.list.removeAt(0)
                }
                recordBean.list.add(et_search.text.toString())
                val s = GsonIntance.getInstance().toJson(recordBean)
                SharedPreferencesUtil.getInstance().saveParam("record", s)
            }
            lin_result.visibility = View.VISIBLE
            onRefresh()
        } else {
            // Only reached when the box is empty. A blank default name means the tap does nothing.
            if (StringUtils.object2String(proname) != "") {
                val intent = Intent(this, ProductInfoActivity::class.java)
                intent.putExtra("id", id);
                startActivity(intent);
            }
        }
    }

    /**
     * Reads the saved history and rebuilds the tag list from it, replacing the in-memory
     * recordBean. An empty stored value shows the no-data text and hides the delete icon. An
     * exception while parsing is printed and leaves the views as they were.
     */
    fun showRecordLocal() {
        try {
            val record = SharedPreferencesUtil.getInstance().getParam("record", "")
            if (record != "") {
                recordBean = GsonIntance.getInstance().fromJson(record.toString(), LocalRecordBean::class.java)
                flow_lsjl.adapter = object : TagAdapter<String>(recordBean.list) {
                    override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                        val mTv = LayoutInflater.from(this@SearchProductActivity).inflate(R.layout.item_search_flag_text, flow_lsjl, false) as TextView
                        mTv.text = t
                        return mTv
                    }
                }
                if (recordBean.list.size == 0) {
                    tv_nodata.visibility = View.VISIBLE
                    iv_del.visibility = View.GONE
                } else {
                    tv_nodata.visibility = View.GONE
                    iv_del.visibility = View.VISIBLE
                }
            } else {
                tv_nodata.visibility = View.VISIBLE
                iv_del.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the two-column "like" grid. Add and subtract taps pass the row position, so results
     * return through the position variants of addProSuccess and subProSuccess.
     */
    fun initPro() {
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rec_pro.layoutManager = manager
        rec_pro.addItemDecoration(SpacesItemDecoration(20))
        adapterLike = IndexProductAdapter(R.layout.item_index_product, object : OnAddDelIvCarClick {
            override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onSelectClick() {
            }

            override fun onAddClick(type: String, ACT_ID: String, ACTTAG_ID: String, XGSL: String, PRODUCT_BARCODE: String, PRODUCT_CLFS: String, postion: Int) {
                val mSharedPreferencesUtil = SharedPreferencesUtil.getInstance()
                // A user who is not logged in is sent to login, and no request is made.
                if (!mSharedPreferencesUtil.isLogin()) {
                    val intent = Intent(this@SearchProductActivity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.addPro(this@SearchProductActivity, type, ACT_ID, ACTTAG_ID, XGSL, PRODUCT_BARCODE, PRODUCT_CLFS, postion)
            }

            override fun onDelClick(type: String, ACT_ID: String, ACTTAG_ID: String, PRODUCT_BARCODE: String, postion: Int) {
                val mSharedPreferencesUtil = SharedPreferencesUtil.getInstance()
                if (!mSharedPreferencesUtil.isLogin()) {
                    val intent = Intent(this@SearchProductActivity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.subPro(this@SearchProductActivity, type, ACT_ID, ACTTAG_ID, PRODUCT_BARCODE, postion)
            }

            override fun onDhAlertClick(DH_STATE: String, PRODUCT_BARCODE: String, tvDh: TextView) {
                aPresenter.addDhAlert(this@SearchProductActivity, DH_STATE, PRODUCT_BARCODE, tvDh)
            }
        })
        rec_pro.adapter = adapterLike
        // Opens the detail page with TYPE_SEARCH_LIKE_PRO and the row position. updateNum matches
        // that type and writes the new count back to the same position.
        adapterLike.setOnItemClickListener { adapter, view, position ->
            val datalist = adapter.data[position] as LikeProductListBean.RSPDATA.PROLIST
            val intent = Intent(this, ProductInfoActivity::class.java)
            intent.putExtra("id", datalist.PRODUCTBARCODE)
            intent.putExtra("type", Constant.TYPE_SEARCH_LIKE_PRO)
            intent.putExtra("postion", position)
            startActivity(intent)
        }
    }


    /**
     * Loads the default product name and id into the hint, creates the spec dialog and requests
     * hot keywords. Any exception while reading the defaults is printed, and proname and id keep
     * their previous values.
     */
    override fun initData() {
        try {
            proname = TBApplication.App.application.user_2.defaultProName
            id = TBApplication.App.application.user_2.defaultProId
            if (!TextUtils.isEmpty(proname)) {
                et_search.setHint(proname)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sDialog = SelectNormsDialog(this, object : SelectNormsDialog.onSelectClick {
            override fun onReturnSelect(type: String) {
                L.d("弹窗确定控件点击出触发")
                sDialog.dismiss()
            }
        })
        sPresenter.getHotSearch()


    }

    /**
     * Builds the search request from the current fields. For example, PRICE_ORDER "" is sent as
     * PRICE_SORT "00". With positionMap {0→2, 3→0}, PARAMLIST gets two maps taken from
     * sxBean[0].lIST[2] and sxBean[3].lIST[0]. Item order follows HashMap iteration, not the order
     * the tags were tapped. Each index must still be valid for sxBean, which keepPicks ensures
     * after each response.
     */
    fun reqDataPro(): HashMap<String, Any> {
        val requestMap = HashMap<String, Any>()
        requestMap["page"] = page.toString()
        requestMap["rows"] = rows.toString()
        requestMap["PRO_KEYWORD"] = PRO_KEYWORD
        requestMap["IN_STOCK"] = IS_STOCK
        requestMap["PRICE_SORT"] = if (PRICE_ORDER == "") "00" else PRICE_ORDER
        requestMap["REBATE_SORT"] = if (DISCOUNT_ORDER == "") "00" else DISCOUNT_ORDER
        PARAMLIST = ArrayList()
        //处理筛选项；

        if (positionMap.size == 0) {
            requestMap["PARAMLIST"] = PARAMLIST
        } else {

            for (entry in positionMap.entries) {
                val map = HashMap<String, String>()
                map["TAG_TYPE"] = sxBean[entry.key].lIST[entry.value].TAGTYPE
                map["TAG_ID"] = sxBean[entry.key].lIST[entry.value].TAGID
                map["TAG_NAME"] = sxBean[entry.key].lIST[entry.value].TAGNAME
                PARAMLIST.add(map)
            }
            requestMap["PARAMLIST"] = PARAMLIST
        }
        return requestMap
    }


    /**
     * Clears the current results, shows the spinner and requests page 1 with a page size of 10.
     * The spinner is set inside post so it runs on the view's queue after this call.
     */
    fun onRefresh() {
        adapter.clearAll()
        lin_result.visibility = View.VISIBLE
        refresh.post(Runnable {
            kotlin.run {
                refresh.isRefreshing = true
            }
        })
        page = 1
        rows = 10
        sPresenter.searchProduct(reqDataPro())

    }

    /**
     * Builds the filter panel, with one row per tag group. Tag taps only change the selection and
     * the icon; the search waits for tv_confrim.
     */
    fun initSx() {
        rec_sx.layoutManager = LinearLayoutManager(this)
        adapterSx = SearchSxProFlagAdapter(4)
        rec_sx.adapter = adapterSx

        adapterSx.setTagItemOnClickListener(object : SearchSxProFlagAdapter.TagItemOnClick {
            override fun onItemClick(view: View?, childPos: Int, groupPos: Int) {
                // The first pick in any group just sets its flag and records it.
                if (positionMap.size == 0) {
                    sxBean[groupPos].lIST[childPos].select = true
                    positionMap[groupPos] = childPos
                    adapterSx.notifyItemChanged(groupPos)
                } else if (positionMap.containsKey(groupPos)) {
                    sxBean[groupPos].lIST[positionMap[groupPos]!!].select = false
                    sxBean[groupPos].lIST[childPos].select = true
                    positionMap.remove(groupPos)
                    positionMap[groupPos] = childPos
                    adapterSx.notifyItemChanged(groupPos)
                } else {
                    sxBean[groupPos].lIST[0].select = false
                    sxBean[groupPos].lIST[childPos].select = true
                    positionMap[groupPos] = childPos
                    adapterSx.notifyItemChanged(groupPos)
                }

                iv_top2.setBackgroundResource(R.mipmap.screen_icon2_n);
                tv_sx.setTextColor(ContextCompat.getColor(this@SearchProductActivity, R.color.text_green))
            }

        })
    }

    /**
     * Builds the paged results list. Load-more takes the next page while more remain; for example,
     * with allPage 3 and page 3 it calls loadMoreEnd instead of a request.
     */
    fun initSubPro() {
        rec_view.layoutManager = LinearLayoutManager(this)
        adapter = SearchProAdapter(R.layout.item_product, object : OnAddDelCarClick {
            override fun onDhAlertClick(DH_STATE: String, PRODUCT_BARCODE: String, tvDh: TextView) {
                aPresenter.addDhAlert(this@SearchProductActivity, DH_STATE, PRODUCT_BARCODE, tvDh)
            }

            override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType) {
            }

            override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType) {
            }

            override fun onSelectClick() {
            }

            override fun onAddClick(type: String, ACT_ID: String, ACTTAG_ID: String, XGSL: String, PRODUCT_BARCODE: String, PRODUCT_CLFS: String, btn: AnimShopButton) {
                val mSharedPreferencesUtil = SharedPreferencesUtil.getInstance()
                if (!mSharedPreferencesUtil.isLogin()) {
                    val intent = Intent(this@SearchProductActivity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.addPro(this@SearchProductActivity, type, ACT_ID, ACTTAG_ID, XGSL, PRODUCT_BARCODE, PRODUCT_CLFS, btn)
            }

            override fun onDelClick(type: String, ACT_ID: String, ACTTAG_ID: String, PRODUCT_BARCODE: String, btn: AnimShopButton) {
                val mSharedPreferencesUtil = SharedPreferencesUtil.getInstance()
                if (!mSharedPreferencesUtil.isLogin()) {
                    val intent = Intent(this@SearchProductActivity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.subPro(this@SearchProductActivity, type, ACT_ID, ACTTAG_ID, PRODUCT_BARCODE, btn)

            }
        })
        // Opens the detail page with TYPE_SEARCH_PRO and the row position. updateNum uses that
        // position for its non-like branch.
        adapter.setOnItemClickListener { adapter, view, position ->
            try {
                val datalist = adapter.data[position] as SearchProductBean.RSPDATA.PRODATA.LIST
                val intent = Intent(this, ProductInfoActivity::class.java)
                intent.putExtra("id", datalist.pRODUCTBARCODE)
                intent.putExtra("type", Constant.TYPE_SEARCH_PRO)
                intent.putExtra("postion", position)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            //加载下一页
            if (page < allPage) {
                page++
                sPresenter.searchProduct(reqDataPro())
            } else {
                adapter.loadMoreEnd()
            }
        }, rec_view)
        adapter.disableLoadMoreIfNotFullPage()
        rec_view.adapter = adapter
    }

    /**
     * Takes count updates from other screens on the main thread. bean.type chooses the list, and
     * bean.postion is the row index, where -1 means no row. The selected spec is written only when
     * it is non-empty. Afterwards the cart total is fetched again for a logged-in user.
     * Exceptions, such as an index past the current list, are printed.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: EventBusBean) {
        L.d("收到数量更新" + bean.toString())
        try {
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO) {
                if (adapterLike != null) {
                    if (bean.postion != -1) {
                        (adapterLike.data[bean.postion] as LikeProductListBean.RSPDATA.PROLIST).CARTPRONUM = bean.proNum
                        if (StringUtils.object2String(bean.seleClfs) != "") {
                            (adapterLike.data[bean.postion] as LikeProductListBean.RSPDATA.PROLIST).seleClfs = bean.seleClfs
                        }
                        adapterLike.notifyItemChanged(bean.postion)
                    }
                }
            } else {
                if (adapter != null) {
                    if (bean.postion != -1) {
                        (adapter.data[bean.postion] as SearchProductBean.RSPDATA.PRODATA.LIST).cARTPRONUM = bean.proNum
                        if (StringUtils.object2String(bean.seleClfs) != "") {
                            (adapter.data[bean.postion] as SearchProductBean.RSPDATA.PRODATA.LIST).seleClfs = bean.seleClfs
                        }
                        adapter.notifyItemChanged(bean.postion)
                    }
                }
            }

            val mSharedPreferencesUtil = SharedPreferencesUtil.getInstance()
            if (mSharedPreferencesUtil.isLogin()) {
                aPresenter.getCartProSum()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches rows in both lists by barcode. A search row takes only dH_STATE when dhState is
     * non-empty; otherwise it takes the count and the non-empty spec. "Like" rows always take the
     * count.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {
        L.d("收到购物车数量更新" + bean.cartProNum)
        try {
            if (adapter != null && bean.productBarCode.size > 0) {
                for (i in adapter.data) {
                    for (j in 0 until bean.productBarCode.size) {
                        if (i.pRODUCTBARCODE == bean.productBarCode[j]) {
                            if (StringUtils.object2String(bean.dhState) != "") {
                                i.dH_STATE = bean.dhState
                            } else {
                                i.cARTPRONUM = bean.cartProNum
                                if (StringUtils.object2String(bean.seleClfs) != "") {
                                    i.seleClfs = bean.seleClfs
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }

            if (adapterLike != null && bean.productBarCode.size > 0) {
                for (i in adapterLike.data) {
                    for (j in 0 until bean.productBarCode.size) {
                        if (i.PRODUCTBARCODE == bean.productBarCode[j]) {
                            i.CARTPRONUM = bean.cartProNum
                            if (StringUtils.object2String(bean.seleClfs) != "") {
                                i.seleClfs = bean.seleClfs
                            }
                        }
                    }
                }
                adapterLike.notifyDataSetChanged()
            }


            // When both the cart count and the product count are "0", every row in both lists is
            // set to "0".
            if (StringUtils.object2String(bean.cartNum) == "0" && StringUtils.object2String(bean.cartProNum) == "0") {
                if (adapterLike != null) {
                    for (i in adapterLike.data) {
                        i.CARTPRONUM = "0"
                    }
                    adapterLike.notifyDataSetChanged()
                }
                if (adapter != null) {
                    for (i in adapter.data) {
                        i.cARTPRONUM = "0"
                    }
                    adapter.notifyDataSetChanged()
                }

            }


            val mSharedPreferencesUtil = SharedPreferencesUtil.getInstance()
            if (mSharedPreferencesUtil.isLogin()) {
                aPresenter.getCartProSum()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pairs with the register call in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun SearchDefaultSuccess(bean: ProductDefaultTextBean) {

    }

    override fun SearchDefaultFailure(code: String, msg: String) {

    }

    /**
     * Stops the spinner, then chooses a case by allPage and page. With no pages, the filter groups
     * are replaced and the no-product image is shown. On page 1, the groups and the list are
     * replaced. Later pages are appended.
     */
    override fun getListSuccess(bean: SearchProductBean) {
        runOnUiThread {
            refresh.isRefreshing = false
        }
        allPage = bean.rSPDATA.pRODATA.ALLPAGENUM
        L.d("allPage===" + allPage)
        if (allPage == 0) {
            // keepPicks reads the old sxBean to find the current picks, so it must run before
            // sxBean is reassigned here.
            sxBean = keepPicks(bean.rSPDATA.list as ArrayList<SearchProductBean.RSPDATA.TagGroup>)
            adapterSx.setNewData(sxBean)
            lin_nodata.visibility = View.VISIBLE
            iv_nodata.visibility = View.VISIBLE
            rec_view.visibility = View.GONE
            iv_nodata.setImageResource(R.mipmap.no_product)
        } else if (allPage >= 1 && page == 1) {
            sxBean = keepPicks(bean.rSPDATA.list as ArrayList<SearchProductBean.RSPDATA.TagGroup>)
            adapterSx.setNewData(sxBean)
            lin_nodata.visibility = View.GONE
            iv_nodata.visibility = View.GONE
            rec_view.visibility = View.VISIBLE
            adapter.setNData(bean.rSPDATA.pRODATA.lIST)
            adapter.loadMoreComplete()
        } else {
            lin_nodata.visibility = View.GONE
            iv_nodata.visibility = View.GONE
            adapter.setAData(bean.rSPDATA.pRODATA.lIST)
            adapter.loadMoreComplete()
        }

        // The "like" grid is requested only while it is empty, so later pages and refreshes do not
        // fetch it again.
        if(adapterLike.itemCount==0){
            lPresenter.getLikeProductList()
        }
    }

    /**
     * Shows the message and, for a page above 1, steps page back so the next load-more asks for
     * the same page again. For example, if page 2 fails, page becomes 1, and the next load-more
     * requests 2.
     */
    override fun getListFailure(code: String, msg: String) {
        runOnUiThread {
            refresh.isRefreshing = false
        }
        T.showShort(this, msg)
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
        if (adapter.itemCount == 0) {
            rec_view.visibility = View.GONE
            iv_nodata.visibility = View.VISIBLE
        } else {
            iv_nodata.visibility = View.GONE
            rec_view.visibility = View.VISIBLE
        }

        if(adapterLike.itemCount==0){
            lPresenter.getLikeProductList()
        }
    }

    /**
     * Turns each hot keyword into a tag. A tap behaves like a history tag: the keyword goes into
     * the box and a search runs without saving to the history.
     */
    override fun getHotSearchSuccess(bean: HotSearchBean) {
        val data: ArrayList<String> = ArrayList()
        for (i in bean.rSPDATA) {
            data.add(i.PROKEYWORD)
        }
        flow_rmss.adapter = object : TagAdapter<String>(data) {
            override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                val mTv = LayoutInflater.from(this@SearchProductActivity).inflate(R.layout.item_search_flag_text, flow_lsjl, false) as TextView
                mTv.text = t
                return mTv
            }
        }
        flow_rmss.setOnTagClickListener { view, position, parent ->

            PRO_KEYWORD = view!!.findViewById<TextView>(R.id.tv_type_name).text.toString()
            et_search.setText(PRO_KEYWORD)
            onRefresh()
            true
        }
        flow_rmss.setMaxSelectCount(1)
    }

    override fun getHotSearchFailure(code: String, msg: String) {

    }

    /**
     * Carries the current picks over to freshly loaded groups by matching (TAGTYPE, TAGID) pairs
     * rather than indexes. For example, if the pick was old group 0 tag 2 with pair ("A","7"), and
     * the new groups have that pair at group 1 tag 4, the pick becomes 1→4 with select set. A pick
     * whose pair is absent from the new groups is dropped.
     */
    private fun keepPicks(groups: ArrayList<SearchProductBean.RSPDATA.TagGroup>): ArrayList<SearchProductBean.RSPDATA.TagGroup> {
        val picked = positionMap.entries.mapNotNull { sxBean.getOrNull(it.key)?.lIST?.getOrNull(it.value) }
                .map { Pair(it.TAGTYPE, it.TAGID) }
        positionMap.clear()
        for ((g, group) in groups.withIndex()) {
            for ((c, tag) in group.lIST.withIndex()) {
                if (picked.contains(Pair(tag.TAGTYPE, tag.TAGID))) {
                    tag.select = true
                    positionMap[g] = c
                }
            }
        }
        return groups
    }

    override fun getGiftCouponProListSuccess(bean: GetProductBean) {
    }

    override fun collectionGiftCertificateProSuccess() {
    }

    override fun getGiftCouponProListFailure(code: String, msg: String) {
    }

    override fun collectionGiftCertificateProFailure(code: String, msg: String) {
    }

    /**
     * Shows the "like" section only when the list is non-empty. Any exception hides it.
     */
    override fun getLikeProductListSuccess(bean: LikeProductListBean) {
        try {
            if (bean.rSPDATA.pROLIST == null) {
                lin_cnxh.visibility = View.GONE
            }
            if (bean.rSPDATA.pROLIST.size > 0) {
                lin_cnxh.visibility = View.VISIBLE
                adapterLike.setNData(bean.rSPDATA.pROLIST)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            lin_cnxh.visibility = View.GONE
        }


    }

    override fun getLikeProductListfailure(code: String, msg: String) {
    }

    /**
     * Sets the button to the cart count returned by the server, then updates the cart badge and
     * total.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setAdd(Integer.parseInt(bean.RSPDATA.CARTPRONUM))
        aPresenter.getCartProSum()
    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        // These two codes show the message through ShowToastUtil; every other code uses a short
        // toast.
        if (code == "000006" || code == "000007") {
            ShowToastUtil().showToast(this, msg)
        } else {
            T.showShort(this, msg)
        }
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        L.d("返回" + bean.RSPDATA.CARTPRONUM)
        btn.setDel(Integer.parseInt(bean.RSPDATA.CARTPRONUM))
        aPresenter.getCartProSum()
    }

    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * Shows the badge and a two-decimal total only when the cart count is not "0"; otherwise the
     * total reads "0" and the badge is hidden.
     */
    override fun getCartProSumSuccess(bean: CartProSumBean) {
        if (StringUtils.object2String(bean.RSPDATA.CARTNUM) != "0") {
            tv_num.visibility = View.VISIBLE
            tv_num.text = bean.RSPDATA.CARTNUM
            tv_amt.text = MoneyUtils.StringToTwoAmt(bean.RSPDATA.CARTAMT, 2)
        } else {
            tv_amt.text = "0"
            tv_num.visibility = View.GONE
        }
    }

    override fun getCartProSumFailure(code: String, msg: String) {

    }

    /**
     * Writes the returned count into the "like" row at the given position, but only while that
     * position is still inside the list.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (adapterLike != null) {
            if (adapterLike.getItemCount() > position) {
                (adapterLike.data[position] as LikeProductListBean.RSPDATA.PROLIST).CARTPRONUM =
                        bean.RSPDATA.CARTPRONUM
                adapterLike.notifyItemChanged(position)
            }
        }

    }

    /**
     * Same position and bounds rule as the add variant, applied after a subtract.
     */
    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (adapterLike != null) {
            if (adapterLike.getItemCount() > position) {
                (adapterLike.data[position] as LikeProductListBean.RSPDATA.PROLIST).CARTPRONUM =
                        bean.RSPDATA.CARTPRONUM
                adapterLike.notifyItemChanged(position)
            }
        }
    }
}
