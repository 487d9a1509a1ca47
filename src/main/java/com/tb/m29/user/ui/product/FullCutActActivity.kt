/*
 * Shows the products of one full-reduction activity in a two-column grid, with pull-to-refresh, a
 * price-sort toggle and paged load-more. getTypeProductList posts the page, sort order and
 * activity id, then fills the header texts, the tier list mjActs and the adapter. For a logged-in
 * user it then asks the presenter for the cart sum, and the success callback passes that to
 * initMoney to show progress toward the reduction tiers. Item add and remove buttons go through
 * the presenter, whose callbacks patch the affected row and fetch the cart sum again. Two EventBus
 * subscribers keep row counts in step with other screens; initViews registers them and onDestroy
 * unregisters them.
 */
package com.tb.m29.user.ui.product

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractNewContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.bean.MjNewProductBean
import com.tb.m29.user.mvp.presenter.AddSubTractNewPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.fragment.adapter.MjNewProductAdapter
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.SpacesItemDecoration
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

import kotlinx.android.synthetic.main.activity_full_cut_act.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Acts as the presenter's view, so the add, sub and cart-sum results arrive in the success and
 * failure overrides below.
 */
class FullCutActActivity : BaseActivity(), AddSubtractNewContract.View {
    lateinit var adapterR: MjNewProductAdapter
    /**
     * page is 1-based, and allPage is the server's total page count; allPage of 0 after a response
     * means the activity has no products.
     */
    var page = 1
    var allPage = 0
    var rows = 10
    var actMjId = ""
    var actMjName = ""
    var actMjDes = ""
    /**
     * Assigned only in the list response handler, and initMoney reads it through
     * getCartProSumSuccess.
     */
    lateinit var mjActs: ArrayList<MjNewProductBean.RSPDATA.MJACTS>
    var PRICE_ORDER = ""  //01升序02降序''默认

    //请求
    private val aPresenter: AddSubTractNewPresenter by lazy {
        AddSubTractNewPresenter()
    }

    init {
        aPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews, so the subscribers stop receiving events once
        // the screen is gone.
        EventBus.getDefault().unregister(this)
    }


