/*
 * Shows a coupon screen that combines an ad banner, a general coupon list and a tabbed list of
 * exclusive coupons, and lets the user claim coupons or follow banner links. initList starts the
 * exclusive-type request, the general-list request and the banner request together. The
 * general-list callbacks then request the exclusive coupons for the current zxTypeId whether they
 * succeed or fail, so on first load that list is fetched after the general one settles. Shared
 * fields such as yhqBean, lbtBean, lbtIndex, flag and zxTypeId carry state between these callbacks
 * and decide what is visible. Claims come from list row clicks or from EventBus events tagged
 * "lqyhq", and each successful claim reloads the list it touched.
 */
package com.tb.m29.user.ui.active

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.CouponsContract
import com.tb.m29.user.mvp.model.AdverStartImageBean
import com.tb.m29.user.mvp.presenter.CouponsPresenter
import com.tb.m29.user.ui.active.adapter.CouponCenterAdapter
import com.tb.m29.user.ui.active.adapter.CouponCenterTimeAdapter
import com.tb.m29.user.ui.active.adapter.VipcouponListBeanAdapter
import com.tb.m29.user.ui.active.bean.CouponListnewBean
import com.tb.m29.user.ui.active.bean.CouponsEventBusBean
import com.tb.m29.user.ui.active.bean.ExclusiveListBean
import com.tb.m29.user.ui.active.bean.VipcouponListBean
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.home.HomeActivity
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.other.InviteActivity
import com.tb.m29.user.ui.product.FullCutUsedActivity
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.ui.product.TypeProductActivity
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.view.GlideImageLoader
import com.tb.m29.user.widget.ColorFlipPagerTitleView
import com.tb.m29.user.widget.adapter.ExamplePagerAdapter
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.activity_couponcenter.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 领券中心
 */
class CouponCenterActivity : BaseActivity(), CouponsContract.View, OnBannerListener {
    lateinit var adapter: CouponCenterAdapter
    lateinit var timeAdapter: CouponCenterTimeAdapter
    lateinit var vipcouponListAdapter: VipcouponListBeanAdapter
    /**
     * Last banner response. It stays null until getImage gets a parsable reply, and
     * vipcouponListSuccess treats null as having no banner images.
     */
    var lbtBean: AdverStartImageBean? = null
    /**
     * Index of the last tapped type tab. The banner row may be shown only while this is 0, the
     * first tab, which sends an empty type id.
     */
    var lbtIndex: Int = 0
    lateinit var vipcouponListBottomAdapter: VipcouponListBeanAdapter
    /**
     * Last general coupon response. It is null until couponListnewSuccess runs, and
     * vipcouponListSuccess counts null as an empty list.
     */
    var yhqBean: CouponListnewBean? = null
    lateinit var vipBean: VipcouponListBean
    /**
     * Top and bottom halves of the exclusive list when it is split. Both are replaced on every
     * vipcouponListSuccess, so row clicks index the same lists their adapters were built from.
     */
    var newZxList: ArrayList<VipcouponListBean.RSPDATABean.LISTBean> = ArrayList()
    var newZxBottomList: ArrayList<VipcouponListBean.RSPDATABean.LISTBean> = ArrayList()
    lateinit var exclusiveListBean: ExclusiveListBean
    /**
     * True while the first tab is selected. Only then is the exclusive list split across two
     * recyclers and the banner and general sections shown.
     */
    var flag: Boolean = true
    var vipFlag: Boolean = false
    /**
     * Type id sent with every exclusive coupon request. It is empty for the first tab and
     * otherwise holds the id of the tapped tab's type.
     */
    var zxTypeId: String = ""
    /**
     * Link url of the last tapped banner. Several startAdver branches forward it as an extra
     * instead of their url argument.
     */
    var actId: String = ""
    /**
     * Assigned only when the banner response has at least one image, so OnBannerClick relies on
     * the banner having been filled before any tap.
     */
    lateinit var adverBean: ArrayList<AdverStartImageBean.RSPDATA>
    /**
     * Tab titles. The first entry is fixed and the rest hold one name per exclusive type in
     * response order, so tab index i above zero maps to type i - 1.
     */
    var mTitleDataList: ArrayList<String> = ArrayList()
    var pid: String = ""
    /**
     * Created on first access, which happens in the init block below while the activity object is
     * constructed.
     */
    private val mPresenter: CouponsPresenter by lazy {
        CouponsPresenter()
    }

