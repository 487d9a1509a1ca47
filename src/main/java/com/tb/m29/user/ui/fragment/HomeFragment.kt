/*
 * Drives the home screen: a swipe-refresh page with a colour-tinted banner carousel, category
 * grids, four headline links, activity images, a tab pager of activity lists, and a set of pop-up
 * dialogs. Seven presenters are attached when the fragment is constructed. Each refresh sends the
 * same set of presenter requests, and their success callbacks fill the views. Taps on banners,
 * headline texts and pop-up images are routed by startToAdver or startToAdver2, which turn a
 * two-character link type into a screen, using the shared fields actId, CATEGORY_NAME and name.
 * Once the version check answers, a logged-in user who is not shown an update dialog triggers
 * checkDialogData, and checkDialogDataSuccess then chooses pop-ups in a fixed priority order.
 */
package com.tb.m29.user.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication.App
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.GsonIntance
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.DialogContract
import com.tb.m29.user.mvp.contract.DialogImageContract
import com.tb.m29.user.mvp.contract.HomeContract
import com.tb.m29.user.mvp.contract.NoticeContract
import com.tb.m29.user.mvp.contract.OnePayProContract
import com.tb.m29.user.mvp.contract.SearchContract
import com.tb.m29.user.mvp.contract.VersionContract
import com.tb.m29.user.mvp.model.HomeActiveImageBean
import com.tb.m29.user.mvp.model.HomeBannerBean
import com.tb.m29.user.mvp.model.HomeBgColorBean
import com.tb.m29.user.mvp.model.HomeOneTypeProBean
import com.tb.m29.user.mvp.model.HomeTopTextBean
import com.tb.m29.user.mvp.model.HotSearchBean
import com.tb.m29.user.mvp.model.JXActiveBean
import com.tb.m29.user.mvp.model.OnePayProBean
import com.tb.m29.user.mvp.model.ProductDefaultTextBean
import com.tb.m29.user.mvp.model.SearchProductBean
import com.tb.m29.user.mvp.model.SortNewsListBean
import com.tb.m29.user.mvp.model.UnreadNewsNumberBean
import com.tb.m29.user.mvp.presenter.DialogImagePresenter
import com.tb.m29.user.mvp.presenter.DialogPresenter
import com.tb.m29.user.mvp.presenter.HomePresenter
import com.tb.m29.user.mvp.presenter.NoticePresenter
import com.tb.m29.user.mvp.presenter.OnePayProPresenter
import com.tb.m29.user.mvp.presenter.SearchPresenter
import com.tb.m29.user.mvp.presenter.VersionPresenter
import com.tb.m29.user.ui.active.ActiveTypePayActivity
import com.tb.m29.user.ui.active.CouponCenterActivity
import com.tb.m29.user.ui.active.FlashTimeActivity
import com.tb.m29.user.ui.active.TimeKillActiveActivity
import com.tb.m29.user.ui.adress.SelectAddressActivity
import com.tb.m29.user.ui.base.BaseFragment
import com.tb.m29.user.ui.dialog.ActiveImageDialog
import com.tb.m29.user.ui.dialog.CouponDialog
import com.tb.m29.user.ui.dialog.CouponImageDialog
import com.tb.m29.user.ui.dialog.GetInvitePicTkDialog
import com.tb.m29.user.ui.dialog.HomeNewPeopleDialog
import com.tb.m29.user.ui.dialog.RefundDialog
import com.tb.m29.user.ui.dialog.VersionUpdateDialog
import com.tb.m29.user.ui.fragment.adapter.HomeActiveAdapter
import com.tb.m29.user.ui.fragment.adapter.HomeSubTypeAdapter
import com.tb.m29.user.ui.fragment.adapter.HomeTypeAdapter
import com.tb.m29.user.ui.fragment.bean.DialogCouponImageBean
import com.tb.m29.user.ui.fragment.bean.DialogTypeBean
import com.tb.m29.user.ui.fragment.bean.GetInvitePicTkBean
import com.tb.m29.user.ui.fragment.bean.GetPreActBean
import com.tb.m29.user.ui.fragment.bean.UserIdBean
import com.tb.m29.user.ui.guide.StartPageActivity
import com.tb.m29.user.ui.home.bean.VersionUpdateBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.notice.NoticeActivity
import com.tb.m29.user.ui.order.OrderDetailsActivity
import com.tb.m29.user.ui.other.CouponsActivity
import com.tb.m29.user.ui.other.InviteActivity
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.ui.product.SearchProductActivity
import com.tb.m29.user.ui.product.TypeProductActivity
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.utils.icon.LauncherIconManager
import com.tb.m29.user.utils.icon.SwitchIconTask
import com.tb.m29.user.utils.premissions.PermissionsActivity
import com.tb.m29.user.utils.premissions.PermissionsChecker
import com.tb.m29.user.utils.statusbar.StatusBarUtil
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.utils.statusbar.SystemBarTintManager
import com.tb.m29.user.view.RoundGlideImageLoader
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.StringUtils
import com.mivador.luch.tools.utils.VersionTool
import com.youth.banner.listener.OnBannerListener

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_home.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Serves as the view for every presenter it holds, as the banner click listener and as the app bar
 * offset listener, so all callbacks arrive on this one object and update the same fields.
 */
public class HomeFragment : BaseFragment(), OnBannerListener, AppBarLayout.OnOffsetChangedListener, HomeContract.View, SearchContract.View, NoticeContract.View, OnePayProContract.View, DialogContract.View, DialogImageContract.View, VersionContract.View {


    /**
     * Index of the tab currently drawn as selected. onPageSelected compares the new page with it
     * to know which tab to restyle as plain. initTab resets it to 0 to match makeTabView, which
     * styles position 0 as selected.
     */
    var tabIndex: Int = 0
    /**
     * Last app bar state seen by onOffsetChanged. Because it starts at IDLE, the first fully
     * expanded or fully collapsed offset always runs that state's transition block.
     */
    private var mCurrentState: State = State.IDLE

    /**
     * Three positions of the app bar: fully open (offset 0), fully scrolled away, or anywhere in
     * between.
     */
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * The presenters are lazy, but the init block touches each one, so all seven are created as
     * soon as the fragment is constructed.
     */
    private val mPresenter: HomePresenter by lazy { HomePresenter() }
    private val oPresenter: OnePayProPresenter by lazy { OnePayProPresenter() }
    private val nPresenter: NoticePresenter by lazy { NoticePresenter() }
    private val sPresenter: SearchPresenter by lazy { SearchPresenter() }
    private val dPresenter: DialogPresenter by lazy { DialogPresenter() }
    private val iPresenter: DialogImagePresenter by lazy { DialogImagePresenter() }
    private val vPresenter: VersionPresenter by lazy { VersionPresenter() }
    /**
     * Banner image addresses in banner order. getBannerSuccess replaces the list, and initGallery
     * then passes it to the carousel.
     */
    var urlList: ArrayList<String> = arrayListOf()
    var colorList: ArrayList<String> = arrayListOf()
    /**
     * Per-banner header gradient and headline colour, indexed like the banners. It is read by
     * initFlagBg, whose try block absorbs the access failure if no banner response has arrived
     * yet.
     */
    lateinit var listbg: HomeBgColorBean
    /**
     * Tab definitions: a fixed first entry followed by the server's activities. initTab builds one
     * tab and one page per entry, so tab i and page i share index i.
     */
    lateinit var titleList: ArrayList<JXActiveBean.RSPDATA>
    lateinit var bannerBean: HomeBannerBean
    lateinit var topTextBean: HomeTopTextBean
    /**
     * Index of the banner or headline link that was tapped last.
     */
    var textTitlePosition: Int = 0
    /**
     * Pages for the activity pager. initTab rebuilds them in step with titleList.
     */
    var fragmentList: MutableList<Fragment> = arrayListOf()
    lateinit var indexAdapter: FragmentStatePagerAdapter
    /**
     * Default search suggestion name and its barcode, set by SearchDefaultSuccess. Both search
     * bars send them as the "proname" and "id" extras. They stay empty until a non-empty
     * suggestion arrives.
     */
    var defaultText: String = ""
    var defaultTextId: String = ""
    /**
     * tabHeight comes from the tab layout params after the tabs are built. tabHeightTop is 60
     * percent of it, so a height of 100 px gives 60.
     */
    var tabHeight: Int = 0
    var tabHeightTop: Int = 0
    /**
     * Set by showCouponSuccess. It is true only when the coupon dialog was actually shown, and
     * that makes checkDialogDataSuccess stop before the image pop-ups.
     */
    var isNewDialog: Boolean = false
    lateinit var subtypeAdapter: HomeSubTypeAdapter
    lateinit var inType: intentAllType
    lateinit var activeAdapter: HomeActiveAdapter
    /**
     * In-memory copy of the user ids already recorded for the coupon pop-up. It is loaded from,
     * and saved back to, the "userCouponId" preference as JSON.
     */
    var userIdBean: UserIdBean = UserIdBean(arrayListOf())
    /**
     * Set to true when a refreshAllActive event carries false.
     */
    var isShow: Boolean = false
    /**
     * Kept so initTab can remove the previous pager listener before it adds a new one. Without
     * this, each rebuild would stack another listener and the tabs would be restyled several times
     * per page change.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Attaches this fragment to every presenter at construction time, before any view exists. The
     * first requests are sent from onViewCreated, after the layout exists.
     */
    init {
        sPresenter.attachView(this)
        mPresenter.attachView(this)
        oPresenter.attachView(this)
        nPresenter.attachView(this)
        dPresenter.attachView(this)
        iPresenter.attachView(this)
        vPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root is also kept in layoutView. The synthetic view accessors used
        // throughout this class look views up in the fragment's view once onCreateView has
        // returned.
        layoutView = inflater.inflate(R.layout.fragment_home, container, false)
        return layoutView
    }

