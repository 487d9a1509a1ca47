/*
 * Shows one flash-sale screen inside a paging view: a horizontal strip of time slots, a countdown
 * for the selected slot, and a vertical product list with cart plus and minus buttons. After the
 * view is created, the slot list is fetched for the aCTSUBID argument, and its reply selects the
 * first slot, loads that slot's products and starts the countdown. Tapping another slot repeats
 * those steps for that slot. Cart changes go through AddSubTractPresenter, which answers through
 * the AddSubtractContract.View callbacks that update the tapped button. Counts changed elsewhere
 * arrive as EventBus events that rewrite matching list rows, and the subscription lasts from
 * onViewCreated to onDestroy.
 */
package com.tb.m29.user.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.FlashListBean
import com.tb.m29.user.mvp.model.FlashTimeBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.ui.base.BaseFragment
import com.tb.m29.user.ui.fragment.adapter.FlashListAdapter
import com.tb.m29.user.ui.fragment.adapter.FlashTImeAdapter
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.OnAddDelCarClick
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.widget.WCHeightViewPager
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import java.util.concurrent.TimeUnit
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

@SuppressLint("ResourceAsColor", "ValidFragment")
class FlashFragment(page: WCHeightViewPager, var postion: Int) : BaseFragment(), AddSubtractContract.View {
    var vpage: WCHeightViewPager = page
    lateinit var adapterT: FlashTImeAdapter
    lateinit var adapter: FlashListAdapter
    /**
     * Holds at most one running countdown: initTimer cancels the previous timer before replacing
     * it, and onDestroy cancels whatever is left.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Starts as the aCTSUBID argument and is then overwritten with the selected slot's id, so
     * product requests send the slot's value rather than the argument.
     */
    var ACT_SUB_ID: String = ""
    /**
     * Empty until the slot list arrives; it is sent as ACTTAG_ID with each product request.
     */
    var ACTTAG_ID: String = "";
    /**
     * Page number sent with each product request; it is set back to 1 whenever a different slot is
     * tapped.
     */
    var page = 1
    /**
     * ALLPAGENUM from the last product reply; 0 means the no-data image is shown instead of the
     * list.
     */
    var allPage = 0
    /**
     * Page size sent as rows with each product request.
     */
    var rows = 100
    /**
     * Index of the slot currently marked as checked in listDate; it starts at 0 to match the first
     * slot, which the slot reply selects.
     */
    var oposition = 0
    /**
     * Assigned only in the slot-list reply, which is also the only place the strip's adapter gets
     * data, so the strip click handler has rows to read only after that reply.
     */
    lateinit var listDate: ArrayList<FlashTimeBean.RSPDATA.PRODUCTLIST>
    lateinit var viewI: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The !! throws if the arguments lack aCTSUBID, so every creator of this fragment must set
        // it.
        ACT_SUB_ID = arguments?.getString("aCTSUBID")!!;
        L.d("限时ACT_SUB_ID" + ACT_SUB_ID)
        val tag = arguments?.getString("tag")
        viewI = inflater.inflate(R.layout.fragment_flash, container, false)
        viewI.setTag(tag)
        // The view is tagged and then registered with the pager under this fragment's position,
        // for the pager's own use.
        vpage.setObjectForPosition(viewI, postion)
        return viewI
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes updateNum and carUpdate; onDestroy removes the subscription.
        EventBus.getDefault().register(this)
        initView()
    }


    override fun onResume() {
        super.onResume()

    }


    /**
     * The lazy delegate is declared above the init block. Kotlin runs property initializers and
     * init blocks in source order, so moving the init block above this line would read a delegate
     * that is not yet set.
     */
    private val aPresenter by lazy { AddSubTractPresenter() }

    init {
        aPresenter.attachView(this)
    }

    fun FlashFragment() {
    }

    fun initView() {
        // The slot strip and its adapter are set up first because the slot request started at the
        // end of this method uses adapterT, and then adapter, in its reply.
        initTimerList()
        requireView().findViewById<RecyclerView>(R.id.rec_flash).layoutManager = LinearLayoutManager(
            activity
        )
        adapter = FlashListAdapter(
            R.layout.item_falsh_product,
            object : OnAddDelCarClick {
                override fun onSelectClick() {

                }

                override fun onDhAlertClick(dhState: String, productBarcode: String, tvDh: TextView) {

                }

                override fun onAddClick(
                    type: String,
                    actId: String,
                    actTagId: String,
                    xgsl: String,
                    productBarcode: String,
                    productClfs: String,
                    btn: AnimShopButton
                ) {
                    // Logged-out users are sent to LoginActivity and no request is made; no
                    // spinner is shown, so no hideLoading is needed.
                    if (!SharedPreferencesUtil.getInstance().isLogin) {
                        val intent = Intent(activity, LoginActivity::class.java)
                        startActivity(intent)
                        return
                    }
                    // The spinner is cleared by addProSuccess or addProFailure once the presenter
                    // answers; btn travels with the request so the success callback can set its
                    // count.
                    showLoading()
                    aPresenter.addPro(
                        activity!!.baseContext,
                        type,
                        actId,
                        actTagId,
                        xgsl,
                        productBarcode,
                        productClfs, btn
                    )

                }

                override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType) {

                }

                override fun onDelClick(
                    type: String,
                    actId: String,
                    actTagId: String,
                    productBarcode: String,
                    btn: AnimShopButton
                ) {
                    // Same login gate as for adding: a logged-out user gets LoginActivity and no
                    // request.
                    if (!SharedPreferencesUtil.getInstance().isLogin) {
                        val intent = Intent(activity, LoginActivity::class.java)
                        startActivity(intent)
                        return
                    }
                    // The spinner is cleared in subProSuccess or subProFailure; btn is passed
                    // through so its count can be lowered on success.
                    showLoading()
                    aPresenter.subPro(
                        activity!!.baseContext,
                        type,
                        actId,
                        actTagId,
                        productBarcode,
                        btn
                    )
                }

                override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType) {

                }

            })
        requireView().findViewById<RecyclerView>(R.id.rec_flash).adapter = adapter
        // Tapping a product row opens ProductInfoActivity with that row's PRODUCTBARCODE under the
        // extra key id.
        adapter.setOnItemClickListener { adapter, view, position ->
            val list = adapter.data[position] as FlashListBean.RSPDATA.LIST
            val intent = Intent(activity, ProductInfoActivity::class.java)
            intent.putExtra("id", list.PRODUCTBARCODE)
            startActivity(intent)
        }

        // With no activity id there is nothing to query, so the strip and the list stay empty and
        // no countdown starts.
        if (!StringUtils.object2String(ACT_SUB_ID).equals("")) {
            getShopkeerRecommandList()
        }
    }


    /**
     * Applies a count change to a single row, found by its index in the adapter, and only for
     * events whose type is TYPE_SEARCH_LIKE_PRO; position -1 means there is no row to change. An
     * index outside the list throws inside the try, and the event is dropped.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: EventBusBean) {
        L.d("收到数量更新flash" + bean)
        try {
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO) {
                if (adapter != null) {
                    if (bean.postion == -1) {
                        return
                    }
                    adapter.data[bean.postion].CARTPRONUM =
                        bean.proNum

                    // An empty seleClfs keeps the row's previous choice instead of clearing it.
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

    /**
     * Matches rows by barcode rather than by index: each row whose PRODUCTBARCODE equals any
     * barcode in the event gets cartProNum. For example, barcodes [A, B] with cartProNum 3 set
     * both matching rows to 3 and leave the other rows unchanged.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {
        L.d("收到购物车数量更新" + bean)
        try {
            if (adapter != null && bean.productBarCode.size > 0) {
                adapter.data.forEach {
                    for (i in 0 until bean.productBarCode.size) {
                        if (it.PRODUCTBARCODE.equals(bean.productBarCode[i])) {
                            it.CARTPRONUM = bean.cartProNum

                            if (!StringUtils.object2String(bean.seleClfs).equals("")) {
                                it.seleClfs = bean.seleClfs
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
            // When both the cart total and the product count are 0, every row's count is reset to
            // 0, whatever barcodes were sent.
            if (StringUtils.object2String(bean.cartNum).equals("0")
                && StringUtils.object2String(bean.cartProNum).equals("0")
            ) {
                if (adapter != null) {
                    adapter.data.forEach {
                        it.CARTPRONUM = "0"

                    }

                    adapter.notifyDataSetChanged()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * time is the number of seconds left, as the TimeUnit.SECONDS conversion below shows; state
     * chooses the label and the colours.
     */
    fun initTimer(time: Long, state: Int, context: Context) {
        // Cancelling first keeps only one timer ticking, even when this call returns early for an
        // ended slot, so the digits of the previous slot stop changing.
        if (this::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        // State 3, or no time left, shows the ended text and starts no timer; the digit views keep
        // their last values.
        if (state == 3) {
            requireView().findViewById<TextView>(R.id.tvh).text = "本场已结束"
            return
        }
        if (time <= 0) {
            requireView().findViewById<TextView>(R.id.tvh).text = "本场已结束"

            return
        }

        // The extra 500 ms stops the first tick from rounding down a second. For time 90 the timer
        // runs for 90500 ms, the first tick sees about 90500 and shows 00:01:30 rather than
        // 00:01:29. Ticks come every 1000 ms.
        val futureTime = TimeUnit.SECONDS.toMillis(time) + 500
        val countDownInterval = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
        if (this::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        countDownTimer = object : CountDownTimer(futureTime, countDownInterval) {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                try {
                    // Hours do not wrap at 24, so whole days count as hours. For example, 90061 s
                    // displays as 25:01:01.
                    var time = millisUntilFinished / 1000;
                    val s = time % 60
                    val m = time / 60 % 60
                    val h = time / 3600
                    // Stops if the layout has no tv_mm; if the fragment view is already gone,
                    // requireView throws and the catch below absorbs it, so late ticks do nothing.
                    if (requireView().findViewById<TextView>(R.id.tv_mm) == null) {
                        return
                    }
                    // Each value under 10 gets a leading zero, so 5 minutes shows as 05.
                    if (m < 10) {
                        requireView().findViewById<TextView>(R.id.tv_mm).text = "0" + m
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_mm).text = m.toString()
                    }
                    if (h < 10) {
                        requireView().findViewById<TextView>(R.id.tv_hh).text = "0" + h
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_hh).text = h.toString()
                    }
                    if (s < 10) {
                        requireView().findViewById<TextView>(R.id.tv_ss).text = "0" + s
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_ss).text = s.toString()
                    }
                    // State 2 uses red digit backgrounds and the end label. States 1 and 4 use
                    // black backgrounds and the start label. Any other state uses black
                    // backgrounds and leaves the header label as it was.
                    if (state == 2) {

                        requireView().findViewById<TextView>(R.id.tvh).text = "离本场结束"
                        requireView().findViewById<TextView>(R.id.tv_hh)
                            .setBackgroundResource(R.drawable.index_red_time1)
                        requireView().findViewById<TextView>(R.id.tv_mm)
                            .setBackgroundResource(R.drawable.index_red_time1)
                        requireView().findViewById<TextView>(R.id.tv_ss)
                            .setBackgroundResource(R.drawable.index_red_time1)
                        requireView().findViewById<TextView>(R.id.tv_dian1)
                            .setTextColor(ContextCompat.getColor(context, R.color.red_text_color))
                        requireView().findViewById<TextView>(R.id.tv_dian2)
                            .setTextColor(ContextCompat.getColor(context, R.color.red_text_color))
                    } else if (state == 1 || state == 4) {

                        requireView().findViewById<TextView>(R.id.tvh).text = "离本场开始"
                        requireView().findViewById<TextView>(R.id.tv_hh)
                            .setBackgroundResource(R.drawable.index_black_time1)
                        requireView().findViewById<TextView>(R.id.tv_mm)
                            .setBackgroundResource(R.drawable.index_black_time1)
                        requireView().findViewById<TextView>(R.id.tv_ss)
                            .setBackgroundResource(R.drawable.index_black_time1)
                        requireView().findViewById<TextView>(R.id.tv_dian1)
                            .setTextColor(ContextCompat.getColor(context, R.color.black_text_color))
                        requireView().findViewById<TextView>(R.id.tv_dian2)
                            .setTextColor(ContextCompat.getColor(context, R.color.black_text_color))
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_hh)
                            .setBackgroundResource(R.drawable.index_black_time1)
                        requireView().findViewById<TextView>(R.id.tv_mm)
                            .setBackgroundResource(R.drawable.index_black_time1)
                        requireView().findViewById<TextView>(R.id.tv_ss)
                            .setBackgroundResource(R.drawable.index_black_time1)
                        requireView().findViewById<TextView>(R.id.tv_dian1)
                            .setTextColor(ContextCompat.getColor(context, R.color.black_text_color))
                        requireView().findViewById<TextView>(R.id.tv_dian2)
                            .setTextColor(ContextCompat.getColor(context, R.color.black_text_color))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }.start()
    }

    /**
     * countDownTimer is never set if no slot reply arrived; the catch absorbs the exception from
     * reading it. The unregister call matches the register in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            countDownTimer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventBus.getDefault().unregister(this)
    }

    fun initTimerList() {
        val manager = LinearLayoutManager(
            activity
        )
        manager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rec_flash_time).layoutManager =
            manager;
        adapterT = FlashTImeAdapter(
            R.layout.item_flash_time
        )
        requireView().findViewById<RecyclerView>(R.id.rec_flash_time).adapter = adapterT
        // A tap on the slot that is already selected does nothing. Any other tap swaps the check
        // flag between the old and new rows, redraws both rows, moves both ids to the new slot,
        // restarts paging at 1, reloads the products and restarts the countdown.
        adapterT.setOnItemClickListener { adapter, view, position ->
            if (oposition != position) {
                listDate[oposition].check = false
                listDate[position].check = true
                adapterT.notifyItemChanged(oposition)
                adapterT.notifyItemChanged(position)
                ACT_SUB_ID = listDate[position].aCTSUBID
                ACTTAG_ID = listDate[position].aCTTAGID
                oposition = position
                // The state from lastTimePoor is stored in the state field and passed to both the
                // product request and the countdown; xsTimePoor then gives the seconds left for
                // that state.
                val state2 = DateUtil.lastTimePoor(
                    listDate[position].INTERVALSTART,
                    listDate[position].INTERVALEND,
                    "yyyyMMddHHmmss"
                )
                state = state2
                page = 1
                getflashsale(state2)

                val xsTimePoor = DateUtil.xsTimePoor(
                    listDate[position].INTERVALSTART,
                    listDate[position].INTERVALEND,
                    state2,
                    "yyyyMMddHHmmss"
                )
                initTimer(xsTimePoor, state2, activity!!)
            }
        }
    }

    /**
     * Slot state chosen by the last tap, or -1 before any tap; the slot-reply path passes its
     * state directly and does not set this field.
     */
    var state = -1
    /**
     * Loads the time slots for ACT_SUB_ID and then selects the first slot, as a tap would, without
     * changing oposition.
     */
    fun getShopkeerRecommandList() {

        // The context is taken before the request, so the reply uses it for the countdown colours.
        val context = activity!!.baseContext
        val map = HashMap<String, String>()
        map["ACT_SUB_ID"] = ACT_SUB_ID
        NetUtils.goPost(
            "m29user/act/flashsale/getflashsalesublist",
            map,
            object : NetCallBack<String>() {
                override fun onResult(body: String) {
                    super.onResult(body)
                    L.d("抢购" + body)
                    try {
                        val flashTime = ProductParser.getFlashTime(body)
                        listDate = flashTime.rSPDATA.pRODUCTLIST as ArrayList<FlashTimeBean.RSPDATA.PRODUCTLIST>
                        // An empty slot list throws here; the catch then leaves the strip and the
                        // list empty and starts no countdown.
                        listDate[0].check = true
                        adapterT.setNewData(listDate)
                        // From here on ACT_SUB_ID is the first slot's own id, which getflashsale
                        // sends along with that slot's tag id.
                        ACT_SUB_ID = listDate[0].aCTSUBID
                        ACTTAG_ID = listDate[0].aCTTAGID
                        val state2 = DateUtil.lastTimePoor(
                            listDate[0].INTERVALSTART,
                            listDate[0].INTERVALEND,
                            "yyyyMMddHHmmss"
                        )

//获取时间状态
                        getflashsale(state2)
                        val xsTimePoor = DateUtil.xsTimePoor(
                            listDate[0].INTERVALSTART,
                            listDate[0].INTERVALEND,
                            state2,
                            "yyyyMMddHHmmss"
                        )
                        initTimer(xsTimePoor, state2, context)

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()

                    }
                }

                override fun onError(code: String, msg: String) {
                    super.onError(code, msg)

                }
            })

    }

    /**
     * Requests one page of products for the current ACT_SUB_ID and ACTTAG_ID with TYPE 00 and the
     * page size in rows; state reaches the adapter only when a first page replaces the list.
     */
    fun getflashsale(state: Int) {
        showLoading()
        val map = HashMap<String, String>()
        map["ACT_SUB_ID"] = ACT_SUB_ID
        map["ACTTAG_ID"] = ACTTAG_ID
        map["TYPE"] = "00"
        map["rows"] = rows.toString()
        map["page"] = page.toString()
        NetUtils.goPost(
            "m29user/act/comm/getLabelProductList",
            map,
            object : NetCallBack<String>() {
                override fun onResult(body: String) {
                    super.onResult(body)
                    hideLoading()
                    L.d("抢购1" + body)
                    try {
                        val flashList = ProductParser.getFlashList(body)
                        allPage = flashList.rSPDATA.ALLPAGENUM
                        // Zero pages shows the no-data image. A first page replaces the rows
                        // through setNData with the slot state. Any later page goes to setAData
                        // without the state.
                        if (allPage == 0) {
                            requireView().findViewById<ImageView>(R.id.iv_nodata).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.rec_flash).visibility =
                                View.GONE
                        } else if (allPage >= 1 && page == 1) {
                            requireView().findViewById<ImageView>(R.id.iv_nodata).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.rec_flash).visibility =
                                View.VISIBLE
                            adapter.setNData(flashList.rSPDATA.lIST, state)
                        } else {

                            requireView().findViewById<ImageView>(R.id.iv_nodata).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.rec_flash).visibility =
                                View.VISIBLE
                            adapter.setAData(flashList.rSPDATA.lIST)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()

                    }
                }

                override fun onError(code: String, msg: String) {
                    super.onError(code, msg)
                    hideLoading()
                    T.showShort(activity, msg)
                    // On error the list keeps the rows it already had; it stays visible only if it
                    // is not empty, and otherwise the no-data image is shown.
                    if (adapter.itemCount == 0) {
                        requireView().findViewById<ImageView>(R.id.iv_nodata).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.rec_flash).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_nodata).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rec_flash).visibility =
                            View.VISIBLE

                    }


                }
            })


    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {

    }

    /**
     * Sets the tapped button to the cart count the server returns; toInt throws
     * NumberFormatException if that count is not numeric.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setAdd(bean.RSPDATA.getCARTPRONUM().toInt())
    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        // Codes 000006 and 000007 show only the ShowToastUtil message. Any other failure also asks
        // the presenter for the cart sum, whose callbacks in this fragment do nothing.
        if (code.equals("000006") || code.equals("000007")) {
            ShowToastUtil().showToast(activity!!, msg)
        } else {
            T.showShort(activity, msg)
            aPresenter.getCartProSum()
        }
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {

    }

    /**
     * Same as addProSuccess, but for a removal: setDel applies the count the server returns to the
     * tapped button.
     */
    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setDel(bean.RSPDATA.getCARTPRONUM().toInt())
    }

    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(activity, msg)
    }

    override fun getCartProSumSuccess(bean: CartProSumBean) {

    }

    override fun getCartProSumFailure(code: String, msg: String) {

    }


}