    /**
     * Attaches the view during construction, before initData can start any presenter request, so
     * every presenter callback has a view to report to.
     */
    init {
        mPresenter.attachView(this)
    }

    /**
     * Read only by startAdver's "07" branch. That branch checks isInitialized first, because this
     * is assigned only if setOnclick is called.
     */
    lateinit var bClick: bannerOnclick

    fun setOnclick(bClick: bannerOnclick) {
        this.bClick = bClick;
    }

    interface bannerOnclick {
        fun onType(typeId: String)
        fun toHome()
    }

    /**
     * Category name of the last tapped banner with link type "02". It is sent as the title extra
     * to TypeProductActivity.
     */
    var CATEGORY_NAME: String = ""

    override fun attachLayoutRes(): Int {
        return R.layout.activity_couponcenter
    }

    override fun initViews() {
        Constant.REFRESH_FLAG = false
        // Paired with unregister in onDestroy. Without this registration the "lqyhq" and
        // "refreshYhq" subscribers below never run.
        EventBus.getDefault().register(this@CouponCenterActivity)
        StatusBarUtils.initStatusBar(this@CouponCenterActivity)
        lin_back.setOnClickListener {
            finish()
        }
        tv_title.text = "领券中心"
    }

    override fun initData() {
        initList()
    }

    fun initList() {
        // The three requests start without waiting for each other. Several of their callbacks call
        // hideLoading, so the loading view can close before all of them have returned.
        showLoading()
        mPresenter.exclusiveList()
        mPresenter.couponListnew()
        getImage()
    }

    override fun onDestroy() {
        // Letting the rows go stops their countdowns.
        title_time_recycler.adapter = null
        super.onDestroy()
        // Unregistering stops this destroyed activity from receiving further coupon events.
        EventBus.getDefault().unregister(this@CouponCenterActivity)
    }

    /**
     * 一键领取
     */
    @Subscriber(tag = "lqyhq")
    fun lqyhq(couponsEventBusBean: CouponsEventBusBean) {
        // A state of "00" opens the home screen instead of claiming. Any other state shows loading
        // and claims with the event's coupon and receive ids.
        if (couponsEventBusBean.lqState != "00") {
            showLoading()
            getCoupon(couponsEventBusBean.coupoN_ID, couponsEventBusBean.receivE_ID)
        } else {
            startActivity(Intent(this@CouponCenterActivity, HomeActivity::class.java))
        }
    }

    /**
     * 刷新列表
     */
    @Subscriber(tag = "refreshYhq")
    fun refreshYhq(couponsEventBusBean: CouponsEventBusBean) {
        // Reloads only the general list, but its callback then reloads the exclusive list as well.
        showLoading()
        mPresenter.couponListnew()
    }


