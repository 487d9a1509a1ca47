/*
 * Shows the user's coupons in three tabs (未使用 unused, 已使用 used, 已过期 expired) plus a promotional
 * banner and a redemption-code box. A tab change sets `state`, swaps the RecyclerView adapter and
 * asks `mPresenter.getMerCouponList` for page 1. `getMerCouponListSuccess` then merges each page
 * into `dataList` and feeds the adapter that matches `state`. The load-more listeners advance the
 * shared `page` counter until it reaches `allPage`. Redeeming a code through `gPresenter` reloads
 * page 1 on success. `getBgImage` fills `type`, `url` and `actId`, which the banner click passes
 * to `startAdver`.
 */
package com.tb.m29.user.ui.other

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.GiftCouponsContract
import com.tb.m29.user.mvp.contract.OtherContract
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.presenter.GiftCouponsPresenter
import com.tb.m29.user.mvp.presenter.OtherPresenter
import com.tb.m29.user.ui.active.ActiveTypePayActivity
import com.tb.m29.user.ui.active.CouponCenterActivity
import com.tb.m29.user.ui.active.FlashTimeActivity
import com.tb.m29.user.ui.active.TimeKillActiveActivity
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.dialog.CommomDialog
import com.tb.m29.user.ui.home.HomeActivity
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.notice.ServeOnlineActivity
import com.tb.m29.user.ui.order.bean.OrderDeliveryTimeBean
import com.tb.m29.user.ui.other.adapter.CouponsAdapter
import com.tb.m29.user.ui.other.adapter.CouponsNotAdapter
import com.tb.m29.user.ui.other.bean.AddArrivalRemindBean
import com.tb.m29.user.ui.other.bean.OederCouponsBean
import com.tb.m29.user.ui.other.bean.RemindBean
import com.tb.m29.user.ui.product.GetProductActivity
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.ui.product.ShoppingCartActivity
import com.tb.m29.user.ui.product.TypeProductActivity
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.EnhanceTabLayoutColor
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils

/**
 * Implements the view contracts of both presenters. Only the coupon-list, gift-goods and
 * redemption callbacks do any work; the delivery-time, evaluation and arrival-remind callbacks
 * have empty bodies.
 */
class CouponsActivity : BaseActivity(), OtherContract.View,GiftCouponsContract.View {
    override fun getOrderDeliveryTimeFailure(code: String, msg: String) {

    }

    override fun getOrderDeliveryTimeSuccess(bean: OrderDeliveryTimeBean) {

    }
    override fun orderevaluationFailure(code: String, msg: String) {
    }

    override fun orderevaluationSuccess() {
    }

    override fun ifArrivalRemindSuccess() {
    }

    override fun ifArrivalRemindFailure(code: String, msg: String) {

    }

    override fun addArrivalRemindFailure(code: String, msg: String) {
    }

    override fun addArrivalRemindSuccess(bean: AddArrivalRemindBean) {
    }

    override fun arrivalRemindListFailure(code: String, msg: String) {
    }

    override fun arrivalRemindListSuccess(bean: RemindBean) {
    }

    /**
     * Reached after a single-portion coupon is claimed directly from the list: it shows a
     * "claimed" toast, opens the shopping cart and closes this screen.
     */
    override fun getGiftGoodsSuccess(bean: CartProSumBean) {
        hideLoading()
        T.showShort(this,"领取成功")
        startActivity(Intent(this,ShoppingCartActivity::class.java))
        finish()
    }

    /**
     * Hides the spinner and passes the code and message to `checkCode` from `BaseActivity`.
     */
    override fun getGiftGoodsFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * A redeemed code can add a coupon, so the list is fetched again from page 1. With page 1,
     * `getMerCouponListSuccess` replaces the rows instead of appending them.
     */
    override fun getGiftCouponsListSuccess(msg: String) {
        hideLoading()
        T.showShort(this,msg)
        showLoading()
        page = 1
        // Every list request in this class passes the same fixed "02" as its second argument; only
        // `state`, `page` and `rows` vary.
        mPresenter.getMerCouponList(state,"02",page.toString(),rows.toString())
    }

