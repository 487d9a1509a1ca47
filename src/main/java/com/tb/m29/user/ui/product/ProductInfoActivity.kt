/*
 * Shows one product's detail screen and lets the user put it in the cart, subscribe to an arrival
 * reminder or share a poster through WeChat. Each onResume asks ProductPresenter for the product
 * and AddSubTractPresenter for the cart total. getProductInfoSuccess stores the result in proBean,
 * fills the views, starts the flash-sale countdown, loads the detail web page and requests similar
 * products. Cart changes for this product go straight through NetUtils posts, and the new counts
 * are broadcast on EventBus so other screens can update. Any handler that needs proBean first
 * checks that it has been set, because it is only set once the first detail response arrives.
 */
package com.tb.m29.user.ui.product

import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.contract.ProductContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.mvp.model.ProductListBean
import com.tb.m29.user.mvp.model.SeleNormsBean
import com.tb.m29.user.mvp.model.TypeProductBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.mvp.presenter.ProductPresenter
import com.tb.m29.user.tool.BackHandleInterface
import com.tb.m29.user.ui.active.FlashTimeActivity
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.base.BaseFragment
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.dialog.WeixinShareDialog
import com.tb.m29.user.ui.fragment.adapter.IndexProductAdapter
import com.tb.m29.user.ui.fragment.adapter.ProductImageAdapter
import com.tb.m29.user.ui.fragment.bean.EventBusBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.bean.ProductInfoBean
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.utils.progress.AnimDownloadProgressButton
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.SpacesItemDecoration
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mivador.luch.tools.bitmap.BitmapUtil
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils.object2String

import java.util.concurrent.TimeUnit

import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 商品详情页
 */
class ProductInfoActivity : BaseActivity(), BackHandleInterface, ProductContract.View, AddSubtractContract.View {
    /**
     * Both presenters are attached in init, so their success and failure callbacks arrive in the
     * overridden View methods further down.
     */
    val pPresenter: ProductPresenter by lazy { ProductPresenter() }
    private val aPresenter: AddSubTractPresenter by lazy { AddSubTractPresenter() }

    /**
     * Product barcode taken from the "id" extra in initData. It is used for the detail request,
     * the share poster and the similar-products query.
     */
    var pid: String = ""
    /**
     * Spec string picked in SelectNormsDialog and sent as PRODUCT_CLFS by addPro. It stays empty
     * until the dialog has been confirmed once, and it is also copied into the EventBus updates.
     */
    var clfs: String = ""
    /**
     * ACT_SUB_ID and ACTTAG_ID come from the launching intent, and object2String turns a missing
     * extra into a string. A non-empty ACTTAG_ID makes the screen show and sell at the activity
     * price.
     */
    var ACT_SUB_ID: String = ""
    var ACTTAG_ID: String = ""
    /**
     * Read from the "isZxCoupon" extra and sent as COUPON_ID with every add and remove request.
     */
    private var actCutId: String = ""

    var proNum = 0

    /**
     * Paging values sent with the similar-products request. This class only reads them.
     */
    var page = 1
    var rows = 20

    var pNum: Int = 0
    var ptype: Int = 0

    var recHeight = 0
    var infoH = 0
    /**
     * Measured height of the linpro block, set in onWindowFocusChanged. The detail tab scrolls to
     * this offset, and it stays 0 until the window first gains focus.
     */
    var linHeight = 0
    /**
     * List position of this product on the screen that opened it, from the "postion" extra with -1
     * as the default. It is echoed back in BUS_NUM_UPDATE events.
     */
    var pos: Int = 0

    /**
     * Source-list type from the "type" extra. The default of -1 means no BUS_NUM_UPDATE event is
     * posted after a cart change.
     */
    var type: Int = 0

    /**
     * Result of DateUtil.lastTimePoor for the flash-sale window. While the flash sale is "01",
     * values 1 and 4 make the cart button show a toast instead of adding.
     */
    var isTimeLast = 0

    /**
     * This value and isRefreshTimeKill below are only passed through from the intent (default -1)
     * into the "isRefreshTimeKill" event that follows each add or remove.
     */
    private var isRefreshTimeKillOut = 0

    private var isRefreshTimeKill = 0

    /**
     * Set to true just before dhAlertPro posts its own "carUpdate" event, so that carUpdate on
     * this screen returns at once instead of reloading. getProductInfoSuccess sets it back to
     * false.
     */
    var isBusdh = false

    var postion: Int = 0

    /**
     * Created in initData. rel_gocar shows it only when the product has a non-empty clfs list.
     */
    lateinit var sDialog: SelectNormsDialog

    /**
     * Set only by getProductInfoSuccess. Click handlers, addPro and subPro check isInitialized
     * first, because a tap can come before the first response.
     */
    lateinit var proBean: ProductInfoBean.RSPDATA

    lateinit var adapterLike: IndexProductAdapter

    lateinit var shareDialog: WeixinShareDialog

    /**
     * Created by initTimer and cancelled before it is replaced and again in onDestroy, so that no
     * old countdown keeps writing to the views.
     */
    lateinit var countDownTimer: CountDownTimer

    /**
     * Attaching at construction means the presenters already point at this activity before any
     * lifecycle method runs.
     */
    init {
        pPresenter.attachView(this)
        aPresenter.attachView(this)
    }

    override fun attachLayoutRes() = R.layout.activity_productinfo

