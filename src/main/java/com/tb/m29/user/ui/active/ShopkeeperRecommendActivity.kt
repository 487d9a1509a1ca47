/*
 * Shows a paged, pull-to-refresh list of recommended products for the sub-activity id passed in
 * the launching intent, and lets the user change each product's cart quantity in place. Every
 * fetch goes through getShopkeerRecommandList, which reads the shared page and ACT_SUB_ID fields.
 * Refresh, onResume and load-more each set page before calling it. Cart changes go to
 * AddSubTractPresenter, whose callbacks set the row's AnimShopButton count and then re-query the
 * cart total shown in the bottom bar. Two EventBus subscribers keep row counts in step with events
 * posted elsewhere.
 */
package com.tb.m29.user.ui.active

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tb.m29.user.R
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.ShopkeerRecommendBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.ui.active.adapter.ShopkeeperAdapter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.fragment.bean.EventBusBean as FragBus
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.OnAddDelCarClick
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.ui.product.ShoppingCartActivity
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

import kotlinx.android.synthetic.main.activity_shopkeeperrecomm.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Desc:掌柜推荐
 */
class ShopkeeperRecommendActivity : BaseActivity(), AddSubtractContract.View {
    /**
     * Created on first access, which happens in the init block, so the presenter exists and has
     * this view attached as soon as the activity object is constructed.
     */
    private val aPresenter by lazy {
        AddSubTractPresenter()
    }
    /**
     * The 1-based page to request next: set to 1 for a reload, incremented by load-more, and
     * stepped back by onError when a later page fails.
     */
    var page = 1//当前页
    var rows = 10//每页条数
    /**
     * Sent as the ACT_SUB_ID request parameter and read from the intent in initData, where a
     * missing extra becomes the text "null" through Kotlin's nullable toString().
     */
    var ACT_SUB_ID: String = ""
    /**
     * Assigned in initList; the event handlers and network callbacks all read it afterwards.
     */
    lateinit var adapter: ShopkeeperAdapter
    /**
     * 总页数
     */
    var allPage: Int = 0