    /**
     * 查询广告图片
     */
    fun getImage() {
        // Requests banner images for one fixed picture position. Errors are ignored, so a failed
        // request leaves the banner views as they were.
        NetUtils.goPost("m29/adver/getAdverPage", HashMap<String, String>().apply {
            put("PIC_POSITION", "04")
        }, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // Parsing and all view updates share one try block. A bad reply stops at the
                // failing step and is only logged.
                try {
                    L.d("轮播图$body")
                    lbtBean = ProductParser.getAdverStartImage(body)
                    when {
                        // An empty image list hides the banner row, its container and the page
                        // indicator.
                        lbtBean!!.rSPDATA.size == 0 -> {
                            rl_lbt.visibility = View.GONE
                            fl_layout.visibility = View.GONE
                            indicator_line.visibility = View.GONE
                        }
                        else -> {
                            rl_lbt.visibility = View.VISIBLE
                            fl_layout.visibility = View.VISIBLE
                            indicator_line.visibility = View.VISIBLE
                            // Kept for OnBannerClick, which maps a tapped position back to its
                            // link data. Positions match because banner_data is built from the
                            // same list in the same order.
                            adverBean = lbtBean!!.rSPDATA as ArrayList<AdverStartImageBean.RSPDATA>
                            var banner_data: ArrayList<String> = arrayListOf()
                            lbtBean!!.rSPDATA.forEach {
                                banner_data.add(it.pICURL)
                            }
                            // The banner's own indicator is turned off; indicator_line, bound to
                            // the banner's view pager below, shows the pages instead.
                            my_banner.setBannerStyle(BannerConfig.NOT_INDICATOR)
                            my_banner.setImageLoader(GlideImageLoader())
                            my_banner.setImages(banner_data)
                            my_banner.setBannerAnimation(Transformer.Default)
                            my_banner.setOnBannerListener(this@CouponCenterActivity)
                            my_banner.start()
                            indicator_line.setViewPager(my_banner.viewPager, true)
                            my_banner.setBackgroundResource(R.color.transparent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: String, msg: String) {
            }
        })
    }

    /**
     * 调优惠券接口
     */
    fun getCoupon(COUPON_ID: String, RECEIVE_ID: String) {
        // Claims one coupon. Success reloads the general list, and that callback hides the loading
        // view and then reloads the exclusive list.
        NetUtils.goPost("m29user/coupon/receivecoupon", HashMap<String, String>().apply {
            put("COUPON_ID", COUPON_ID)
            put("RECEIVE_ID", RECEIVE_ID)
        }, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                T.showShort(this@CouponCenterActivity, "领取成功！")
                mPresenter.couponListnew()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // Only failure hides the loading view here. On success it stays up until
                // couponListnewSuccess runs.
                hideLoading()
                T.showShort(this@CouponCenterActivity, msg)
            }
        })
    }

    /**
     * 查询通用优惠券
     */
    override fun couponListnewSuccess(bean: CouponListnewBean) {
        hideLoading()
        yhqBean = bean
        // Vertical scrolling is turned off, so this recycler never scrolls by itself and lays out
        // all its rows.
        val manager = object : LinearLayoutManager(this@CouponCenterActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // A new adapter is built on every reload. It receives the whole response as well as its
        // list.
        timeAdapter = CouponCenterTimeAdapter(bean.rspdata.list, bean)
        title_time_recycler.layoutManager = manager
        title_time_recycler.adapter = timeAdapter

        ImageUtil.setImageGif(this@CouponCenterActivity, bean.rspdata.piC_URL, iv_adver, R.mipmap.default_chang)

        // Requested here so that on first load yhqBean is already current when
        // vipcouponListSuccess checks it.
        mPresenter.vipcouponList(zxTypeId)
    }

    override fun couponListnewFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
        // Requested even after a failure so exclusive coupons still appear. yhqBean keeps its
        // previous value, which is null on first load.
        mPresenter.vipcouponList(zxTypeId)
    }