    /**
     * Registers for EventBus here and unregisters in onDestroy, so the carUpdate subscriber is
     * live for the whole visible life of the screen.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)

        ACT_SUB_ID = object2String(intent.getStringExtra("ACT_SUB_ID"))
        ACTTAG_ID = object2String(intent.getStringExtra("ACTTAG_ID"))
        // -1 is used when the opener did not pass these values, and they are then forwarded
        // unchanged.
        isRefreshTimeKillOut = intent.getIntExtra("isRefreshTimeKillOut", -1)
        isRefreshTimeKill = intent.getIntExtra("isRefreshTimeKill", -1)

        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // Sharing needs a login. Otherwise the loading indicator is shown here, and both callbacks
        // of getShareImage hide it again.
        findViewById<ImageView>(R.id.iv_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!SharedPreferencesUtil.getInstance().isLogin) {
                    val intent = Intent(this@ProductInfoActivity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    showLoading()
                    getShareImage()
                }
            }

        })
        // Product tab: highlights itself, greys out the detail tab and scrolls to the top.
        // fling(0) stops any fling still running so it does not fight the smooth scroll.
        findViewById<TextView>(R.id.tv_product).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<TextView>(R.id.tv_product).setTextColor(ContextCompat.getColor(this@ProductInfoActivity, R.color.text_color))
                findViewById<TextView>(R.id.tv_info).setTextColor(ContextCompat.getColor(this@ProductInfoActivity, R.color.text_gray))

                try {
                    findViewById<NestedScrollView>(R.id.scroll).fling(0)
                    findViewById<NestedScrollView>(R.id.scroll).smoothScrollTo(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Detail tab: scrolls to linHeight, which is the height of the linpro block. If focus has
        // not yet been gained, linHeight is 0 and the scroll goes to the top.
        findViewById<TextView>(R.id.tv_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<TextView>(R.id.tv_product).setTextColor(ContextCompat.getColor(this@ProductInfoActivity, R.color.text_gray))
                findViewById<TextView>(R.id.tv_info).setTextColor(ContextCompat.getColor(this@ProductInfoActivity, R.color.text_color))

                try {
                    findViewById<NestedScrollView>(R.id.scroll).getChildAt(0)
                    findViewById<NestedScrollView>(R.id.scroll).fling(0)
                    findViewById<NestedScrollView>(R.id.scroll).smoothScrollTo(0, linHeight)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        findViewById<ImageView>(R.id.iv_top).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    findViewById<NestedScrollView>(R.id.scroll).fling(0)
                    findViewById<NestedScrollView>(R.id.scroll).smoothScrollTo(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // The cart shortcut opens ShoppingCartActivity, or the login screen when the user is
        // signed out.
        findViewById<RelativeLayout>(R.id.rel_car).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!SharedPreferencesUtil.getInstance().isLogin) {
                    val intent = Intent(this@ProductInfoActivity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@ProductInfoActivity, ShoppingCartActivity::class.java)
                    startActivity(intent)
                }
            }
        })
        // Plus button: adds one more of this product through addPro, using the last chosen spec in
        // clfs.
        findViewById<TextView>(R.id.tv_jia).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (!SharedPreferencesUtil.getInstance().isLogin) {
                    val intent = Intent(this@ProductInfoActivity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                   addPro()
                }
            }

        })
        // Minus button: calls subPro only while the number shown is above zero, so this button
        // never sends a remove for a count of 0.
        findViewById<TextView>(R.id.tv_jian).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (!SharedPreferencesUtil.getInstance().isLogin) {
                    val intent = Intent(this@ProductInfoActivity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    if (Integer.parseInt(findViewById<TextView>(R.id.tv_number).text.toString())>0) {
                        subPro()
                    }

                }
            }

        })
        // Main buy button. It decides between an arrival-reminder request, a toast that the flash
        // sale has not begun, the spec dialog, and a direct add, in that order of checks.
        findViewById<RelativeLayout>(R.id.rel_gocar).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!SharedPreferencesUtil.getInstance().isLogin) {
                    val intent = Intent(this@ProductInfoActivity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    if (!::proBean.isInitialized) {
                        return
                    }
                    // Any non-empty dh_STATE sends the tap to dhAlertPro and no add is made. For
                    // example, "00" subscribes and "01" goes to the other reminder endpoint.
                    if (!object2String(proBean.dh_STATE).equals("")) {
                        dhAlertPro(proBean.dh_STATE, proBean.productBarcode)
                    } else {

                        // Blocks buying only during a flash sale ("01") whose time check gave 1 or
                        // 4. Other isTimeLast values fall through to the add path.
                        if (proBean.xsactstate.equals("01") && (isTimeLast == 1 || isTimeLast == 4)) {
                            T.showShort(this@ProductInfoActivity, "活动还未开始哦")
                        } else {
                            // A product with spec options opens the dialog, and the add happens
                            // later in the dialog's onReturnSelect. A null or empty clfs list adds
                            // at once with the current clfs value.
                            if (proBean.clfs != null) {
                                if (proBean.clfs.size > 0) {
                                    sDialog.show()
                                    var bean = SeleNormsBean()
                                    bean.pROIMAGE = proBean.proimage1
                                    bean.cLFS = proBean.clfs
                                    var prolabel = object2String(proBean.productlabel)
                                    bean.pRODUCTLABEL = prolabel

                                    bean.pRODUCTNAME = proBean.productname

                                    bean.pRODUCTORIGPRICE = proBean.productorigprice

                                    // The dialog price mirrors the screen: activity price during a
                                    // flash sale or when ACTTAG_ID is set, otherwise retail price.
                                    // For example, ACTTAG_ID "" and xsactstate "00" shows
                                    // productretailprice.
                                    if (proBean.xsactstate.equals("01")) {
                                        bean.pRODUCTRETAILPRICE = proBean.product_activity_price
                                    } else if (!"".equals(object2String(ACTTAG_ID))) {
                                        bean.pRODUCTRETAILPRICE = proBean.product_activity_price
                                    } else {
                                        bean.pRODUCTRETAILPRICE = proBean.productretailprice
                                    }
                                    sDialog.setDateClfs(bean)
                                } else {
                                    addPro()
                                }
                            } else {
                                addPro()
                            }

                        }
                    }
                }

            }
        })
    }

    /**
     * Measures here because views have been laid out once the window has focus. linHeight feeds
     * the detail-tab scroll, and infoH records where the web view starts.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        L.d("详情页离父容器顶部距离")
        if (findViewById<View>(R.id.linpro) != null) {
            val linpro = findViewById<View>(R.id.linpro)
            linHeight = linpro.measuredHeight
        }
        if (findViewById<WebView>(R.id.wv_info) != null) {
            val wv_info = findViewById<WebView>(R.id.wv_info)
            infoH = wv_info.top
        }
    }

    /**
     * Builds the spec dialog before reading extras. Confirming a spec stores it in clfs, shows the
     * buy button again and adds the product.
     */
    override fun initData() {

        sDialog = SelectNormsDialog(this, object : SelectNormsDialog.onSelectClick {
            override fun onReturnSelect(type: String) {
                L.d("弹窗确定控件点击出触发")
                sDialog.dismiss()
                clfs = type
                findViewById<RelativeLayout>(R.id.rel_gocar).visibility = View.VISIBLE
                showLoading()
                addPro()
            }

        })
        // The launching intent must carry "id": a missing extra throws here because of the
        // non-null assertion.
        pid = intent.getStringExtra("id")!!
        pos = intent.getIntExtra("postion", -1)
        type = intent.getIntExtra("type", -1)
        actCutId = object2String(intent.getStringExtra("isZxCoupon"))

        initTab()
    }