    override fun getGiftCouponsListFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_coupons
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        findViewById<TextView>(R.id.tv_title).text = "优惠券"
        initEvents()
    }

    fun initEvents(){
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
    }

    /**
     * Tabs are added before the selection listener is registered. Adding them therefore fires no
     * request, and the first load is issued explicitly further down with the default state "00".
     */
    override fun initData() {
        getBgImage()
        findViewById<EnhanceTabLayoutColor>(R.id.enhance_tab).addTab("未使用")
        findViewById<EnhanceTabLayoutColor>(R.id.enhance_tab).addTab("已使用")
        findViewById<EnhanceTabLayoutColor>(R.id.enhance_tab).addTab("已过期")

        findViewById<EnhanceTabLayoutColor>(R.id.enhance_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // Reselecting the current tab does nothing, so tapping the active tab does not refresh
            // the list.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            // Maps the tab to a state code. Position 0 gives "00" with `CouponsAdapter` and shows
            // the redemption row. Positions 1 and 2 give "01" and "02", share `CouponsNotAdapter`
            // and hide that row. Each branch then resets to page 1, so the success callback
            // replaces rather than appends.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0){
                    state = "00"
                    findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                    findViewById<RelativeLayout>(R.id.rl_change_code).visibility = View.VISIBLE
                }else if (1 == tab.position){
                    state = "01"
                    findViewById<RecyclerView>(R.id.recycler_view).adapter = wxadapter
                    findViewById<RelativeLayout>(R.id.rl_change_code).visibility = View.GONE
                }else if (2 == tab.position){
                    state = "02"
                    findViewById<RecyclerView>(R.id.recycler_view).adapter = wxadapter
                    findViewById<RelativeLayout>(R.id.rl_change_code).visibility = View.GONE
                }
                showLoading("请稍后...")
                page = 1
                mPresenter.getMerCouponList(state,"02",page.toString(),rows.toString())
            }

        })

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        adapter = CouponsAdapter(R.layout.item_all_coupons)
        wxadapter = CouponsNotAdapter(R.layout.item_wxall_coupons)
        // Child clicks are wired only on `CouponsAdapter`, so expanding, using and claiming work
        // only on the unused tab.
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // Toggles a row's expanded state. The flag is set from whether that row's
                // `click_img_down` image is currently visible, then the whole list is rebound so
                // the item layout reflects the flag.
                if (view!!.id == R.id.rl_zk) {
                    val imageView: ImageView =
                        adapter!!.getViewByPosition(
                            findViewById<RecyclerView>(R.id.recycler_view),
                            position,
                            R.id.click_img_down
                        ) as ImageView
                    try {
                        dataList[position].setClickFlag(imageView.visibility == View.VISIBLE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    this@CouponsActivity.adapter.setNewData(dataList)
                    this@CouponsActivity.adapter.notifyDataSetChanged()
                }else if (view.id == R.id.text_view){
                    TBApplication.App.getApplication().user!!.homeType = 1
                    val intent = Intent(this@CouponsActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                }else if (view.id == R.id.text_view_new_qu){
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val bean = adapter!!.data as ArrayList<OederCouponsBean.RSPDATABean.LISTBean>
                        if (bean[position].coupoN_PRO_NUM.toInt() >= 1 && !(bean[position].coupoN_PRO_NUM_STR=="单份" && bean[position].coupoN_PRO_NUM.toInt()==1)){
                            val intent = Intent(this@CouponsActivity, GetProductActivity::class.java)
                            intent.putExtra("ACT_SUB_ID",bean[position].coupoN_ID)
                            intent.putExtra("ACTTAG_ID",bean[position].loG_ID)
                            startActivity(intent)
                        }else if (bean[position].coupoN_PRO_NUM_STR=="单份" && bean[position].coupoN_PRO_NUM.toInt()==1){
                            showLoading()
                            gPresenter.getGiftGoods(bean[position].coupoN_ID,bean[position].loG_ID,bean[position].coupoN_PRO_CODE)
                        }else{
                            // Cancel only dismisses the dialog; confirm opens the online-service
                            // screen and closes this one.
                            talkDialog = CommomDialog(
                                this@CouponsActivity, R.style.MyDialog,
                                "当前优惠券存在异常情况，请联系客服\n处理", object : CommomDialog.OnCloseListener {
                                    override fun onClick(dialog: Dialog, confirm: Boolean) {
                                        dialog.dismiss()
                                        if (confirm) {
                                            startActivity(Intent(this@CouponsActivity,ServeOnlineActivity::class.java))
                                            finish()
                                        }

                                    }
                                })
                            talkDialog.setNegativeButton("取消")
                            talkDialog.setPositiveButton("联系客服")
                            talkDialog.setTitle("温馨提示")
                            talkDialog.show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })
        // After a 500 ms delay, compares `page` with `allPage`. With `allPage` 3 and `page` 3 the
        // footer shows the end. With `page` 1, `page` becomes 2 and page 2 is requested. Both
        // adapters share `page` and `allPage`, which works because only one is attached at a time
        // and every tab switch resets `page` to 1.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                //请求数据接口，得到数据
                findViewById<RecyclerView>(R.id.recycler_view).postDelayed(object : Runnable {
                    override fun run() {
                        // `loadMoreComplete` is called before the request returns; the rows arrive
                        // later through `getMerCouponListSuccess`.
                        if (page >= allPage) {
                            adapter.loadMoreEnd()
                        } else {
                            page++
                            adapter.loadMoreComplete()
                            mPresenter.getMerCouponList(state, "02",page.toString(),rows.toString())
                        }
                    }
                }, 500)

            }
        }, findViewById<RecyclerView>(R.id.recycler_view))
        wxadapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                //请求数据接口，得到数据
                findViewById<RecyclerView>(R.id.recycler_view).postDelayed(object : Runnable {
                    override fun run() {
                        if (page >= allPage) {
                            wxadapter.loadMoreEnd()
                        } else {
                            page++
                            wxadapter.loadMoreComplete()
                            mPresenter.getMerCouponList(state, "02",page.toString(),rows.toString())
                        }
                    }
                }, 500)

            }
        }, findViewById<RecyclerView>(R.id.recycler_view))
        // `CouponsAdapter` is attached first to match the initial state "00".
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        showLoading("请稍后...")
        mPresenter.getMerCouponList(state,"02",page.toString(),rows.toString())

        // An empty code field only shows a "please enter the redemption code" toast. Otherwise
        // `page` is reset and the text is sent to `getGiftCouponsList`.
        findViewById<TextView>(R.id.tv_change_code).setOnClickListener {
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_change_code).text)){
                page = 1
                showLoading()
                gPresenter.getGiftCouponsList(findViewById<EditText>(R.id.et_change_code).text.toString())
            }else{
                T.showShort(this,"请输入兑换码")
            }
        }

        // Clicks are ignored until `getBgImage` has stored a non-empty link type.
        findViewById<ImageView>(R.id.iv_coupons_advert).setOnClickListener {
            if (type != ""){
                startAdver(type, url)
            }

        }
    }

    /**
     * Used for state "00"; `wxadapter` below serves states "01" and "02".
     */
    lateinit var adapter : CouponsAdapter
    lateinit var wxadapter : CouponsNotAdapter
    /**
     * Total page count from the last list response; 0 means the current tab has no coupons.
     */
    var allPage = 0
    /**
     * Current tab's state code, sent as the first argument of every list request.
     */
    var state = "00"
    var isClick = false
    private lateinit var talkDialog: CommomDialog
    private var actId: String = ""
    /**
     * Shared page cursor for whichever tab is showing. It starts at 1, grows in the load-more
     * listeners and is stepped back on failure.
     */
    var page = 1
    var rows = 10
    private var CATEGORY_NAME: String = ""
    private var type = ""
    private var url = ""
    private var pid = ""
    private var name = ""
    /**
     * Accumulated rows of the current tab. It is rebuilt on page 1, extended on later pages, and
     * read by the expand toggle.
     */
    private var dataList = ArrayList<OederCouponsBean.RSPDATABean.LISTBean>()
    val mPresenter by lazy { OtherPresenter() }
    val gPresenter by lazy { GiftCouponsPresenter() }

    /**
     * Attaching in the initializer forces both lazy presenters to be created while the activity is
     * constructed, before `initData` sends any request.
     */
    init {
        mPresenter.attachView(this)
        gPresenter.attachView(this)
    }

    /**
     * Keeps `dataList` and the adapter in step with `page`. Page 1 starts `dataList` afresh from
     * this response; later pages append to it.
     */
    override fun getMerCouponListSuccess(bean: OederCouponsBean) {
        hideLoading()
        allPage = bean.rspdata.allpagenum
        if (page == 1){
            dataList = ArrayList<OederCouponsBean.RSPDATABean.LISTBean>()
            for (i in 0..bean.rspdata.list.size -1){
                dataList.add(bean.rspdata.list[i])
            }
        }else{
            // The copy keeps the list the adapter received through `setNewData` from growing here,
            // because `addData` below appends the same rows to the adapter's own data.
            dataList = ArrayList(dataList)
            for (z in 0 .. bean.rspdata.list.size - 1){
                dataList.add(bean.rspdata.list[z])
            }
        }
        // With `allPage` 0, the no-data image replaces the list.
        if (allPage == 0){
            findViewById<ImageView>(R.id.no_data).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        }else if(allPage >= 1 && page == 1){
            findViewById<ImageView>(R.id.no_data).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            if (state == "00"){
                isClick = true
                adapter.setNewData(dataList)
            }else{
                isClick = false
                wxadapter.setNewData(dataList)
            }

        }else{
            findViewById<ImageView>(R.id.no_data).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            if (state == "00"){
                adapter.addData(bean.rspdata.list)
            }else{
                wxadapter.addData(bean.rspdata.list)
            }
        }
    }

    /**
     * Steps `page` back if load-more had advanced it, so the next load-more requests the same page
     * again. For example, a failed page 2 leaves `page` at 1.
     */
    override fun getMerCouponListFailure(code: String, msg: String) {
        hideLoading()
        if (page > 1) {
            page--
        }
        checkCode(code, msg)
    }
    /**
     * Loads the banner for `PIC_POSITION` "19" and stores its link data from the first entry only.
     * `actId` takes `pICLINKURL` and `type` takes `pICLINK`. For link type "02", `url` becomes
     * `CATEGORY_PID`; otherwise `url` is the link URL.
     */
    private fun getBgImage() {
        val paramsMap = HashMap<String, String>()
        paramsMap["PIC_POSITION"] = "19"
        NetUtils.goPost("m29/adver/getAdverPage", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                try {
                    val bean = ProductParser.getAdverStartImage(body)
                    // If the returned list is empty, reading the first entry throws here and the
                    // catch leaves `type` empty, so the banner stays inert.
                    actId = StringUtils.object2String(bean.rSPDATA!![0]!!.pICLINKURL)
                    if (bean.rSPDATA!!.size > 0) {
                        L.d("优惠券地址" + (bean.rSPDATA!![0]!!.pICURL))
                        ImageUtil.setImageGif(this@CouponsActivity,
                            bean.rSPDATA!![0]!!.pICURL,
                            findViewById<ImageView>(R.id.iv_coupons_advert),
                            R.mipmap.default_gift_img
                        )
                        type = bean.rSPDATA!![0]!!.pICLINK!!
                        if (bean.rSPDATA!![0]!!.pICLINK == "02") {
                            url = bean.rSPDATA!![0]!!.CATEGORY_PID!!
                            pid = (bean.rSPDATA!![0]!!.pICLINKURL!!)
                            name = bean.rSPDATA!![0]!!.cATEGORY_NAME!!
                            CATEGORY_NAME = (bean.rSPDATA!![0]!!.cATEGORY_NAME!!)
                        } else {
                            url = bean.rSPDATA!![0]!!.pICLINKURL!!
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: String, msg: String) {
                checkCode(code, msg)
            }
        })
    }

    /**
     * Dispatches a banner click on the link type code; codes outside "01" to "10" do nothing.
     * Types "01" and "02" use the `url` argument, while most others pass `actId`. For example,
     * "03" opens the web view at `actId`, and "08" opens product info with `actId` as its id.
     */
    fun startAdver(type: String, url: String) {
        try {
            // Stores `url` as the user's `yhqTzId`, then opens `HomeActivity` and closes this
            // screen.
            if (type == "01") {
                TBApplication.App.getApplication().user!!.yhqTzId = url
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            } else if (type == "02") {
                val intent = Intent(this, TypeProductActivity::class.java)
                intent.putExtra("title", CATEGORY_NAME)
                intent.putExtra("id", url)
                intent.putExtra("pid", actId)
                startActivity(intent)
            } else if (type == "03") {
                val intent = Intent(this, PublicWebViewActivity::class.java)
                intent.putExtra("title", "")
                intent.putExtra("url", actId)
                startActivity(intent)
            } else if (type == "04") {
                startActivity(Intent(this, InviteActivity::class.java))
            } else if (type == "05") {
                // A user who is not logged in is sent to the login screen instead, and the coupon
                // center is not opened.
                val helper = SharedPreferencesUtil.getInstance()
                if (!helper.isLogin) {
                    startActivity(Intent(this, LoginActivity::class.java))
                    return
                }
                startActivity(Intent(this, CouponCenterActivity::class.java))
            } else if (type == "06") {
                val intent1 = Intent(this, ActiveTypePayActivity::class.java)
                intent1.putExtra("ACT_SUB_ID", actId)
                startActivity(intent1)
            } else if (type == "07") {
                TBApplication.App.getApplication().user!!.homeType = 1
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            } else if (type == "08") {
                val intent2 = Intent(this, ProductInfoActivity::class.java)
                intent2.putExtra("id", actId)
                startActivity(intent2)
            } else if (type == "09") {
                val intent5 = Intent(this, FlashTimeActivity::class.java)
                intent5.putExtra("ACT_SUB_ID", actId)
                startActivity(intent5)
            } else if (type == "10") {
                val intent4 = Intent(this, TimeKillActiveActivity::class.java)
                intent4.putExtra("ACT_SUB_ID", actId)
                startActivity(intent4)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }
}