    override fun initViews() {
        // Subscribes the updateNum and carUpdate handlers; onDestroy unregisters them.
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)
        lin_back.setOnClickListener { finish() }
        //标题
        tv_title.setText("掌柜推荐")
        tv_joincar.setOnClickListener {
            val intent = Intent(this, ShoppingCartActivity::class.java)
            startActivity(intent)
        }
        rel_car.setOnClickListener {
            val intent = Intent(this, ShoppingCartActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun initData() {
        EventBus.getDefault().register(this)
        ACT_SUB_ID = intent.getStringExtra("ACT_SUB_ID").toString()
        initList()
    }

    /**
     * Runs on every return to the screen, so the list is reloaded from page 1 and, for a logged-in
     * user, the cart total is re-queried; any exception is only printed.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (SharedPreferencesUtil.getInstance().isLogin()) {
                aPresenter.getCartProSum()
            }
            page = 1
            getShopkeerRecommandList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initList() {
        refresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_green))
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        refresh.setOnRefreshListener {
            page = 1
            getShopkeerRecommandList()
        }
        rec_view.setLayoutManager(LinearLayoutManager(this))
        // Add and remove both require login; without it they open LoginActivity and never call the
        // presenter. The button is passed along so the success callbacks can set its count.
        adapter = ShopkeeperAdapter(R.layout.item_shopkeeper, object : OnAddDelCarClick {
            override fun onAddClick(type: String, ACT_ID: String, ACTTAG_ID: String, XGSL: String, PRODUCT_BARCODE: String, PRODUCT_CLFS: String, btn: AnimShopButton) {
                //判断是否登录
                if (SharedPreferencesUtil.getInstance().isLogin()) {
                    // The loading indicator is hidden again in addProSuccess or addProFailure.
                    showLoading()
                    aPresenter.addPro(this@ShopkeeperRecommendActivity, type, ACT_ID, ACTTAG_ID, XGSL, PRODUCT_BARCODE, PRODUCT_CLFS, btn)
                } else {
                    val intent = Intent(this@ShopkeeperRecommendActivity, LoginActivity::class.java)
                    startActivity(intent)
                }
            }

            override fun onDelClick(type: String, ACT_ID: String, ACTTAG_ID: String, PRODUCT_BARCODE: String, btn: AnimShopButton) {
                //判断是否登录
                if (SharedPreferencesUtil.getInstance().isLogin()) {
                    showLoading()
                    aPresenter.subPro(this@ShopkeeperRecommendActivity, type, ACT_ID, ACTTAG_ID, PRODUCT_BARCODE, btn)
                } else {
                    val intent = Intent(this@ShopkeeperRecommendActivity, LoginActivity::class.java)
                    startActivity(intent)
                }
            }

            override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType) {
            }

            override fun onSelectClick() {
            }

            override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType) {

            }

            override fun onDhAlertClick(DH_STATE: String, PRODUCT_BARCODE: String, tvDh: TextView) {
                // No login check or loading indicator here; the presenter receives the TextView it
                // should update.
                aPresenter.addDhAlert(this@ShopkeeperRecommendActivity, DH_STATE, PRODUCT_BARCODE, tvDh)
            }

        })
        rec_view.setAdapter(adapter)
        //设置item监听
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try {
                    // Opens product details by barcode, passing TYPE_SEARCH_LIKE_PRO and the row
                    // position under the key "postion". These are the same type and position
                    // values updateNum checks when choosing which row to change.
                    var item = adapter.data[position] as ShopkeerRecommendBean.RSPDATA.LIST
                    val intent = Intent(this@ShopkeeperRecommendActivity, ProductInfoActivity::class.java)
                    intent.putExtra("id", item.pRODUCTBARCODE)
                    intent.putExtra("type", Constant.TYPE_SEARCH_LIKE_PRO)
                    intent.putExtra("postion", position)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        adapter.setOnLoadMoreListener({
            // Runs 500 ms after the list reaches its end. Example with allPage 3: page 3 ends
            // loading more, while page 2 becomes 3 and fetches. The adapter's loading state is
            // completed before the request returns.
            rec_view.postDelayed(Runnable {
                if (page >= allPage) {
                    adapter.loadMoreEnd()
                } else {
                    page++
                    adapter.loadMoreComplete()
                    getShopkeerRecommandList()
                }
            }, 500)
        }, rec_view)
    }

    //商品数量变更通知
    @Subscriber(tag = "updateNum", mode = ThreadMode.MAIN)
    fun updateNum(bean: EventBusBean) {
        L.d("收到数量更新" + bean)
        // Only events with type TYPE_SEARCH_LIKE_PRO and a position other than -1 are applied. The
        // position indexes adapter.data directly, and an out-of-range index throws into the catch.
        try {
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO) {
                if (adapter != null && bean.postion != -1) {
                    adapter.data[bean.postion].cARTPRONUM = bean.proNum
                    // An empty seleClfs keeps the row's previous selection.
                    if (!StringUtils.object2String(bean.seleClfs).equals("")) {
                        adapter.data[bean.postion].seleClfs = bean.seleClfs
                    }
                    adapter.notifyItemChanged(bean.postion)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //购物车数量变更通知
    @Subscriber(tag = "carUpdate", mode = ThreadMode.MAIN)
    fun carUpdate(bean: FragBus) {
        L.d("收到购物车数量更新" + bean)
        try {
            // Every row is compared with every barcode in the event. A non-empty dhState means the
            // match only updates the row's DH_STATE. Otherwise the row's cart count becomes
            // cartProNum, and seleClfs is copied when it is non-empty.
            if (adapter != null && bean.productBarCode.size > 0) {
                for (pro in adapter.data) {
                    for (i in bean.productBarCode.indices) {
                        //条形码匹配
                        if (pro.pRODUCTBARCODE.equals(bean.productBarCode[i])) {
                            if (!StringUtils.object2String(bean.dhState).equals("")) {
                                pro.dH_STATE = bean.dhState
                            } else {
                                pro.cARTPRONUM = bean.cartProNum
                                if (!StringUtils.object2String(bean.seleClfs).equals("")) {
                                    pro.seleClfs = bean.seleClfs
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }

            // Independent of the barcode list, cartNum and cartProNum both equal to "0" reset
            // every row's count to "0".
            if (StringUtils.object2String(bean.cartNum).equals("0") && StringUtils.object2String(bean.cartProNum).equals("0")) {
                if (adapter != null) {
                    for (pro in adapter.data) {
                        pro.cARTPRONUM = "0"
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getShopkeerRecommandList() {
        // The page number is sent as an Int, while rows is sent as a String.
        var params: HashMap<String, Any> = HashMap();
        params?.put("ACT_SUB_ID", ACT_SUB_ID)
        params?.put("page", page)
        params?.put("rows", "" + rows)
        NetUtils.goPost("m29user/act/recommandAct/getrecommandLabelactProductList", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The refresh spinner is stopped on both success and error.
                refresh.post { refresh.setRefreshing(false) }
                val bean = ProductParser.getShopkeerRecommend(body)
                // ALLPAGENUM is the bound that load-more compares page against.
                allPage = bean.rSPDATA.ALLPAGENUM
                // Page 1 replaces the adapter data through setNData, and later pages are appended
                // through setAData.
                if (page == 1) {
                    adapter.setNData(bean.rSPDATA.lIST)
                } else {
                    adapter.setAData(bean.rSPDATA.lIST)
                }
                // The empty-state image follows the adapter's row count after each response.
                if (adapter.itemCount == 0) {
                    iv_nodata.visibility = View.VISIBLE
                } else {
                    iv_nodata.visibility = View.GONE
                }
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // Failed later pages are rolled back: if page 3 fails, page returns to 2 so the
                // next load-more requests 3 again. Page 1 is never decremented.
                hideLoading()
                refresh.post { refresh.setRefreshing(false) }
                if (page > 1) {
                    page -= 1
                }
                T.showShort(this@ShopkeeperRecommendActivity,msg)
                if (adapter.itemCount == 0) {
                    iv_nodata.visibility = View.VISIBLE
                } else {
                    iv_nodata.visibility = View.GONE
                }
            }
        })
    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
    }

    /**
     * The overloads taking a position have empty bodies. This one sets the row button to the
     * server's CARTPRONUM, parsed as an Int, then re-queries the cart total.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setAdd(bean.RSPDATA.CARTPRONUM.toInt())
        aPresenter.getCartProSum()
    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        // Codes 000006 and 000007 are shown through ShowToastUtil, and any other code through
        // T.showShort.
        if (code.equals("000006") || code.equals("000007")) {
            ShowToastUtil().showToast(this, msg)
        } else {
            T.showShort(this, msg)
        }
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {

    }

    /**
     * Mirrors addProSuccess but lowers the button with setDel.
     */
    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setDel(bean.RSPDATA.CARTPRONUM.toInt())
        aPresenter.getCartProSum()
    }

    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun getCartProSumSuccess(bean: CartProSumBean) {
        // A cart count of "0" hides the badge and shows the amount as "0". Any other count shows
        // the badge plus CARTAMT passed through MoneyUtils.StringToTwoAmt with 2 and then
        // NumberUtil.changTVsize.
        if (!StringUtils.object2String(bean.RSPDATA.CARTNUM).equals("0")) {
            tv_num.visibility = View.VISIBLE
            tv_num.setText(bean.RSPDATA.CARTNUM)
            var amt = MoneyUtils.StringToTwoAmt(bean.RSPDATA.CARTAMT, 2)
            tv_amt.setText(NumberUtil.changTVsize(amt))
        } else {
            tv_amt.setText("0")
            tv_num.visibility = View.GONE
        }
    }

    override fun getCartProSumFailure(code: String, msg: String) {
    }

    /**
     * Attaching in the constructor lets presenter callbacks reach this view from the first
     * lifecycle call onward.
     */
    init {
        aPresenter.attachView(this)
    }
    /**
     * The synthetic views used above (refresh, rec_view, tv_num, tv_amt, iv_nodata and the rest)
     * come from this layout.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.activity_shopkeeperrecomm
    }
}