    /**
     * Reloads the product and cart total on every resume, so returning from login, the cart or
     * another product shows fresh counts. The cart total is only requested when logged in.
     */
    override fun onResume() {
        super.onResume()
        try {
            showLoading()
            pPresenter.getProductInfo(pid, ACT_SUB_ID, ACTTAG_ID)
            if (SharedPreferencesUtil.getInstance().isLogin) {
                aPresenter.getCartProSum()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Wires the promotion rows, the square image area and the tab-syncing scroll listener, then
     * builds the similar-products grid through initPro.
     */
    fun initTab() {
        // Opens the full-cut list for the first entry of mjacts. The row is only made visible when
        // mjactstate is "01".
        findViewById<RelativeLayout>(R.id.rel_mjpro).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!::proBean.isInitialized) {
                    return
                }
                val intent = Intent(this@ProductInfoActivity, FullcutSheetActivity::class.java)
                intent.putExtra("ACT_SUB_ID", proBean.mjacts.get(0).mJACTSUBID)
                startActivity(intent)
            }
        })

        // Runs on every layout pass and sets the height of the image area to its width, keeping it
        // square. For example, a width of 1080 px gives a height of 1080 px.
        findViewById<RelativeLayout>(R.id.rec_imgbg).getViewTreeObserver().addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val width = findViewById<RelativeLayout>(R.id.rec_imgbg).width

                        val linearParams = findViewById<RelativeLayout>(R.id.rec_imgbg).layoutParams

                        linearParams.height = width