    var layoutView: View? = null

    override fun onStart() {
        super.onStart()
        // Registers for app bar offset changes, which drive onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this)
    }

    lateinit var typeAdapter: HomeTypeAdapter

    /**
     * Wires the fixed click handlers and the location prompt. It must run after the view exists,
     * because nearly every statement reaches a view from the layout.
     */
    fun initView() {
        mPermissionsChecker = PermissionsChecker(activity)
        // Back-to-top button: scrolls the inner content to the top and expands the app bar again,
        // so the header and search bar return.
        fab_top.setOnClickListener {
            nestedScrollView.fullScroll(View.FOCUS_UP)
            appBarLayout.setExpanded(true, true)
        }
        //随后被下方设置的监听覆盖
        fab_quan.setOnClickListener { }
        rel_adress.setOnClickListener {
            var intent = Intent(activity, SelectAddressActivity::class.java)
            startActivity(intent)
        }
        // Opens notices for a logged-in user and sends everyone else to login.
        rel_notice.setOnClickListener {
            if (SharedPreferencesUtil.getInstance().isLogin()) {
                val intent = Intent(activity, NoticeActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(activity, LoginActivity::class.java)
                startActivity(intent)
            }
        }
        // Both search bars, in the expanded header and in the collapsed bar, open the same search
        // screen with the current default suggestion.
        lin_search.setOnClickListener {
            val intent = Intent(
                activity,
                SearchProductActivity::class.java
            )
            intent.putExtra("proname", defaultText)
            intent.putExtra("id", defaultTextId)
            startActivity(intent)
        }
        lin_search1.setOnClickListener {
            val intent = Intent(
                activity,
                SearchProductActivity::class.java
            )
            intent.putExtra("proname", defaultText)
            intent.putExtra("id", defaultTextId)
            startActivity(intent)
        }
        // The coupon center requires login. Without it, the tap opens login and returns.
        fab_quan.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
                return@setOnClickListener
            }
            val intent = Intent(activity, CouponCenterActivity::class.java)
            startActivity(intent)
        }
        // activity!! throws if the fragment is detached. This runs from onViewCreated, while the
        // fragment is attached.
        refresh.setColorSchemeColors(ContextCompat.getColor(activity!!, R.color.text_green))
        // Sets the refresh spinner's start and end offsets to 300 and 450 px from the top, instead
        // of the default position.
        refresh.setProgressViewOffset(false, 300, 450)
        // A pull refresh sends the full set of home requests again. The spinner is switched off in
        // getHomeOnePROTypeSuccess or getHomeOnePROTypeFailure, not by the other callbacks.
        refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                mPresenter.getBanner("")
                mPresenter.getHomeOnePROType("")
                mPresenter.getHomeFontTopActive()
                mPresenter.getActiveImg("")
                sPresenter.SearchDefault()
                nPresenter.unreadNewsNumber()
                mPresenter.getActiveTab()
            }
        })
        // Each headline text stores its entry's link address in actId before routing, because
        // startToAdver2 reads actId for most link types and receives the same address as its url
        // argument.
        tv_f1.setOnClickListener {
            try {
                textTitlePosition = 0
                actId = topTextBean.rSPDATA[0].lINKURL
                startToAdver2(StringUtils.object2String(topTextBean.rSPDATA[0].lINKTYPE), topTextBean.rSPDATA[0].lINKURL)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // topTextBean is assigned only when a response holds exactly four entries, since
        // getHomeFontTopActiveSuccess returns early for any other count. Once it is set, indices 1
        // to 3 exist.
        tv_f2.setOnClickListener {
            textTitlePosition = 1
            actId = topTextBean.rSPDATA[1].lINKURL
            startToAdver2(StringUtils.object2String(topTextBean.rSPDATA[1].lINKTYPE), topTextBean.rSPDATA[1].lINKURL)
        }
        tv_f3.setOnClickListener {
            textTitlePosition = 2
            actId = topTextBean.rSPDATA[2].lINKURL
            startToAdver2(StringUtils.object2String(topTextBean.rSPDATA[2].lINKTYPE), topTextBean.rSPDATA[2].lINKURL)
        }
        tv_f4.setOnClickListener {
            textTitlePosition = 3
            actId = topTextBean.rSPDATA[3].lINKURL
            startToAdver2(StringUtils.object2String(topTextBean.rSPDATA[3].lINKTYPE), topTextBean.rSPDATA[3].lINKURL)
        }
        //弹出定位弹框
        if (mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {
            // Shown when the checker reports the location permissions as missing, inviting the
            // user to pick an address. onResume hides it again once the permissions are present.
            showLocationSet()
        } else {
            rv_setting_location.visibility = View.GONE
        }
    }

    /**
     * Sets up the three lists and the coupon icon, then starts the first load. The load is posted
     * to the refresh view's queue, so the spinner and requests run after the current pass; the
     * request list is the same as onRefresh.
     */
    fun initData() {
        initTypeList()
        initsubTypeList()
        initActiveList()
        getImage()
        //自动下拉刷新
        refresh?.post(Runnable {
            refresh.isRefreshing = true
            mPresenter.getBanner("")
            mPresenter.getHomeOnePROType("")
            mPresenter.getHomeFontTopActive()
            mPresenter.getActiveImg("")
            sPresenter.SearchDefault()
            nPresenter.unreadNewsNumber()
            mPresenter.getActiveTab()
        })
    }

    /**
     * Shows the location banner and binds its two buttons: one hides the banner and opens address
     * selection, the other only hides it.
     */
    fun showLocationSet() {
        rv_setting_location.visibility = View.VISIBLE
        //去设置
        tv_setting.setOnClickListener {
            rv_setting_location.visibility = View.GONE
            var intent = Intent(activity, SelectAddressActivity::class.java)
            startActivity(intent)
        }
        iv_exit.setOnClickListener {
            rv_setting_location.visibility = View.GONE
        }
    }

    /**
     * Coarse and fine location, passed as varargs both to the checker and to the permissions
     * screen.
     */
    private val PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * Launches the permissions screen for a result under Constant.REQUEST_CODE with
     * Constant.FIRSTMESSAGE, asking for both location permissions.
     */
    private fun startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(
            activity as Activity?, Constant.REQUEST_CODE,
            Constant.FIRSTMESSAGE, *PERMISSIONS
        )
    }
    private var mPermissionsChecker: PermissionsChecker? = null
    /**
     * Event bus handler on the main thread for the "refreshAllActive" tag. A false argument also
     * sets isShow before the same full refresh a pull performs. Failures are printed and otherwise
     * ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshAllActive")
    fun refreshAllActive(loginTag: Boolean) {
        try {
            if (!loginTag) {
                isShow = true
            }
            //自动下拉刷新
            refresh.post(Runnable {
                refresh.isRefreshing = true
                mPresenter.getBanner("")
                mPresenter.getHomeOnePROType("")
                mPresenter.getHomeFontTopActive()
                mPresenter.getActiveImg("")
                sPresenter.SearchDefault()
                nPresenter.unreadNewsNumber()
                mPresenter.getActiveTab()
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the floating coupon-center icon: posts a PIC_POSITION of "08" to the advert endpoint
     * and shows the first returned picture in iv_quan through ImageUtil.setImageGif, with
     * R.mipmap.qidongye as the fallback image.
     */
    fun getImage() {
        val map: HashMap<String, String> = hashMapOf()
        map["PIC_POSITION"] = "08"
        NetUtils.goPost("m29/adver/getAdverPage", map, object : NetCallBack<String>() {

            override fun onResult(body: String) {
                super.onResult(body)
                try {
                    val adverStartImage = ProductParser.getAdverStartImage(body)
                    // An empty list leaves iv_quan showing whatever it already had. The icon is
                    // made visible in every case, including a network error below.
                    if (adverStartImage.rSPDATA.size != 0) {
                        L.d("领券中心图标地址" + adverStartImage.rSPDATA.get(0).pICURL)
                        ImageUtil.setImageGif(
                            activity!!,
                            adverStartImage.rSPDATA[0].pICURL,
                            iv_quan,
                            R.mipmap.qidongye
                        )
                    }
                    iv_quan.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: String, msg: String) {
                iv_quan.visibility = View.VISIBLE
            }
        })
    }
    /**
     * Removes the event bus subscription made in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Runs on every return to the screen. It reloads the flash-sale cover, restarts the banner
     * rotation stopped in onPause, and refreshes the unread badge for logged-in users. When the
     * store was switched elsewhere, it reloads everything.
     */
    override fun onResume() {
        super.onResume()
        L.d("HomeFragment--onResume")
        mPresenter.getPreAct()
        banner.startAutoPlay()
        //未登录的状态下，无未读消息个数
        var tag = SharedPreferencesUtil.getInstance().isLogin()
        if (tag) {
            nPresenter.unreadNewsNumber()
        }
        if (App.application.user_2.isSwitchStore) {
            //自动下拉刷新
            refresh.post(Runnable {
                refresh.isRefreshing = true
                mPresenter.getActiveTab()
                mPresenter.getBanner("")
                mPresenter.getHomeOnePROType("")
                mPresenter.getHomeFontTopActive()
                mPresenter.getActiveImg("")
                sPresenter.SearchDefault()
                nPresenter.unreadNewsNumber()
                // Cleared inside the posted runnable, after the requests have been sent, so one
                // store switch causes one reload.
                App.application.user_2.isSwitchStore = false
            })
        }
        // An empty GPS title shows a fixed placeholder label instead of an address.
        if (App.application.user_2.gpsBean.title.length == 0) {
            tv_adress.setText("选择地址")
        } else {
            tv_adress.setText(App.application.user_2.gpsBean.title)
        }
        // Hides the location prompt once both permissions are present, including after they were
        // granted outside this screen.
        if (!mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {
            rv_setting_location.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the activity tabs and pager from titleList. It clears the old page list and tabs,
     * then creates a new FragmentStatePagerAdapter on each call. setupWithViewPager then generates
     * one tab per page, and each tab receives a custom title and hint view.
     */
    fun initTab() {
        try {
            if (fragmentList.size > 0) {
                fragmentList.clear()
            }
            if (this::indexAdapter.isInitialized) {
                if (indexAdapter.count > 0) {
                    for (index in 0 until indexAdapter.count) {
                        indexAdapter.destroyItem(viewPager, index, indexAdapter.getItem(index))
                    }
                }
            }
            tabLayout.removeAllTabs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (tabLayout.tabCount > 0) {
            L.d("tabLayout没有移除掉")
        }
        if (fragmentList.size > 0) {
            fragmentList = ArrayList()
        }
        L.d("限时活动类型调用")
        L.d("限时活动类型调用" + titleList.toString())
        // The page type comes from aCT_TYPE: "00" gives an IndexFragment with no arguments, "03" a
        // FlashFragment, and anything else a MockListFragment. The last two receive aCTSUBID and
        // ACTTAG_ID as arguments. Each page gets the pager and its own index. The fixed first
        // entry from getJXActiveSuccess has type "00".
        titleList.forEachIndexed { index, item ->
            run {
                L.d("限时ACT_SUB_ID==forEach" + item.aCTSUBID + "-" + item.aCTTAG_ID)
                val bundle = Bundle()
                bundle.putString("aCTSUBID", StringUtils.object2String(item!!.aCTSUBID))
                bundle.putString("ACTTAG_ID", StringUtils.object2String(item!!.aCTTAG_ID))
                if (item.aCT_TYPE == "00") {
                    fragmentList.add(IndexFragment(viewPager, index))
                } else if (item.aCT_TYPE == "03") {
                    val fragment = FlashFragment(viewPager, index)
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                } else {
                    val fragment = MockListFragment(viewPager, index)
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }
            }
        }
        fragmentList.forEach { item -> L.d("限时活动类型调用" + item.toString()) }
        if (this::indexAdapter.isInitialized) {
            indexAdapter.notifyDataSetChanged()
        }
        // A new adapter object is created on every rebuild. getItem and getCount read fragmentList
        // when they are called, so changing that list outside initTab changes what the pager sees.
        indexAdapter = object :
            FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }
        viewPager.adapter = indexAdapter
        L.d("活动类型刷新数量" + tabLayout.tabCount + "==" + indexAdapter.count)
        tabIndex = 0
        // setupWithViewPager creates the tabs from the adapter's page count, so the custom views
        // can only be attached after this call. titleList and fragmentList have the same size, so
        // getTabAt(i) finds a tab for each title.
        tabLayout.setupWithViewPager(viewPager)
        L.d("tab-  with(titleList)" + titleList.size)
        L.d("tab-  with(tabLayout)" + tabLayout.tabCount)
        L.d("tab-  with(viewPager)" + viewPager.childCount)
        for (i in 0 until titleList.size) {
            var tab = tabLayout.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(makeTabView(i))
            }
        }
        L.d("  with(tabLayout)" + tabLayout.tabCount)
        // Reads the height set in the tab layout's params, not a measured size.
        tabHeight = tabLayout.layoutParams.height
        tabHeightTop = (tabHeight * 0.6).toInt()
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // On a new page, resizes the pager for that page and paints the new tab green with a
            // filled hint. It then greys the previous tab at tabIndex and clears its hint
            // background, records the new index, and scrolls the content to the top. For example,
            // moving from page 0 to page 2 restyles tab 2 as selected and tab 0 as plain.
            override fun onPageSelected(position: Int) {
                viewPager.resetHeight(position)
                if (tabIndex != position) {//选中的tab变绿，之前的tab变灰
                    try {
                        var tab = tabLayout.getTabAt(position)!!.customView!!
                        val tabImg = tab.findViewById<TextView>(R.id.tv_title)
                        val tabDes = tab.findViewById<TextView>(R.id.tv_hint)
                        tabImg.setTextColor(
                            ContextCompat.getColor(
                                activity!!.applicationContext,
                                R.color.green_text_color
                            )
                        )
                        tabDes.setTextColor(
                            ContextCompat.getColor(
                                activity!!.applicationContext,
                                R.color.white
                            )
                        )
                        tabDes.setBackgroundResource(R.drawable.joincar_green_bg)
                        tab = tabLayout.getTabAt(tabIndex)!!.customView!!
                        val tabImg1 = tab.findViewById<TextView>(R.id.tv_title)
                        val tabDes1 = tab.findViewById<TextView>(R.id.tv_hint)
                        tabImg1.setTextColor(
                            ContextCompat.getColor(
                                activity!!.applicationContext,
                                R.color.text_color
                            )
                        )
                        tabDes1.setTextColor(
                            ContextCompat.getColor(
                                activity!!.applicationContext,
                                R.color.text_gray
                            )
                        )
                        tabDes1.setBackgroundColor(
                            ContextCompat.getColor(
                                activity!!.applicationContext,
                                R.color.transparent
                            )
                        )
                        tabIndex = position
                        nestedScrollView.smoothScrollTo(0, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        viewPager.addOnPageChangeListener(pageChangeListener!!)
        // Sizes the pager for page 0, which is the selected page after a rebuild.
        viewPager.resetHeight(0)
        L.d("titleList添加1" + tabLayout.tabCount)
    }

    /**
     * Whether the tab hint lines are currently visible. It lets onOffsetChanged call
     * setCustomIcon(true) only when the hints were hidden.
     */
    var tabStateTwo: Boolean = true
    override fun onPause() {
        super.onPause()
        // Stops banner rotation while paused; onResume restarts it.
        banner.stopAutoPlay()
    }

    /**
     * Shows or hides the hint line in every tab's custom view and records the choice in
     * tabStateTwo. A tab without a custom view makes the !! throw, and the catch ends the loop at
     * that tab.
     */
    private fun setCustomIcon(isVisible: Boolean) {
        try {
            for (i in 0 until tabLayout.tabCount) {
                if (isVisible) {
                    tabStateTwo = true
                    val tab = tabLayout.getTabAt(i)!!
                        .customView!!
                    val tabDes = tab.findViewById<TextView>(R.id.tv_hint)
                    tabDes.visibility = View.VISIBLE
                } else {
                    tabStateTwo = false
                    val tab = tabLayout.getTabAt(i)!!
                        .customView!!
                    val tabDes = tab.findViewById<TextView>(R.id.tv_hint)
                    tabDes.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a tab view with the entry's aCTTHEME as the title and sUBHEAD as the hint. Only
     * position 0 gets the selected colours and the green hint background, which matches tabIndex
     * being reset to 0.
     */
    private fun makeTabView(position: Int): View {
        val view =
            LayoutInflater.from(activity)
                .inflate(R.layout.layout_home_tab, null)
        val tabImg = view.findViewById<TextView>(R.id.tv_title)
        val tabDes = view.findViewById<TextView>(R.id.tv_hint)
        tabImg.setText(titleList.get(position).aCTTHEME)
        tabDes.setText(titleList.get(position).sUBHEAD)
        if (position == 0) {
            tabImg.setTextColor(
                ContextCompat.getColor(
                    activity!!.applicationContext,
                    R.color.green_text_color
                )
            )
            tabDes.setTextColor(ContextCompat.getColor(activity!!.applicationContext, R.color.white))
            tabDes.setBackgroundResource(R.drawable.joincar_green_bg)
        }
        return view
    }

    /**
     * Five-column category grid. A tap opens the category product screen with the item's id and
     * name.
     */
    fun initTypeList() {
        rv_type.layoutManager = GridLayoutManager(activity, 5)
        typeAdapter = HomeTypeAdapter(R.layout.item_hometype)
        rv_type.adapter = typeAdapter
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = (adapter!!.data[position] as HomeOneTypeProBean.RSPDATA.CATEGORYLIST)
            val intent = Intent(activity, TypeProductActivity::class.java)
            intent.putExtra("id", bean.cATEGORYID)
            intent.putExtra("title", bean.cATEGORYNAME)
            startActivity(intent)
        }
    }

    /**
     * Activity image list. Type "02" needs login and calls getoneyuanActivityList, which is
     * answered in getoneyuanActivityListSuccess. Type "03" opens the flash-time screen. Any other
     * type opens the activity purchase screen. Both screens receive the item's ACT_SUB_ID.
     */
    fun initActiveList() {
        rv_active.layoutManager = LinearLayoutManager(activity)
        activeAdapter = HomeActiveAdapter(R.layout.item_activeimage)
        rv_active.adapter = activeAdapter
        activeAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = (adapter!!.data[position] as HomeActiveImageBean.RSPDATA)
            if (bean.aCT_TYPE == "02") {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    startActivity(Intent(activity, LoginActivity::class.java))
                    return@setOnItemClickListener
                }
                // The loading indicator is hidden in both the success and the failure callback of
                // this request.
                showLoading()
                oPresenter.getoneyuanActivityList()
            } else if (bean.aCT_TYPE == "03") {
                val intent = Intent(activity, FlashTimeActivity::class.java)
                intent.putExtra("ACT_SUB_ID", bean.aCTSUBID)
                startActivity(intent)
            } else {
                val intent = Intent(activity, ActiveTypePayActivity::class.java)
                intent.putExtra("ACT_SUB_ID", bean.aCTSUBID)
                startActivity(intent)
            }
        }
    }

    /**
     * Supplies the callback used when the 全部分类 strip entry is tapped. inType is lateinit, so until
     * this is called, that tap throws inside the handler's try and nothing happens.
     */
    fun setIntentType(inType1: intentAllType) {
        inType = inType1
    }

    /**
     * Horizontal strip holding the categories beyond the first ten, plus the trailing entry
     * appended by getHomeOnePROTypeSuccess.
     */
    fun initsubTypeList() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_subtype.layoutManager = layoutManager
        subtypeAdapter = HomeSubTypeAdapter(R.layout.item_homesubtype)
        rv_subtype.adapter = subtypeAdapter
        subtypeAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val bean = (adapter!!.data[position] as HomeOneTypeProBean.RSPDATA.CATEGORYLIST)
                // The appended entry is recognised only by its name, because all its other fields
                // are empty strings.
                if (bean.cATEGORYNAME == "全部分类") {//显示所有分类
                    inType.intent()
                } else {
                    val intent = Intent(activity, TypeProductActivity::class.java)
                    intent.putExtra("id", bean.cATEGORYID)
                    intent.putExtra("title", bean.cATEGORYNAME)
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Configures and starts the banner with urlList, rotating every 4000 ms, and binds the line
     * indicator to the banner's inner pager. Each page change recolours the header through
     * initFlagBg, and the call at the end colours it for the first banner.
     */
    private fun initGallery() {
        banner.setBannerStyle(0)
        //设置图片加载器
        banner.setImageLoader(RoundGlideImageLoader())
        //设置图片集合
        banner.setImages(urlList)
        //设置背景透明
        banner.setBackgroundResource(R.color.transparent)
        //设置轮播时间
        banner.setDelayTime(4000)
        //设置点击事件
        banner.setOnBannerListener(this)
        //开始调用的方法，启动轮播图。
        banner.start()
        //自定义轮播指示点
        indicator_line.setViewPager(banner.viewPager, true)

        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                try {
                    initFlagBg(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
        initFlagBg(0)
    }

    /**
     * Applies the colours of banner num: the header gradient and the fill colour of the four
     * headline backgrounds. Entries are built with postion equal to their list index, so a match
     * also selects colorBean[num]. Any failure, such as backgrounds that are not GradientDrawable
     * or listbg not yet set, is caught and ignored.
     */
    fun initFlagBg(num: Int) {
        try {
            // Skips page indices past the colour list. With 3 colours, num 3 does nothing.
            if (listbg.colorBean.size > num) {
                listbg.colorBean.forEach { item ->
                    if (item.postion == num) {
                        val bg = listbg.colorBean[num].bgColor
                        val textbg = listbg.colorBean[num].textColor
                        iv_headbg.background =
                            (bg as Drawable?)
                        val backgroundDrawable =
                            tv_f1.background as GradientDrawable
                        backgroundDrawable.setColor(textbg)
                        val backgroundDrawable2 =
                            tv_f2.background as GradientDrawable
                        backgroundDrawable2.setColor(textbg)
                        val backgroundDrawable3 =
                            tv_f3.background as GradientDrawable
                        backgroundDrawable3.setColor(textbg)
                        val backgroundDrawable4 =
                            tv_f4.background as GradientDrawable
                        backgroundDrawable4.setColor(textbg)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters: register for events, start the version check, wire the views, then start
     * the first data load. The answer to the version check later decides whether the pop-ups are
     * requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        L.d("检查更新onViewCreated")
        vPresenter.checkVersion("ARDAPP", "01")
        initView()
        initData()
    }

    /**
     * Link target shared by all routing. Banners, headlines and pop-up images store their link
     * address here just before calling a startToAdver method, which reads it for most link types.
     */
    var actId = ""
    /**
     * Routes a tapped banner. It stores the banner's lINK_URL in actId and its category name and
     * pid in the shared fields. It then calls startToAdver2 with the banner's link type, passing
     * the category pid as the url argument. An empty banner list is ignored.
     */
    override fun OnBannerClick(position: Int) {
        try {
            L.d("p0" + position + "banner" + bannerBean)
            if (bannerBean.rSPDATA.size > 0) {
                textTitlePosition = position
                actId = bannerBean.rSPDATA[position].lINK_URL
                CATEGORY_NAME =
                    StringUtils.object2String(bannerBean.rSPDATA[position].cATEGORY_NAME)
                CATEGORY_PID =
                    StringUtils.object2String(bannerBean.rSPDATA[position].cATEGORY_PID)
                startToAdver2(
                    StringUtils.object2String(bannerBean.rSPDATA[position].lINK_TYPE),
                    StringUtils.object2String(bannerBean.rSPDATA[position].cATEGORY_PID)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Category name and pid of the banner tapped last. CATEGORY_NAME becomes the screen title when
     * startToAdver2 handles type "12".
     */
    var CATEGORY_NAME = ""
    var CATEGORY_PID = ""
    /**
     * Maps the offset to a state. Offset 0 is EXPANDED: full header, coupon button, refresh on,
     * white status bar tint, hints restored. An absolute offset of at least totalScrollRange is
     * COLLAPSED: compact bar, back-to-top button, refresh off, black tint, hints hidden. Anything
     * in between is IDLE. The expanded and collapsed work runs only when the state is entered,
     * while the IDLE branch reapplies tint and visibility on every offset. For example, with a
     * range of 300, offset -150 gives IDLE and -300 gives COLLAPSED.
     */
    override fun onOffsetChanged(appBar: AppBarLayout?, verticalOffset: Int) {
        try {
            mCurrentState = when {
                verticalOffset == 0 -> {
                    if (mCurrentState != State.EXPANDED) {
                        rel_zk.visibility = View.VISIBLE
                        lin_hide_bar.visibility = View.GONE
                        fab_top.visibility = View.GONE
                        fab_quan.visibility = View.VISIBLE
                        if (tabStateTwo == false) {
                            setCustomIcon(true)
                        }
                        // Refresh is enabled only while the bar is fully expanded, so a pull
                        // cannot start a refresh while the header is partly scrolled.
                        refresh.isEnabled = true
                        val tintManager = SystemBarTintManager(activity as Activity?)
                        // 激活状态栏设置
                        tintManager.setStatusBarTintEnabled(true)
// 设置一个颜色给系统栏
                        tintManager.setStatusBarTintResource(R.color.white)
                        StatusBarUtils.setStatusBarDarkTheme(activity as Activity?, false)
                    }
                    State.EXPANDED
                }
                Math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                    if (mCurrentState != State.COLLAPSED) {
                        lin_hide_bar.visibility = View.VISIBLE
                        rel_zk.visibility = View.GONE
                        StatusBarUtil.setDarkMode(activity as Activity?)
                        fab_top.visibility = View.VISIBLE
                        fab_quan.visibility = View.GONE
                        setCustomIcon(false)
                        refresh.isEnabled = false
                        val tintManager = SystemBarTintManager(activity as Activity?)
                        // 激活状态栏设置
                        tintManager.setStatusBarTintEnabled(true)
// 设置一个颜色给系统栏
                        tintManager.setStatusBarTintResource(R.color.black)
                        StatusBarUtils.setStatusBarDarkTheme(activity as Activity?, true)
                    }
                    State.COLLAPSED
                }
                else -> {
                    //中间状态
                    if (mCurrentState != State.IDLE) {
                        if (tabStateTwo == false) {
                            setCustomIcon(true)
                        }
                    }
                    val tintManager = SystemBarTintManager(activity as Activity?)
                    // 激活状态栏设置
                    tintManager.setStatusBarTintEnabled(true)
// 设置一个颜色给系统栏
                    tintManager.setStatusBarTintResource(R.color.black)
                    refresh.isEnabled = false
                    rel_zk.visibility = View.GONE
                    lin_hide_bar.visibility = View.VISIBLE
                    StatusBarUtils.setStatusBarDarkTheme(activity as Activity?, true)
                    State.IDLE
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the banner response, rebuilds urlList and listbg with one entry per banner, then
     * restarts the gallery. Each gradient runs from white at the bottom to the banner's aCT_COLOUR
     * at the top, and the same colour fills the headline backgrounds. An empty colour string, or
     * one that Color.parseColor rejects, falls back to R.color.green_text_color.
     */
    override fun getBannerSuccess(bean: HomeBannerBean) {
        bannerBean = bean
        urlList = arrayListOf()
        listbg = HomeBgColorBean(arrayListOf<HomeBgColorBean.ColorBean>())
        for (i in 0 until bean.rSPDATA.size) {
            urlList.add(bean.rSPDATA[i].aCTBANNERIMAGE)
            try {
                if (StringUtils.object2String(bean.rSPDATA[i].aCT_COLOUR) != "") {
                    // For example, "#FF5500" parses to its ARGB int. The gradient goes from white
                    // to that colour, and the ColorBean stores the int as the text colour.
                    val colorInt = Color.parseColor(bean.rSPDATA[i].aCT_COLOUR)
                    var grad =
                        GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            intArrayOf(
                                ContextCompat.getColor(activity!!, R.color.white),
                                colorInt
                            )
                        )
                    listbg.colorBean.add(
                        HomeBgColorBean.ColorBean(
                            i,
                            grad,
                            colorInt
                        )
                    )
                } else {
                    var grad =
                        GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            intArrayOf(
                                ContextCompat.getColor(activity!!, R.color.white),
                                ContextCompat.getColor(activity!!, R.color.green_text_color)
                            )
                        )
                    listbg.colorBean.add(
                        HomeBgColorBean.ColorBean(
                            i,
                            grad,
                            ContextCompat.getColor(activity!!, R.color.green_text_color)
                        )
                    )
                }

            } catch (e: Exception) {
                // The parse exception also lands here, so every banner index still gets an entry
                // and listbg stays aligned with the banners.
                e.printStackTrace()
                var grad =
                    GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        intArrayOf(
                            ContextCompat.getColor(activity!!, R.color.white),
                            ContextCompat.getColor(activity!!, R.color.green_text_color)
                        )
                    )
                listbg.colorBean.add(
                    HomeBgColorBean.ColorBean(
                        i,
                        grad,
                        ContextCompat.getColor(activity!!, R.color.green_text_color)
                    )
                )
            }
        }

        initGallery()
    }

    /**
     * Ends the refresh spinner and fills the categories. With more than ten, the grid gets the
     * first ten and the strip gets the rest plus a trailing 全部分类 entry. With ten or fewer, all go
     * to the grid and the strip is hidden. For example, 14 categories give 10 grid cells and a
     * strip of 4 plus the extra entry.
     */
    override fun getHomeOnePROTypeSuccess(bean: HomeOneTypeProBean) {
        refresh.post(Runnable {
            refresh.isRefreshing = false
        })
        L.d("主要功能菜单项个数==" + bean.rSPDATA.cATEGORYLIST.size)
        if (bean.rSPDATA.cATEGORYLIST.size > 10) {
            val cList = bean.rSPDATA.cATEGORYLIST
            val rspdata = bean.rSPDATA.cATEGORYLIST
            typeAdapter.setNewData(cList.take(10))
            // Exactly 11 builds a new one-element list from index 10. Otherwise drop(10) supplies
            // the remainder, cast to ArrayList so the extra entry can be added.
            val list: ArrayList<HomeOneTypeProBean.RSPDATA.CATEGORYLIST> = if (bean.rSPDATA.cATEGORYLIST.size == 11) arrayListOf(
                rspdata[10]
            ) else rspdata.drop(10) as ArrayList<HomeOneTypeProBean.RSPDATA.CATEGORYLIST>
            list.add(HomeOneTypeProBean.RSPDATA.CATEGORYLIST("", "", "全部分类", "", "", "", ""))
            subtypeAdapter.setNewData(list)
            rv_subtype.visibility = View.VISIBLE
        } else {
            typeAdapter.setNewData(bean.rSPDATA.cATEGORYLIST)
            rv_subtype.visibility = View.GONE
        }
    }

    override fun getHomeOnePROTypeFailure(code: String, msg: String) {
        com.mivador.luch.tools.show.T.showShort(activity, msg)
        // Also ends the spinner when the category request fails; the toast shows the server's
        // message.
        refresh.isRefreshing = false
    }

    override fun getHomeFontTopActiveFailure(code: String, msg: String) {

    }

    /**
     * The headline row is shown only when exactly four entries arrive. Any other count hides the
     * row and all four texts and leaves topTextBean unchanged. With four entries, each text shows
     * its entry's aCTTHEME.
     */
    override fun getHomeFontTopActiveSuccess(bean: HomeTopTextBean) {
        if (bean.rSPDATA.size != 4) {
            lin_flag.visibility = View.INVISIBLE
            tv_f2.visibility = View.GONE
            tv_f3.visibility = View.GONE
            tv_f4.visibility = View.GONE
            tv_f1.visibility = View.GONE
            return
        } else {
            lin_flag.visibility = View.VISIBLE
            tv_f2.visibility = View.VISIBLE
            tv_f3.visibility = View.VISIBLE
            tv_f4.visibility = View.VISIBLE
            tv_f1.visibility = View.VISIBLE
        }
        topTextBean = bean
        bean.rSPDATA.forEachIndexed { index, rspdata ->
            if (index == 0) {
                tv_f1.text = bean.rSPDATA[index].aCTTHEME
            } else if (index == 1) {
                tv_f2.text = bean.rSPDATA[index].aCTTHEME
            } else if (index == 2) {
                tv_f3.text = bean.rSPDATA[index].aCTTHEME
            } else if (index == 3) {
                tv_f4.text = bean.rSPDATA[index].aCTTHEME
            }
        }
        when (bean.rSPDATA.size) {
            0 -> lin_flag.visibility = View.INVISIBLE
            1 -> {
                tv_f2.visibility = View.GONE
                tv_f3.visibility = View.GONE
                tv_f4.visibility = View.GONE
            }
            2 -> {
                tv_f3.visibility = View.GONE
                tv_f4.visibility = View.GONE
            }
            3 -> {
                tv_f4.visibility = View.GONE
            }
        }
    }

    override fun getJXActiveFailure(code: String, msg: String) {

    }

    /**
     * Builds titleList with a fixed first tab of type "00", titled 精选 with subhead 好货专区, followed
     * by the server's activities, then rebuilds the pager. For example, 3 server activities give 4
     * tabs, with the IndexFragment page at index 0.
     */
    override fun getJXActiveSuccess(bean: JXActiveBean) {
        L.d("精选活动" + bean.toString())
        titleList = arrayListOf()
        val jxbean =
            JXActiveBean.RSPDATA("", "", "", "", "", "", "", "", "精选", "", "", "", "好货专区", "00", "")
        titleList.add(jxbean)
        titleList.addAll(bean.rSPDATA as ArrayList<JXActiveBean.RSPDATA>)
        initTab()
    }

    override fun getActiveImgFailure(code: String, msg: String) {

    }

    /**
     * The activity image list is replaced, not extended.
     */
    override fun getActiveImgSuccess(bean: HomeActiveImageBean) {
        activeAdapter.setNewData(bean.rSPDATA)
    }

    override fun getBannerFailure(code: String, msg: String) {

    }

    override fun getPreActFailure(code: String, msg: String) {

    }

    /**
     * Shows the first flash-sale cover, falling back to R.mipmap.default_product1 if loading
     * fails, or hides the image when the list is empty. The click listener reads rspdata[0] at tap
     * time; with an empty list the image is gone and cannot be tapped.
     */
    override fun getPreActSuccess(bean: GetPreActBean) {
        if (bean.rspdata.size != 0) {
            image_ms.visibility = View.VISIBLE
            Glide.with(activity!!).load(bean.rspdata[0].coveR_IMAGE)
                .error(R.mipmap.default_product1).into(image_ms)
        } else {
            image_ms.visibility = View.GONE
        }
        image_ms.setOnClickListener {
            var intent = Intent(activity, TimeKillActiveActivity::class.java)
            // Passes the first entry's acT_SUB_ID to the time-kill activity screen.
            intent.putExtra("ACT_SUB_ID", bean.rspdata[0].acT_SUB_ID)
            startActivity(intent)
        }
    }

    override fun getListSuccess(bean: SearchProductBean) {

    }

    override fun getHotSearchFailure(code: String, msg: String) {

    }

    override fun getHotSearchSuccess(bean: HotSearchBean) {

    }

    override fun SearchDefaultFailure(code: String, msg: String) {

    }

    /**
     * An empty suggestion is ignored, so the previous one stays. Otherwise both search hints show
     * it with a leading space, and the name and barcode are stored here for the search extras and
     * also on the application's user_2 object.
     */
    override fun SearchDefaultSuccess(bean: ProductDefaultTextBean) {
        if (!StringUtils.object2String(bean.rSPDATA.pRODUCTNAME).equals("")) {
            defaultText = bean.rSPDATA.pRODUCTNAME
            me_search.hint = " " + bean.rSPDATA.pRODUCTNAME
            me_search1.hint = " " + bean.rSPDATA.pRODUCTNAME
            defaultTextId = bean.rSPDATA.pRODUCTBARCODE
            App.application.user_2.defaultProName = bean.rSPDATA.pRODUCTNAME
            App.application.user_2.defaultProId = bean.rSPDATA.pRODUCTBARCODE
        }
    }

    override fun getListFailure(code: String, msg: String) {

    }

    override fun unreadNewsNumberFailure(code: String, msg: String) {

    }

    /**
     * The badge is hidden when the count is empty or "0"; otherwise it shows the count as text.
     */
    override fun unreadNewsNumberSuccess(bean: UnreadNewsNumberBean) {
        if (StringUtils.object2String(bean.rSPDATA.aLLUNREADCOUNT).equals("") || StringUtils.object2String(
                bean.rSPDATA.aLLUNREADCOUNT
            ).equals("0")
        ) {
            tv_num.visibility = View.GONE
        } else {
            tv_num.text = bean.rSPDATA.aLLUNREADCOUNT.toString()
            tv_num.visibility = View.VISIBLE
        }
    }

    override fun readNewsFailure(code: String, msg: String) {

    }

    override fun readNewsSuccess() {

    }

    override fun upMesSwitchByUserFailure(code: String, msg: String) {

    }

    override fun upMesSwitchByUserSuccess() {

    }

    override fun sortNewsListFailure(code: String, msg: String) {

    }

    override fun sortNewsListSuccess(bean: SortNewsListBean) {

    }

    var isSort: String = ""
    override fun oneyuanneaddtocartFailure(code: String, msg: String) {
        hideLoading()
        com.mivador.luch.tools.show.T.showShort(activity, msg)
    }

    override fun oneyuanneaddtocartSuccess() {
        hideLoading()
    }

    override fun getoneyuanActivityListFailure(code: String, msg: String) {
        hideLoading()
        com.mivador.luch.tools.show.T.showShort(activity, msg)
    }

    /**
     * Hides the loading indicator shown by the activity image tap. When the product list is
     * non-empty, it opens HomeNewPeopleDialog with the list, image and amount; an empty list shows
     * a toast instead.
     */
    override fun getoneyuanActivityListSuccess(bean: OnePayProBean) {
        hideLoading()
        try {
            if (bean.rSPDATA.lIST.size > 0) {
                HomeNewPeopleDialog(
                    activity!!,
                    bean.rSPDATA.lIST as ArrayList<OnePayProBean.RSPDATA.LIST>,
                    bean.rSPDATA.aCTIMAGE,
                    bean.rSPDATA.bUYAMT
                ).show()
            } else {
                com.mivador.luch.tools.show.T.showShort(activity, "暂无新人礼包活动商品,敬请期待")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun checkDialogSuccess(bean: DialogTypeBean, type: String) {

    }

    override fun checkDialogFailure(code: String, msg: String) {
        com.mivador.luch.tools.show.T.showShort(activity, msg)

    }

    override fun readDialogSuccess() {

    }

    override fun readDialogFailure(code: String, msg: String) {
        com.mivador.luch.tools.show.T.showShort(activity, msg)
    }

    lateinit var mActiveImageDialog: ActiveImageDialog
    lateinit var mDialogCouponImageBean: DialogCouponImageBean
    lateinit var mActiveImageBean: DialogCouponImageBean
    lateinit var mCouponImageDialog: CouponImageDialog

    /**
     * Shows the refund dialog for the refund entry at index. Tapping tv_receive closes it and
     * opens that refund's order, using the entry's iD as ORDER_ID.
     */
    fun showRefundSuccess(bean: DialogTypeBean.RSPDATA, index: Int) {
        try {
            var refundDialog: RefundDialog? = null
            // refundDialog is declared first so the click lambda can capture the variable and
            // dismiss the dialog it belongs to.
            refundDialog =
                RefundDialog(activity, bean, index, View.OnClickListener { v ->
                    when (v.id) {
                        R.id.tv_receive -> {
                            refundDialog!!.dismiss()
                            val intent = Intent(activity, OrderDetailsActivity::class.java)
                            intent.putExtra("ORDER_ID", bean.rEFUNDTK[index].iD)
                            startActivity(intent)
                        }
                    }
                })
            refundDialog!!.show()
            // The entry is reported as read, with code "01" and its relation id, as soon as the
            // dialog is shown rather than when it is tapped.
            dPresenter.readDialog("01", bean.rEFUNDTK[index].rELATIONID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decides whether to show the coupon pop-up and sets isNewDialog to match. If the stored
     * dialog time is not today, it is replaced by the fixed string "20200101000000" and the
     * recorded users are cleared; the current user is then recorded. The dialog shows when the
     * stored time equals that string, or when the time is today, the record read before this call
     * was non-empty, and the user was not yet in it. Each showing saves the current time. For
     * example, user A sees it on a new day; user B later that day sees it once.
     */
    fun showCouponSuccess(bean: DialogTypeBean.RSPDATA) {
        try {
            //优惠券弹框
            if (!DateUtil.IsToday(SharedPreferencesUtil.getInstance().isDialogTime())) {
                SharedPreferencesUtil.getInstance().setDialogTime("20200101000000")
                SharedPreferencesUtil.getInstance().saveParam("userCouponId", "")
            }
            // Read before the current user is added, so an empty value means no user has been
            // recorded since the last reset.
            var userCouponId = SharedPreferencesUtil.getInstance().getParam("userCouponId", "")
            if (!userCouponId.equals("")) {
                userIdBean =
                    GsonIntance.getInstance().fromJson(userCouponId!!.toString(), UserIdBean::class.java)
            }
            var userCouponIdList = App.application.user_2.userId
            // wasRecorded is computed before the current user is added. The later check
            // therefore sees whether this user was already recorded before this call.
            var userIds = GsonIntance.getInstance().toJson(userIdBean).toString()
            val wasRecorded = userIdBean.userId.contains(userCouponIdList)
            if (!wasRecorded) {
                userIdBean.userId.add(userCouponIdList)
                var userIds1 = GsonIntance.getInstance().toJson(userIdBean).toString()
                SharedPreferencesUtil.getInstance().saveParam("userCouponId", userIds1)
            }
            //优惠券弹框
            if (SharedPreferencesUtil.getInstance().isDialogTime().equals("20200101000000")) {
                // Tapping receive reports type "00" with id "-1" as read, opens the coupons screen
                // and closes the dialog. Other taps inside the dialog do nothing here.
                couponDialog = CouponDialog(activity,
                    bean,
                    View.OnClickListener { v ->
                        if (v.id == R.id.iv_receive) {//领取优惠券
                            // The same read report and navigation are used in the same-day branch
                            // below.
                            dPresenter.readDialog("00", "-1")
                            val intent = Intent(activity, CouponsActivity::class.java)
                            startActivity(intent)
                            couponDialog.dismiss()
                        }
                    })
                couponDialog.show()
                var s = DateUtil.getMobileTime()
                SharedPreferencesUtil.getInstance().setDialogTime(s)
                isNewDialog = true
            } else {
                if (!userCouponId.equals("")) {
                    if (DateUtil.IsToday(SharedPreferencesUtil.getInstance().isDialogTime())) {//是当天的话继续判断是不是领优惠券弹框没有领取的用户
                        if (!wasRecorded) {//id集合，用来存放领过优惠券的用户id集合并中在userCouponId
                            couponDialog = CouponDialog(
                                activity,
                                bean,
                                View.OnClickListener { v ->
                                    if (v.id == R.id.iv_receive) {//领取优惠券
                                        dPresenter.readDialog("00", "-1")
                                        val intent = Intent(activity, CouponsActivity::class.java)
                                        startActivity(intent)
                                        couponDialog.dismiss()
                                    }
                                })
                            couponDialog.show()
                            var s = DateUtil.getMobileTime()
                            SharedPreferencesUtil.getInstance().setDialogTime(s)
                            isNewDialog = true
                        } else {
                            isNewDialog = false
                        }
                    } else {
                        isNewDialog = false
                    }
                } else {
                    isNewDialog = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the fragment becomes visible again and the user is logged in, the pop-ups are requested
     * again through checkDialogData.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        L.d("HomeFragment是否显示前台" + (if (hidden) "true" else "false"))
        try {
            if (!hidden) {
                if (SharedPreferencesUtil.getInstance().isLogin()) {
                    iPresenter.checkDialogData()
                }
            } else {
                if (!hidden) {
                    if (isAdded() && isShow) {
                        iPresenter.checkDialogData()
                        isShow = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * couponDialog is lateinit; checkDialogDataSuccess checks isInitialized before dismissing it.
     */
    lateinit var couponDialog: CouponDialog
    /**
     * Shows only the first coupon image. Tapping it reports type "03" as read and opens the coupon
     * center.
     */
    fun showCouponImage() {
        // Nothing is shown until checkDialogDataSuccess has stored an image response.
        if (this::mDialogCouponImageBean.isInitialized) {
            mCouponImageDialog =
                CouponImageDialog(
                    activity,
                    mDialogCouponImageBean.rSPDATA.cOUPON[0],
                    View.OnClickListener { v ->
                        when (v.id) {
                            R.id.iv_receive -> {
                                iPresenter.readDialogImage(
                                    "03",
                                    mDialogCouponImageBean.rSPDATA.cOUPON[0].pICID
                                )
                                mCouponImageDialog.dismiss()
                                val intent = Intent(activity, CouponCenterActivity::class.java)
                                startActivity(intent)
                            }
                        }
                    })
            mCouponImageDialog.show()
        }
    }

    /**
     * Shows only the first home image. Tapping it reports type "02" as read, then routes through
     * startToAdver with the image's link type.
     */
    fun showActiveImage() {
        // Same guard as the coupon image. The click handler reads mDialogCouponImageBean, and
        // checkDialogDataSuccess assigns the same response to both fields, so they hold one
        // object.
        if (this::mActiveImageBean.isInitialized) {
            mActiveImageDialog = ActiveImageDialog(
                activity,
                mActiveImageBean.rSPDATA.hOME[0],
                View.OnClickListener { v ->
                    when (v.id) {
                        R.id.iv_receive -> {
                            try {
                                iPresenter.readDialogImage(
                                    "02",
                                    mDialogCouponImageBean.rSPDATA.hOME[0].pICID
                                )
                                mActiveImageDialog.dismiss()
                                // For link type "02", the url passed on is the category pid, pid
                                // gets the link address, and name gets the category name, which
                                // startToAdver uses as the title. For other types, the link
                                // address is the url. actId always receives the link address.
                                type = mDialogCouponImageBean.rSPDATA.hOME[0].pICLINK
                                if (mDialogCouponImageBean.rSPDATA.hOME[0].pICLINK == "02") {
                                    url =
                                        mDialogCouponImageBean.rSPDATA.hOME[0].cATEGORYPID
                                    pid =
                                        mDialogCouponImageBean.rSPDATA.hOME[0].pICLINKURL
                                    name =
                                        mDialogCouponImageBean.rSPDATA.hOME[0].cATEGORYNAME
                                } else {
                                    url =
                                        mDialogCouponImageBean.rSPDATA.hOME[0].pICLINKURL
                                }
                                actId =
                                    mDialogCouponImageBean.rSPDATA.hOME[0].pICLINKURL
                                startToAdver(type, url)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })

            mActiveImageDialog.show()
        }
    }

    /**
     * The invite response is stored by checkDialogDataSuccess before any branch runs, so
     * showGipImage can be reached from either of its paths.
     */
    lateinit var gipBean: GetInvitePicTkBean
    lateinit var gipDialog: GetInvitePicTkDialog
    var gipType = ""
    var gipUrl = ""
    var gipPid = ""
    var gipName = ""
    /**
     * Tapping the invite image always opens the invite screen.
     */
    fun showGipImage() {
        if (this::gipBean.isInitialized) {
            gipDialog = GetInvitePicTkDialog(
                activity,
                gipBean,
                View.OnClickListener { v ->
                    when (v.id) {
                        R.id.iv_receive -> {
                            try {
                                gipDialog.dismiss()
                                val intent = Intent(
                                    activity,
                                    InviteActivity::class.java
                                )
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
            gipDialog.show()
        }
    }

    override fun readDialogImageFailure(code: String, msg: String) {
        com.mivador.luch.tools.show.T.showShort(activity, msg)
    }

    override fun readDialogImageSuccess(tkType: String) {

    }

    override fun checkDialogImageFailure(code: String, msg: String) {

    }

    override fun checkDialogImageSuccess(bean: DialogCouponImageBean, type: String) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Host callback for the 全部分类 strip entry, set through setIntentType.
     */
    interface intentAllType {
        fun intent()
    }

    /**
     * Chooses pop-ups in priority order. Refund entries come first: one dialog per entry, any held
     * coupon dialog is closed, and nothing else shows. Otherwise a coupon list goes to
     * showCouponSuccess, and the method stops if that dialog was shown. Otherwise a non-empty
     * invite list shows the invite dialog. After either of those last two, a non-null image
     * response shows a coupon image, or else a home image. With bean null, the invite dialog and
     * the images are alternatives, and the invite wins.
     */
    override fun checkDialogDataSuccess(
        bean: DialogTypeBean?,
        gipBean: GetInvitePicTkBean?,
        beanImg: DialogCouponImageBean?
    ) {
        // gipBean must be non-null: the !! runs before the try, so a null here is not caught by
        // this method.
        this.gipBean = gipBean!!
        try {
            if (bean != null) {//数据实体不为空，确实有数据的情况下
                if (bean.rSPDATA.rEFUNDTK.isNotEmpty()) {//退款到账弹框
                    for (i in 0 until bean.rSPDATA.rEFUNDTK.size) {
                        showRefundSuccess(bean.rSPDATA, i)
                    }
                    // Closes any coupon dialog still held from an earlier call.
                    if (this::couponDialog.isInitialized) {
                        couponDialog.dismiss()
                    }
                    return
                } else if (bean.rSPDATA.cOUPONTK.isNotEmpty()) {//优惠劵弹框（在一定时间内，登陆后只提示一次的弹框）
                    showCouponSuccess(bean.rSPDATA)
                    if (isNewDialog) {
                        return
                    }
                } else if (gipBean.rspdata.size != 0) {//邀请有礼
                    showGipImage()
                }
                if (beanImg != null) {
                    mDialogCouponImageBean = beanImg
                    mActiveImageBean = beanImg
                    // Coupon images take precedence over home images.
                    if (beanImg.rSPDATA.cOUPON.isNotEmpty()) {
                        showCouponImage()
                    } else if (mDialogCouponImageBean.rSPDATA.hOME.isNotEmpty()) {
                        showActiveImage()
                    }
                }
            } else {
                if (gipBean.rspdata.size != 0) {//邀请有礼
                    showGipImage()
                } else {
                    if (beanImg != null) {
                        mDialogCouponImageBean = beanImg
                        mActiveImageBean = beanImg
                        if (beanImg.rSPDATA.cOUPON.isNotEmpty()) {
                            showCouponImage()
                        } else if (mDialogCouponImageBean.rSPDATA.hOME.isNotEmpty()) {
                            showActiveImage()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getInvitePicTkSuccess(bean: GetInvitePicTkBean) {

    }

    override fun getInvitePicTkFailure(code: String, msg: String) {

    }

/**
 * Host callback for category links (type "01" in startToAdver, "11" in startToAdver2). It receives
 * the link's id.
 */
interface  ToClick{
    fun  onType(typeId: String)
}
    /**
     * toClick is lateinit; both routers check isInitialized first, so those link types do nothing
     * until setOnToClick is called.
     */
    lateinit var toClick: ToClick
    fun setOnToClick(toClick: ToClick){
        this.toClick = toClick
    }
    /**
     * Routes pop-up image links by type. Types "01" (sent to toClick), "02" (as the id) and "03"
     * (as the web address) use the url argument. Types "06", "08", "09" and "10" use actId. "04"
     * opens the invite screen. "05" opens the coupon center for logged-in users only. "07" and
     * unknown types do nothing. Type "02" also sends name as the title and actId as pid.
     * Exceptions are printed and the tap is otherwise dropped.
     */
    fun startToAdver(type: String, url: String) {
        try {
            if (type == "01") {//分类
                if (this::toClick.isInitialized){
                    toClick.onType(url)
                }
            } else if (type == "02") {//专区
                val intent = Intent(activity, TypeProductActivity::class.java)
                intent.putExtra("title", name)
                intent.putExtra("id", url)
                intent.putExtra("pid", actId)
                startActivity(intent)
            } else if (type == "03") {//链接
                val intent = Intent(activity, PublicWebViewActivity::class.java)
                intent.putExtra("title", "")
                intent.putExtra("url", url)
                startActivity(intent)
            } else if (type == "04") {//邀请有礼
                val intent = Intent(activity, InviteActivity::class.java)
                startActivity(intent)
            } else if (type == "05") {//领券中心
                if (SharedPreferencesUtil.getInstance()
                        .isLogin()
                ) {
                    val intent = Intent(activity, CouponCenterActivity::class.java)
                    startActivity(intent)
                }
            } else if (type == "06") {//活动
                val intent = Intent(activity, ActiveTypePayActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
            } else if (type == "07") {//导航

            } else if (type == "08") {//商品ID
                val intent = Intent(activity, ProductInfoActivity::class.java)
                intent.putExtra("id", actId)
                startActivity(intent)
            } else if (type == "09") {//秒杀活动
                val intent = Intent(activity, FlashTimeActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
            } else if (type == "10") {
                val intent = Intent(activity, TimeKillActiveActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Values written by showActiveImage just before it calls startToAdver; name becomes the title
     * for type "02".
     */
    var type = ""
    var url = ""
    var pid = ""
    var name = ""
    /**
     * Router for banners and headlines with its own code table. "11" sends url to toClick. "12"
     * opens the category product screen titled CATEGORY_NAME. "01" and "06" both open the activity
     * purchase screen with actId. "02" opens actId in the web view, while "03" opens the url
     * argument. "04" to "10" behave as in startToAdver. For example, a banner of type "12" opens
     * with id set to its category pid and pid set to its lINK_URL.
     */
    fun startToAdver2(type: String, url: String) {
        try {
            if (type == "11") {//分类
                if (this::toClick.isInitialized){
                    toClick.onType(url)
                }
            } else if (type == "12") {//专区
                val intent = Intent(activity, TypeProductActivity::class.java)
                intent.putExtra("title", CATEGORY_NAME)
                intent.putExtra("id", url)
                intent.putExtra("pid", actId)
                startActivity(intent)
            } else if (type == "01") {//活动
                val intent = Intent(activity, ActiveTypePayActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
            } else if (type == "02") {//外链
                val intent = Intent(activity, PublicWebViewActivity::class.java)
                intent.putExtra("title", "")
                intent.putExtra("url", actId)
                startActivity(intent)
            } else if (type == "03") {//内链
                val intent = Intent(activity, PublicWebViewActivity::class.java)
                intent.putExtra("title", "")
                intent.putExtra("url", url)
                startActivity(intent)
            } else if (type == "04") {//邀请有礼
                val intent = Intent(activity, InviteActivity::class.java)
                startActivity(intent)
            } else if (type == "05") {//领券中心
                if (SharedPreferencesUtil.getInstance()
                        .isLogin()
                ) {
                    val intent = Intent(activity, CouponCenterActivity::class.java)
                    startActivity(intent)
                }
            } else if (type == "06") {//活动
                val intent = Intent(activity, ActiveTypePayActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
            } else if (type == "07") {//导航

            } else if (type == "08") {//商品ID
                val intent = Intent(activity, ProductInfoActivity::class.java)
                intent.putExtra("id", actId)
                startActivity(intent)
            } else if (type == "09") {//秒杀活动
                val intent = Intent(activity, FlashTimeActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
            } else if (type == "10") {
                val intent = Intent(activity, TimeKillActiveActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queues a launcher icon switch between StartPageActivity and the package's
     * ".StartPageAliasActivity" alias. Type "01" passes the third and fourth parsed times; any
     * other value, including an empty one, passes the first and second. The dates are parsed in
     * the device's default time zone and handed to SwitchIconTask unchanged.
     */
    @SuppressLint("SimpleDateFormat")
    private fun changeIcon(changeType: String) {
        val LAUNCHER_STATE_1 = Date(SimpleDateFormat("yyyy-MM-dd").parse("1900-01-01").time).time
        val LAUNCHER_STATE_2 = Date(SimpleDateFormat("yyyy-MM-dd").parse("1900-01-02").time).time
        val LAUNCHER_STATE_3 = Date(SimpleDateFormat("yyyy-MM-dd").parse("1900-01-03").time).time
        val LAUNCHER_STATE_4 = Date(SimpleDateFormat("yyyy-MM-dd").parse("2300-01-01").time).time
        if (changeType == "01") {
            LauncherIconManager.addNewTask(
                SwitchIconTask(
                    StartPageActivity::class.java.getName(),
                    activity!!.getPackageName() + ".StartPageAliasActivity",
                    LAUNCHER_STATE_3,
                    LAUNCHER_STATE_4
                )
            )
        } else {
            LauncherIconManager.addNewTask(
                SwitchIconTask(
                    StartPageActivity::class.java.getName(),
                    activity!!.getPackageName() + ".StartPageAliasActivity",
                    LAUNCHER_STATE_1,
                    LAUNCHER_STATE_2
                )
            )
        }
    }

    /**
     * Handles the version answer. A null payload clears isUpdateVerDialog and returns without
     * requesting pop-ups. Otherwise the icon is switched by pICTYPE. If VersionTool reports a
     * newer version, a forced dialog (cOMPULSORYFLAG "01") or an optional one (iSSHOW "01") is
     * shown and the flag is set; with no newer version, the flag is cleared. Pop-ups are requested
     * only for a logged-in user while no update dialog is flagged.
     */
    override fun cvSuccess(bean: VersionUpdateBean) {
        if (bean.rSPDATA == null) {
            App.application.user_2.isUpdateVerDialog = false
            return
        }
        //---切换icon  bd--- （根据pictype切换图标）
        var str = StringUtils.object2String(bean.rSPDATA.pICTYPE)
        changeIcon(str)
        //---切换icon  ed---
        val isUpdate = VersionTool.checkVersion(
            App.application.user_2.versionName,
            bean.rSPDATA.aPPVERSIONCODE
        )
        // When an update exists but neither flag is "01", no dialog appears and isUpdateVerDialog
        // keeps its previous value, which then decides the pop-up request below.
        if (isUpdate) {//当前应用版本号 比较 升级版本号
            SharedPreferencesUtil.getInstance().setPermissionDenied(false)
            if (bean.rSPDATA.cOMPULSORYFLAG.equals("01")) { // 01强制更新弹框，
                // The two branches differ only in the mode string "01" or "00" given to the
                // dialog. In both, update calls vPresenter.updateApp with the download address
                // while the activity exists, and not_update only dismisses the dialog.
                dialogU = VersionUpdateDialog(
                    activity,
                    bean.rSPDATA.aPPVERSIONCODE,
                    DateUtil.longDateparseEN(bean.rSPDATA.uPDATEDATE),
                    bean.rSPDATA.aPKNOTE,
                    "01",
                    object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            when (view!!.id) {
                                R.id.update -> {
                                    if (activity != null) {
                                        vPresenter.updateApp(
                                            activity!!,
                                            bean.rSPDATA.dOWNLOADADDRESS
                                        )
                                    }
                                }
                                R.id.not_update -> {
                                    dialogU.dismiss()
                                }
                            }
                        }
                    })
                dialogU.show()
                App.application.user_2.isUpdateVerDialog = true
            } else if (bean.rSPDATA.iSSHOW.equals("01")) { // 00一般更新
                dialogU = VersionUpdateDialog(
                    activity,
                    bean.rSPDATA.aPPVERSIONCODE,
                    DateUtil.longDateparseEN(bean.rSPDATA.uPDATEDATE),
                    bean.rSPDATA.aPKNOTE,
                    "00",
                    object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            when (view!!.id) {
                                R.id.update -> {
                                    if (activity != null) {
                                        vPresenter.updateApp(
                                            activity!!,
                                            bean.rSPDATA.dOWNLOADADDRESS
                                        )
                                    }
                                }
                                R.id.not_update -> {
                                    dialogU.dismiss()
                                }
                            }
                        }
                    })
                dialogU.show()
                App.application.user_2.isUpdateVerDialog = true
            }
        } else {
            App.application.user_2.isUpdateVerDialog = false
        }
        if ((SharedPreferencesUtil.getInstance()
                .isLogin()) && !App.application.user_2.isUpdateVerDialog
        ) {
            iPresenter.checkDialogData()
        }
    }

    /**
     * A failed check clears the flag, so pop-ups are requested whenever the user is logged in.
     */
    override fun cvFailure(code: String, msg: String) {
        App.application.user_2.isUpdateVerDialog = false
        if ((SharedPreferencesUtil.getInstance()
                .isLogin()) && !App.application.user_2.isUpdateVerDialog
        ) {
            iPresenter.checkDialogData()
        }
    }

    /**
     * Assigned only when an update dialog is built; its click handlers reach the dialog through
     * this field.
     */
    lateinit var dialogU: VersionUpdateDialog
}
