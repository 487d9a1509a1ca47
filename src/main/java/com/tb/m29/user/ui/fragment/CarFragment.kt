/*
 * Drives the shopping cart screen: it binds the layout, turns taps into presenter requests, and
 * redraws itself from the CardBean handed to getCartProListSuccess, which fills the cart groups,
 * the invalid items, the total, the checkout count and the select-all box. Most actions (pull
 * refresh, select, clear, delete, adding from the liked list) end by calling
 * mPresenter.selectHotCity(). nextFlag turns the next cart result into a jump to
 * ShoppingOrderActivity instead of a redraw. EventBus messages adjust totals, banner text and the
 * select-all box between reloads, and the "updateNum" tag writes counts into the liked-products
 * grid by position. setCallBack must be called before the view is created, because onViewCreated
 * uses obBackAc at once.
 */
package com.tb.m29.user.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.contract.LikeProductContract
import com.tb.m29.user.mvp.contract.OtherContract
import com.tb.m29.user.mvp.contract.ShoppingCartContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.mvp.presenter.LikeProductPresenter
import com.tb.m29.user.mvp.presenter.OtherPresenter
import com.tb.m29.user.mvp.presenter.ShoppingCartPresenter
import com.tb.m29.user.ui.active.FlashTimeActivity
import com.tb.m29.user.ui.active.TimeKillActiveActivity
import com.tb.m29.user.ui.base.BaseFragment
import com.tb.m29.user.ui.fragment.adapter.CardAdapter
import com.tb.m29.user.ui.fragment.adapter.FailureCardAdapter
import com.tb.m29.user.ui.fragment.adapter.IndexProductAdapter
import com.tb.m29.user.ui.fragment.bean.CardBean
import com.tb.m29.user.ui.fragment.bean.ClearCartProBean
import com.tb.m29.user.ui.fragment.bean.EventBusBean
import com.tb.m29.user.ui.fragment.bean.addArrivalRemindBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.order.ShoppingOrderActivity
import com.tb.m29.user.ui.order.bean.CheckOrderProStateBean
import com.tb.m29.user.ui.order.bean.MerCreateOrderBean
import com.tb.m29.user.ui.order.bean.OrderDeliveryTimeBean
import com.tb.m29.user.ui.order.bean.PayMethodBean
import com.tb.m29.user.ui.other.InviteActivity
import com.tb.m29.user.ui.other.bean.AddArrivalRemindBean
import com.tb.m29.user.ui.other.bean.OederCouponsBean
import com.tb.m29.user.ui.other.bean.RemindBean
import com.tb.m29.user.ui.product.FullCutActActivity
import com.tb.m29.user.ui.product.GetProductActivity
import com.tb.m29.user.ui.product.OnAddDelIvCarClick
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.ui.product.bean.GetProductBean
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.widget.AlertDialog
import com.tb.m29.user.widget.SpacesItemDecoration
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.tb.zxd.pay.mvp.ui.base.IBaseView
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class CarFragment : BaseFragment(), ShoppingCartContract.View, LikeProductContract.View, AddSubtractContract.View, OtherContract.View {

    /**
     * Returns true unconditionally, whatever the cart state or edit mode.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var sv_no_data: ScrollView
    private lateinit var lin_nodata: LinearLayout
    private lateinit var ll_data: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var failureRecyclerView: RecyclerView
    private lateinit var failure_ll: LinearLayout
    private lateinit var tv_money: TextView
    private lateinit var tv_right: TextView
    private lateinit var tv_clean_failure: TextView
    private lateinit var tv_right1: TextView
    private lateinit var relativelayout_js: RelativeLayout
    private lateinit var tv_qk: TextView
    private lateinit var tv_notice: TextView
    /**
     * Maps a product barcode to the arrival id returned when that barcode was subscribed. It is
     * filled in addArrivalRemindSuccess and read when an invalid item's label is tapped; entries
     * are never removed here.
     */
    private val arrivalIds = HashMap<String, String>()
    /**
     * Barcode of the latest addArrivalRemind request, set just before the call.
     * addArrivalRemindSuccess files the returned id under it, so with two requests in flight both
     * ids land under the barcode tapped last.
     */
    private var pendingArrivalBarcode: String = ""
    /**
     * Kept so each new cart result can remove the previous layout listener from tv_qcmj before
     * adding its own; otherwise one listener would pile up per reload.
     */
    private var qcmjLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var popupWindow: PopupWindow? = null
    private lateinit var cardAdapter: CardAdapter
    private lateinit var failureAdapter: FailureCardAdapter
    private lateinit var btn_next: Button
    private lateinit var ts_rl: RelativeLayout
    private lateinit var ts_del: ImageView
    /**
     * Set by the checkout button just before the reload. getCartProListSuccess clears it and opens
     * the order screen instead of rebuilding the lists.
     */
    private var nextFlag: Boolean = false
    private lateinit var all_check: CheckBox
    /**
     * Edit-mode toggle for tv_right1: true while the delete button is shown and the checkout bar
     * is hidden.
     */
    var flag: Boolean = false
    var isScrollShow: Boolean = false
    var num: Int = 0
    private val lPresenter: LikeProductPresenter by lazy {
        LikeProductPresenter()
    }

    override fun getCartProSumSuccess(bean: CartProSumBean) {
    }

    override fun getCartProSumFailure(code: String, msg: String) {
    }

    private val aPresenter: AddSubTractPresenter by lazy {
        AddSubTractPresenter()
    }


    internal val mPresenter: ShoppingCartPresenter by lazy {
        ShoppingCartPresenter()
    }
    private val otherPresenter: OtherPresenter by lazy {
        OtherPresenter()
    }

    /**
     * Runs during construction, so each lazy presenter is created here and attached to this
     * fragment before any view exists.
     */
    init {
        aPresenter.attachView(this)
        otherPresenter.attachView(this)
        mPresenter.attachView(this)
        lPresenter.attachView(this)
    }

    private lateinit var tv_dhtx: TextView
    private lateinit var payBean: CardBean
    private lateinit var rl_title: RelativeLayout


    /**
     * Becomes true the first time the banner gets its MATCH_PARENT/WRAP_CONTENT params; nothing in
     * this class sets it back, so later results never reapply them.
     */
    private var qcmjFlag: Boolean = false
    var dataList = arrayListOf<String>()
    private lateinit var eventBusBean: EventBusBean
    /**
     * Handles a full cart result: stores it in payBean, rebuilds the banner, the checked count,
     * the select-all state and both adapters, then the delivery-time notice. It also calls
     * hideLoading, so any request that leaves the spinner up is closed here or in
     * getCartProListFailure.
     */
    override fun getCartProListSuccess(bean: CardBean) {
        hideLoading()
        payBean = bean
        // Reset before recounting, since the count below is built by adding.
        checkedSize = 0
        // An empty activity description hides the banner; any text shows it and schedules the
        // width check below.
        if ("" == StringUtils.object2String(bean.rspdata.mJ_ACT_DESC)) {
            rl_qcmj.visibility = View.GONE
        } else {
            rl_qcmj.visibility = View.VISIBLE
            tv_qcmj.text = bean.rspdata.mJ_ACT_DESC
            var vto = tv_qcmj.viewTreeObserver
            qcmjLayoutListener?.let { vto.removeOnGlobalLayoutListener(it) }
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                // getEllipsisStart(0) is where the first line starts its ellipsis. For a
                // 30-character text ellipsized from offset 18, 18 < 30 holds and the banner gets
                // full-width, wrap-height params once.
                var actualPrice: String = tv_qcmj.layout.getEllipsisStart(0).toString()
                var realPrice = tv_qcmj.text.length
                if (actualPrice.toInt() < realPrice) {
                    if (!qcmjFlag) {
                        val layoutParam = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        rl_qcmj.layoutParams = layoutParam
                        qcmjFlag = true
                    }
                }
            }
            qcmjLayoutListener = listener
            vto.addOnGlobalLayoutListener(listener)
        }
        // Sums quantities, not rows: selected lines with 2 and 1 pieces plus an unselected line
        // with 3 give checkedSize 3 and a button reading "去结算(3)".
        for (element1 in bean.rspdata.cartactlist) {
            for (element in element1.cartprolist) {
                if ("01" == element.iS_SELECTION) {
                    checkedSize += element.carT_PRO_NUM.toInt()
                }
            }
        }
        btn_next.text = "去结算($checkedSize)"
        // Select-all is checked only when no line across all groups is "00"; with no groups it is
        // unchecked.
        if (bean.rspdata.cartactlist.size != 0 && bean.rspdata.cartactlist != null) {
            var countList = arrayListOf<String>()
            for (element1 in bean.rspdata.cartactlist) {
                for (element in element1.cartprolist) {
                    countList.add(element.iS_SELECTION)
                }
            }
            all_check.isChecked = getChecked(countList)
        } else {
            all_check.isChecked = false
        }
        // Checkout path: only the order screen is opened, with the bean just received; the
        // adapters and visibility stay as they were, while the notice block at the end still runs.
        if (nextFlag) {
            nextFlag = false
            var intent = Intent(activity, ShoppingOrderActivity::class.java)
            intent.putExtra("payBean", payBean)
            startActivity(intent)

        } else {
            // The data layout stays up if either valid groups or invalid items exist. Only a fully
            // empty cart shows the empty state and asks for the liked-products list.
            if (bean.rspdata.cartactlist.size != 0 || payBean.rspdata.cartinvalidprolist.size != 0) {
                tv_right1.visibility = View.VISIBLE
                lin_nodata.visibility = View.GONE
                sv_no_data.visibility = View.GONE
                tv_right.visibility = View.VISIBLE
                ll_data.visibility = View.VISIBLE
                relativelayout_js.visibility = View.VISIBLE
            } else {
                relativelayout_js.visibility = View.GONE
                tv_right1.visibility = View.GONE
                lin_nodata.visibility = View.VISIBLE
                sv_no_data.visibility = View.VISIBLE
                tv_right.visibility = View.GONE
                ll_data.visibility = View.GONE
                lPresenter.getLikeProductList()
            }
            tv_money.text = MoneyUtils.StringToTwoAmt(bean.rspdata.carT_AMT, 2)
            // A new adapter is built for every result, so edit mode set through cardFlag is not
            // carried over to it.
            cardAdapter = CardAdapter(bean.rspdata.cartactlist, bean)
            // Opens the screen for the tapped group's activity type; types other than the five
            // listed do nothing. The listener captures this bean, so position indexes the list
            // this adapter was built from.
            cardAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                var act = bean.rspdata.cartactlist[position]
                var actType = act.acT_TYPE
                if (actType.equals("ACT008")) {
                    var intent = Intent(
                            activity, FlashTimeActivity::class
                            .java
                    )
                    intent.putExtra("ACT_SUB_ID", act.acT_ID)
                    startActivity(intent)
                } else if (actType.equals("ACT016")) {
                    var intent = Intent(
                            activity, FullCutActActivity::class
                            .java
                    )
                    intent.putExtra("actMjId", act.acT_ID)
                    startActivity(intent)
                } else if (actType.equals("ACT018")) {
                    var intent = Intent(activity, TimeKillActiveActivity::class.java)
                    intent.putExtra("ACT_SUB_ID", act.acT_ID)
                    startActivity(intent)
                } else if (actType.equals("ACT017")) {
                    var intent = Intent(activity, InviteActivity::class.java)
                    startActivity(intent)
                } else if (actType.equals("ACT019")) {
                    var intent = Intent(activity, GetProductActivity::class.java)
                    intent.putExtra("ACTTAG_ID", act.acttaG_ID)
                    intent.putExtra("ACT_SUB_ID", act.acT_ID)
                    startActivity(intent)
                }
            })
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = cardAdapter

            if (bean.rspdata.cartinvalidprolist.size != 0) {
                failure_ll.visibility = View.VISIBLE
                failureAdapter = FailureCardAdapter(bean.rspdata.cartinvalidprolist)
                // tv_dhtx is reassigned to the tapped label, so the arrival-remind success
                // callbacks restyle whichever label was tapped most recently.
                failureAdapter.setOnItemChildClickListener { adapter, view, position ->
                    tv_dhtx = view.findViewById(R.id.tv_dhtx)
                    when (view.id) {
                        R.id.tv_dhtx -> {
                            var textView = view.findViewById<TextView>(R.id.tv_dhtx)
                            // The label decides the action. "到货提醒" subscribes by barcode, and any
                            // other label calls ifArrivalRemind with that item's arrival id.
                            if ("到货提醒" == textView.text) {
                                showLoading("请稍后...")
                                pendingArrivalBarcode = bean.rspdata.cartinvalidprolist[position].producT_BARCODE
                                mPresenter.addArrivalRemind(bean.rspdata.cartinvalidprolist[position].producT_BARCODE)
                            } else {
                                // Each subscribed barcode maps to the id returned for it.
                                // While no id is known for this item, the click does nothing.
                                val arrivalId = arrivalIds[bean.rspdata.cartinvalidprolist[position].producT_BARCODE] ?: ""
                                if ("" != arrivalId) {
                                    showLoading("请稍后...")
                                    otherPresenter.ifArrivalRemind(arrivalId)
                                }
                            }
                        }
                    }
                }
                // The invalid-items adapter is also rebuilt on every result that has invalid
                // items.
                failureRecyclerView.layoutManager = LinearLayoutManager(activity)
                failureRecyclerView.adapter = failureAdapter

            } else {
                // With no invalid items the section is hidden; the branch above shows it again.
                failure_ll.visibility = View.GONE
            }
        }
        // "00" shows the delivery-time notice with timE_DESC; any other state hides it, even after
        // the user closed it with ts_del.
        if ("00" == bean.rspdata.timE_DESC_SHOWSTATE) {
            tv_notice.text = bean.rspdata.timE_DESC
            ts_rl.visibility = View.VISIBLE
        } else {
            ts_rl.visibility = View.GONE
        }
    }

    /**
     * Returns false on the first "00" and true otherwise, so an empty list, or values other than
     * "00" and "01", count as all checked. Example: ["01","00"] gives false, ["01","01"] gives
     * true.
     */
    fun getChecked(selectList: ArrayList<String>): Boolean {
        for (i in 0..selectList.size - 1) {
            if (selectList[i] == "00") {
                return false
            }
        }
        return true

    }

    /**
     * Switches to the empty layout only if an earlier result was stored in payBean; on a failed
     * first load just the spinner is hidden.
     */
    override fun getCartProListFailure(code: String, msg: String) {
        hideLoading()
        if (this::payBean.isInitialized) {
            relativelayout_js.visibility = View.GONE
            tv_right1.visibility = View.GONE
            lin_nodata.visibility = View.VISIBLE
            sv_no_data.visibility = View.VISIBLE
            ll_data.visibility = View.GONE
            tv_right.visibility = View.GONE
            lPresenter.getLikeProductList()
        }
    }

    override fun orderevaluationSuccess() {
    }

    override fun orderevaluationFailure(code: String, msg: String) {
    }

    override fun getOrderDeliveryTimeSuccess(bean: OrderDeliveryTimeBean) {
    }

    override fun getOrderDeliveryTimeFailure(code: String, msg: String) {
    }

    override fun getMerCouponListSuccess(bean: OederCouponsBean) {
    }

    override fun getMerCouponListFailure(code: String, msg: String) {
    }

    override fun merCreateOrderSuccess(bean: MerCreateOrderBean) {
    }

    override fun merCreateOrderFailure(code: String, msg: String) {
    }

    override fun checkOrderProStateSuccess(bean: CheckOrderProStateBean) {
    }

    override fun checkOrderProStateFailure(code: String, msg: String) {
    }

    override fun addArrivalRemindSuccess(bean: AddArrivalRemindBean) {
    }

    override fun getLikeProductListfailure(code: String, msg: String) {
    }

    override fun getpayMethodListSuccess(bean: PayMethodBean) {
    }

    override fun mgetpayMethodListFailure(code: String, msg: String) {
    }

    override fun collectionGiftCertificateProSuccess() {

    }

    override fun collectionGiftCertificateProFailure(code: String, msg: String) {
    }

    override fun getGiftCouponProListFailure(code: String, msg: String) {
    }

    override fun arrivalRemindListSuccess(bean: RemindBean) {
    }

    override fun arrivalRemindListFailure(code: String, msg: String) {
    }

    override fun getGiftCouponProListSuccess(bean: GetProductBean) {
    }

    /**
     * 获取table_bar中控件的事件
     */
    lateinit var obBackAc: setTitleClick


    /**
     * Must run before onViewCreated: reading an unset obBackAc throws, the catch there swallows
     * it, and the title and the "删除" label are then never set.
     */
    fun setCallBack(onBack: setTitleClick) {
        obBackAc = onBack
    }

    /**
     * Host callbacks: onBack for the two back controls, onResume fired once at the end of view
     * setup.
     */
    interface setTitleClick {
        fun onResume()
        fun onBack()
    }

    lateinit var adapterLike: IndexProductAdapter
    var layoutView: View? = null

    /**
     * Swaps left_view for the left_jt arrow and shows go_car_title. Before a view exists, view!!
     * throws and the catch prints and ignores it.
     */
    fun showActivityTitle() {
        try {
            view!!.findViewById<TextView>(R.id.left_view).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.left_jt).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.go_car_title).visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The header shows the pull and the footer the load state; both are built from the hosting
     * activity.
     */
    private fun setPullRefresher() {
        refreshLayout.setRefreshHeader(ClassicsHeader(activity))
        refreshLayout.setRefreshFooter(ClassicsFooter(activity))

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

                // A pull shows the spinner and reloads; finishRefresh(2000) closes the header
                // after a fixed 2000 ms delay, whether or not the request has answered.
                showLoading("请稍后...")
                // 在这里，需要调用刷新列表的网络请求方法
                mPresenter.selectHotCity()

                refreshLayout.finishRefresh(2000)
            }
        })
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy. Only the notice row, banner and
     * title are bound here; all other views are bound in onViewCreated from the same layoutView.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        EventBus.getDefault().register(this)
        layoutView = inflater!!.inflate(R.layout.fragment_car, container, false)
        ts_rl = layoutView!!.findViewById(R.id.ts_rl)
        tv_qcmj = layoutView!!.findViewById(R.id.tv_qcmj)
        rl_qcmj = layoutView!!.findViewById(R.id.rl_qcmj)
        rl_title = layoutView!!.findViewById(R.id.rl_title)
        return layoutView
    }

    /**
     * Binds the remaining views and wires every control, then sets up the title, loads the cart
     * when logged in, and fills the liked-products grid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tv_notice = layoutView!!.findViewById(R.id.tv_notice)
        ll_data = layoutView!!.findViewById(R.id.ll_data)
        lin_nodata = layoutView!!.findViewById(R.id.lin_nodata)
        sv_no_data = layoutView!!.findViewById(R.id.sv_no_data)
        relativelayout_js = layoutView!!.findViewById(R.id.relativelayout_js)
        refreshLayout = layoutView!!.findViewById(R.id.refreshLayout)
        recyclerView = layoutView!!.findViewById(R.id.recycler_view)
        // 保证列表不自动停在头部
        recyclerView.smoothScrollBy(0, Int.MAX_VALUE)

        failureRecyclerView = layoutView!!.findViewById(R.id.failure_recycler_view)
        failure_ll = layoutView!!.findViewById(R.id.failure_ll)
        tv_money = layoutView!!.findViewById(R.id.tv_money)
        ts_del = layoutView!!.findViewById(R.id.ts_del)
        // Closing the notice hides it and sets the global Constant.SHOW_HINT_DELIVERY_TIME to
        // "01".
        ts_del.setOnClickListener {
            ts_rl.visibility = View.GONE
            Constant.SHOW_HINT_DELIVERY_TIME = "01"
        }
        btn_next = layoutView!!.findViewById(R.id.btn_next)
        // With nothing checked it only shows a toast. Otherwise it reloads with nextFlag set, so
        // the order screen opens from the next cart result.
        btn_next.setOnClickListener {
            if (checkedSize == 0) {
                T.showShort(activity, "请选择需要购买的商品！")
                return@setOnClickListener
            }
            nextFlag = true
            showLoading("请稍后...")
            mPresenter.selectHotCity()
        }
        tv_qk = layoutView!!.findViewById(R.id.tv_qk)
        // Empties the cart with the "01" argument.
        tv_qk.setOnClickListener {
            showLoading("请稍后...")
            mPresenter.clearCartPro("01")
        }
        tv_clean_failure = layoutView!!.findViewById(R.id.tv_clean_failure)
        // Sends the same clearCartPro("01") request as tv_qk.
        tv_clean_failure.setOnClickListener {
            showLoading("请稍后...")
            mPresenter.clearCartPro("01")
        }
        tv_right1 = layoutView!!.findViewById(R.id.tv_right1)
        tv_right = layoutView!!.findViewById(R.id.tv_right)
        tv_right.setTextColor(ContextCompat.getColor(activity!!, R.color.red_fe0e01))
        // Collects the barcodes of every selected line from the adapter's current data into
        // dataList, which was emptied first; with none selected it toasts, otherwise the request
        // is sent only after the dialog's confirm button.
        tv_right.setOnClickListener {
            ts_rl.visibility = View.GONE
            if (dataList.size != 0) {
                dataList.clear()
            }
            for (element1 in cardAdapter.data) {
                for (element in element1.cartprolist) {
                    if ("01".equals(element.iS_SELECTION)) {
                        dataList.add(element.producT_BARCODE)
                    }
                }
            }
            if (dataList.size <= 0) {
                T.showShort(activity, "请选择删除的商品")
                return@setOnClickListener
            } else {
                processDialog(object : onCancelClick {
                    override fun onCancel() {
                    }
                }, object : onConfirmClick {
                    override fun onConfirm() {
                        showLoading("请稍后...")
                        Log.e("daa", dataList.toString())
                        mPresenter.delCartPros(dataList)
                    }
                }, "提示", "是否确认删除？")
            }
        }
        // Toggles edit mode. Constant.DELETE_FLAG mirrors flag globally, and cardFlag with
        // notifyDataSetChanged redraws the rows in that mode.
        tv_right1.setOnClickListener {
            flag = !flag
            if (flag) {
                tv_right1.text = "取消"
                tv_right.visibility = View.GONE
                relativelayout_js.visibility = View.GONE
                Constant.DELETE_FLAG = true
            } else {
                Constant.DELETE_FLAG = false
                tv_right1.text = "编辑"
                tv_right.visibility = View.VISIBLE
                relativelayout_js.visibility = View.VISIBLE
            }
            cardAdapter.cardFlag(flag)
            cardAdapter.notifyDataSetChanged()
        }
        all_check = layoutView!!.findViewById(R.id.all_checked)
        // A click arrives after the box has already toggled, so isChecked is the new state: "01"
        // selects all lines and "00" clears them.
        all_check.setOnClickListener {
            showLoading("请稍后...")
            if (all_check.isChecked) {
                mPresenter.cartProSelect("01")

            } else {
                mPresenter.cartProSelect("00")
            }
        }
        // Called after the listeners are set and before the title setup below.
        super.onViewCreated(view, savedInstanceState)

        try {
            view.findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
                obBackAc.onBack()
            }
            view.findViewById<TextView>(R.id.left_jt).setOnClickListener {
                obBackAc.onBack()
            }
            view.findViewById<TextView>(R.id.tv_title).setText("购物车")
            tv_right.setText("删除")
            obBackAc.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Guests get no cart request, so the empty layout stays as inflated.
        val sp = SharedPreferencesUtil.getInstance()
        if (sp!!.isLogin()) {
            showLoading("请稍后...")
            mPresenter.selectHotCity()
        }

        setPullRefresher()
        // initPro reads view!!, which is set by the time onViewCreated runs; the liked list is
        // requested whether or not the user is logged in.
        initPro()
        lPresenter.getLikeProductList()
    }


    /**
     * Reloads on both hide and show, since hidden is not checked.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val sp = SharedPreferencesUtil.getInstance()
        if (sp!!.isLogin()) {
            showLoading("请稍后...")
            mPresenter.selectHotCity()
        }
    }

    /**
     * Hides the invalid section and reloads, leaving the spinner started by the tap up for the
     * reload to close.
     */
    override fun clearCartProSuccess(bean: ClearCartProBean) {
        T.showShort(activity, bean.rspmsg)
        failure_ll.visibility = View.GONE
        mPresenter.selectHotCity()


    }

    override fun clearCartProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(activity, msg)
    }

    /**
     * Replaced by each processDialog call, so it holds only the most recent dialog.
     */
    private lateinit var myDialog: AlertDialog

    interface onCancelClick {
        fun onCancel()
    }

    interface onConfirmClick {
        fun onConfirm()
    }

    /**
     * Confirm dialog with title and msg: 取消 calls cancel, 确定 calls confirm; both close it.
     */
    fun processDialog(cancel: onCancelClick, confirm: onConfirmClick, title: String, msg: String) {
        // The builder chain wires 取消 to cancel.onCancel() and 确定 to confirm.onConfirm().
        myDialog = AlertDialog(activity).builder()
        myDialog.setGone().setTitle(title).setMsg(msg)
            .setNegativeButton("取消") { cancel.onCancel() }
            .setPositiveButton("确定") { confirm.onConfirm() }
        myDialog.show()
    }

    /**
     * 失效加到货提醒
     */
    override fun addArrivalRemindSuccess(bean: addArrivalRemindBean) {
        // Files the returned arrival id under the pending barcode, then marks the last tapped
        // label "已订阅". A later tap on it therefore takes the ifArrivalRemind branch with that id.
        hideLoading()
        arrivalIds[pendingArrivalBarcode] = bean.rspdata.arrivaL_ID
        tv_dhtx.text = "已订阅"
        tv_dhtx.setTextColor(resources.getColor(R.color.gray3_text_color))
        tv_dhtx.setBackgroundResource(R.drawable.text_bg8_radian)
        T.showShort(activity, bean.rspmsg)
    }

    /**
     * 查询订阅接口
     */
    override fun ifArrivalRemindSuccess() {
        // Restores the "到货提醒" label and colours, so the next tap subscribes again; the old
        // arrivalIds entry stays until the next subscription overwrites it.
        hideLoading()
        tv_dhtx.text = "到货提醒"
        tv_dhtx.setTextColor(resources.getColor(R.color.color_ff6813))
        tv_dhtx.setBackgroundResource(R.drawable.text_bg2)
    }

    override fun ifArrivalRemindFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(activity, msg)
    }

    override fun addArrivalRemindFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(activity, msg)
    }

    /**
     * Keeps the spinner up and reloads so checked states, counts and totals come from the new
     * cart.
     */
    override fun cartProSelectSuccess() {
        showLoading("请稍后...")
        mPresenter.selectHotCity()
    }

    override fun cartProSelectFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(activity, msg)
    }

    /**
     * dataList is rebuilt from cardAdapter.data, which only getCartProListSuccess replaces. The
     * barcodes are posted under "carUpdate" with cartProNum "0" before the reload.
     */
    override fun delCartProSuccess() {
        dataList = arrayListOf<String>()
        for (element in cardAdapter.data) {
            for (item in element.cartprolist) {
                if ("01".equals(item.iS_SELECTION)) {
                    dataList.add(item.producT_BARCODE)
                }
            }
        }
        var bean = EventBusBean()
        bean.cartProNum = "0"
        bean.productBarCode = dataList
        EventBus.getDefault().post(bean, "carUpdate")
        showLoading("请稍后...")
        mPresenter.selectHotCity()
    }

    override fun delCartProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(activity, msg)
    }

    /**
     * Written only by getCartProListSuccess and read by the checkout button; refreshListNew
     * rewrites the button text but leaves this count.
     */
    var checkedSize: Int = 0

    private lateinit var rl_qcmj: RelativeLayout
    private lateinit var tv_qcmj: TextView


    /**
     * Sets up the liked-products grid: two columns, orientation 1 (vertical), 20 spacing. The
     * decoration is added on each call, so the grid gets one more decoration each time
     * onViewCreated runs.
     */
    fun initPro() {
        val manager = StaggeredGridLayoutManager(2, 1)
        view!!.findViewById<RecyclerView>(R.id.rec_pro).layoutManager = (manager)
        view!!.findViewById<RecyclerView>(R.id.rec_pro).addItemDecoration(SpacesItemDecoration(20))
        adapterLike = IndexProductAdapter(R.layout.item_index_product, object : OnAddDelIvCarClick {

            override fun onSelectClick() {

            }

            override fun onAddClick(
                    type: String,
                    ACT_ID: String,
                    ACTTAG_ID: String,
                    XGSL: String,
                    PRODUCT_BARCODE: String,
                    PRODUCT_CLFS: String,
                    postion: Int
            ) {
                // Guests are sent to LoginActivity and no request is made; the same check guards
                // onDelClick.
                val sp = SharedPreferencesUtil.getInstance()
                if (!sp!!.isLogin()) {
                    val intent = Intent(activity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.addPro(activity!!.baseContext, type, ACT_ID, ACTTAG_ID, XGSL, PRODUCT_BARCODE, PRODUCT_CLFS, postion)
            }

            override fun onDelClick(type: String, ACT_ID: String, ACTTAG_ID: String, PRODUCT_BARCODE: String, postion: Int) {
                val sp = SharedPreferencesUtil.getInstance()
                if (!sp!!.isLogin()) {
                    val intent = Intent(activity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.subPro(activity!!.baseContext, type, ACT_ID, ACTTAG_ID, PRODUCT_BARCODE, postion)
            }

            override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType?) {

            }

            override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType?) {

            }

            override fun onDhAlertClick(DH_STATE: String, PRODUCT_BARCODE: String, tvDh: TextView) {

            }
        })
        view!!.findViewById<RecyclerView>(R.id.rec_pro).adapter = adapterLike
        // Passes the tapped position as "postion", the index updateNum later uses to write counts
        // back into this grid.
        adapterLike.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val prolist = adapter.data[position] as LikeProductListBean.RSPDATA.PROLIST
            val intent = Intent(activity, ProductInfoActivity::class.java)
            intent.putExtra("id", prolist.PRODUCTBARCODE)
            intent.putExtra("type", Constant.TYPE_SEARCH_LIKE_PRO)
            intent.putExtra("postion", position)
            startActivity(intent)
        }
    }

    /**
     * Handles only TYPE_SEARCH_LIKE_PRO events with a position other than -1: the cart count is
     * written into that row, seleClfs only when it is non-empty, and the row is redrawn. A
     * position past the end throws and is printed by the catch.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: com.tb.m29.user.mvp.model.EventBusBean) {
        L.d("收到数量更新" + bean)
        try {
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO) {
                if (null != adapterLike && bean.postion != -1) {
                    (adapterLike.data[bean.postion] as LikeProductListBean.RSPDATA.PROLIST).CARTPRONUM = bean.proNum
                    if (!StringUtils.object2String(bean.seleClfs).equals(""))
                        (adapterLike.data[bean.postion] as LikeProductListBean.RSPDATA.PROLIST).seleClfs = bean.seleClfs
                    adapterLike.notifyItemChanged(bean.postion)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * lin_like is shown only while the adapter has items after setNData.
     */
    override fun getLikeProductListSuccess(bean: LikeProductListBean) {
        adapterLike.setNData(bean.rSPDATA.pROLIST)
        if (adapterLike.getItemCount() == 0) {
            view!!.findViewById<LinearLayout>(R.id.lin_like).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.lin_like).visibility = View.VISIBLE
        }
    }


    /**
     * Button variant: the button shows the server count, then the cart reloads.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setAdd(bean.RSPDATA.CARTPRONUM.toInt())
        mPresenter.selectHotCity()
    }

    /**
     * Position variant: the count is written only when the position is inside the adapter, then
     * the cart reloads; hideLoading is not called here.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        if (null != adapterLike) {
            if (adapterLike.getItemCount() > position) {
                (adapterLike.data!![position] as LikeProductListBean.RSPDATA.PROLIST).CARTPRONUM = bean.RSPDATA.CARTPRONUM
                adapterLike.notifyItemChanged(position)
            }
        }

        mPresenter.selectHotCity()
    }

    /**
     * Codes "000006" and "000007" use ShowToastUtil; any other code shows a short toast and calls
     * getCartProSum, whose callbacks in this class are empty.
     */
    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        if(code.equals("000006")||code.equals("000007")){
            val toastUtil = ShowToastUtil()
            toastUtil.showToast(activity!!, msg)
        }else {
            T.showShort(activity, msg)
            aPresenter.getCartProSum()
        }
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setDel(bean.RSPDATA.CARTPRONUM.toInt())
    }

    /**
     * Same bounds check as the add variant, but the cart is not reloaded.
     */
    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (null != adapterLike) {
            if (adapterLike.getItemCount() > position) {
                (adapterLike.data!![position] as LikeProductListBean.RSPDATA.PROLIST).CARTPRONUM =
                        bean.RSPDATA.CARTPRONUM
                adapterLike.notifyItemChanged(position)
            }
        }
    }

    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(activity, msg)
    }

    /**
     * Reloads the cart and forwards the same event under "carUpdate".
     */
    @Subscriber(tag = "refreshList")
    fun refreshList(eventBus: EventBusBean) {
        showLoading("请稍后...")
        mPresenter.selectHotCity()
        EventBus.getDefault().post(eventBus, "carUpdate")
    }

    /**
     * Sets the box without a request; only a click on all_check sends cartProSelect.
     */
    @Subscriber(tag = "cancelButton")
    fun cancelButton(nothing: String) {
        all_check.isChecked = false

    }

    /**
     * Same as cancelButton, setting the box to checked.
     */
    @Subscriber(tag = "checkedButton")
    fun checkedutton(nothing: String) {
        all_check.isChecked = true
    }

    /**
     * Total of selected lines in the group named by the last refreshListNew event; zeroed at the
     * start of each one.
     */
    var activityMoney = 0.0
    @Subscriber(tag = "refreshListNew")
    fun refreshListNew(eventBus: EventBusBean) {
        EventBus.getDefault().post(eventBus, "carUpdate")
        try {
            eventBusBean = eventBus
            tv_money.text = MoneyUtils.StringToTwoAmt(eventBusBean.cartAmt, 2)
            btn_next.text = "去结算(" + eventBusBean.cartNum + ")"
            //计算满赠活动展示总价
            var position = eventBusBean.titlePosition.toInt()
            var adapterTemp = cardAdapter.getItem(position)
            // getChildAt counts attached rows, not adapter positions, so this is the group's row
            // only while the two line up, for example with the list at the top.
            var recycViewItem = recyclerView.getChildAt(position)
            var tvContent = (recycViewItem as LinearLayout).findViewById<TextView>(R.id.mz_money)
            activityMoney = 0.0
            var actBean = payBean.rspdata.cartactlist[position]
            // Only selected lines count. The tapped line (clickPosition) is first moved by one in
            // payBean, up when flag is true and down otherwise: price 10.00 at quantity 2, tapped
            // with flag true, becomes quantity 3 and adds 30.00.
            actBean.cartprolist.forEachIndexed { index, cartprolistBean ->
                if ("01" == payBean.rspdata.cartactlist[position].cartprolist[index].iS_SELECTION) {
                    var actBean2 = payBean.rspdata.cartactlist[position].cartprolist[index]
                    //选中的products
                    if (index == eventBus.clickPosition.toInt()) {
                        if (eventBus.flag) {
                            actBean2.carT_PRO_NUM = (actBean2.carT_PRO_NUM.toInt() + 1).toString()
                        } else {
                            actBean2.carT_PRO_NUM = (actBean2.carT_PRO_NUM.toInt() - 1).toString()
                        }
                    }
                    activityMoney = activityMoney + MoneyUtils.mul(actBean2.carT_PRO_NUM, actBean2.producT_RETAIL_PRICE, 2, 1)
                }
            }

            var text = ""
            try {
                // 已满足的档位依次覆盖，遇到第一个未满足的档位后追加“再购”提示并结束
                for (mjActsBean in TBApplication.App.application.user.mjActsList) {

                    // Tiers come from the global mjActsList, whatever group is shown. With tiers
                    // 100/10 and 200/25: a 150 total gives "已满100.00元,立减10.00元,再购50.00元,立减25.00元";
                    // 50 gives "再购50.00元,立减10.00元"; 250 keeps the last met tier; an empty list
                    // leaves the text empty.
                    if (activityMoney >= mjActsBean.mJ_ME.toDouble()) {
                        text = eventBus.actName + "已满" + (MoneyUtils.StringToTwoAmt(mjActsBean.mJ_ME, 2)) + "元,立减" + MoneyUtils.StringToTwoAmt(
                                mjActsBean.mJ_YH,
                                2
                        ) + "元"
                        continue
                    }
                    if ("" == StringUtils.object2String(text)) {
                        text = eventBus.actName + "再购" + MoneyUtils.StringToTwoAmt((mjActsBean.mJ_ME.toDouble() - activityMoney).toString(), 2) +
                                "元,立减" + MoneyUtils.StringToTwoAmt(mjActsBean.mJ_YH, 2) + "元"
                        break
                    }
                    text = text + ",再购" + MoneyUtils.StringToTwoAmt((mjActsBean.mJ_ME.toDouble() - activityMoney).toString(), 2) +
                            "元,立减" + MoneyUtils.StringToTwoAmt(mjActsBean.mJ_YH, 2) + "元"
                    break
                }
                tvContent.text = text
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Writes the same amount as the start of the method again.
            tv_money.text = MoneyUtils.StringToTwoAmt(eventBusBean.cartAmt, 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reloads when logged in without showing the spinner, unlike the other reload points.
     */
    override fun onResume() {
        super.onResume()
        val sp = SharedPreferencesUtil.getInstance()
        if (sp!!.isLogin()) {
            mPresenter.selectHotCity()
        }
    }

    /**
     * Ends the registration made in onCreateView, so no tagged events reach this fragment after it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