                        findViewById<RelativeLayout>(R.id.rec_imgbg).setLayoutParams(linearParams)
                    }
                })

        // Opens the flash-sale screen for this product's xsactsubid. The row is only visible
        // during a flash sale.
        findViewById<RelativeLayout>(R.id.rel_flash).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!::proBean.isInitialized) {
                    return
                }
                val intent = Intent(this@ProductInfoActivity, FlashTimeActivity::class.java)
                intent.putExtra("ACT_SUB_ID", proBean.xsactsubid)
                startActivity(intent)
            }
        })
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(ShareClickListener(this))
        // Keeps the tab highlight and the back-to-top button in step with what is on screen while
        // the user scrolls by hand.
        findViewById<NestedScrollView>(R.id.scroll).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {

            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int,
                                        oldScrollX: Int, oldScrollY: Int) {
                try {
                    L.d("滑动-wv_info" + isViewVisible(findViewById<WebView>(R.id.wv_info), findViewById<NestedScrollView>(R.id.scroll)) + "-lin_pro-" + isViewVisible(findViewById<View>(R.id.linpro), findViewById<NestedScrollView>(R.id.scroll)))

                    // When the web view shows and linpro is scrolled out, the detail tab is
                    // highlighted and the top button is shown. return skips the later check.
                    if (isViewVisible(findViewById<WebView>(R.id.wv_info), findViewById<NestedScrollView>(R.id.scroll)) && !isViewVisible(findViewById<View>(R.id.linpro), findViewById<NestedScrollView>(R.id.scroll))) {
                        findViewById<TextView>(R.id.tv_product).setTextColor(ContextCompat.getColor(this@ProductInfoActivity, R.color.text_gray))
                        findViewById<TextView>(R.id.tv_info).setTextColor(ContextCompat.getColor(this@ProductInfoActivity, R.color.text_color))
                        findViewById<ImageView>(R.id.iv_top).visibility = View.VISIBLE
                        return
                    } else if (isViewVisible(findViewById<WebView>(R.id.wv_info), findViewById<NestedScrollView>(R.id.scroll)) && findViewById<View>(R.id.linpro).visibility != View.VISIBLE) {
                        findViewById<TextView>(R.id.tv_product).setTextColor(ContextCompat.getColor(this@ProductInfoActivity, R.color.text_gray))
                        findViewById<TextView>(R.id.tv_info).setTextColor(ContextCompat.getColor(this@ProductInfoActivity, R.color.text_color))
                        findViewById<ImageView>(R.id.iv_top).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_product).setTextColor(ContextCompat.getColor(this@ProductInfoActivity, R.color.text_color))
                        findViewById<TextView>(R.id.tv_info).setTextColor(ContextCompat.getColor(this@ProductInfoActivity, R.color.text_gray))
                        findViewById<ImageView>(R.id.iv_top).visibility = View.GONE
                    }
                    if (isViewVisible(findViewById<WebView>(R.id.wv_info), findViewById<NestedScrollView>(R.id.scroll))) {
                        findViewById<ImageView>(R.id.iv_top).visibility = View.VISIBLE
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        initPro()
    }

    /**
     * The result comes from getLocalVisibleRect. It is true when some part of the view is not
     * clipped by its parents, and the call writes that visible area into scrollBounds.
     */
    private fun isViewVisible(view: View, scrollView: NestedScrollView): Boolean {
        val scrollBounds: Rect = Rect();
        scrollView.getHitRect(scrollBounds);
        val localVisibleRect = view.getLocalVisibleRect(scrollBounds)
        return localVisibleRect
    }

    /**
     * Reacts to "carUpdate" events from other screens or from dhAlertPro. It reloads product and
     * cart total when this product has a barcode and the event lists any barcode, without checking
     * which ones.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: EventBusBean) {
        L.d("index收到购物车数量更新" + bean.productBarCode)
        if (isBusdh) {
            return
        }
        try {
            // Reading proBean before the first response throws, and the outer catch swallows that,
            // so an early event does nothing.
            var proBean = proBean
            if (!object2String(proBean.productBarcode).equals("")) {
                if (bean.productBarCode.size > 0) {
                    try {
                        showLoading()
                        pPresenter.getProductInfo(pid, ACT_SUB_ID, ACTTAG_ID)
                        if (SharedPreferencesUtil.getInstance().isLogin) {
                            aPresenter.getCartProSum()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Two-column staggered grid for similar products. Its add and remove buttons go through
     * aPresenter, and the results come back in the position overloads of addProSuccess and
     * subProSuccess.
     */
    fun initPro() {
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.rec_pro).setLayoutManager(staggeredGridLayoutManager)
        //设置item之间的间隔
        val spaceItem = 20
        findViewById<RecyclerView>(R.id.rec_pro).addItemDecoration(SpacesItemDecoration(spaceItem))
        adapterLike = IndexProductAdapter(R.layout.item_index_product, object : OnAddDelIvCarClick {
            override fun onDhAlertClick(b: String, productbarcode: String, tvDh: TextView) {
            }

            override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onSelectClick() {
            }


            // Adding from the grid needs a login. The list position is handed to the presenter so
            // the matching row can be refreshed afterwards.
            override fun onAddClick(type: String, ACT_ID: String, ACTTAG_ID: String, XGSL: String, PRODUCT_BARCODE: String, PRODUCT_CLFS: String, postion: Int) {
                if (!SharedPreferencesUtil.getInstance().isLogin) {
                    val intent = Intent(this@ProductInfoActivity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    showLoading()
                    aPresenter.addPro(this@ProductInfoActivity, type, ACT_ID, ACTTAG_ID, XGSL, PRODUCT_BARCODE, PRODUCT_CLFS, postion)
                }
            }

            override fun onDelClick(type: String, ACT_ID: String, ACTTAG_ID: String, PRODUCT_BARCODE: String, postion: Int) {
                if (!SharedPreferencesUtil.getInstance().isLogin) {
                    val intent = Intent(this@ProductInfoActivity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    showLoading()
                    aPresenter.subPro(this@ProductInfoActivity, type, ACT_ID, ACTTAG_ID, PRODUCT_BARCODE, postion)
                }
            }

        })
        findViewById<RecyclerView>(R.id.rec_pro).setAdapter(adapterLike)

        adapterLike.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {

            // Opens another detail screen for the tapped item with only "id" set, so that screen
            // gets -1 for type and postion and posts no BUS_NUM_UPDATE.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try {
                    var liBean = adapter.data.get(position)
                    var prolist = liBean as LikeProductListBean.RSPDATA.PROLIST
                    val intent = Intent(this@ProductInfoActivity, ProductInfoActivity::class.java)
                    intent.putExtra("id", prolist.PRODUCTBARCODE)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Order matters: proBean is set first because the buy button, getXSProductList and the
     * full-cut text all read it. isBusdh is cleared so that later carUpdate events reload again.
     */
    override fun getProductInfoSuccess(bean: ProductInfoBean) {
        hideLoading()
        isBusdh = false
        proBean = bean.rspdata

        // The image pager gets a new layout manager and adapter on each response, because onResume
        // and carUpdate request the product again.
        findViewById<RecyclerView>(R.id.iv_pro).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        val adapter = ProductImageAdapter(R.layout.item_image_product)
        findViewById<RecyclerView>(R.id.iv_pro).setAdapter(adapter)

        try {
            // Collects up to five non-empty image URLs in order. For example, with only proimage1
            // and proimage3 set the pager holds two pages.
            var picList = ArrayList<String>()
            if (!TextUtils.isEmpty(bean.rspdata.proimage1)) {
                picList.add(bean.rspdata.proimage1)
            }
            if (!TextUtils.isEmpty(bean.rspdata.proimage2)) {
                picList.add(bean.rspdata.proimage2)
            }
            if (!TextUtils.isEmpty(bean.rspdata.proimage3)) {
                picList.add(bean.rspdata.proimage3)
            }
            if (!TextUtils.isEmpty(bean.rspdata.proimage4)) {
                picList.add(bean.rspdata.proimage4)
            }
            if (!TextUtils.isEmpty(bean.rspdata.proimage5)) {
                picList.add(bean.rspdata.proimage5)
            }

            adapter.setNewData(picList)
            // The counter starts at "1/N". For example, three images show "1/3".
            if (adapter.itemCount > 0) {
                findViewById<TextView>(R.id.tv_numimg).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_numimg).text = "1/" + adapter.itemCount.toString()
            }
            // Clears any fling listener left from an earlier response, because
            // PagerSnapHelper.attachToRecyclerView throws when the RecyclerView already has one.
            findViewById<RecyclerView>(R.id.iv_pro).setOnFlingListener(null)
            val pagerSnapHelper = PagerSnapHelper()
            pagerSnapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.iv_pro))

            findViewById<RecyclerView>(R.id.iv_pro).setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    try {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // Updated when the scroll state changes. Settling on the second of three
                        // pages shows "2/3".
                        val pos = layoutManager!!.findFirstVisibleItemPosition()
                        findViewById<TextView>(R.id.tv_numimg).text = (pos + 1).toString() + "/" + adapter.itemCount.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })
            // Hidden by default. Only the flash-sale branch below shows it again, so it does not
            // stay visible after a reload.
            findViewById<RelativeLayout>(R.id.rel_flash).visibility = View.GONE
            findViewById<TextView>(R.id.tv_yj).setText("￥" + MoneyUtils.StringToTwoAmt(bean.rspdata.productorigprice, 2))
            // Adds strike-through to the original price and keeps the other paint flags by OR-ing
            // them in.
            findViewById<TextView>(R.id.tv_yj).paint.flags = findViewById<TextView>(R.id.tv_yj).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            if (!"".equals(object2String(ACTTAG_ID))) {
                findViewById<TextView>(R.id.tv_xj).setText(MoneyUtils.StringToTwoAmt(bean.rspdata.product_activity_price, 2))
            } else {
                findViewById<TextView>(R.id.tv_xj).setText(MoneyUtils.StringToTwoAmt(bean.rspdata.productretailprice, 2))
            }

            findViewById<TextView>(R.id.tv_name).setText(bean.rspdata.productname)
            findViewById<TextView>(R.id.tv_subinfo).setText(bean.rspdata.productjj)
            findViewById<TextView>(R.id.tv_subinfo).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            if (!TextUtils.isEmpty(bean.rspdata.productjj)) {
                findViewById<TextView>(R.id.tv_subinfo).setText(bean.rspdata.productjj)
                findViewById<TextView>(R.id.tv_subinfo).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_subinfo).visibility = View.GONE
            }
            // A non-empty bookdesc takes the tv_ysinfo slot. The flash-sale purchase-limit text
            // only uses that slot when bookdesc is empty.
            if (!object2String(bean.rspdata.bookdesc).equals("")) {
                findViewById<TextView>(R.id.tv_ysinfo).setText(bean.rspdata.bookdesc)
                findViewById<TextView>(R.id.tv_ysinfo).setTextColor(ContextCompat.getColor(this, R.color.btnColor))
                findViewById<TextView>(R.id.tv_ysinfo).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_dw).setText(" " + bean.rspdata.cpzl)
            findViewById<TextView>(R.id.tv_wd).setText(" " + bean.rspdata.ccwd)
            if (object2String(bean.rspdata.productcd).equals("")) {
                findViewById<TextView>(R.id.tv_loc).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_loc).setText(" " + bean.rspdata.productcd)
            }
            // Labels are split on either an ASCII or a full-width comma, and at most three are
            // shown. For example, "a,b,c,d" shows a, b and c. Without a comma, the whole label
            // goes in the first slot.
            if (!TextUtils.isEmpty(bean.rspdata.productlabel)) {
                if (bean.rspdata.productlabel.contains(",")) {
                    findViewById<TextView>(R.id.tv_falg).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_falg1).visibility = View.VISIBLE
                    val arr = bean.rspdata.productlabel.split(",")
                    findViewById<TextView>(R.id.tv_falg).text = arr.get(0)
                    findViewById<TextView>(R.id.tv_falg1).text = arr.get(1)
                    if (arr.size >= 3) {
                        findViewById<TextView>(R.id.tv_falg2).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_falg2).text = arr.get(2)
                    }

                } else if (bean.rspdata.productlabel.contains("，")) {
                    findViewById<TextView>(R.id.tv_falg).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_falg1).visibility = View.VISIBLE
                    val arr = bean.rspdata.productlabel.split("，")
                    findViewById<TextView>(R.id.tv_falg).text = arr.get(0)
                    findViewById<TextView>(R.id.tv_falg1).text = arr.get(1)
                    if (arr.size >= 3) {
                        findViewById<TextView>(R.id.tv_falg2).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_falg2).text = arr.get(2)
                    }
                } else {
                    findViewById<TextView>(R.id.tv_falg).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_falg).text = bean.rspdata.productlabel
                }
            }
            // Skips the image load once the activity is finishing.
            if (!isFinishing) {
                ImageUtil.setImageGif(this, bean.rspdata.product_ACTIVELABEL_IMAGE, findViewById<ImageView>(R.id.iv_flag), -1)
            }
            //限时购
            if (object2String(bean.rspdata.xsactstate).equals("01")) {
                findViewById<TextView>(R.id.tv_xj).setText(MoneyUtils.StringToTwoAmt(bean.rspdata.product_activity_price, 2))
                if (object2String(bean.rspdata.bookdesc).equals("")) {
                    // The purchase limit is shown only for a real limit. Empty, "-1" and "0" are
                    // treated as no limit, and for example "2" shows the limit of 2.
                    if (!TextUtils.isEmpty(bean.rspdata.xgsl) && !bean.rspdata.xgsl.equals("-1") && !bean.rspdata.xgsl.equals("0")) {
                        findViewById<TextView>(R.id.tv_ysinfo).setText("限购" + bean.rspdata.xgsl + "份")
                        findViewById<TextView>(R.id.tv_ysinfo).visibility = View.VISIBLE
                    }
                }

                findViewById<RelativeLayout>(R.id.rel_flash).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.lin_jjbg).setBackgroundResource(R.color.time_red)
                findViewById<RelativeLayout>(R.id.rel_gocar).setBackgroundResource(R.color.time_red)
                findViewById<TextView>(R.id.tv_joincar).setText("立即抢")
                // The progress button shows the remaining flash-sale stock from getxsactstock as
                // its progress value.
                findViewById<AnimDownloadProgressButton>(R.id.rb_jd).setState(1)
                findViewById<AnimDownloadProgressButton>(R.id.rb_jd).setProgress(bean.rspdata.getxsactstock.toFloat())
                findViewById<AnimDownloadProgressButton>(R.id.rb_jd).setProgressText("剩余", findViewById<AnimDownloadProgressButton>(R.id.rb_jd).progress)
                // isTimeLast is computed first because it is both stored for the buy-button check
                // and passed into xsTimePoor to get the countdown length in seconds.
                isTimeLast = DateUtil.lastTimePoor(bean.rspdata.interval_start, bean.rspdata.interval_end, "yyyyMMddHHmmss")
                L.d("isTimeLast  " + isTimeLast)
                initTimer(DateUtil.xsTimePoor(bean.rspdata.interval_start, bean.rspdata.interval_end, isTimeLast, "yyyyMMddHHmmss"))
            }

            //满减
            if (object2String(bean.rspdata.mjactstate).equals("01")) {
                findViewById<RelativeLayout>(R.id.rel_mjpro).visibility = View.VISIBLE
                // The full-cut text uses the first entry of mjacts for both amounts, formatted to
                // two decimals.
                findViewById<TextView>(R.id.tv_mjinfo).setText("买指定商品满" + MoneyUtils.StringToTwoAmt(proBean.mjacts.get(0).mJAMT, 2) + "减" + MoneyUtils.StringToTwoAmt(proBean.mjacts.get(0).jMAMT, 2))
            } else {
                findViewById<RelativeLayout>(R.id.rel_mjpro).visibility = View.GONE
            }

            // Cart count "0" shows the join button. Any other value hides it and shows the count
            // between the minus and plus buttons.
            if (bean.rspdata.cartpronum.equals("0")) {
                findViewById<RelativeLayout>(R.id.rel_gocar).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.rel_gocar).visibility = View.GONE
                findViewById<TextView>(R.id.tv_number).text = bean.rspdata.cartpronum
            }
            // With no purchasable stock, the button turns into the reminder toggle based on
            // dh_STATE. A non-numeric stock value throws, and the catch then skips the web page
            // and similar-products load.
            var number = bean.rspdata.purchase_stock.toInt()
            if (number <= 0) {
                if (object2String(bean.rspdata.dh_STATE).equals("00")) {
                    findViewById<RelativeLayout>(R.id.rel_gocar).setBackgroundResource(R.color.color_ff6813)
                    findViewById<TextView>(R.id.tv_joincar).setText("到货提醒")
                } else {
                    findViewById<RelativeLayout>(R.id.rel_gocar).setBackgroundResource(R.color.gray3_text_color)
                    findViewById<TextView>(R.id.tv_joincar).setText("已订阅")
                }

            }
            // The detail page and similar products load last, after proBean and every view above
            // have been set.
            loadUrl(bean.rspdata.prodetailspath)
            getXSProductList()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * JavaScript, file access and wide-viewport fitting are turned on for the detail web view. The
     * settings are applied right after the load call.
     */
    fun loadUrl(url: String) {
        findViewById<WebView>(R.id.wv_info).loadUrl(url)
        findViewById<WebView>(R.id.wv_info).getSettings().setJavaScriptEnabled(true)
        findViewById<WebView>(R.id.wv_info).getSettings().setAllowFileAccess(true)

        findViewById<WebView>(R.id.wv_info).getSettings().setUseWideViewPort(true)
        findViewById<WebView>(R.id.wv_info).getSettings().setLoadWithOverviewMode(true)
    }

    /**
     * On failure the spinner is hidden and the server message is shown, and the screen keeps
     * whatever it showed before.
     */
    override fun getProductInfofailure(code: String?, msg: String?) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * Requests a share poster for this product. RSPDATA carries the image as Base64 plus one flag
     * per share target, and a flag of "00" hides that target. When both flags are "00", only a
     * toast is shown and no dialog opens.
     */
    fun getShareImage() {
        var map = HashMap<String, Any?>()
        map["PRODUCT_BARCODE"] = pid
        NetUtils.goPost("m29user/store/proPosterShare", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                hideLoading()
                var json = JSONObject(body)
                var types = json.getJSONObject("RSPDATA")
                // The poster is decoded before the flags are checked, so the same bitmap is used
                // by both share buttons.
                var bm = BitmapUtil.stringToBitmap(types.getString("IMG_BASE64"))
                var hy_type = object2String(types.getString("HY_TYPE"))
                var pyq_type = object2String(types.getString("PYQ_TYPE"))
                if ("00".equals(hy_type) && "00".equals(pyq_type)) {
                    T.showShort(this@ProductInfoActivity, "暂不支持微信分享!")
                    return
                }
                var dialog = Dialog(this@ProductInfoActivity, R.style.DialogTheme)
                var inflate = View.inflate(this@ProductInfoActivity, R.layout.dialog_weixinshare, null);
                dialog.setContentView(inflate);
                var window = dialog.window
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM)
                    window.setWindowAnimations(R.style.main_menu_animStyle)
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                dialog.show()
                var wx_ll = dialog.findViewById<LinearLayout>(R.id.ll_wx)
                var pyq_ll = dialog.findViewById<LinearLayout>(R.id.ll_pyq)
                var cancle = dialog.findViewById<TextView>(R.id.tv_cancle)
                cancle.setOnClickListener { dialog.dismiss() }
                // share the poster to a WeChat chat
                wx_ll.setOnClickListener {
                    dialog.dismiss()
                    val req = SendMessageToWX.Req()
                    // The timestamp makes each share request's transaction string distinct.
                    req.transaction = "img" + System.currentTimeMillis()
                    req.message = WXMediaMessage(WXImageObject(bm))
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    WXAPIFactory.createWXAPI(dialog.context, "YOUR_WECHAT_APP_ID").sendReq(req)
                }
                // share the poster to WeChat Moments
                pyq_ll.setOnClickListener {
                    dialog.dismiss()
                    val req = SendMessageToWX.Req()
                    req.transaction = "img" + System.currentTimeMillis()
                    req.message = WXMediaMessage(WXImageObject(bm))
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                    WXAPIFactory.createWXAPI(dialog.context, "YOUR_WECHAT_APP_ID").sendReq(req)
                }
                // Targets are hidden after the dialog is shown. For example, HY_TYPE "00" with
                // PYQ_TYPE "01" leaves only the Moments option.
                if ("00".equals(hy_type)) {
                    wx_ll.visibility = View.GONE
                }
                if ("00".equals(pyq_type)) {
                    pyq_ll.visibility = View.GONE
                }
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                hideLoading()
                T.showShort(this@ProductInfoActivity, msg)
            }
        })
    }

    /**
     * Adds this product to the cart with the current activity ids, purchase limit, chosen spec and
     * coupon. On success it shows the new count, refreshes the cart total and tells other screens
     * through EventBus.
     */
    fun addPro() {
        showLoading()
        if (!::proBean.isInitialized) {
            return
        }
        var map = HashMap<String, Any?>()
        // ACT_ID is always sent empty, and the activity is identified by ACTTAG_ID and ACT_SUB_ID.
        map["ACT_ID"] = ""
        map["ACTTAG_ID"] = ACTTAG_ID
        map["ACT_SUB_ID"] = ACT_SUB_ID
        map["XGSL"] = proBean.xgsl
        map["PRODUCT_BARCODE"] = proBean.productBarcode
        map["PRODUCT_CLFS"] = clfs
        map["COUPON_ID"] = actCutId
        NetUtils.goPost("m29user/cart/addCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                hideLoading()
                var bean = UserParser.getAddDelBean(body)
                // After a successful add the join button is hidden and the count from the server
                // is shown.
                findViewById<RelativeLayout>(R.id.rel_gocar).visibility = View.GONE
                L.d("数量" + proNum.toString())
                findViewById<TextView>(R.id.tv_number).text = bean.rspdata.cartpronum
                aPresenter.getCartProSum()
                if (Integer.parseInt(bean.rspdata.cartpronum) > 0) {
                    findViewById<RelativeLayout>(R.id.rel_gocar).visibility = View.GONE
                }

                L.d("数量加减==" + pos.toString() + "==" + type.toString() + "==" + bean.rspdata.cartpronum)
                // BUS_NUM_UPDATE is only posted when the opener passed a type. Only
                // TYPE_SEARCH_RC_PRO also forwards the "subPos" extra, and other types send -1.
                if (type != -1) {
                    if (type == Constant.TYPE_SEARCH_RC_PRO) {
                        EventBus.getDefault().post(com.tb.m29.user.mvp.model.EventBusBean(pos, type, clfs, bean.rspdata.cartpronum, intent.getIntExtra("subPos", -1)), Constant.BUS_NUM_UPDATE)
                    } else {
                        EventBus.getDefault().post(com.tb.m29.user.mvp.model.EventBusBean(pos, type, clfs, bean.rspdata.cartpronum, -1), Constant.BUS_NUM_UPDATE)
                    }
                }
                // Sent after every add, with type 99 and the two values passed through from the
                // intent.
                EventBus.getDefault().post(com.tb.m29.user.mvp.model.EventBusBean(isRefreshTimeKillOut, 99, clfs, bean.rspdata.cartpronum, isRefreshTimeKill), "isRefreshTimeKill")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                hideLoading()
                // Codes 000006 and 000007 use ShowToastUtil, and all other errors use a short
                // toast. addProFailure follows the same rule.
                if (code.equals("000006") || code.equals("000007")) {
                    ShowToastUtil().showToast(this@ProductInfoActivity, msg)
                } else {
                    T.showShort(this@ProductInfoActivity, msg)
                }
            }
        })
    }

    /**
     * Removes one of this product from the cart, without a spec or limit. When the server count
     * reaches 0, the join button comes back, and the same EventBus updates as in addPro are
     * posted.
     */
    fun subPro() {
        showLoading()
        if (!::proBean.isInitialized) {
            return
        }
        var map = HashMap<String, Any?>()
        map["ACT_ID"] = ""
        map["ACTTAG_ID"] = ACTTAG_ID
        map["ACT_SUB_ID"] = ACT_SUB_ID
        map["PRODUCT_BARCODE"] = proBean.productBarcode
        map["COUPON_ID"] = actCutId
        NetUtils.goPost("m29user/cart/deleteCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                hideLoading()
                var bean = UserParser.getAddDelBean(body)
                findViewById<TextView>(R.id.tv_number).text = bean.rspdata.cartpronum
                if (Integer.parseInt(bean.rspdata.cartpronum) == 0) {
                    findViewById<RelativeLayout>(R.id.rel_gocar).visibility = View.VISIBLE
                }
                aPresenter.getCartProSum()
                L.d("数量加减==" + pos.toString() + "==" + type.toString() + "==" + bean.rspdata.cartpronum)
                if (type != -1) {
                    if (type == Constant.TYPE_SEARCH_RC_PRO) {
                        EventBus.getDefault().post(com.tb.m29.user.mvp.model.EventBusBean(pos, type, clfs, bean.rspdata.cartpronum, intent.getIntExtra("subPos", -1)), Constant.BUS_NUM_UPDATE)
                    } else {
                        EventBus.getDefault().post(com.tb.m29.user.mvp.model.EventBusBean(pos, type, clfs, bean.rspdata.cartpronum, -1), Constant.BUS_NUM_UPDATE)
                    }
                }
                EventBus.getDefault().post(com.tb.m29.user.mvp.model.EventBusBean(isRefreshTimeKillOut, 99, clfs, bean.rspdata.cartpronum, isRefreshTimeKill), "isRefreshTimeKill")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                hideLoading()
                T.showShort(this@ProductInfoActivity, msg)
            }
        })
    }

    /**
     * Queries products in the same category as proBean, so it must run after proBean is set.
     * XsProductListCallback receives the response, and it is given this activity.
     */
    fun getXSProductList() {
        var map = HashMap<String, Any?>()
        map["page"] = page.toString()
        map["rows"] = rows.toString()
        map["PRODUCT_BARCODE"] = pid
        map["CATEGORY_ID"] = proBean.categoryid
        NetUtils.goPost("m29user/pro/getSimilarProList", map, XsProductListCallback(this))
    }

    /**
     * Left empty: this screen does nothing with the presenter's product-list or type-product
     * results.
     */
    override fun getProductListSuccess(bean: ProductListBean) {
    }

    override fun getProductListfailure(code: String?, msg: String?) {}


    /**
     * Cancels the countdown only if one was created, then unregisters from EventBus to match the
     * register call in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun getTypeProductSuccess(bean: TypeProductBean) {
    }

    override fun getTypeProductfailure(code: String?, msg: String?) {
    }

    /**
     * time is in seconds. Any running timer is cancelled first. 0 or less shows the ended text and
     * starts nothing. For example, 90 runs for 90,500 ms and ticks every 1,000 ms, and the extra
     * 500 ms keeps the final second from being cut short.
     */
    fun initTimer(time: Long) {
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        if (time <= 0) {
            findViewById<TextView>(R.id.tv_time).setText("本场已结束");
        } else {
            var ms = TimeUnit.SECONDS.toMillis(time) + 500
            var countDownInterval = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
            countDownTimer = ProductInfoCountDownTimer(this@ProductInfoActivity, ms, countDownInterval, ms, countDownInterval)
            countDownTimer.start()
        }


    }

    /**
     * type "00" calls addArrivalRemind to subscribe, and any other value calls ifArrivalRemind. On
     * success it flips dh_STATE and the button between "00" (reminder) and "01" (subscribed), then
     * posts "carUpdate" with this barcode.
     */
    fun dhAlertPro(type: String, productBarcode: String) {
        showLoading()
        //到货提醒
        var map = HashMap<String, Any?>()
        map["PRODUCT_BARCODE"] = productBarcode
        NetUtils.goPost(if (!type.equals("00")) "m29user/store/ifArrivalRemind" else "m29user/arrival/addArrivalRemind", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                hideLoading()
                var bean = EventBusBean()
                if (type.equals("00")) {
                    bean.dhState = "01"
                    findViewById<RelativeLayout>(R.id.rel_gocar).setBackgroundResource(R.color.gray3_text_color)
                    findViewById<TextView>(R.id.tv_joincar).setText("已订阅")
                    proBean.dh_STATE = "01"
                } else {
                    bean.dhState = "00"
                    findViewById<RelativeLayout>(R.id.rel_gocar).setBackgroundResource(R.color.color_ff6813)
                    findViewById<TextView>(R.id.tv_joincar).setText("到货提醒")
                    proBean.dh_STATE = "00"
                }
                var list: ArrayList<String> = ArrayList()
                list.add(productBarcode)
                bean.productBarCode = list
                // Set before posting so that carUpdate on this screen does not reload and
                // overwrite the state just written.
                isBusdh = true
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                hideLoading()
                T.showShort(this@ProductInfoActivity, msg)
            }
        })
    }

    /**
     * Overload for button-based adds: the button shows the server's cart count, then the cart
     * total is refreshed.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setAdd(Integer.parseInt(bean.rspdata.cartpronum))
        aPresenter.getCartProSum()
    }

    /**
     * Overload for grid adds: writes the new count into the item at that position and redraws only
     * that row. The size check skips positions beyond the current list.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (adapterLike != null) {
            if (adapterLike.getItemCount() > position) {
                var prolistBean = adapterLike.getData().get(position) as LikeProductListBean.RSPDATA.PROLIST
                prolistBean.CARTPRONUM = bean.getRSPDATA().cartpronum
                adapterLike.notifyItemChanged(position)
            }
        }
        aPresenter.getCartProSum()
    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        if (code.equals("000006") || code.equals("000007")) {
            ShowToastUtil().showToast(this, msg)
        } else {
            T.showShort(this, msg)
        }
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setDel(Integer.parseInt(bean.rspdata.cartpronum))
        aPresenter.getCartProSum()
    }

    /**
     * Same row update as the add overload, but after a removal from the grid.
     */
    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (adapterLike != null) {
            if (adapterLike.getItemCount() > position) {
                var prolistBean = adapterLike.getData().get(position) as LikeProductListBean.RSPDATA.PROLIST
                prolistBean.CARTPRONUM = bean.getRSPDATA().cartpronum
                adapterLike.notifyItemChanged(position)
            }
        }
        aPresenter.getCartProSum()
    }

    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * The cart badge shows the total only when it is above zero and is hidden at zero.
     */
    override fun getCartProSumSuccess(bean: CartProSumBean) {
        hideLoading()
        if (Integer.parseInt(bean.rspdata.cartnum) > 0) {
            findViewById<TextView>(R.id.tv_num).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_num).text = bean.rspdata.cartnum

        } else {
            findViewById<TextView>(R.id.tv_num).visibility = View.GONE
        }
    }

    /**
     * A failed total request only hides the spinner, so the badge keeps its last value.
     */
    override fun getCartProSumFailure(code: String, msg: String) {
        hideLoading()
    }

    override fun onSelectedFragment(backHandleFragment: BaseFragment) {
    }

}