    /**
     * 查询专享类型
     */
    override fun exclusiveListSuccess(bean: ExclusiveListBean) {
        hideLoading()
        when {
            // With no exclusive types, only the tab row is hidden and no tabs are built.
            bean.rspdata.list.size == 0 -> {
                ll_title.visibility = View.GONE
            }
            else -> {
                ll_title.visibility = View.VISIBLE
                // The fixed first tab comes before the type names, which puts every tab index one
                // ahead of its type index.
                mTitleDataList.add("全部")

                exclusiveListBean = bean
                (0..bean.rspdata.list.size - 1).forEach {
                    mTitleDataList.add(bean.rspdata.list[it].exclusivE_TYPE_NAME)
                }

                val mExamplePagerAdapter = ExamplePagerAdapter(mTitleDataList)
                view_pager.adapter = mExamplePagerAdapter
                magic_indicator.setBackgroundColor(Color.parseColor("#ffffff"))

                val commonNavigator = CommonNavigator(this)
                commonNavigator.scrollPivotX = 0.65f
                commonNavigator.adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return mTitleDataList.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val simplePagerTitleView = ColorFlipPagerTitleView(context)
                        simplePagerTitleView.text = mTitleDataList[index]
                        simplePagerTitleView.normalColor = Color.parseColor("#101010")
                        simplePagerTitleView.selectedColor = Color.parseColor("#00c853")
                        simplePagerTitleView.textSize = 12f
                        simplePagerTitleView.setOnClickListener {
                            // Each tap records the tab in lbtIndex and reloads the exclusive list
                            // for its type, with loading shown until the reply.
                            view_pager.currentItem = index
                            lbtIndex = index
                            // Tab 0 clears the type id and sets flag, which brings back the banner
                            // and general sections; any other tab hides them. For example, with
                            // types A and B, tapping index 2 sends B's id from list[1].
                            if (index == 0) {
                                flag = true
                                zxTypeId = ""
                                my_banner.visibility = View.VISIBLE
                                rl_yhq.visibility = View.VISIBLE
                                showLoading()
                                mPresenter.vipcouponList(zxTypeId)
                            } else {
                                zxTypeId = exclusiveListBean.rspdata.list[index - 1].exclusivE_TYPE_ID
                                flag = false
                                my_banner.visibility = View.GONE
                                rl_yhq.visibility = View.GONE
                                showLoading()
                                mPresenter.vipcouponList(zxTypeId)
                            }
                        }
                        return simplePagerTitleView
                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        val indicator = LinePagerIndicator(context)
                        indicator.mode = LinePagerIndicator.MODE_EXACTLY
                        // Sizes are given in dp and converted to pixels for the screen's density.
                        indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                        indicator.lineWidth = UIUtil.dip2px(context, 32.0).toFloat()
                        indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                        indicator.startInterpolator = AccelerateInterpolator()
                        indicator.endInterpolator = DecelerateInterpolator(2.0f)
                        indicator.setColors(Color.parseColor("#00c853"))
                        return indicator
                    }
                }
                magic_indicator.navigator = commonNavigator
                // Keeps the indicator in step with swipes on view_pager, while tab taps set the
                // page directly.
                ViewPagerHelper.bind(magic_indicator, view_pager)
            }
        }

    }

    override fun exclusiveListFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * 专享优惠券
     */
    override fun vipcouponListSuccess(bean: VipcouponListBean) {
        hideLoading()
        vipBean = bean
        // the general coupon list may have failed to load, count it as empty then
        if ((yhqBean == null || yhqBean!!.rspdata.list.size == 0) && vipBean.rspdata.list.size == 0) {
            no_data.visibility = View.VISIBLE
            ll_data.visibility = View.GONE
        } else {
            no_data.visibility = View.GONE
            ll_data.visibility = View.VISIBLE
            // The banner row shows only on the first tab, and only when both the exclusive list
            // and the banner have items.
            if (lbtIndex == 0) {
                if (vipBean.rspdata.list.size == 0 || lbtBean == null || lbtBean!!.rSPDATA.size == 0) {
                    rl_lbt.visibility = View.GONE
                } else {
                    rl_lbt.visibility = View.VISIBLE
                }
            } else {
                rl_lbt.visibility = View.GONE
            }
        }

        // Fresh lists and a cleared bottom adapter stop rows from an earlier reply from lingering
        // when this reply is not split.
        newZxList = ArrayList()
        newZxBottomList = ArrayList()
        zx_yhq_bottom_recycler.adapter = null

        if (flag) {
            // Splits only when there are more than two coupons. With five, indices 0 and 1 go to
            // the top list and 2 to 4 to the bottom; with two or fewer, all go to the top recycler
            // and the bottom stays empty.
            if (bean.rspdata.list.size != 0 && bean.rspdata.list.size > 2) {
                // the first two coupons go to the top list, the rest to the bottom list
                (0..bean.rspdata.list.size - 1).forEach {
                    if (it <= 1) {
                        newZxList.add(bean.rspdata.list[it])
                    } else {
                        newZxBottomList.add(bean.rspdata.list[it])
                    }
                }

                vipcouponListAdapter = VipcouponListBeanAdapter(newZxList).apply {
                    // A row whose flag is not "00" claims the coupon through the presenter. "00"
                    // opens FullCutUsedActivity with the coupon's id, name, minimum spend and
                    // amount.
                    setOnItemChildClickListener { adapter, view, i ->
                        when {
                            newZxList.get(i).flag != "00" -> {
                                showLoading()
                                mPresenter.receivevipcoupon(newZxList.get(i).coupoN_ID)
                            }
                            else -> {
                                val it = Intent(this@CouponCenterActivity, FullCutUsedActivity::class.java)
                                it.putExtra("actCutId", newZxList.get(i).coupoN_ID)
                                it.putExtra("actCutName", newZxList.get(i).coupoN_NAME)
                                it.putExtra("actFullMoney", newZxList.get(i).miN_CONSUME_AMT)
                                it.putExtra("actCutMoney", newZxList.get(i).coupoN_AMT)
                                startActivity(it)
                            }
                        }
                    }
                }
                val manager = object : LinearLayoutManager(this@CouponCenterActivity) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                zx_yhq_recycler.layoutManager = manager
                zx_yhq_recycler.adapter = vipcouponListAdapter

                vipcouponListBottomAdapter = VipcouponListBeanAdapter(newZxBottomList).apply {
                    // Same claim-or-open rule as the top list, indexed into the bottom list.
                    setOnItemChildClickListener { adapter, view, i ->
                        when {
                            newZxBottomList.get(i).flag != "00" -> {
                                showLoading()
                                mPresenter.receivevipcoupon(newZxBottomList.get(i).coupoN_ID)
                            }
                            else -> {

                                val it = Intent(this@CouponCenterActivity, FullCutUsedActivity::class.java)
                                it.putExtra("actCutId", newZxBottomList.get(i).coupoN_ID)
                                it.putExtra("actCutName", newZxBottomList.get(i).coupoN_NAME)
                                it.putExtra("actFullMoney", newZxBottomList.get(i).miN_CONSUME_AMT)
                                it.putExtra("actCutMoney", newZxBottomList.get(i).coupoN_AMT)
                                startActivity(it)
                            }
                        }
                    }
                }
                val manager1 = object : LinearLayoutManager(this@CouponCenterActivity) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                zx_yhq_bottom_recycler.layoutManager = manager1
                zx_yhq_bottom_recycler.adapter = vipcouponListBottomAdapter
            } else {
                // Unsplit case on the first tab. Clicks read from this response's list directly
                // because newZxList stays empty here.
                vipcouponListAdapter = VipcouponListBeanAdapter(bean.rspdata.list).apply {
                    setOnItemChildClickListener { adapter, view, position ->
                        when {
                            bean.rspdata.list.get(position).flag != "00" -> {
                                showLoading()
                                mPresenter.receivevipcoupon(bean.rspdata.list.get(position).coupoN_ID)
                            }
                            else -> {
                                val it = Intent(this@CouponCenterActivity, FullCutUsedActivity::class.java)
                                it.putExtra("actCutId", bean.rspdata.list.get(position).coupoN_ID)
                                it.putExtra("actCutName", bean.rspdata.list.get(position).coupoN_NAME)
                                it.putExtra("actFullMoney", bean.rspdata.list.get(position).miN_CONSUME_AMT)
                                it.putExtra("actCutMoney", bean.rspdata.list.get(position).coupoN_AMT)
                                startActivity(it)
                            }
                        }
                    }
                }
                val manager2 = object : LinearLayoutManager(this@CouponCenterActivity) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                zx_yhq_recycler.layoutManager = manager2
                zx_yhq_recycler.adapter = vipcouponListAdapter
            }
        } else {
            // Type tabs show every coupon in one recycler, with the same claim-or-open rule on
            // click.
            vipcouponListAdapter = VipcouponListBeanAdapter(bean.rspdata.list).apply {
                setOnItemChildClickListener { adapter, view, position ->
                    when {
                        bean.rspdata.list.get(position).flag != "00" -> {
                            showLoading()
                            mPresenter.receivevipcoupon(bean.rspdata.list.get(position).coupoN_ID)
                        }
                        else -> {
                            val it = Intent(this@CouponCenterActivity, FullCutUsedActivity::class.java)
                            it.putExtra("actCutId", bean.rspdata.list.get(position).coupoN_ID)
                            it.putExtra("actCutName", bean.rspdata.list.get(position).coupoN_NAME)
                            it.putExtra("actFullMoney", bean.rspdata.list.get(position).miN_CONSUME_AMT)
                            it.putExtra("actCutMoney", bean.rspdata.list.get(position).coupoN_AMT)
                            startActivity(it)
                        }
                    }
                }
            }
            val manager1 = object : LinearLayoutManager(this@CouponCenterActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            zx_yhq_recycler.layoutManager = manager1
            zx_yhq_recycler.adapter = vipcouponListAdapter
        }
    }

    override fun vipcouponListFailure(code: String, msg: String) {
        hideLoading()
        // Unlike the other failure callbacks, this one shows the message directly instead of
        // passing the code to checkCode.
        T.showShort(this@CouponCenterActivity, msg)
    }

    override fun receivevipcouponSuccess() {
        T.showShort(this@CouponCenterActivity, "领取成功！")
        // Reloads the exclusive list for the current tab. Its success callback hides the loading
        // view shown when the claim began.
        mPresenter.vipcouponList(zxTypeId)
    }

    override fun receivevipcouponFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * Routes a banner link by its type code; unknown codes do nothing. An exception while starting
     * an activity is only logged.
     */
    fun startAdver(type: String, url: String) {
        try {
            when (type) {
                "01" -> {
                    // Stores the value on the shared application user, then opens the home screen
                    // and closes this one.
                    TBApplication.App.application.user.yhqTzId = url
                    startActivity(Intent(this@CouponCenterActivity, HomeActivity::class.java))
                    finish()
                }
                "02" -> {
                    val it = Intent(this@CouponCenterActivity, TypeProductActivity::class.java)
                    // For this branch OnBannerClick passes the banner's category parent id as url.
                    // That id goes out as "id", while actId, the link url, goes out as "pid".
                    it.putExtra("title", CATEGORY_NAME)
                    it.putExtra("id", url)
                    it.putExtra("pid", actId)
                    startActivity(it)
                }
                "03" -> {
                    var it: Intent = Intent(this, PublicWebViewActivity::class.java);
                    it.putExtra("title", "");
                    it.putExtra("url", url);
                    startActivity(it);
                }
                "04" -> {
                    startActivity(Intent(this@CouponCenterActivity, InviteActivity::class.java))
                }
                "05" -> {
                    when {
                        // A user who is not logged in gets the login screen. Otherwise a new
                        // instance of this screen is started on top.
                        !SharedPreferencesUtil.getInstance().isLogin -> {
                            startActivity(Intent(this@CouponCenterActivity, LoginActivity::class.java))
                        }
                        else -> {
                            startActivity(Intent(this@CouponCenterActivity, CouponCenterActivity::class.java))
                        }
                    }
                }
                "06" -> {
                    val it = Intent(this@CouponCenterActivity, ActiveTypePayActivity::class.java)
                    it.putExtra("ACT_SUB_ID", actId)
                    startActivity(it)
                }
                "07" -> {
                    // Does nothing when no listener was set.
                    if (this::bClick.isInitialized) {
                        bClick.toHome()
                    }
                }
                "08" -> { //跳转商品详情
                    val it = Intent(this@CouponCenterActivity, ProductInfoActivity::class.java)
                    // This branch and the later ones ignore url and use actId, which OnBannerClick
                    // sets just before calling startAdver.
                    it.putExtra("id", actId)
                    startActivity(it)
                }
                "09" -> { //跳转限时活动
                    val it = Intent(this@CouponCenterActivity, FlashTimeActivity::class.java)
                    it.putExtra("ACT_SUB_ID", actId)
                    startActivity(it)
                }
                "10" -> {  //跳转限时秒杀
                    val it = Intent(this@CouponCenterActivity, TimeKillActiveActivity::class.java)
                    it.putExtra("ACT_SUB_ID", actId)
                    startActivity(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun OnBannerClick(position: Int) {
        // Example: a banner with link type "02", link url U and category parent P sets actId and
        // pid to U and calls startAdver("02", P). A banner of any other type calls startAdver with
        // its type and U.
        actId = adverBean.get(position).pICLINKURL
        if (adverBean.get(position).pICLINK == "02") {
            pid = adverBean.get(position).pICLINKURL
            CATEGORY_NAME = adverBean.get(position).cATEGORY_NAME
            startAdver(StringUtils.object2String(adverBean.get(position).pICLINK), StringUtils.object2String(adverBean.get(position).CATEGORY_PID))
        } else {
            startAdver(StringUtils.object2String(adverBean.get(position).pICLINK), StringUtils.object2String(adverBean.get(position).pICLINKURL))
        }
    }
}
