/*
 * Runs the personal-centre tab: it shows the member's avatar, nickname, phone and order-status
 * badges, a banner of ads, and a two-column "guess you like" product grid with add and subtract
 * cart buttons. It also wires the entries that open other screens, and most of them send a
 * logged-out user to LoginActivity first. Four presenters are attached to this fragment at
 * construction, and their results come back through the View callbacks below. Only the like-list,
 * user-info, order-count and add/subtract callbacks change the screen; the rest are empty. Events
 * on the default EventBus keep the grid's cart counts in step with changes made elsewhere; the bus
 * is registered in onViewCreated and unregistered in onDestroy. onResume reloads the user data and
 * the banner each time the fragment comes back.
 */
package com.tb.m29.user.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.tb.card.sly.mvp.presenter.OrderPresenter
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.contract.LikeProductContract
import com.tb.m29.user.mvp.contract.OrderContract
import com.tb.m29.user.mvp.contract.UserInfoContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.AdverStartImageBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.mvp.presenter.LikeProductPresenter
import com.tb.m29.user.mvp.presenter.UserInfoPresenter
import com.tb.m29.user.ui.active.ActiveTypePayActivity
import com.tb.m29.user.ui.active.CouponCenterActivity
import com.tb.m29.user.ui.active.FlashTimeActivity
import com.tb.m29.user.ui.active.TimeKillActiveActivity
import com.tb.m29.user.ui.adress.AddressListActivity
import com.tb.m29.user.ui.base.BaseFragment
import com.tb.m29.user.ui.fragment.adapter.IndexProductAdapter
import com.tb.m29.user.ui.fragment.bean.OrderNumberBean
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.m29.user.ui.home.bean.UserInfoBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.my.PersonalInfoActivity
import com.tb.m29.user.ui.notice.ServeOnlineActivity
import com.tb.m29.user.ui.order.MyOrderActivity
import com.tb.m29.user.ui.order.bean.MerCreateOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderBean
import com.tb.m29.user.ui.order.bean.OrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderReminderBean
import com.tb.m29.user.ui.other.CouponsActivity
import com.tb.m29.user.ui.other.InviteActivity
import com.tb.m29.user.ui.other.RemindActivity
import com.tb.m29.user.ui.other.SettingActivity
import com.tb.m29.user.ui.product.OnAddDelIvCarClick
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.ui.product.TypeProductActivity
import com.tb.m29.user.ui.product.bean.GetProductBean
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.utils.WxShareUtils
import com.tb.m29.user.view.GlideImageLoader
import com.tb.m29.user.widget.SpacesItemDecoration
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.bitmap.BitmapUtil
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_my.*

import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 类描述: 个人中心
 */
