/*
 * Runs a flash-sale screen with three parts: a horizontal strip of time slots loaded for the
 * sub-activity id passed in the intent, a product list for the selected slot, and a countdown for
 * that slot. getShopkeerRecommandList fills the slots and selects the first one, then calls
 * getflashsale and initTimer. Tapping another slot repeats those two calls for it, and when the
 * timer finishes the whole list is reloaded. Add and remove taps go through AddSubTractPresenter,
 * whose callbacks update the tapped button and fetch the cart totals again. EventBus events from
 * other screens update the per-row cart counts, and the share icon asks ShareActivePresenter for
 * an image that it offers in a bottom dialog.
 */
package com.tb.m29.user.ui.active

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.contract.ShareActiveContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.FlashListBean
import com.tb.m29.user.mvp.model.FlashTimeBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.mvp.presenter.ShareActivePresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.fragment.adapter.FlashListAdapter
import com.tb.m29.user.ui.fragment.adapter.FlashTImeAdapter
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.OnAddDelCarClick
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.ui.product.ShoppingCartActivity
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.utils.WxShareUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.bitmap.BitmapUtil
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_flash.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * des:限时抢购界面
 **/
class FlashTimeActivity : BaseActivity(), AddSubtractContract.View, ShareActiveContract.View {

    /**
     * Time slots from the last getflashsalesublist response. Index oposition is the one marked
     * check, and its ids are copied into ACT_SUB_ID and ACTTAG_ID.
     */
    lateinit var listDate: ArrayList<FlashTimeBean.RSPDATA.PRODUCTLIST>
    var allPage = 0
    lateinit var adapterT: FlashTImeAdapter
    lateinit var adapter: FlashListAdapter
    var ACT_SUB_ID = ""; //子活动ID
    var ACTTAG_ID = "";   //标签id
    var page = 1
    var rows = 200
    /**
     * Index of the currently checked slot in listDate. The slot click handler uses it to uncheck
     * the old row, and it is reset to 0 on every reload because the first slot is checked then.
     */
    var oposition = 0
    private val sPresenter: ShareActivePresenter by lazy { ShareActivePresenter() }
    /**
     * Only one timer is kept. initTimer cancels the previous one before assigning a new one, so
     * two timers never write to the same clock views.
     */
    lateinit var countDownTimer: CountDownTimer
    internal val aPresenter: AddSubTractPresenter by lazy { AddSubTractPresenter() }
    var state = -1
    var sharetType = 0;

    /**
     * Presenters are attached in the constructor, before any view callback can fire. Their results
     * come back through the View methods at the bottom of this class.
     */
    init {
        aPresenter.attachView(this)
        sPresenter.attachView(this)
        sharetType = 1
    }

    override fun attachLayoutRes(): Int = R.layout.activity_flash

