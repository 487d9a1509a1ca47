/*
 * Runs one tab page of the home pager. onViewCreated sets up the lists and sends nine presenter
 * requests, and each success callback fills or shows its own section inside viewI. The flash-sale
 * reply gives a state code and a remaining time to initTimer, which replaces countDownTimer;
 * IndexFlashSaleCountDownTimer then rewrites tv_ss every second and fetches the flash sale and the
 * like list again when it ends. Cart counts change in two ways: the like list's own add and delete
 * buttons go through aPresenter and showLikeCount, and changes made on other screens arrive
 * through the EventBus tags updateNum and carUpdate.
 */
package com.tb.m29.user.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.contract.HomeIndexContract
import com.tb.m29.user.mvp.contract.LikeProductContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.HappyXyBean
import com.tb.m29.user.mvp.model.HomeEightGroupBean
import com.tb.m29.user.mvp.model.HomeFlashBean
import com.tb.m29.user.mvp.model.HomeTwoActiveBean
import com.tb.m29.user.mvp.model.HomeZgtjBean
import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.mvp.model.RcActiveProBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.mvp.presenter.HomeIndexPresenter
import com.tb.m29.user.mvp.presenter.LikeProductPresenter
import com.tb.m29.user.ui.active.FlashTimeActivity
import com.tb.m29.user.ui.active.ShopkeeperRecommendActivity
import com.tb.m29.user.ui.base.BaseFragment
import com.tb.m29.user.ui.fragment.adapter.IndexPpthAdapter
import com.tb.m29.user.ui.fragment.adapter.IndexProductAdapter
import com.tb.m29.user.ui.fragment.adapter.IndexXyAdapter
import com.tb.m29.user.ui.fragment.adapter.IndexZcTypeAdapter
import com.tb.m29.user.ui.fragment.adapter.ZgtjVPAdapter
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.OnAddDelIvCarClick
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.ui.product.bean.GetProductBean
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.widget.SpacesItemDecoration
import com.tb.m29.user.widget.WCHeightViewPager
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import androidx.viewpager.widget.ViewPager
import java.util.concurrent.TimeUnit
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Page 0 of the home tabs (精选): the flash sale with its countdown, the activity sections of
 * HomeIndexPresenter and the guess-you-like list. Like the other pages, the inflated root is
 * handed to vpage under postion.
 */