class MyFragment : BaseFragment(), LikeProductContract.View, UserInfoContract.View, AddSubtractContract.View, OrderContract.View, OnBannerListener {
    /**
     * The order presenter is used here only for getOrderStatuscount, whose result fills the badges
     * over the order entries.
     */
    private val mPersenter: OrderPresenter by lazy {
        OrderPresenter()
    }
    /**喜欢商品*/
    private val lPresenter: LikeProductPresenter by lazy {
        LikeProductPresenter()
    }
    /**查询用户信息*/
    private val uPresenter: UserInfoPresenter by lazy {
        UserInfoPresenter()
    }
    /**添加商品*/
    private val aPresenter: AddSubTractPresenter by lazy {
        AddSubTractPresenter()
    }
    /**
     * Assigned in initPro, which runs from onViewCreated. Every adapter-based callback below reads
     * it, so none of them may run before initPro.
     */
    lateinit var adapterLike: IndexProductAdapter
    /**
     * Filled only when the banner response parses. The banner's image list is built from it in the
     * same order, so a banner click position indexes straight into it.
     */
    lateinit var adverBean: ArrayList<AdverStartImageBean.RSPDATA>
    /**
     * Optional host hook set through setOnclick. startAdver checks isInitialized before each use,
     * so it may stay unset; banner types 01 and 07 then do nothing.
     */
    lateinit var bClick: bannerOnclick
    /**
     * Root view kept from onCreateView so that getImage's network callback can look up the banner
     * by id.
     */
    var layoutView: View? = null
    /**
     * Link target of the last clicked banner. startAdver reads it, rather than its url parameter,
     * for types 02, 03, 06, 08, 09 and 10.
     */
    var actId: String = ""
    var pid: String = ""
    /**
     * Set only for category banners (type 02); startAdver passes it as the title extra of the
     * category screen.
     */
    var CATEGORY_NAME: String = ""
    /**
     * Runs at construction, before any view exists. Each lazy presenter is created on its first
     * access here, so every presenter already has this fragment as its view when the first request
     * is made.
     */
    init {
        aPresenter.attachView(this)
        lPresenter.attachView(this)
        uPresenter.attachView(this)
        mPersenter.attachView(this)
        pid =""
        CATEGORY_NAME =""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        layoutView = inflater.inflate(R.layout.fragment_my, container, false)
        return layoutView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enables the @Subscriber methods below; this is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // initView issues the first like-list request. The result goes to
        // getLikeProductListSuccess, which uses adapterLike, so initPro must have run before that
        // result is delivered.
        initView()
        initPro()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in onViewCreated so the bus stops delivering to this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }
    /**
     * Reloads the like list whenever an event with this tag arrives; the boolean payload is
     * ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshAllActive")
    fun refreshAllActive(boolean: Boolean){
        lPresenter.getLikeProductList()
    }
    /**
     * Updates one grid row. The event's type and position are compared with the type and position
     * extras this fragment passes to ProductInfoActivity on an item click.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: EventBusBean) {
        L.d("收到数量更新" + bean)
        try {
            if (bean.type == Constant.TYPE_SEARCH_LIKE_PRO) {
                // A position of -1 means no row. An out-of-range position throws, and the catch
                // below swallows it, leaving the grid unchanged.
                if (adapterLike != null && bean.postion != -1) {
                    adapterLike!!.data[bean.postion].CARTPRONUM = bean.proNum
                    // The selected spec is replaced only when it is non-empty as a string, so an
                    // empty value keeps the row's previous selection.
                    if (!StringUtils.object2String(bean.seleClfs).equals("")) {
                        adapterLike!!.data[bean.postion].seleClfs = bean.seleClfs
                    }
                    // Redraws only the changed row, not the whole grid.
                    adapterLike!!.notifyItemChanged(bean.postion)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Syncs rows by barcode instead of position. Example: barcodes [A, B] with cartProNum "3" set
     * every row whose barcode is A or B to "3"; rows with other barcodes keep their counts.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean){
        L.d("index收到购物车数量更新" + bean.productBarCode)
        try {
            if (adapterLike!=null){
                val size = bean.productBarCode.size
                if (size>0){
                    val data = adapterLike.data
                    data.forEach { rsData->
                        for (index in 0 until size){
                            if (rsData.PRODUCTBARCODE.equals(bean.productBarCode[index])){
                                rsData.CARTPRONUM = bean.cartProNum
                                if (!StringUtils.object2String(bean.seleClfs).equals("")) {
                                    rsData.seleClfs = bean.seleClfs
                                }
                            }
                        }
                    }
                    // The whole grid is refreshed, because any number of rows may have matched.
                    adapterLike.notifyDataSetChanged()
                }

            }
            // Runs even when the barcode list is empty. When both cartNum and cartProNum are "0",
            // every row's count is reset to "0".
            if (StringUtils.object2String(bean.cartNum).equals("0") && StringUtils.object2String(bean.cartProNum).equals("0")){
                if (adapterLike!=null){
                    val data = adapterLike.data
                    data.forEach {
                        it.CARTPRONUM ="0"
                    }
                    adapterLike.notifyDataSetChanged()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
    /**
     * Attaches the click handlers. Settings, online service, invite and the three web-page entries
     * open without a login check; every other entry sends a logged-out user to LoginActivity
     * instead.
     */
    fun initView() {
        // The avatar area and the name both open the profile, or the login screen when no one is
        // logged in.
        rel_head.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                val intent = Intent(activity, PersonalInfoActivity::class.java)
                startActivity(intent)
            }
        }
        tv_name.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                val intent = Intent(activity, PersonalInfoActivity::class.java)
                startActivity(intent)
            }
        }
        /**待付款*/
        my_order_dfk.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                val intent = Intent(activity, MyOrderActivity::class.java)
                // The typeId extras follow the comments on these entries: "01" pending payment,
                // "02" pending receipt, "03" pending review and "00" all orders.
                intent.putExtra("typeId", "01")
                startActivity(intent)
            }
        }
        /**待收货*/
        my_order_sh.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                val intent = Intent(activity, MyOrderActivity::class.java)
                intent.putExtra("typeId", "02")
                startActivity(intent)
            }
        }
        /**待评价*/
        my_order_dpj.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                val intent = Intent(activity, MyOrderActivity::class.java)
                intent.putExtra("typeId", "03")
                startActivity(intent)
            }
        }
        /**全部订单*/
        my_order_all.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                val intent = Intent(activity, MyOrderActivity::class.java)
                intent.putExtra("typeId", "00")
                startActivity(intent)
            }
        }
        /**设置*/
        iv_set.setOnClickListener {
            val intent = Intent(activity, SettingActivity::class.java)
            startActivity(intent)
        }
        /**消息*/
        iv_serve.setOnClickListener {
            startActivity(Intent(activity, ServeOnlineActivity::class.java))
        }
        /**优惠券*/
        lin_yhq.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                val intent = Intent(activity, CouponsActivity::class.java)
                startActivity(intent)
            }
        }
        //在线客服
        lin_server.setOnClickListener {
            startActivity(Intent(activity, ServeOnlineActivity::class.java))
        }

        /**邀请*/
        lin_yaoqing.setOnClickListener {
            val intent = Intent(activity, InviteActivity::class.java)
            startActivity(intent)
        }
        /**兑换提醒*/
        lin_dhalert.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                val intent = Intent(activity, RemindActivity::class.java)
                startActivity(intent)
            }
        }
        /**地址*/
        lin_adress.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                val intent = Intent(activity, AddressListActivity::class.java)
                // Opens the address list with isSele "1"; what that flag changes is decided by
                // AddressListActivity.
                intent.putExtra("isSele", "1")
                startActivity(intent)
            }
        }
        /**发票*/
        lin_fp.setOnClickListener {
        }
        /**配送时间*/
        lin_pssj.setOnClickListener {
            // The loading shown here is hidden in both callbacks of getAgreementUrl. Code "04" is
            // the delivery-time page, "05" help and feedback, and "03" about us.
            showLoading()
            getAgreementUrl("04")
        }
        /**帮助与反馈*/
        lin_help.setOnClickListener {
            showLoading()
            getAgreementUrl("05")
        }
        /**分享*/
        lin_share.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                showLoading()
                // Loading stays visible until getShareImage's result or error callback hides it.
                getShareImage()
            }
        }
        /**关于我们*/
        lin_about.setOnClickListener {
            showLoading()
            getAgreementUrl("03")
        }
        // First load of the like list when the view is built; refreshAllActive repeats the same
        // request later.
        lPresenter.getLikeProductList()
    }

    /**
     * The hidden flag is ignored, so the order badges are re-fetched both when the tab is hidden
     * and when it is shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mPersenter.getOrderStatuscount()
    }
    /**猜你喜欢*/
    fun initPro() {
        // Two columns in a vertical staggered grid, so items of different heights pack into both
        // columns.
        val manager = StaggeredGridLayoutManager(/*参数一：设置展示列数2列*/
            2, /*参数二：设置布局方向，是水平布局还是竖直布局StaggeredGridLayoutManager*/
            StaggeredGridLayoutManager.VERTICAL)
        rec_pro.setLayoutManager(manager)
        rec_pro.addItemDecoration(SpacesItemDecoration(20))
        // The adapter's cart callbacks require a login. Each one shows loading, then passes the
        // row position to the presenter so the matching success callback can update that row.
        adapterLike = IndexProductAdapter(R.layout.item_index_product, object : OnAddDelIvCarClick {
            override fun onSelectClick() {
            }

            override fun onAddClick(type: String, ACT_ID: String, ACTTAG_ID: String, XGSL: String, PRODUCT_BARCODE: String, PRODUCT_CLFS: String, postion: Int) {
                if(!SharedPreferencesUtil.getInstance().isLogin()){
                    val intent = Intent(activity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                // activity!! throws if the fragment is detached when the button is tapped.
                aPresenter.addPro(activity!!.baseContext, type, ACT_ID, ACTTAG_ID, XGSL, PRODUCT_BARCODE, PRODUCT_CLFS, postion)
            }

            override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onDelClick(type: String, ACT_ID: String, ACTTAG_ID: String, PRODUCT_BARCODE: String, postion: Int) {
                if(!SharedPreferencesUtil.getInstance().isLogin()){
                    val intent = Intent(activity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.subPro(activity!!.baseContext, type, ACT_ID, ACTTAG_ID, PRODUCT_BARCODE, postion)
            }

            override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType?) {
            }

            override fun onDhAlertClick(DH_STATE: String, PRODUCT_BARCODE: String, tvDh: TextView) {
            }
        })
        // Opens the product detail with the barcode, plus the type and position that updateNum
        // later uses to find this row.
        adapterLike.setOnItemClickListener { adapter, view, postion ->
            val bean = adapter.data[postion] as LikeProductListBean.RSPDATA.PROLIST
            val intent = Intent(activity, ProductInfoActivity::class.java)
            intent.putExtra("id", bean.PRODUCTBARCODE)
            intent.putExtra("type",Constant.TYPE_SEARCH_LIKE_PRO)
            intent.putExtra("postion",postion)
            startActivity(intent)
        }
        rec_pro.setAdapter(adapterLike)
    }

    /**
     * setNData replaces the list. The whole "guess you like" section is hidden when the new list
     * is empty and shown otherwise.
     */
    override fun getLikeProductListSuccess(bean: LikeProductListBean) {
        adapterLike.setNData(bean.rSPDATA.pROLIST)
        if (adapterLike.itemCount==0){
            lin_like.visibility = View.GONE
        }else{
            lin_like.visibility = View.VISIBLE
        }
    }

    /**
     * On failure the current list and the section's visibility stay as they were.
     */
    override fun getLikeProductListfailure(code: String, msg: String) {

    }

    /**
     * When logged in, hides the logged-out prompt and fetches the profile and the order counts.
     * When logged out, clears the name, phone and avatar and hides all four badges. The banner is
     * reloaded in both cases, and any exception is printed and swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (SharedPreferencesUtil.getInstance().isLogin()){
                unlogin.visibility = View.GONE
                uPresenter.queryUserInfo()
                mPersenter.getOrderStatuscount()
            }else{
                tv_name.setText("")
                tv_phone.setText("")
                iv_head.setImageResource(R.mipmap.me_hepor_image)
                unlogin.visibility = View.VISIBLE
                three_carnum1.visibility = View.GONE
                three_carnum2.visibility = View.GONE
                three_carnum3.visibility = View.GONE
                three_carnum4.visibility = View.GONE
            }
            getImage()
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    override fun queryUserInfoSuccess(bean: UserInfoBean) {
        // A signature built from the current time gives a new cache key on each load, so the
        // avatar is fetched again rather than served from Glide's cache. It is cropped to a circle
        // and falls back to the default head image on error.
        Glide.with(activity!!)
            .load(StringUtils.object2String(bean.rSPDATA.MEMBER_ICON))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .error(R.mipmap.me_hepor_image)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(iv_head)
        // The prompt is hidden here as well, so a successful profile load always ends in the
        // logged-in layout.
        unlogin.visibility = View.GONE
        tv_name.setText(bean.rSPDATA.MEMBER_PETNAME)
        tv_phone.setText(StringUtils.hideString(bean.rSPDATA.REGISTERMOBILE, 3, 4))
    }

    override fun queryUserInfoFailure(code: String, msg: String) {
    }

    /**
     * The count is applied only when the position still exists. Example: if the list was reloaded
     * with 5 items, a reply for position 7 is ignored, although loading is still hidden.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (adapterLike.itemCount>position){
            adapterLike.data[position].CARTPRONUM =bean.RSPDATA.CARTPRONUM
            adapterLike.notifyItemChanged(position)
        }
    }

    /**
     * Codes "000006" and "000007" are shown through ShowToastUtil; every other code is shown as a
     * short toast.
     */
    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        if (code.equals("000006")||code.equals("000007")){
            ShowToastUtil().showToast(activity!!,msg)
        }else{
            T.showShort(activity, msg)
        }
    }

    /**
     * Same position guard and row update as addProSuccess, using the count the server returned
     * after the subtraction.
     */
    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (adapterLike.itemCount>position){
            adapterLike.data[position].CARTPRONUM =bean.RSPDATA.CARTPRONUM
            adapterLike.notifyItemChanged(position)
        }
    }

    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(activity, msg)
    }

    override fun onBackPressed(): Boolean {
        return true
    }
    /**
     * Requests the ads for picture position "04". A successful parse stores adverBean and feeds
     * the picture URLs, in the same order, to the banner. A parse failure is caught and leaves the
     * banner as it was; errors are ignored.
     */
    fun getImage() {
        val map = HashMap<String, String>()
        map["PIC_POSITION"] = "04"
        NetUtils.goPost("m29/adver/getAdverPage",map,object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                try {
                    L.d("轮播图" + body)
                    var adapterAdver = ProductParser.getAdverStartImage(body)
                    // Must be set before the banner starts, because OnBannerClick indexes this
                    // list with the banner's position.
                    adverBean = adapterAdver.rSPDATA as ArrayList<AdverStartImageBean.RSPDATA>
                    var list: ArrayList<String> = ArrayList()
                    adapterAdver.rSPDATA!!.listIterator().forEach {
                        list.add(it.pICURL)
                    }

                    // Found through the saved root view, so layoutView must already be set by
                    // onCreateView when the response arrives.
                    layoutView!!.findViewById<Banner>(R.id.index_banner).apply {
                        setImageLoader(GlideImageLoader())
                        setImages(list)
                        setBannerAnimation(Transformer.Default)
                        /**设置轮播图片点击事件*/
                        setOnBannerListener(this@MyFragment)
                        setBannerStyle(1)
                        setIndicatorGravity(6)
                        start()
                        setBackgroundResource(R.color.transparent)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }

            override fun onError(code: String, msg: String) {

            }
        })
    }
    /**
     * Every click stores the banner's link URL in actId first. Example: a category banner (type
     * "02") with link URL "X" and CATEGORY_PID "P" calls startAdver("02", "P"), which opens the
     * category screen with id "P" and pid "X". Any other type passes the link URL as the url
     * argument.
     */
    override fun OnBannerClick(position: Int) {
        /**图片点击操作*/
        L.d("轮播图跳转")
        actId =adverBean[position].pICLINKURL
        if (adverBean[position].pICLINK.equals("02")){
            pid = adverBean[position].pICLINKURL
           CATEGORY_NAME = adverBean[position].cATEGORY_NAME
            val object2String = StringUtils.object2String(adverBean[position].pICLINK)
            val string2String = StringUtils.object2String(adverBean[position].CATEGORY_PID)
            startAdver(object2String,string2String)
        }else{
            val object2String = StringUtils.object2String(adverBean[position].pICLINK)
            val string2String = StringUtils.object2String(adverBean[position].pICLINKURL)
            startAdver(object2String,string2String)
        }

    }

    /**
     * Left empty: no view state on this screen depends on this result. The same holds for the
     * empty order callbacks that follow.
     */
    override fun getUerOrderDetailsSuccess(bean: OrderDetailsBean) {

    }

    override fun getUerOrderDetailsFailure(code: String, msg: String) {
    }

    /**
     * Each count is parsed as an integer. Zero hides its badge; any other value shows it as text.
     * dzf fills three_carnum2, dsh fills three_carnum1 and dpj fills three_carnum3.
     */
    override fun getOrderStatuscountSuccess(bean: OrderNumberBean) {
        if (Integer.parseInt(bean.rspdata.dzf) == 0) {
            three_carnum2.visibility = View.GONE
        } else {
            three_carnum2.visibility = View.VISIBLE
            three_carnum2.text = bean.rspdata.dzf.toString()
        }
        if (Integer.parseInt(bean.rspdata.dsh) == 0) {
            three_carnum1.visibility = View.GONE
        } else {
            three_carnum1.visibility = View.VISIBLE
            three_carnum1.text = bean.rspdata.dsh.toString()
        }
        if (Integer.parseInt(bean.rspdata.dpj) == 0) {
            three_carnum3.visibility = View.GONE
        } else {
            three_carnum3.visibility = View.VISIBLE
            three_carnum3.text = bean.rspdata.dpj.toString()
        }
    }

    override fun getOrderStatuscountFailure(code: String, msg: String) {
    }

    override fun getorderDetailSuccess(bean: MyOrderDetailsBean) {
    }

    override fun getorderDetailFailure(code: String, msg: String) {
    }

    override fun orderpaySuccess(bean: MerCreateOrderBean) {
    }

    override fun orderpayFailure(code: String, msg: String) {
    }
    override fun getGiftCouponProListSuccess(bean: GetProductBean) {
    }

    override fun getGiftCouponProListFailure(code: String, msg: String) {

    }
    override fun collectionGiftCertificateProSuccess() {

    }

    override fun collectionGiftCertificateProFailure(code: String, msg: String) {
    }

    override fun getorderListSuccess(bean: MyOrderBean) {

    }

    override fun getorderListFailure(code: String, msg: String) {
    }

    override fun cancelOrderSuccess() {
    }

    override fun cancelOrderFailure(code: String, msg: String) {
    }

    override fun delorderSuccess() {
    }

    override fun delorderFailure(code: String, msg: String) {
    }

    override fun anotherOrderSuccess() {
    }

    override fun anotherOrderFailure(code: String, msg: String) {
    }

    override fun orderReminderSuccess(bean: OrderReminderBean) {

    }

    override fun orderReminderFailure(code: String, msg: String) {
    }

    override fun getUserOrderListSuccess(bean: OrderBean) {
    }

    override fun getUserOrderListFailure(code: String, msg: String) {
    }

    override fun delUerOrderSuccess() {
    }

    override fun delUerOrderFailure(code: String, msg: String) {
    }
    override fun getBillboardSuccess(bean: AdverBean) {
    }

    override fun getBillboardFailure(code: String, msg: String) {

    }
    override fun getCartProSumSuccess(bean: CartProSumBean) {
    }

    override fun getCartProSumFailure(code: String, msg: String) {
    }
    /**
     * Left empty: add and subtract on this screen are handled by the position-based overloads
     * above.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {

    }
    /**
     * Host hook for two banner types: onType receives the url argument for type "01", and toHome
     * handles type "07".
     */
    interface bannerOnclick {
        fun onType(typeId: String)
        fun toHome()
    }
    /**
     * Can be called at any time. Until it is called, banner types 01 and 07 do nothing.
     */
    fun setOnclick(bClick: bannerOnclick) {
        this.bClick = bClick
    }
    /**
     * Dispatches on the banner link type, and an unknown type does nothing. Type 01 uses the url
     * argument, and type 02 uses it as the category id with actId as pid. Types 03, 06, 08, 09 and
     * 10 use actId, and 04, 05 and 07 use neither. Exceptions are printed and swallowed.
     */
    fun startAdver(type:String,url: String) {
        try {
            if (type.equals("01")) {
                if (this::bClick.isInitialized) {
                    bClick.onType(url)
                }
            } else if (type.equals("02")) { //分类
                //点击分类选中相应
                //分类页面
                val intent = Intent(activity, TypeProductActivity::class.java)
                intent.putExtra("title",CATEGORY_NAME)
                intent.putExtra("id",url)
                intent.putExtra("pid",actId)
                startActivity(intent)
            } else if (type.equals("03")) { //网址
                val intent = Intent(activity, PublicWebViewActivity::class.java)
                // Web banners open with an empty title and actId as the page address.
                intent.putExtra("title", "")
                intent.putExtra("url", actId)
                startActivity(intent)
            } else if (type.equals("04")) { //邀请好友
                startActivity(Intent(activity, InviteActivity::class.java))
            } else if (type.equals("05")) {//领券
                // Only the coupon-centre type checks the login state before opening its screen.
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    startActivity(Intent(activity, CouponCenterActivity::class.java))
                }

            } else if (type.equals("06")) {//跳转凑单活动页面
                val intent = Intent(activity, ActiveTypePayActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
            }else if (type.equals("07")) {//跳转首页
                if (this::bClick.isInitialized) {
                    bClick.toHome()
                }
            }else if (type.equals("08")) {//商详
                val intent = Intent(activity, ProductInfoActivity::class.java)
                intent.putExtra("id",actId)
                startActivity(intent)
            }else if (type.equals("09")) {//限时抢购
                val intent = Intent(activity, FlashTimeActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
            }else if (type.equals("10")) {//限时抢购
                val intent = Intent(activity, TimeKillActiveActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
    /**
     * Posts an empty map to get the invite poster. The response's RSPDATA holds the picture as
     * Base64 plus one flag for each share row. When both flags are "00" a toast ends the flow.
     * Otherwise a bottom dialog offers the rows whose flag is not "00", and each row shares the
     * decoded bitmap.
     */
    fun getShareImage(){
        NetUtils.goPost("m29user/store/invitePosterShare", HashMap<String, String>(),
            object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                hideLoading()
                val jsonObject = JSONObject(body)
                val asJsonObject = jsonObject.getJSONObject("RSPDATA")
                val IMG_BASE64 = asJsonObject.getString("IMG_BASE64")
                val HY_TYPE = asJsonObject.getString("HY_TYPE")
                val PYQ_TYPE = asJsonObject.getString("PYQ_TYPE")
                T.showShort(activity, "正在准备分享...")
                // The bitmap is decoded before the flag check, so it is built even when sharing is
                // refused.
                val bit = BitmapUtil.stringToBitmap(IMG_BASE64)
                if ("00".equals(StringUtils.object2String(HY_TYPE))&&"00".equals(StringUtils.object2String(PYQ_TYPE))){
                    T.showShort(activity, "暂不支持微信分享!")
                    return
                }

                var myDialog:Dialog?=null
                // The dialog is created only while the fragment has an activity; without one,
                // nothing below is shown.
                if(activity!=null)
                    myDialog= Dialog(activity, R.style.DialogTheme)
                val view=View.inflate(activity, R.layout.dialog_weixinshare, null)
                if (myDialog != null) {
                    myDialog.setContentView(view)
                    val window=myDialog.getWindow()
                    window?.run {
                        setGravity(Gravity.BOTTOM)
                        setWindowAnimations(R.style.main_menu_animStyle)
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet fills the
                        // screen width and wraps its height.
                        setLayout(-1,-2)
                    }
                    myDialog.show()
                    val  ll_hyShare=myDialog.findViewById(R.id.ll_hyShare) as LinearLayout
                    val  ll_pyq=myDialog.findViewById(R.id.ll_pyq) as LinearLayout
                    val tvClose=myDialog.findViewById(R.id.tv_close) as TextView
                    tvClose.setOnClickListener(View.OnClickListener {
                        myDialog.dismiss()
                    })
                    ll_hyShare.setOnClickListener(View.OnClickListener {
                        // The dialog is dismissed before sharing starts, so it does not stay on
                        // screen behind the share flow.
                        myDialog?.dismiss()
                        val wx= WxShareUtils()
                        wx.sharePhoto( bit)
                    })
                    ll_pyq.setOnClickListener(View.OnClickListener {
                        myDialog?.dismiss()
                        val wx= WxShareUtils()
                        wx.sharePyqPhoto( bit)
                    })
                    // Each row is hidden on its own, so a single "00" flag leaves only the other
                    // share option.
                    if ("00".equals(StringUtils.object2String(HY_TYPE))){
                        ll_hyShare.visibility = View.GONE
                    }
                    if ("00".equals(StringUtils.object2String(PYQ_TYPE))){
                        ll_pyq.visibility = View.GONE
                    }
                }
            }
            // Hides the loading shown by the share entry and shows the server's message as a
            // toast.
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                hideLoading()
                T.showShort(activity, msg)
            }
        })
    }
    /**
     * 获得协议地址
     */
    fun  getAgreementUrl(type: String){
        // The type is sent as H5_TYPE. The returned H5_TYPE, not the requested one, picks the
        // title: "03" about us, "04" delivery time, "05" help and feedback. For any other returned
        // type the web activity still starts, but without url or title extras.
        val params = HashMap<String, String>()
        params["H5_TYPE"] = type
        NetUtils.goPost("m29/getH5File", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                hideLoading()
                val jsonObject = JSONObject(body)
                val RSPDATA = jsonObject.getJSONObject("RSPDATA")
                val H5_URL = RSPDATA.getString("H5_URL")
                val H5_TYPE = RSPDATA.getString("H5_TYPE")
                val intent = Intent(activity, PublicWebViewActivity::class.java)
                if (H5_TYPE.equals("03")) {
                    intent.putExtra("url", H5_URL)
                    intent.putExtra("title", "关于我们")
                } else if (H5_TYPE.equals("04")) {
                    intent.putExtra("url", H5_URL)
                    intent.putExtra("title", "配送时间")
                } else if (H5_TYPE.equals("05")) {
                    intent.putExtra("url", H5_URL)
                    intent.putExtra("title", "帮助与反馈")
                }
                startActivity(intent)
            }

            // Hides the loading shown by the entry that called this method and shows the server's
            // message as a toast.
            override fun onError(code: String, msg: String) {
                hideLoading()
                T.showShort(activity, msg)
            }
        })
    }
}