    override fun initViews() {
        // Registering here pairs with the unregister in onDestroy. It enables the updateNum and
        // carUpdate subscribers below.
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this);
        lin_back.setOnClickListener { finish() }
        tv_title.text = "限时抢购"
        iv_right.visibility = View.VISIBLE;
        iv_right.setBackgroundResource(R.mipmap.share_icon_n)
        // Sharing needs a login, otherwise the login screen opens. The loading indicator shown
        // here is hidden by getShareActiveSuccess or getShareActiveFailure.
        iv_right.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(this, LoginActivity::class.java));
                return@setOnClickListener;
            }
            showLoading()
            sPresenter.getShareActive(tv_title.text.toString(), ACT_SUB_ID)
        }
        rel_car.setOnClickListener {
            //进入购物车界面
            var intent = Intent(this, ShoppingCartActivity::class.java)
            startActivity(intent)
        }

        tv_joincar.setOnClickListener {
            //进入购物车界面
            var intent = Intent(this, ShoppingCartActivity::class.java)
            startActivity(intent)
        }
        // adapterT must exist before the slot list arrives, because the network callback in
        // getShopkeerRecommandList calls setNewData on it.
        initTimerList() //初始化时间选择
        //初始化 商品
        rec_flash.layoutManager = LinearLayoutManager(this)
        adapter = FlashListAdapter(R.layout.item_falsh_product, object : OnAddDelCarClick {
            override fun onDhAlertClick(dhState: String, productBarcode: String, tvDh: TextView) {

            }

            // Both add and delete check the login first. The loading shown before the presenter
            // call is hidden in addProSuccess or addProFailure, or in subProSuccess or
            // subProFailure.
            override fun onAddClick(type: String, actId: String, actTagId: String, xgsl: String, productBarcode: String, productClfs: String, btn: AnimShopButton) {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    var intent = Intent(this@FlashTimeActivity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.addPro(this@FlashTimeActivity, type, actId, actTagId, xgsl, productBarcode, productClfs, btn)
            }

            override fun onDelClick(type: String, actId: String, actTagId: String, productBarcode: String, btn: AnimShopButton) {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    var intent = Intent(this@FlashTimeActivity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.subPro(this@FlashTimeActivity, type, actId, actTagId, productBarcode, btn)
            }

            override fun onSelectClick() {

            }

            override fun onAddFailed(count: Int, type: IOnAddDelListener.FailType) {

            }

            override fun onDelFaild(count: Int, type: IOnAddDelListener.FailType) {

            }

        })
        rec_flash.adapter = adapter
        // The row position is passed under the key "postion". updateNum reads it back from the
        // event to patch that same row when the detail screen reports a new quantity.
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                //进入商品详情
                var list = adapter!!.data?.get(position) as FlashListBean.RSPDATA.LIST
                val intent = Intent(this@FlashTimeActivity, ProductInfoActivity::class.java)
                intent.putExtra("id", list.PRODUCTBARCODE)
                intent.putExtra("type", Constant.TYPE_SEARCH_LIKE_PRO)
                intent.putExtra("postion", position);
                startActivity(intent)
            }
        }
    }

    /**
     * Runs on the main thread for events tagged "updateNum". A postion of -1 means no row to
     * patch. A position out of range or a row of another type throws, and the catch absorbs it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: EventBusBean) {
        L.d("收到数量更新---" + bean);
        try {
            //更新某一个进入详情的商品
            if (bean.postion != -1) {
                (adapter!!.data?.get(bean.postion) as FlashListBean.RSPDATA.LIST).CARTPRONUM = bean.proNum
                // The selected spec is only overwritten when the event carries a non-empty one, so
                // an empty value keeps the row's previous choice.
                if (StringUtils.object2String(bean.seleClfs) != "") {
                    (adapter!!.data?.get(bean.postion) as FlashListBean.RSPDATA.LIST).seleClfs = bean.seleClfs
                }
                adapter!!.notifyItemChanged(bean.postion)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Every row whose barcode is in the event's list gets the same cartProNum. For example,
     * barcodes [A, B] with cartProNum "3" set both rows A and B to 3.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {
        L.d("收到购物车数量更新" + bean);
        try {
            if (bean.productBarCode.size > 0) {
                //可能有多个barcode要更新
                for (pro in adapter!!.data!!) {
                    for (i in 0 until bean.productBarCode.size) {
                        if (pro.PRODUCTBARCODE == bean.productBarCode[i]) {
                            pro.CARTPRONUM = bean.cartProNum
                            if (StringUtils.object2String(bean.seleClfs) != "") {
                                pro.seleClfs = bean.seleClfs
                            }
                        }
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
            // This check runs independently of the barcode block. When both the cart count and the
            // product count are "0", every row is reset to "0" whatever barcodes were sent, which
            // covers an emptied cart.
            if (StringUtils.object2String(bean.cartNum) == "0" && StringUtils.object2String(bean.cartProNum) == "0") {//都更新置为0
                for (pro in adapter!!.data!!) {
                    pro.CARTPRONUM = "0"
                }
                adapter!!.notifyDataSetChanged()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        //先请求广场列表数据，默认第一个
        ACT_SUB_ID = intent.getStringExtra("ACT_SUB_ID").toString()
        getShopkeerRecommandList()
        //拿购物车数量
        if (SharedPreferencesUtil.getInstance().isLogin()) {
            // The cart sum is only requested when logged in. getCartProSumSuccess then fills the
            // badge and amount.
            aPresenter.getCartProSum()
        }
    }

    /**
     * 实时倒计时 时
     */
    fun initTimer(time: Long, state: Int, context: Context) {
        // A non-positive remaining time means the slot is over. Any running timer is stopped, the
        // label changes and the clock boxes turn black, with no new timer started.
        if (time <= 0) {
            if (this::countDownTimer.isInitialized) {
                countDownTimer.cancel()
            }
            tvh.text = "本场已结束"
            tv_hh.setBackgroundResource(R.drawable.index_black_time1)
            tv_mm.setBackgroundResource(R.drawable.index_black_time1)
            tv_ss.setBackgroundResource(R.drawable.index_black_time1)
            return
        }
        //比如  00:01:00
        val millisInFuture: Long = TimeUnit.SECONDS.toMillis(time) + 500
        // Evaluates to 1000 ms, so onTick fires about once a second.
        val unitTime = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
        if (this!!::countDownTimer.isInitialized) {
            //终结之前的定时
            countDownTimer.cancel()
        }
        // When the countdown ends, the slot list and the cart sum are fetched again. The reload
        // re-selects the first slot and starts a fresh timer through initTimer.
        countDownTimer = object : CountDownTimer(millisInFuture, unitTime) {
            override fun onFinish() {// 结束时间时才会调用该方法
                try {
                    L.d("本场活动已结束，刷新一下")
                    getShopkeerRecommandList();
                    //拿购物车数量
                    if (SharedPreferencesUtil.getInstance().isLogin()) {
                        aPresenter.getCartProSum()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The remaining milliseconds are cut to whole seconds and split into fields. For
            // example, 3725 s gives ss = 5, mm = 62 % 60 = 2 and hh = 1, shown as 01:02:05.
            override fun onTick(millisUntilFinished: Long) { // 每过一秒调用一次该方法

                try {
                    var millisUntilFinished = millisUntilFinished;
                    millisUntilFinished /= 1000
                    val ss = millisUntilFinished % 60
                    val mm = millisUntilFinished / 60 % 60
                    // Hours do not wrap at 24. For example, 90061 s splits into 25:01:01 (25 h, 1
                    // min, 1 s), with the whole days counted as hours.
                    val hh = millisUntilFinished / 3600
                    // Stops updating as soon as the view lookup gives null, so a tick arriving
                    // without the layout writes nothing.
                    if (tv_mm == null) return
                    if (mm < 10) {
                        tv_mm.text = "0" + mm.toString()
                    } else {
                        tv_mm.text = mm.toString()
                    }
                    if (hh < 10) {
                        tv_hh.text = "0" + hh.toString()
                    } else {
                        tv_hh.text = hh.toString()
                    }
                    if (ss < 10) {
                        tv_ss.text = "0" + ss.toString()
                    } else {
                        tv_ss.text = ss.toString()
                    }
                    //距离本场结束
                    if (state == 2) {
                        tvh.setText("离本场结束")
                        tv_hh.setBackgroundResource(R.drawable.index_red_time1)
                        tv_mm.setBackgroundResource(R.drawable.index_red_time1)
                        tv_ss.setBackgroundResource(R.drawable.index_red_time1)
                        tv_dian1.setTextColor(ContextCompat.getColor(context, R.color.red_text_color));
                        tv_dian2.setTextColor(ContextCompat.getColor(context, R.color.red_text_color));
                    } else {
                        //距离本场开始
                        if (state == 1 || state == 4) {
                            tvh.setText("离本场开始")
                        }
                        tv_hh.setBackgroundResource(R.drawable.index_black_time1)
                        tv_mm.setBackgroundResource(R.drawable.index_black_time1)
                        tv_ss.setBackgroundResource(R.drawable.index_black_time1)
                        tv_dian1.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
                        tv_dian2.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If no timer was ever assigned, reading the lateinit field throws, and the catch lets
        // onDestroy still reach the EventBus unregister.
        try {
            countDownTimer.cancel();//终结定时
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * 初始化时间节点
     */
    fun initTimerList() {
        // Sets up the horizontal slot strip. Tapping a slot switches the selection, the product
        // list and the countdown together.
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rec_flash_time.layoutManager = manager
        adapterT = FlashTImeAdapter(R.layout.item_flash_time)
        rec_flash_time.adapter = adapterT
        adapterT.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Tapping the already selected slot does nothing. Otherwise the old and new rows
                // are flipped and redrawn, the ids are switched, and the products and timer are
                // reloaded for the new slot.
                if (oposition != position) {
                    listDate[oposition].check = false;
                    listDate[position].check = true;
                    adapterT.notifyItemChanged(oposition);
                    adapterT.notifyItemChanged(position);
                    ACT_SUB_ID = listDate[position].aCTSUBID
                    ACTTAG_ID = listDate[position].aCTTAGID
                    oposition = position;
                    //开始请求商品列表，并且确定倒计时文案
                    val state = DateUtil.lastTimePoor(listDate[position].INTERVALSTART, listDate[position].INTERVALEND, "yyyyMMddHHmmss");
                    // Resetting page to 1 makes getflashsale replace the list with setNData
                    // instead of appending to the previous slot's products.
                    page=1
                    getflashsale(state)
                    val timePoor = DateUtil.xsTimePoor(listDate[position].INTERVALSTART, listDate[position].INTERVALEND, state, "yyyyMMddHHmmss")
                    initTimer(timePoor, state, this@FlashTimeActivity)
                }
            }
        }
    }

    /**
     * 获取广场列表数据
     */
    fun getShopkeerRecommandList() {
        // This context is used later by Glide and by initTimer for colour lookups after the
        // response arrives.
        val context = baseContext;
        var map = HashMap<String, String>()
        map["ACT_SUB_ID"] = ACT_SUB_ID
        // Posts the current ACT_SUB_ID. The response replaces the whole slot list, so every reload
        // starts again from the first slot.
        NetUtils.goPost("m29user/act/flashsale/getflashsalesublist", map, object : NetCallBack<String>() {
            @SuppressLint("CheckResult")
            override fun onResult(body: String) {
                super.onResult(body)
                L.d("抢购" + body)
                try {
                    val bean = ProductParser.getFlashTime(body)
                    // An empty slot list makes listDate[0] throw. The catch then leaves the
                    // earlier slot list, products and timer untouched.
                    listDate = bean.rSPDATA.pRODUCTLIST as ArrayList<FlashTimeBean.RSPDATA.PRODUCTLIST>
                    //取到第一个数据，校验当前时间状态，判断文案
                    listDate[0].check = true;
                    // the refreshed list starts with the first slot selected
                    oposition = 0
                    adapterT.setNewData(listDate)

                    // The banner is loaded asynchronously and applied as the background of ivbg
                    // only when the image is ready.
                    Glide.with(context).asDrawable().load(bean.rSPDATA.ACTIMAGE)
                            .into(object : SimpleTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    ivbg.setBackground(resource)
                                }
                            })
                    // ACT_SUB_ID is overwritten with the first slot's own id. The next reload, for
                    // example from the timer's onFinish, then posts that id.
                    ACT_SUB_ID = listDate[0].aCTSUBID
                    ACTTAG_ID = listDate[0].aCTTAGID
                    //初始化列表
                    val state = DateUtil.lastTimePoor(listDate[0].INTERVALSTART, listDate[0].INTERVALEND, "yyyyMMddHHmmss");//1开场抢购，2离场抢购
                    getflashsale(state)
                    //初始化第一个时间点倒计时
                    val timePoor = DateUtil.xsTimePoor(listDate[0].INTERVALSTART, listDate[0].INTERVALEND, state, "yyyyMMddHHmmss")
                    initTimer(timePoor, state, context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                T.showShort(this@FlashTimeActivity, msg)

            }
        })
    }

    /**
     * state 1开场抢购，2离场抢购
     */
    fun getflashsale(state: Int) {
        // The loading indicator is hidden in both onResult and onError.
        showLoading()
        var map = HashMap<String, String>()
        map["ACT_SUB_ID"] = ACT_SUB_ID
        map["ACTTAG_ID"] = ACTTAG_ID
        map["TYPE"] = "00"
        map["rows"] = ""
        NetUtils.goPost("m29user/act/comm/getLabelProductList", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                hideLoading()
                L.d("抢购1" + body)
                try {
                    val bean = ProductParser.getFlashList(body)
                    allPage = bean.rSPDATA.ALLPAGENUM;
                    // There are three cases. A page count of 0 shows the no-data image. With at
                    // least one page and page 1, the list is replaced through setNData along with
                    // the slot state. Otherwise the rows are appended through setAData.
                    if (allPage == 0) {// 没有一页
                        iv_nodata.visibility = View.VISIBLE
                        rec_flash.visibility = View.GONE
                    } else if (allPage >= 1 && page == 1) {
                        iv_nodata.visibility = View.GONE
                        rec_flash.visibility = View.VISIBLE
                        adapter!!.setNData(bean.rSPDATA.lIST,state)
                    } else {
                        iv_nodata.visibility = View.GONE
                        rec_flash.visibility = View.VISIBLE
                        adapter!!.setAData(bean.rSPDATA.lIST)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                hideLoading()
                T.showShort(this@FlashTimeActivity, msg)
                // On error the no-data image is shown only if the list has no rows, so products
                // already loaded stay visible.
                if (adapter!!.itemCount == 0) {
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
     * The button takes the server's count instead of its own increment. The totals are then
     * fetched again so the cart badge and amount match.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        //更新商品数量成功
        btn.setAdd(bean.RSPDATA.CARTPRONUM.toInt())
        //再拿总数量和总金额
        aPresenter.getCartProSum()
    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        // Codes "000006" and "000007" use ShowToastUtil and do not refetch the totals. Any other
        // failure shows a short toast and does fetch them again.
        if (code == "000006" || code == "000007") {
            ShowToastUtil().showToast(this, msg)
        } else {
            T.showShort(this, msg)
            //再拿总数量和总金额
            aPresenter.getCartProSum()
        }

    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {

    }

    /**
     * Same flow as adding: the button is set to the quantity the server returns, then the cart
     * totals are requested.
     */
    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        //更新商品数量成功
        btn.setDel(bean.RSPDATA.CARTPRONUM.toInt())//返回当前数量
        //再拿总数量和总金额
        aPresenter.getCartProSum()
    }

    /**
     * Unlike addProFailure, a failed removal only shows the message and does not refetch the cart
     * totals.
     */
    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * A count above 0 shows the badge and the amount formatted with two decimals. Zero or less
     * hides the badge and shows the amount as "0".
     */
    override fun getCartProSumSuccess(bean: CartProSumBean) {
        if (bean.RSPDATA.CARTNUM.toInt() > 0) {
            tv_num.visibility = View.VISIBLE
            tv_num.text = bean.RSPDATA.CARTNUM
            tv_amt.text = MoneyUtils.StringToTwoAmt(bean.RSPDATA.CARTAMT, 2)
        } else {
            tv_num.visibility = View.GONE
            tv_amt.text = "0"
        }
    }

    override fun getCartProSumFailure(code: String, msg: String) {

    }

    /**
     * The image string is converted to a bitmap first. If both flags are "00", only a toast is
     * shown and no dialog opens. Otherwise the dialog appears at the bottom at full width.
     */
    override fun getShareActiveSuccess(image: String, hyFlag: String, pyqFlag: String) {
        hideLoading()
        var bit = BitmapUtil.stringToBitmap(image);
        if ("00" == StringUtils.object2String(hyFlag) && "00" == StringUtils.object2String(pyqFlag)) {
            T.showShort(this, "暂不支持微信分享!")
            return;
        }

        var myDialog = Dialog(this, R.style.DialogTheme);
        var view = View.inflate(this, R.layout.dialog_weixinshare, null);
        myDialog.setContentView(view);
        var window = myDialog.window;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        myDialog.show();
        val lin_wxfriend = myDialog.findViewById<LinearLayout>(R.id.lin_wxfriend);
        val lin_wxcircle = myDialog.findViewById<LinearLayout>(R.id.lin_wxcircle);
        val tv_cancle = myDialog.findViewById<TextView>(R.id.tv_cancle);
        tv_cancle.setOnClickListener { myDialog.dismiss() }
        // Each share option closes the dialog before handing the bitmap to WxShareUtils. The
        // friend and moments paths differ only in the share call.
        lin_wxfriend.setOnClickListener {
            myDialog.dismiss()
            var u = WxShareUtils()
            u.sharePhoto(bit);
        }
        lin_wxcircle.setOnClickListener {
            myDialog.dismiss()
            var u = WxShareUtils()
            u.sharePyqPhoto(bit);
        }
        // Each flag equal to "00" hides its own option, so the dialog can show one option or both.
        if ("00" == StringUtils.object2String(hyFlag)) {
            lin_wxfriend.visibility = View.GONE
        }
        if ("00" == StringUtils.object2String(pyqFlag)) {
            lin_wxcircle.visibility = View.GONE
        }
    }

    /**
     * Only hides the loading shown by the share click and displays the server message.
     */
    override fun getShareActiveFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }
}