class IndexFragment(var vpage: WCHeightViewPager, var postion: Int) : BaseFragment(), HomeIndexContract.View,
    LikeProductContract.View, AddSubtractContract.View {
    /**
     * Public because IndexFlashSaleCountDownTimer logs under this tag when it finishes.
     */
    val TAG = "IndexFragment"
    /**
     * Holds only the latest timer; the isInitialized checks in onResume, onDestroy and initTimer
     * guard against it never having been set.
     */
    lateinit var countDownTimer: CountDownTimer
    lateinit var adapterLike: IndexProductAdapter
    lateinit var ppthAdapter: IndexPpthAdapter
    lateinit var xyAdapter: IndexXyAdapter
    lateinit var discountAdapter: IndexZcTypeAdapter
    lateinit var dailyAdapter: IndexZcTypeAdapter
    /**
     * Root inflated in onCreateView; every section lookup and callback goes through it, so none of
     * them may run before onCreateView.
     */
    lateinit var viewI: View
    /**
     * Public because IndexFlashSaleCountDownTimer calls getXsqg on mPresenter and
     * getLikeProductList on lPresenter from onFinish.
     */
    val mPresenter: HomeIndexPresenter by lazy(IndexFragmentMPresenter)
    val lPresenter: LikeProductPresenter by lazy(IndexFragmentLPresenter)
    val aPresenter: AddSubTractPresenter by lazy(IndexFragmentAPresenter)

    /**
     * Reading the lazy properties here creates all three presenters when the fragment is
     * constructed and attaches this view to each; requests only start in onViewCreated.
     */
    init {
        mPresenter.attachView(this)
        lPresenter.attachView(this)
        aPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewI = inflater.inflate(R.layout.fragment_index, container, false)
        vpage.setObjectForPosition(viewI, postion)
        return viewI
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroy; updateNum and carUpdate receive events only
        // between the two.
        EventBus.getDefault().register(this)
        // The adapters are lateinit, so they must exist before any request is sent; otherwise a
        // reply such as PpthSuccess, which has no try, would throw on the uninitialised property.
        initPro()
        initSections()
        mPresenter.getXsqg()
        mPresenter.getTwoActive()
        mPresenter.getZgtjList()
        mPresenter.getCzhs()
        mPresenter.getPpthList()
        mPresenter.getklxy()
        mPresenter.getdiscountList()
        mPresenter.getDaillyActivityList()
        lPresenter.getLikeProductList()
    }

    /**
     * Back from another screen the countdown is set again from a fresh flash-sale reply.
     */
    override fun onResume() {
        super.onResume()
        // False when no reply has yet produced a time above zero, or when every flash-sale request
        // so far has failed; in that case nothing is fetched again here.
        if (this::countDownTimer.isInitialized) {
            mPresenter.getXsqg()
        }
    }

    /**
     * HomeFragment calls this itself when it rebuilds its tabs, so it may run twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks, because each tick reads the fragment's view with view!! and writes
        // to tv_ss.
        if (this::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        EventBus.getDefault().unregister(this)
    }

    /**猜你喜欢*/
    fun initPro() {
        val recPro = viewI.findViewById<RecyclerView>(R.id.rec_pro)
        // Two columns whose items keep their own heights.
        recPro.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recPro.addItemDecoration(SpacesItemDecoration(20))
        adapterLike = IndexProductAdapter(R.layout.item_index_product, object : OnAddDelIvCarClick {
            override fun onSelectClick() {
            }

            // A logged-out user is sent to LoginActivity and no request goes out; otherwise
            // postion travels with the request so the reply can update that row.
            override fun onAddClick(type: String, ACT_ID: String, ACTTAG_ID: String, XGSL: String, PRODUCT_BARCODE: String, PRODUCT_CLFS: String, postion: Int) {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                // Hidden again in showLikeCount on success or in addProFailure.
                showLoading()
                aPresenter.addPro(activity!!.baseContext, type, ACT_ID, ACTTAG_ID, XGSL, PRODUCT_BARCODE, PRODUCT_CLFS, postion)
            }

            override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onDelClick(type: String, ACT_ID: String, ACTTAG_ID: String, PRODUCT_BARCODE: String, postion: Int) {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                // Hidden again in showLikeCount on success or in subProFailure.
                showLoading()
                aPresenter.subPro(activity!!.baseContext, type, ACT_ID, ACTTAG_ID, PRODUCT_BARCODE, postion)
            }

            override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            // There is no login check here, unlike the add and delete paths.
            override fun onDhAlertClick(DH_STATE: String, PRODUCT_BARCODE: String, tvDh: TextView) {
                aPresenter.addDhAlert(activity!!, DH_STATE, PRODUCT_BARCODE, tvDh)
            }
        })
        // updateNum matches on this type and postion when ProductInfoActivity reports a new count.
        adapterLike.setOnItemClickListener { adapter, view, postion ->
            val bean = adapter.data[postion] as LikeProductListBean.RSPDATA.PROLIST
            // The id extra is the row's barcode.
            val intent = Intent(activity, ProductInfoActivity::class.java)
            intent.putExtra("id", bean.PRODUCTBARCODE)
            intent.putExtra("type", Constant.TYPE_SEARCH_LIKE_PRO)
            intent.putExtra("postion", postion)
            startActivity(intent)
        }
        recPro.adapter = adapterLike
    }

    /**
     * Activity covers (品牌特惠, 开心一刻's cover, the category rows) open that activity's products.
     */
    fun initSections() {
        ppthAdapter = IndexPpthAdapter(R.layout.item_index_image)
        val recPpth = viewI.findViewById<RecyclerView>(R.id.rec_ppth)
        // Four columns per row.
        recPpth.layoutManager = GridLayoutManager(activity, 4)
        recPpth.adapter = ppthAdapter
        ppthAdapter.setOnItemClickListener { _, _, position ->
            mPresenter.toActiveTypeProduct(activity!!, ppthAdapter.data[position].aCTSUBID)
        }
        xyAdapter = IndexXyAdapter(R.layout.item_index_xy)
        val recXy = viewI.findViewById<RecyclerView>(R.id.rec_xy)
        recXy.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recXy.adapter = xyAdapter
        xyAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, ProductInfoActivity::class.java)
            intent.putExtra("id", xyAdapter.data[position].pRODUCTBARCODE)
            startActivity(intent)
        }
        // The discount and daily rows get separate adapters, so each reply fills only its own
        // list.
        discountAdapter = initZcList(R.id.rec_discount)
        dailyAdapter = initZcList(R.id.rec_daily)
    }

    /**
     * Both activity lists need the same setup and the same tap action, so this creates, attaches
     * and returns a vertical adapter for the RecyclerView with the given id.
     */
    fun initZcList(recId: Int): IndexZcTypeAdapter {
        val adapter = IndexZcTypeAdapter()
        val rec = viewI.findViewById<RecyclerView>(recId)
        rec.layoutManager = LinearLayoutManager(activity)
        rec.adapter = adapter
        // img_type and lin_seeall
        adapter.setOnItemChildClickListener { _, _, position ->
            mPresenter.toActiveTypeProduct(activity!!, adapter.data[position].aCTSUBID)
        }
        return adapter
    }

    /**
     * One cover per activity, side by side in lin; the row is hidden when there is none.
     */
    fun showCovers(linId: Int, list: List<HomeTwoActiveBean.RSPDATA>) {
        val lin = viewI.findViewById<LinearLayout>(linId)
        // A repeated reply replaces the covers instead of adding to them.
        lin.removeAllViews()
        list.forEach { item ->
            val iv = ImageView(activity)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            // Width 0 with weight 1 shares the row equally, so three covers each take a third. The
            // height is 110 dp turned into pixels; at density 3 that is 330 px.
            lin.addView(iv, LinearLayout.LayoutParams(0, (110 * resources.displayMetrics.density).toInt(), 1f))
            Glide.with(this).load(StringUtils.object2String(item.COVER_IMAGE))
                .error(R.mipmap.default_chang).into(iv)
            iv.setOnClickListener { mPresenter.toActiveTypeProduct(activity!!, item.aCTSUBID) }
        }
        lin.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * state is DateUtil.lastTimePoor's code for the slot: 1/4 not started, 2 running, 3 ended.
     * The countdown runs to the start or end; when it finishes both lists are fetched again.
     */
    fun initTimer(state: Int, time: Long) {
        // The old timer is cancelled first so that two timers never write to tv_ss at the same
        // time.
        if (this::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        // No timer is started. countDownTimer keeps the timer that was just cancelled, so onResume
        // still fetches again.
        if (time <= 0) {
            viewI.findViewById<TextView>(R.id.tv_ss).text = "本场已结束"
            return
        }
        // time is taken as seconds. The extra 500 ms keeps the first tick's integer division at
        // the full count: with time 65 the timer gets 65500 ms and the first tick shows 00:01:05
        // instead of 00:01:04.
        val interval = TimeUnit.SECONDS.toMillis(1)
        countDownTimer = IndexFlashSaleCountDownTimer(this, state, time, interval,
            TimeUnit.SECONDS.toMillis(time) + 500, interval)
        countDownTimer.start()
    }

    override fun getXsqgSuccess(bean: HomeFlashBean) {
        try {
            val data = bean.rSPDATA
            // Shown before the timer is set up. If the parsing below throws, the section stays
            // visible with whatever tv_ss already shows.
            viewI.findViewById<View>(R.id.lin_flash).visibility = View.VISIBLE
            val ivFlash = viewI.findViewById<ImageView>(R.id.iv_flash)
            Glide.with(this).load(StringUtils.object2String(data.aCTIMAGE))
                .error(R.mipmap.default_chang).into(ivFlash)
            ivFlash.setOnClickListener {
                val intent = Intent(activity, FlashTimeActivity::class.java)
                intent.putExtra("ACT_SUB_ID", data.aCTSUBID)
                startActivity(intent)
            }
            // The same pattern parses both interval bounds; the state code it returns decides
            // whether xsTimePoor counts towards the start or towards the end.
            val state = DateUtil.lastTimePoor(data.iNTERVALSTART, data.iNTERVALEND, "yyyyMMddHHmmss")
            initTimer(state, DateUtil.xsTimePoor(data.iNTERVALSTART, data.iNTERVALEND, state, "yyyyMMddHHmmss"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getXsqgFailure(code: String, msg: String) {
        // A failed flash-sale request hides the whole section, including any running countdown
        // text.
        viewI.findViewById<View>(R.id.lin_flash).visibility = View.GONE
    }

    override fun getTwoActiveSuccess(bean: HomeTwoActiveBean) {
        showCovers(R.id.lin_two, bean.rSPDATA)
    }

    override fun CzhsSuccess(bean: HomeTwoActiveBean) {
        showCovers(R.id.lin_czhs, bean.rSPDATA)
    }

    /**
     * Three products a page (7 products give 3 pages); a tap opens the shopkeeper's list.
     */
    override fun getZgtjListSuccess(bean: HomeZgtjBean) {
        try {
            val products = bean.rSPDATA.pRODUCTLIST
            val pages = ArrayList<View>()
            // Ceiling of size / 3: 0 products give no pages and hide the section, 3 give one page
            // and 4 give two.
            for (i in 0 until (products.size + 2) / 3) {
                // Inflated without a parent; ZgtjVPAdapter places the product views into these
                // pages.
                pages.add(layoutInflater.inflate(R.layout.item_zgtj_page, null))
            }
            viewI.findViewById<ViewPager>(R.id.vp_zgtj).adapter =
                ZgtjVPAdapter(pages, products, activity!!, object : ZgtjVPAdapter.zgjCallback {
                    // Every tap opens the same shopkeeper list, whatever type and position say.
                    override fun onClick(type: String, position: Int) {
                        val intent = Intent(activity, ShopkeeperRecommendActivity::class.java)
                        intent.putExtra("ACT_SUB_ID", bean.rSPDATA.aCTSUBID)
                        startActivity(intent)
                    }
                })
            // Shown only when at least one page exists.
            viewI.findViewById<View>(R.id.lin_zgtj).visibility = if (pages.isEmpty()) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun PpthSuccess(bean: HomeEightGroupBean) {
        // No try here; initSections has already created ppthAdapter before any request is sent.
        ppthAdapter.setNewData(bean.rSPDATA)
    }

    override fun getklxySuccess(bean: HappyXyBean) {
        try {
            val data = bean.rSPDATA
            val ivXy = viewI.findViewById<ImageView>(R.id.iv_xy)
            Glide.with(this).load(StringUtils.object2String(data.cOVERIMAGE))
                .error(R.mipmap.default_chang).into(ivXy)
            ivXy.setOnClickListener { mPresenter.toActiveTypeProduct(activity!!, data.aCTSUBID) }
            // The horizontal product strip under the cover; the section is only shown once both
            // parts are set.
            xyAdapter.setNewData(data.pRODUCTLIST)
            viewI.findViewById<View>(R.id.lin_xy).visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getdiscountListSuccess(bean: RcActiveProBean) {
        discountAdapter.setNewData(bean.rSPDATA.lIST)
    }

    override fun getAillyActivityListSuccess(bean: RcActiveProBean) {
        dailyAdapter.setNewData(bean.rSPDATA.lIST)
    }

    override fun getLikeProductListSuccess(bean: LikeProductListBean) {
        // itemCount is read after the new list is set, so an empty reply hides the section.
        adapterLike.setNData(bean.rSPDATA.pROLIST)
        viewI.findViewById<View>(R.id.lin_like).visibility = if (adapterLike.itemCount == 0) View.GONE else View.VISIBLE
    }

    override fun getLikeProductListfailure(code: String, msg: String) {
        // Unlike the other sections, a failure here shows the server's message.
        T.showShort(activity, msg)
    }

    /**
     * The discount and daily rows open a product as TYPE_SEARCH_RC_PRO; its postion does not say
     * which of the two lists, so both come again with the server's counts.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: EventBusBean) {
        try {
            // A postion of -1 carries no row, so nothing is changed.
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO && bean.postion != -1) {
                adapterLike.data[bean.postion].CARTPRONUM = bean.proNum
                // An empty seleClfs keeps the row's current value.
                if (!StringUtils.object2String(bean.seleClfs).equals("")) {
                    adapterLike.data[bean.postion].seleClfs = bean.seleClfs
                }
                adapterLike.notifyItemChanged(bean.postion)
            } else if (bean.type == Constant.TYPE_SEARCH_RC_PRO) {
                mPresenter.getdiscountList()
                mPresenter.getDaillyActivityList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rows are matched by barcode; cartNum and cartProNum both "0" (cart emptied) zero every row.
     * An arrival-reminder event (dhState) sets DH_STATE on the activity rows instead of the count.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {
        try {
            // Both counts must be "0"; then every row is zeroed and no barcode is checked.
            val empty = StringUtils.object2String(bean.cartNum).equals("0") && StringUtils.object2String(bean.cartProNum).equals("0")
            val dhState = StringUtils.object2String(bean.dhState)
            adapterLike.data.forEach {
                if (empty) {
                    it.CARTPRONUM = "0"
                } else if (dhState.equals("") && bean.productBarCode != null && bean.productBarCode.contains(it.PRODUCTBARCODE)) {
                    it.CARTPRONUM = bean.cartProNum
                    if (!StringUtils.object2String(bean.seleClfs).equals("")) {
                        it.seleClfs = bean.seleClfs
                    }
                }
            }
            // The whole list is redrawn because any number of rows may have changed.
            adapterLike.notifyDataSetChanged()
            for (zc in listOf(discountAdapter, dailyAdapter)) {
                // Each activity row holds its own product list, so the barcode match runs on every
                // product of every activity in both lists.
                zc.data.forEach { act ->
                    act.pRODUCTLIST.forEach {
                        if (empty) {
                            it.CARTPRONUM = "0"
                        } else if (bean.productBarCode != null && bean.productBarCode.contains(it.PRODUCTBARCODE)) {
                            // With no dhState the event carries a cart count; otherwise only the
                            // reminder state changes.
                            if (dhState.equals("")) it.CARTPRONUM = bean.cartProNum else it.DH_STATE = dhState
                        }
                    }
                }
                zc.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        // Adding and deleting both end the same way, by showing the count the server returns.
        showLikeCount(bean, position)
    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        // These two codes are shown through ShowToastUtil; any other code gets a short T toast.
        if (code.equals("000006") || code.equals("000007")) {
            ShowToastUtil().showToast(activity!!, msg)
        } else {
            T.showShort(activity, msg)
        }
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        showLikeCount(bean, position)
    }

    /** The like-list row shows the cart count the server answered. */
    private fun showLikeCount(bean: AddDelJoinBean, position: Int) {
        hideLoading()
        // The list may have been replaced in the meantime, for example by the refetch when the
        // timer ends. A reply for position 5 is dropped when only 4 rows remain.
        if (adapterLike.itemCount > position) {
            adapterLike.data[position].CARTPRONUM = bean.RSPDATA.CARTPRONUM
            adapterLike.notifyItemChanged(position)
        }
    }

    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(activity, msg)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    // A section whose request fails stays hidden; ZgtjSuccess has no request on this page.
    override fun ZgtjSuccess(type: String, bean: AdverBean) {}
    override fun ZgtjFailure(code: String, msg: String) {}
    override fun CzhsFailure(code: String, msg: String) {}
    override fun getZgtjListFailure(code: String, msg: String) {}
    override fun PpthFailure(code: String, msg: String) {}
    override fun getTwoActiveFailure(code: String, msg: String) {}
    override fun getklxyFailure(code: String, msg: String) {}
    override fun getdiscountListFailure(code: String, msg: String) {}
    override fun getAillyActivityListFailure(code: String, msg: String) {}
    /**
     * The remaining callbacks come from the shared contracts and are left empty on this page.
     */
    override fun collectionGiftCertificateProSuccess() {}
    override fun collectionGiftCertificateProFailure(code: String, msg: String) {}
    override fun getGiftCouponProListSuccess(bean: GetProductBean) {}
    override fun getGiftCouponProListFailure(code: String, msg: String) {}
    override fun getCartProSumSuccess(bean: CartProSumBean) {}
    override fun getCartProSumFailure(code: String, msg: String) {}
    /**
     * Empty: the like list's add and delete calls pass a row index, and the index-based success
     * callbacks above handle their replies.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {}
    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {}
}
