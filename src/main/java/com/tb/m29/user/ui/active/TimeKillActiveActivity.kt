/*
 * Shows one timed promotion's products, grouped under scrollable tabs that stay in step with a
 * vertical list, plus a strip of banner pictures that open other screens. initData requests the
 * product groups and the pictures with the ACT_SUB_ID extra; the product reply replaces listData
 * and calls initTab, which builds one tab per group and loads the groups into adapter. The flags
 * touchTab and scrollTab keep tab taps and list scrolling from triggering each other. EventBus
 * handlers and getCartProSumSuccess patch or redraw product rows, and the share icon asks
 * sPresenter for an image to send through WxShareUtils.
 */
package com.tb.m29.user.ui.active

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.ActiveTimeKillContract
import com.tb.m29.user.mvp.contract.ActiveTimeKillPicContract
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.contract.ShareActiveContract
import com.tb.m29.user.mvp.model.ActiveTimeKillBean
import com.tb.m29.user.mvp.model.ActiveTimeKillPicBean
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.presenter.ActiveTimeKillPicPresenter
import com.tb.m29.user.mvp.presenter.ActiveTimeKillPresenter
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.mvp.presenter.ShareActivePresenter
import com.tb.m29.user.ui.active.adapter.ActiveTimeKillAdapter
import com.tb.m29.user.ui.active.adapter.ActiveTimeKillThreeAdapter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.home.HomeActivity
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.other.InviteActivity
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.ui.product.TypeProductActivity
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.WxShareUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.zxd.pay.mvp.ui.base.IBaseView
import com.mivador.luch.tools.bitmap.BitmapUtil
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import kotlinx.android.synthetic.main.activity_time_kill_active.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class TimeKillActiveActivity : BaseActivity(), ActiveTimeKillContract.View, ActiveTimeKillPicContract.View, ShareActiveContract.View,
    AddSubtractContract.View {

    /**
     * The four presenters are created on first access; the init block attaches this activity as
     * the view of each, so their replies arrive in the contract callbacks below.
     */
    private val pPresenter: ActiveTimeKillPresenter by lazy { ActiveTimeKillPresenter() }
    private val mPresenter: ActiveTimeKillPicPresenter by lazy { ActiveTimeKillPicPresenter() }
    private val sPresenter: ShareActivePresenter by lazy { ShareActivePresenter() }
    private val aPresenter: AddSubTractPresenter by lazy { AddSubTractPresenter() }

    /**
     * Promotion id from the launching intent; it is sent with both list requests and with the
     * share request.
     */
    private var ACT_SUB_ID = ""
    lateinit var adapter: ActiveTimeKillAdapter
    lateinit var adapterThree: ActiveTimeKillThreeAdapter
    /**
     * Product groups, one per tab; it is replaced on each product reply and tab index i always
     * corresponds to listData[i].
     */
    var listData = ArrayList<ActiveTimeKillBean.RSPDATA.LIST>()

    init {
        pPresenter.attachView(this)
        mPresenter.attachView(this)
        aPresenter.attachView(this)
        sPresenter.attachView(this)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_time_kill_active
    }

    override fun initViews() {
        // Paired with the unregister in onDestroy, so the @Subscriber methods receive events only
        // while the activity exists.
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)
        lin_back.setOnClickListener { finish() }
        tv_title.text = ""
        iv_right.visibility = View.VISIBLE
        iv_right.setBackgroundResource(R.mipmap.share_icon_n)
        // The share request sends the current title text, which is empty until
        // getPreProductListSuccess sets the promotion theme.
        iv_right.setOnClickListener {
            if (SharedPreferencesUtil.getInstance().isLogin()) {
                showLoading()
                sPresenter.getShareActive(tv_title.text.toString(), ACT_SUB_ID)

            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }

        rec_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滑动
                    scrollTab = false
                }
            }

            // Moves the tab highlight to follow the list unless the scroll was started by a tab
            // tap.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val linearLayoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                    // A tap sets touchTab before scrolling the list, so the first onScrolled after
                    // it only clears the flag instead of selecting a tab and fighting the tap.
                    if (touchTab) {
                        touchTab = false
                    } else {
                        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
                        val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
                        // Tells onTabSelected that this selection came from scrolling, so it does
                        // not scroll the list back.
                        scrollTab = true
                        // When one group fills the screen, first and last are equal and that
                        // group's tab is picked; otherwise the topmost visible group wins, e.g.
                        // groups 2 to 4 visible selects tab 2.
                        if (firstPosition == lastPosition) {
                            tab_layout.getTabAt(lastPosition)!!.select()

                        } else {
                            tab_layout.getTabAt(firstPosition)!!.select()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // The adapter must exist before any product reply reaches initTab, which uses it.
        initList()
    }

    /**
     * Both requests run in parallel, and whichever succeeds first calls hideLoading.
     */
    override fun initData() {
        ACT_SUB_ID = intent.getStringExtra("ACT_SUB_ID").toString()
        showLoading()
        pPresenter.getPreProductList(ACT_SUB_ID)
        mPresenter.getPrePicList(ACT_SUB_ID)
    }

    override fun onResume() {
        super.onResume()
        try {
            if (SharedPreferencesUtil.getInstance().isLogin()) {
                aPresenter.getCartProSum()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var touchTab = false

    /**
     * Rebuilds the tabs from listData and then loads the same list into adapter; callers must fill
     * listData first.
     */
    fun initTab() {
        if (tab_layout.tabCount > 0) {
            tab_layout.removeAllTabs()
        }
        tab_layout.tabMode = TabLayout.MODE_SCROLLABLE
        // Only the count matters here; labels come from listData in makeTabView.
        for (bean in listData) {
            tab_layout.addTab(tab_layout.newTab())
        }
        for (i in 0 until tab_layout.tabCount) {
            val tab = tab_layout.getTabAt(i)
            tab?.customView = makeTabView(i)
        }
        tab_layout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Ignores selections while the adapter holds a list of another size, such as while
                // tabs are rebuilt before setNewData at the end of this method.
                if (adapter.itemCount == listData.size) {
                    val linearLayoutManager = rec_view.getLayoutManager() as LinearLayoutManager
                    // Selection caused by scrolling: scroll only if the list top does not already
                    // show that group, then clear the flag so the next selection is treated as a
                    // tap.
                    if (scrollTab) {
                        val mFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                        if (mFirstVisibleItemPosition != tab!!.position && !touchTab) {
                            touchTab = true
                            rec_view.scrollToPosition(tab.position)
                            linearLayoutManager.scrollToPositionWithOffset(tab.position, 0)
                        }
                        scrollTab = false
                    } else {
                        // Selection caused by a tap: mark it so onScrolled skips one pass, then
                        // place the group's header at the top with offset 0.
                        touchTab = true
                        rec_view.scrollToPosition(tab!!.position)
                        linearLayoutManager.scrollToPositionWithOffset(tab.position, 0)
                    }

                    (0 until tab_layout.tabCount).forEach {
                        val v: View = tab_layout.getTabAt(it)?.customView!!
                        val mTvIcon = v.findViewById<TextView>(R.id.tv_kill_title)
                        if (it == tab.position) {
                            mTvIcon.setBackgroundResource(R.drawable.shape_solid_white_20dp)
                            mTvIcon.setTextColor(ContextCompat.getColor(tab_layout.context, R.color.color_ff982b))
                        } else {
                            mTvIcon.setBackgroundResource(R.color.color_ff982b)
                            mTvIcon.setTextColor(ContextCompat.getColor(tab_layout.context, R.color.white))
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        adapter.setNewData(listData)
        // Lets the next selection be handled as a user tap.
        scrollTab = false

    }

    /**
     * Starts true and is cleared at the end of initTab and after a scroll-driven selection is
     * handled.
     */
    var scrollTab = true

    //item视图
    private fun makeTabView(position: Int): View {
        val v = LayoutInflater.from(this).inflate(R.layout.layout_time_kill_tab, null)
        val mTvIcon = v.findViewById<TextView>(R.id.tv_kill_title)
        mTvIcon.text = listData[position].aCTTAGNAME
        if (position == 0) {
            mTvIcon.setBackgroundResource(R.drawable.shape_solid_white_20dp)
            mTvIcon.setTextColor(ContextCompat.getColor(this, R.color.color_ff982b))
        } else {
            mTvIcon.setBackgroundResource(R.color.color_ff982b)
            mTvIcon.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
        return v
    }

    var sharetType = 1

    /**
     * 收到数量更新
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: EventBusBean) {
        L.d("收到数量更新" + bean.toString())
        try {
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO) {
                if (bean.postion != -1) {
                    adapter.data[bean.postion].pRODUCTLIST[bean.subPostion].cARTPRONUM = bean.proNum
                    // An empty seleClfs keeps the product's earlier selection, so only the count
                    // is overwritten.
                    if (StringUtils.object2String(bean.seleClfs) != "") {
                        adapter.data[bean.postion].pRODUCTLIST[bean.subPostion].seleClfs = bean.seleClfs
                    }
                    // Only the changed group row is rebound; an index outside the lists throws and
                    // is caught below.
                    adapter.notifyItemChanged(bean.postion)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 收到秒杀数量更新
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "isRefreshTimeKill")
    fun isRefreshTimeKill(bean: EventBusBean) {
        L.d("收到详情数量更新" + bean.toString())
        try {
            if (bean.type == 99) {
                if (bean.postion != -1 && bean.subPostion != -1) {
                    adapter.data[bean.postion].pRODUCTLIST[bean.subPostion].cARTPRONUM = bean.proNum
                    if (StringUtils.object2String(bean.seleClfs) != "") {
                        adapter.data[bean.postion].pRODUCTLIST[bean.subPostion].seleClfs = bean.seleClfs
                    }
                    adapter.notifyItemChanged(bean.postion)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新购物车数量显示
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {
        L.d("收到购物车数量更新" + bean.toString())
        try {
            if (bean.productBarCode.size > 0) {
                for (item in adapter.data) {
                    for (list in item.pRODUCTLIST) {
                        for (i in 0 until bean.productBarCode.size) {
                            if (list.pRODUCTBARCODE == bean.productBarCode[i]) {
                                // A non-empty dhState updates only dH_STATE; otherwise the cart
                                // count and, if given, seleClfs are set, so one event changes one
                                // or the other.
                                if (StringUtils.object2String(bean.dhState) != "") {
                                    list.dH_STATE = bean.dhState
                                } else {
                                    list.cARTPRONUM = bean.cartProNum
                                    if (StringUtils.object2String(bean.seleClfs) != "") {
                                        list.seleClfs = bean.seleClfs
                                    }
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
            // Runs even without barcodes: when both cartNum and cartProNum are "0", every product
            // count is reset to "0", e.g. after the cart has been emptied.
            if (StringUtils.object2String(bean.cartNum) == "0" && StringUtils.object2String(bean.cartProNum) == "0") {
                for (item in adapter.data) {
                    for (list in item.pRODUCTLIST) {
                        list.cARTPRONUM = "0"
                    }
                }
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Filled from the last banner picture tapped and read by startAdver.
     */
    private var type = ""
    private var url = ""
    private var pid = ""
    private var name = ""
    private var CATEGORY_NAME = ""
    private var actId = ""
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun initList() {
        rec_view.layoutManager = LinearLayoutManager(this)
        // Any count change inside a row asks for the cart total again, which redraws the list in
        // getCartProSumSuccess.
        adapter = ActiveTimeKillAdapter(object : ActiveTimeKillAdapter.onUpdateClick {
            override fun onUpdate(isAdd: Boolean) {
                aPresenter.getCartProSum()
            }
        })
        rec_view.adapter = adapter

        rv_time_kill.layoutManager = LinearLayoutManager(this)
        adapterThree = ActiveTimeKillThreeAdapter(R.layout.item_active_time_kill_three)
        rv_time_kill.adapter = adapterThree
        // Only taps on iv_to_active are handled; actId and type are always taken from PICLINKURL
        // and PICLINK.
        adapterThree.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as ActiveTimeKillPicBean.RSPDATA
            if (view.id == R.id.iv_to_active) {
                actId = StringUtils.object2String(bean.PICLINKURL)
                type = StringUtils.object2String(bean.PICLINK)
                // For "02", url receives the category id and CATEGORY_NAME the title, which
                // startAdver sends as "id" and "title", with PICLINKURL passed on as "pid".
                if (bean.PICLINK.equals("02")) {
                    url = bean.CATEGORY_PID
                    pid = bean.PICLINKURL
                    name = bean.CATEGORY_NAME
                    CATEGORY_NAME = bean.CATEGORY_NAME
                }else{
                    // For every other type url is PICLINKURL, the same value as actId.
                    url = bean.PICLINKURL
                }
                startAdver(type,url)
            }
        }
    }

    /**
     * Cart add and remove callbacks are left empty; counts on this screen change through the
     * EventBus handlers and getCartProSumSuccess.
     */
    override fun addProFailure(code: String, msg: String) {

    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {

    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {

    }

    override fun subProFailure(code: String, msg: String) {

    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {

    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {

    }

    override fun getShareActiveSuccess(image: String, hyFlag: String, pyqFlag: String) {
        hideLoading()
        // The image string is turned into a bitmap before either button can use it.
        val imgByte = BitmapUtil.stringToBitmap(image)
        // A flag of "00" hides that share channel; when both are "00" only a toast appears and no
        // dialog is built.
        if ("00" == StringUtils.object2String(hyFlag) && "00" == StringUtils.object2String(pyqFlag)) {
            T.showShort(this, "暂不支持微信分享!")
        } else {
            // Bottom sheet at full width; each share button closes the dialog before sending the
            // bitmap.
            val menuView = Dialog(this, R.style.DialogTheme)
            val inflater = View.inflate(this, R.layout.dialog_weixinshare, null) //自定义布局你的对话框布局文件
            menuView.setContentView(inflater)
            val dialogWindow = menuView.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM) //设置对话框位置
                dialogWindow.setWindowAnimations(R.style.main_menu_animStyle) //设置动画
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            menuView.show()
            val pyq = menuView.findViewById<LinearLayout>(R.id.ll_pyq)
            val hy = menuView.findViewById<LinearLayout>(R.id.ll_hy)
            val cancel = menuView.findViewById<TextView>(R.id.tv_cancel)
            cancel.setOnClickListener { menuView.dismiss() }
            hy.setOnClickListener {
                menuView.dismiss()
                WxShareUtils().sharePhoto(imgByte)
            }
            pyq.setOnClickListener {
                menuView.dismiss()
                WxShareUtils().sharePyqPhoto(imgByte)
            }
            // Hidden after show(), so only the allowed channel's button remains.
            if ("00" == StringUtils.object2String(hyFlag)) {
                hy.visibility = View.GONE
            }
            if ("00" == StringUtils.object2String(pyqFlag)) {
                pyq.visibility = View.GONE
            }
        }
    }

    override fun getShareActiveFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun getCartProSumFailure(code: String, msg: String) {}

    override fun getCartProSumSuccess(bean: CartProSumBean) {
        try {
            // Either way the list is redrawn so rows rebind their counts; an exception, such as
            // adapter not yet initialized or a missing RSPDATA, is caught.
            if (StringUtils.object2String(bean.RSPDATA.CARTNUM) != "0") {
                adapter.notifyDataSetChanged()
            } else adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getPreProductListSuccess(bean: ActiveTimeKillBean) {
        hideLoading()
        tv_title.text = bean.rSPDATA.ACTTHEME
        Glide.with(this).load(bean.rSPDATA.ACTIMAGE)
            .error(R.mipmap.default_chang).into(iv_adver)
        // Replaces listData outright; initTab then rebuilds both the tabs and the list from it.
        listData = bean.rSPDATA.lIST as ArrayList<ActiveTimeKillBean.RSPDATA.LIST>
        initTab()
    }

    override fun getPreProductListFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun getPrePicListSuccess(bean: ActiveTimeKillPicBean) {
        hideLoading()
        // The picture strip is shown only after a successful reply and hidden on failure.
        rv_time_kill.visibility = View.VISIBLE
        adapterThree.setNewData(bean.rSPDATA)
    }

    override fun getPrePicListFailure(code: String, msg: String) {
        hideLoading()
        rv_time_kill.visibility = View.GONE
    }

    /**
     * 跳转活动
     */
    fun startAdver(type: String, url: String) {
        try {
            when {
                type.equals("01") -> {
                    // Saves url on the shared user object for the home screen to read, then closes
                    // this screen.
                    TBApplication.App.application.user_2.yhqTzId = url
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
                type.equals("02") -> {
                    //分类列表
                    val intent = Intent(this, TypeProductActivity::class.java)
                    intent.putExtra("title", CATEGORY_NAME)
                    intent.putExtra("id", url)
                    intent.putExtra("pid", actId)
                    startActivity(intent)
                }
                type.equals("03") -> {
                    //网页活动
                    val intent = Intent(this, PublicWebViewActivity::class.java)
                    intent.putExtra("title", "")
                    intent.putExtra("url", actId)
                    startActivity(intent)
                }
                type.equals("04") -> {
                    //邀请活动
                    startActivity(Intent(this, InviteActivity::class.java))
                }
                type.equals("05") -> {
                    //优惠券活动
                    if (SharedPreferencesUtil.getInstance().isLogin()) {
                        // Opens the coupon screen only for a logged-in user, otherwise the login
                        // screen.
                        startActivity(Intent(this, CouponCenterActivity::class.java))
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                }
                type.equals("06") -> {
                    val intent = Intent(this, ActiveTypePayActivity::class.java)
                    intent.putExtra("ACT_SUB_ID", actId)
                    startActivity(intent)
                }
                type.equals("07") -> {
                    // Sets homeType on the shared user object to 1 before returning home and
                    // closing this screen.
                    TBApplication.App.application.user_2.homeType = 1
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
                type.equals("08") -> {
                    //产品详情
                    val intent = Intent(this, ProductInfoActivity::class.java)
                    intent.putExtra("id", actId)
                    startActivity(intent)
                }
                type.equals("09") -> {
                    //限时购
                    val intent = Intent(this, FlashTimeActivity::class.java)
                    intent.putExtra("ACT_SUB_ID", actId)
                    startActivity(intent)
                }
                // This code only logs; no screen is opened.
                type.equals("10") -> {
                    //秒杀

                    L.d("--------------秒杀活动")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