    override fun initViews() {
        EventBus.getDefault().register(this)
        //状态栏
        StatusBarUtils.initStatusBar(this)

        /**
         * 左上角返回按钮
         */
        lin_back.setOnClickListener {
            finish()
        }
        // The !! makes a missing "actMjId" extra throw here, so every caller must supply it.
        actMjId = intent.getStringExtra("actMjId")!!
        /**
         * 价格排序
         */
        lin1.setOnClickListener {
            // Each tap moves the order one step through "" → "01" → "02" → "" and swaps the arrow
            // icons; for example, two taps from the default give "02" with the lower arrow
            // highlighted.
            if (PRICE_ORDER == "") {
                PRICE_ORDER = "01"
                iv_top.setBackgroundResource(R.mipmap.home_upa_icon2_n)
                iv_bot.setBackgroundResource(R.mipmap.home_doa_icon_n)
            } else if (PRICE_ORDER == "01") {
                PRICE_ORDER = "02"
                iv_top.setBackgroundResource(R.mipmap.home_upa_icon_n)
                iv_bot.setBackgroundResource(R.mipmap.home_doa_icon2_n)
            } else {
                PRICE_ORDER = ""
                iv_top.setBackgroundResource(R.mipmap.home_upa_icon_n)
                iv_bot.setBackgroundResource(R.mipmap.home_doa_icon_n)
            }
            // Refetches from page 1 so the grid is replaced in the new order rather than appended
            // to.
            onRefresh()
        }
        //去购物车
        tv_joincar.setOnClickListener {
            startActivity(Intent(this, ShoppingCartActivity::class.java))
        }
        //设置刷新时动画的颜色，可以设置4个
        refresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.linkColor))
    }

    fun onRefresh() {
        // The spinner is set through post, so it is applied from the view's message queue rather
        // than immediately.
        refresh.post {
            refresh.isRefreshing = true
        }
        // Resetting page to 1 makes the response handler replace the list with setNData instead of
        // appending.
        page = 1
        rows = 10
        getTypeProductList()
    }


    override fun initData() {
        try {
            tv_title.text = "满减活动区"
            tv_title_name1.text = actMjName
            tv_title_name2.text = actMjDes
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initLeft()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one, so counts changed on the detail or
        // cart screens come back from the server.
        onRefresh()
    }

    /**
     *更新商品列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: EventBusBean) {
        L.d("收到商品详情数量更新" + bean)
        try {
            // Only events tagged with the type that item clicks pass to the detail screen are
            // applied; postion is the adapter index sent as the "postion" extra, and -1 skips the
            // update.
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO) {
                if (bean.postion != -1) {
                    adapterR.data[bean.postion].cARTPRONUM = bean.proNum
                    // The selected spec is replaced only when the event carries one, so an empty
                    // value keeps the row's current selection.
                    if (StringUtils.object2String(bean.seleClfs) != "") {
                        adapterR.data[bean.postion].seleClfs = bean.seleClfs
                    }
                    adapterR.notifyItemChanged(bean.postion)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * eventbus 更新列表中的购物车数量
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {
        L.d("收到购物车数量更新" + bean)
        try {
            //局部刷新列表数据
            if (bean.productBarCode.size > 0) {
                for (prolist in adapterR.data) {
                    for (i in 0 until bean.productBarCode.size) {
                        if (prolist.pRODUCTBARCODE == bean.productBarCode[i]) {
                            if (StringUtils.object2String(bean.dhState) != "") {
                                prolist.dH_STATE = bean.dhState
                            } else {
                                prolist.cARTPRONUM = bean.cartProNum//赋值加入购物车数量
                                if (StringUtils.object2String(bean.seleClfs) != "") {
                                    prolist.seleClfs = bean.seleClfs
                                }
                            }
                        }
                    }
                }
                adapterR.notifyDataSetChanged()
            }
            //购物车清空时 重置列表中的数量
            if (StringUtils.object2String(bean.cartNum) == "0" && StringUtils.object2String(bean.cartProNum) == "0") {
                for (prolist in adapterR.data) {
                    prolist.cARTPRONUM = "0"
                }
                adapterR.notifyDataSetChanged()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 初始化商品列表
     */
    fun initLeft() {
        refresh.setOnRefreshListener { onRefresh() }
        val mLayoutManager: RecyclerView.LayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rec_view.layoutManager = mLayoutManager
        rec_view.addItemDecoration(SpacesItemDecoration(20))
        rec_view.setBackgroundColor(resources.getColor(R.color.layout_bg))
        // Add and delete first check login: a logged-out user is sent to LoginActivity and nothing
        // is requested. Otherwise showLoading runs, and the presenter's success or failure
        // callback hides it.
        adapterR = MjNewProductAdapter(R.layout.item_index_product, object : OnAddDelIvCarClick {
            override fun onAddClick(type: String, actId: String, actTagId: String, xgsl: String, productBarcode: String, productClfs: String, postion: Int) {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    val intent = Intent(this@FullCutActActivity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.addPro(this@FullCutActActivity, type, actId, actTagId, xgsl, productBarcode, productClfs, postion)
            }

            override fun onDelClick(type: String, actId: String, actTagId: String, productBarcode: String, postion: Int) {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    val intent = Intent(this@FullCutActActivity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.subPro(this@FullCutActActivity, type, actId, actTagId, productBarcode, postion)
            }

            override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onDhAlertClick(dhState: String, productBarcode: String, tvDh: TextView) {
                // The TextView is passed through so the presenter can update that row's
                // arrival-notice label itself.
                aPresenter.addDhAlert(this@FullCutActActivity, dhState, productBarcode, tvDh)
            }

            override fun onSelectClick() {
            }
        })
        rec_view.adapter = adapterR
        adapterR.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                try {
                    // The position sent to the detail screen comes back in updateNum's event,
                    // which uses it to patch this same row.
                    val prolist: MjNewProductBean.RSPDATA.PROLIST = adapter.data[i] as MjNewProductBean.RSPDATA.PROLIST
                    val intent = Intent(this@FullCutActActivity, ProductInfoActivity::class.java)
                    intent.putExtra("id", prolist.pRODUCTBARCODE)
                    intent.putExtra("type", Constant.TYPE_SEARCH_LIKE_PRO)
                    intent.putExtra("postion", i)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // After a 500 ms delay, load-more either ends when page ≥ allPage (for example page 3 of
        // 3) or advances page and fetches it. loadMoreComplete runs before that request returns.
        adapterR.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            rec_view.postDelayed({
                if (page >= allPage) {
                    //数据全部加载完毕
                    adapterR.loadMoreEnd()
                } else {
                    ++page
                    adapterR.loadMoreComplete()
                    getTypeProductList()
                }
            }, 500)
        }, rec_view)
    }

    /**
     * 满减商品列表
     */
    fun getTypeProductList() {
        val map = HashMap<String, Any>()
        map["page"] = page
        map["rows"] = rows
        map["PRICE_ORDER"] = PRICE_ORDER
        map["ACT_MJ_ID"] = actMjId
        L.d("满减传参" + map.toString())
        NetUtils.goPost("m29user/pro/getMjProList", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = ProductParser.getMjNewProList(body)
                actMjName = bean.rSPDATA.ACTNAME
                actMjDes = bean.rSPDATA.ACTDESC
                // The tiers saved here are what initMoney later compares against the cart amount.
                mjActs = bean.rSPDATA.mJACTS as ArrayList<MjNewProductBean.RSPDATA.MJACTS>
                tv_title_name1.text = actMjName
                tv_title_name2.text = actMjDes
                runOnUiThread { refresh.isRefreshing = false }
                allPage = bean.rSPDATA.ALLPAGENUM
                // allPage of 0 shows the empty layout. Otherwise, page 1 replaces the adapter's
                // data and later pages append to it.
                if (allPage == 0) {//空数据
                    empty_layout.visibility = View.VISIBLE
                    rec_view.visibility = View.GONE
                    iv_nodata.setImageResource(R.mipmap.no_product)
                } else {
                    if (allPage >= 1 && page == 1) {
                        empty_layout.visibility = View.GONE
                        rec_view.visibility = View.VISIBLE
                        adapterR.setNData(bean.rSPDATA.pROLIST)
                    } else {
                        empty_layout.visibility = View.GONE
                        rec_view.visibility = View.VISIBLE
                        adapterR.setAData(bean.rSPDATA.pROLIST)
                    }
                }
                // The cart sum is requested only for logged-in users; its success path fills the
                // money texts through initMoney.
                if (SharedPreferencesUtil.getInstance().isLogin())
                    aPresenter.getCartProSum(actMjId)
            }

            override fun onError(code: String, msg: String) {
                runOnUiThread { refresh.isRefreshing = false }
                // A failed later page rolls page back so the next load-more retries the same page;
                // a failed first page only stops the spinner and shows the message.
                if (page > 1) {
                    --page
                    adapterR.loadMoreFail()
                }
                T.showShort(this@FullCutActActivity, msg)
            }
        })
    }

    /**
     * 加入购物车/增加数量
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        // The button count is set from the server's CARTPRONUM; parseInt throws if that value is
        // not an integer.
        btn.setAdd(Integer.parseInt(bean.RSPDATA.CARTPRONUM))
        aPresenter.getCartProSum(actMjId)
    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        // The row is patched only if the position is still inside the list, for example when a
        // refresh shrank the data while the request was pending.
        if (adapterR.itemCount > position) {
            adapterR.data[position].cARTPRONUM = bean.RSPDATA.CARTPRONUM
            adapterR.notifyItemChanged(position)
        }
        aPresenter.getCartProSum(actMjId)
    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        // Codes 000006 and 000007 use ShowToastUtil and skip the cart-sum reload; any other code
        // shows a short toast and reloads the sum.
        if (code == "000006" || code == "000007") {
            ShowToastUtil().showToast(this, msg)
        } else {
            T.showShort(this, msg)
            aPresenter.getCartProSum(actMjId)
        }
    }

    /**
     * 减少商品数量/从购物车删除
     */
    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setDel(Integer.parseInt(bean.RSPDATA.CARTPRONUM))
        aPresenter.getCartProSum(actMjId)
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (adapterR.itemCount > position) {
            adapterR.data[position].cARTPRONUM = bean.RSPDATA.CARTPRONUM
            adapterR.notifyItemChanged(position)
        }
        aPresenter.getCartProSum(actMjId)
    }

    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        // Unlike addProFailure, a failed decrease does not reload the cart sum.
        T.showShort(this, msg)
    }


    override fun getCartProSumSuccess(bean: CartProSumBean) {
        hideLoading()
        initMoney(mjActs, bean)
    }

    /**
     * 设置金额
     */
    fun initMoney(mjList: ArrayList<MjNewProductBean.RSPDATA.MJACTS>, bean: CartProSumBean) {
        // Cart amounts and tier thresholds are compared as whole numbers through parseInt. A
        // non-integer value throws, and the catch then leaves tv_amt cleared.
        val cartdiscountproamt = bean.RSPDATA.CARTDISCOUNTPROAMT//优惠后商品合计
        try {
            tv_car_money.text = MoneyUtils.StringToTwoAmt(bean.RSPDATA.CARTAMT, 2)
            tv_amt.text = ""
            // Tiers are walked in list order. Each tier whose threshold MJME is met overwrites the
            // texts with "已满" and its discount. The first tier not met appends "再购" with the
            // shortfall and its discount, then stops. For tiers 100/10 and 200/30 with amount 150,
            // tv_amt shows both 已满 100 and 再购 50, and tv_ljamt shows 30.
            for (j in 0..mjList.size - 1) {
                if (Integer.parseInt(cartdiscountproamt) >= Integer.parseInt(mjList.get(j).MJME)) {//满足条件，取满足的最大额度
                    tv_amt.text = "已满" + MoneyUtils.StringToTwoAmt(mjList[j].MJME, 2) + "元"
                    tv_ljamt.text = "即可优惠" + MoneyUtils.StringToTwoAmt(mjList[j].MJYH, 2) + "元"
                    // Meeting the last tier leaves the top-tier texts in place.
                    if (j == mjList.size - 1) {
                        return
                    }
                } else {
                    val amt = Integer.parseInt(mjList.get(j).MJME) - Integer.parseInt(cartdiscountproamt)
                    // If no earlier tier was met, the shortfall text stands alone instead of
                    // following an "已满" part.
                    if ("" == StringUtils.object2String(tv_amt.text)) {
                        tv_amt.text = "再购" + MoneyUtils.StringToTwoAmt(amt.toString(), 2) + "元"
                        tv_ljamt.text = "即可优惠" + MoneyUtils.StringToTwoAmt(mjList[j].MJYH, 2) + "元"
                    } else {
                        tv_amt.text = tv_amt.text.toString() + "再购" + MoneyUtils.StringToTwoAmt(amt.toString(), 2) + "元"
                        tv_ljamt.text = "即可优惠" + MoneyUtils.StringToTwoAmt(mjList[j].MJYH, 2) + "元"
                    }
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCartProSumFailure(code: String, msg: String) {
        // On failure the money texts keep whatever the last successful sum produced.
        hideLoading()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_full_cut_act
    }

}
