/*
 * Shows one order's details, picked by the ORDER_ID extra, and handles the actions a customer can
 * take on it. Each onResume asks OrderPresenter for the order detail and ShoppingCartPresenter for
 * the payment methods. getorderDetailSuccess then picks one status panel from the order type, pay
 * state and orderstate, and fills the shared address, amount and product views; some states also
 * start a payment countdown or the delivery map. Button handlers call the presenters, and the
 * matching success or failure callbacks hide the loading state, then finish, navigate or pass the
 * error to checkCode. Payment goes through orderpaySuccess, which runs an Alipay task on a worker
 * thread and posts its result to mHandler on the main thread, or sends a WeChat request, using
 * fields such as orderId and payType that earlier callbacks set.
 */
package com.tb.m29.user.ui.order

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.DialogPayCouponContract
import com.tb.m29.user.mvp.contract.MakeCallContract
import com.tb.m29.user.mvp.contract.OrderContract
import com.tb.m29.user.mvp.contract.ShoppingCartContract
import com.tb.m29.user.mvp.presenter.DialogPayCouponPresenter
import com.tb.m29.user.mvp.presenter.MakeCalllPresenter
import com.tb.m29.user.mvp.presenter.ShoppingCartPresenter
import com.tb.m29.user.ui.base.GDBaseActivity
import com.tb.m29.user.ui.dialog.PayBackCouponDialog
import com.tb.m29.user.ui.fragment.bean.PayBackDialogBean
import com.tb.m29.user.ui.order.adapter.PayMethodAdapter
import com.tb.m29.user.ui.order.bean.CommodityListBean
import com.tb.m29.user.ui.order.bean.PayMethodBean
import com.tb.m29.user.utils.ActivityUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.AlertDialog
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mivador.luch.tools.utils.StringUtils
import kotlinx.android.synthetic.main.activity_order_details.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import android.content.Context
import android.graphics.BitmapFactory
import android.text.ClipboardManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MarkerOptions
import com.tb.m29.user.ui.notice.ServeOnlineActivity
import com.tb.m29.user.ui.order.bean.MyOrderDetailsBean
import com.mivador.luch.tools.show.T
import java.io.Serializable
import java.text.DecimalFormat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tb.m29.user.ui.order.adapter.DetailsOrderTwoAdapter
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.utils.MoneyUtils
import android.annotation.SuppressLint
import android.net.Uri
import com.alipay.sdk.app.PayTask
import com.tb.card.sly.mvp.presenter.OrderPresenter
import com.tb.m29.user.ui.fragment.bean.CardBean
import com.tb.m29.user.ui.fragment.bean.ClearCartProBean
import com.tb.m29.user.ui.fragment.bean.OrderNumberBean
import com.tb.m29.user.ui.fragment.bean.addArrivalRemindBean
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.m29.user.ui.order.bean.CheckOrderProStateBean
import com.tb.m29.user.ui.order.bean.MerCreateOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderBean
import com.tb.m29.user.ui.order.bean.OrderBean
import com.tb.m29.user.ui.order.bean.OrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderReminderBean
import com.tb.m29.user.ui.product.ShoppingCartActivity
import com.tb.m29.user.widget.TimeTools
import com.tencent.mm.opensdk.modelpay.PayReq
import com.mivador.luch.tools.show.L

/**
 * Implements the view side of four presenter contracts plus the map's location-source, info-window
 * and marker-click interfaces, so presenters, the location client and the map all call back into
 * this one activity. Many contract callbacks near the end have empty bodies and do nothing on this
 * screen.
 */
class OrderDetailsActivity : GDBaseActivity(), OrderContract.View, ShoppingCartContract.View,
        AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, LocationSource,
        DialogPayCouponContract.View, MakeCallContract.View {
    // 声明AMapLocationClient类对象
    private lateinit var mLocationClient: AMapLocationClient

    //声明AMap对象
    private lateinit var aMap: AMap
    /**
     * Created in initViews. orderpaySuccess sends the WeChat PayReq through it, so it must be set
     * before a payment response can arrive.
     */
    private lateinit var api: IWXAPI
    //定位需要的声明：拿到定位数据
    private var mListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Stays true until the first successful fix. The zoom and camera move in onLocationChanged
     * therefore happen once per activity instance, even if initMap runs again on a later load.
     */
    private var isFirstLoc = true//是否首次定位
    override fun getInfoContents(marker: Marker?): View? {
        TODO("not implemented")
    }


    lateinit var payDialog: Dialog

    //保存位置信息
    lateinit var mCurLocation: AMapLocation
    /**
     * Straight-line distance in meters between the two coordinate pairs of the last order that
     * reached initMap. render reads it when the info window is drawn. It stays 0.0 until an order
     * in state "04" has loaded.
     */
    var distance: Double = 0.toDouble()

    /**
     * Read once from the launching Intent in initViews. When true, initData requests the pay-back
     * coupon dialog data.
     */
    private var isShowBackDialog = false
    /**
     * Holds the running payment countdown so that a new detail load and onDestroy can cancel it.
     * It is null until an order in state "01" loads.
     */
    private var mCountDownTimer: CountDownTimer? = null
    private lateinit var mPayBackCouponDialog: PayBackCouponDialog
    private lateinit var mPayBackDialogBean: PayBackDialogBean
    var myDialog: AlertDialog? = null

    /**
     * Assigned in getpayMethodListSuccess. Because it is lateinit, reading it before that callback
     * has run throws.
     */
    lateinit var payList: List<PayMethodBean.RSPDATABean.LISTBean>
    lateinit var payMethodAdapter: PayMethodAdapter

    /**
     * Lazy, but the init block touches every presenter during construction, so each one is in fact
     * created together with the activity.
     */
    val mPersenter: OrderPresenter by lazy { OrderPresenter() }
    private val dPersenter: DialogPayCouponPresenter by lazy { DialogPayCouponPresenter() }

    /**
     * Filled from the ORDER_ID extra in initViews and sent with the detail, repeat-order and call
     * requests.
     */
    var orderId: String = ""
    var phoneNumber: String = ""// 商家电话
    /**
     * Order ID from the latest detail load. The tv_fz click copies it to the clipboard.
     */
    var fzOrderId: String = ""
    /**
     * Message code that orderpaySuccess sets on the Alipay result message and mHandler compares
     * against.
     */
    private var SDK_PAY_FLAG = 99
    // This holds the state from the most recent successful load.
    var orderstate: String = ""
    /**
     * orderpaySuccess reads it: "02" takes the Alipay path and "01" the WeChat path.
     * getpayMethodListSuccess overwrites it with the type of the first listed method.
     */
    var payType: String = "02"// 支付方式

    // This list is filled only when orderstate is "05", anew on each call.
    var commdityList: ArrayList<CommodityListBean> = ArrayList()

    private val scPresenter: ShoppingCartPresenter by lazy { ShoppingCartPresenter() }
    private val mcPresenter: MakeCalllPresenter by lazy { MakeCalllPresenter() }// 打电话

    /**
     * Runs during construction, before onCreate. Every presenter therefore already has this view
     * attached when initViews, initData and onResume start sending requests.
     */
    init {
        scPresenter.attachView(this)
        mcPresenter.attachView(this)
        mPersenter.attachView(this)
        dPersenter.attachView(this)
    }

    // 根据支付结果跳转到支付结果页
    // Created on the main thread during activity construction, so messages sent to it are handled
    // there.
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        // Both branches open PayResultActivity with the current orderId and differ only in the
        // result extra. A message whose what equals SDK_PAY_FLAG gets "000000", and any other
        // message gets "999999".
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                val intent = Intent(this@OrderDetailsActivity, PayResultActivity::class.java)
                intent.putExtra("result", "000000")
                intent.putExtra("ORDER_ID", StringUtils.object2String(orderId))
                startActivity(intent)
            } else {
                val intent = Intent(this@OrderDetailsActivity, PayResultActivity::class.java)
                intent.putExtra("result", "999999")
                intent.putExtra("ORDER_ID", StringUtils.object2String(orderId))
                startActivity(intent)
            }
        }
    }

    /**
     * Part of the LocationSource contract; the map calls it when its location layer stops. After
     * this, onLocationChanged has no listener to pass fixes to.
     */
    override fun deactivate() {
        mListener = null
    }


    /**
     * The map calls this after initMap registers the activity with setLocationSource(this). It
     * passes the listener that draws the device position on the map.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
    }

    /**
     * Called by mLocationClient with each fix. A null result is ignored and a nonzero errorCode is
     * only logged. A successful fix is stored in mCurLocation every time, but the camera moves
     * only for the first success.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                val locationType = amapLocation.locationType//获取当前定位结果来源，如网络定位结果，详见官方定位类型表
                val latitude = amapLocation.latitude //获取纬度

                val longitude = amapLocation.longitude//获取经度

                val accuracy = amapLocation.accuracy//获取精度信息
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date(amapLocation.time)
                df.format(date)//定位时间
                val address = amapLocation.address//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                val country = amapLocation.country//国家信息
                val province = amapLocation.province//省信息

                val city = amapLocation.city//城市信息

                val district = amapLocation.district//城区信息

                val street = amapLocation.street//街道信息
                val streetNum = amapLocation.streetNum//街道门牌号信息
                val cityCode = amapLocation.cityCode//城市编码
                val adCode = amapLocation.adCode//地区编码
                // mCurLocation is lateinit and is assigned only here, so any read before a
                // successful fix would throw.
                mCurLocation = amapLocation
                aMap.setOnMapClickListener { }
                if (isFirstLoc) {
                    // Zoom is set first and the camera is then centered, both on the device's fix.
                    // For example, a fix at latitude 31.2 and longitude 121.5 leaves the camera at
                    // zoom 17, centered on that point.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17f))//进行缩放
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(latitude, longitude)))//进行移动
                    // Skipped if deactivate() has cleared mListener before the first successful fix
                    // arrives.
                    mListener?.onLocationChanged(amapLocation)
                    val sb = StringBuffer()
                    sb.append(country + province + city + province + district + street + streetNum)
                    isFirstLoc = false
                }


            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.errorCode + ", errInfo:"
                        + amapLocation.errorInfo)
            }
        }
    }

    /**
     * Sets up the status bar and returns the layout resource for this screen.
     */
    override fun attachLayoutRes(): Int {
        StatusBarUtils.initStatusBar(this)
        return R.layout.activity_order_details
    }

    /**
     * The MapView needs each lifecycle event relayed to it. onCreate is relayed here, and
     * onResume, onPause, onSaveInstanceState and onDestroy relay the rest, so map_view must
     * receive onCreate before any of them.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        //获取地图控件引用
        map_view.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // onDestroy removes this activity under the same key.
        ActivityUtils.getInstance().addActivity("OrderDetailsActivity", this)
        tv_title.text = "订单详情"
        // The right title icon is made visible here. initEvents wires it to open customer service.
        iv_right.setImageResource(R.mipmap.me_mcse_icon)
        iv_right.visibility = View.VISIBLE
        rel_map.setScrollView(scroll_view)
        // The !! throws if the launching Intent has no ORDER_ID, so every caller must supply that
        // extra.
        orderId = intent.getStringExtra("ORDER_ID")!!
        // Missing extras default to false, and then no coupon dialog is requested.
        isShowBackDialog = intent.getBooleanExtra("isShowBackDialog", false)
        initEvents()
    }

    /**
     * The coupon-dialog data is fetched only when the Intent asked for it. The answer arrives in
     * getPayCouponDialogSuccess or getPayCouponDialogFailure, each of which hides the loading
     * state.
     */
    override fun initData() {
        if (isShowBackDialog) {
            showLoading()
            dPersenter.getPayCouponDialog(orderId)
        }

    }

    /**
     * 初始化地图
     */
    fun initMap(bean : MyOrderDetailsBean) {
        // Listeners and markers are attached to this map instance; calling initMap again clears
        // the earlier markers first.
        aMap = findViewById<MapView>(R.id.map_view).map
        aMap.clear()
        //获取地图对象
        aMap.setLocationSource(this)// 设置定位监听
        aMap.setOnMarkerClickListener(this)// 设置点击marker事件监听器
        aMap.setInfoWindowAdapter(this)// 设置自定义InfoWindow样式
        aMap.isMyLocationEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false// 缩放按钮不显示
        aMap.isMyLocationEnabled = false
        // initMap runs on every detail load in state "04". Any earlier client is therefore stopped
        // and destroyed before a new one replaces it, so two clients never report at once.
        if (::mLocationClient.isInitialized) {
            mLocationClient.stopLocation()
            mLocationClient.onDestroy()
        }
        // Built with the application context rather than the activity, so the client does not keep
        // this activity alive.
        mLocationClient = AMapLocationClient(applicationContext)
        //设置定位回调监听
        mLocationClient.setLocationListener(this)
        //初始化AMapLocationClientOption对象
        val mLocationOption = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否需要显示地址信息
        mLocationOption.isNeedAddress = true
        //设置是否只定位一次,默认为false
        mLocationOption.isOnceLocation = true
        //设置是否强制刷新WIFI，默认为true，强制刷新。
        mLocationOption.isWifiActiveScan = true
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.isMockEnable = false
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000)
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient.startLocation()

        var dPoint1= DPoint(bean.RSPDATA.USERLATITUDE.toDouble(),
            bean.RSPDATA.USERLONGITUDE.toDouble())
        var dPoint2= DPoint(bean.RSPDATA.LATITUDE.toDouble(),
            bean.RSPDATA.LONGITUDE.toDouble())
        distance = CoordinateConverter.calculateLineDistance(dPoint1, dPoint2)
        //设置marker点状态和位置
        val markerOption = MarkerOptions()
        //设置marker位置
        markerOption.position(
            LatLng(
                bean.RSPDATA.USERLATITUDE.toDouble(),
            bean.RSPDATA.USERLONGITUDE.toDouble()
        ))
        //设置marker是否允许拖动
        markerOption.draggable(true)
        //设置marker图标
        markerOption.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources,
                R.mipmap.image_end)
        ))
        //设置marker方式是否使用平贴地图方式
        markerOption.isFlat = true

        // This marker, with the image_end icon, sits at the USERLATITUDE/USERLONGITUDE point.
        aMap.addMarker(markerOption)

        //设置Marker
        val markerOption1 = MarkerOptions()
        // The second marker, with the qs_icon image, sits at the LATITUDE/LONGITUDE point. Its
        // info window is the one opened below.
        markerOption1.position(
            LatLng(
                bean.RSPDATA.LATITUDE.toDouble(),
            bean.RSPDATA.LONGITUDE.toDouble()
        ))
        //设置marker是否允许拖动
        markerOption1.draggable(true)
        //设置marker图标
        markerOption1.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources,
                R.mipmap.qs_icon)
        ))
        //设置marker方式是否使用平贴地图方式
        markerOption1.isFlat = true
        //将定义好的markerOption添加进地图视图
        val userMarker = aMap.addMarker(markerOption1)
        // distance must already be computed at this point. showInfoWindow makes the map call this
        // activity's getInfoWindow, which writes distance into the bubble.
        userMarker.showInfoWindow()
        getInfoWindow(userMarker)

        aMap.setOnCameraChangeListener(MapCameraChangeListener())


        aMap.setOnMyLocationChangeListener(MyLocationChangeListener)
    }

    /**
     * 设置监听
     */
    fun initEvents() {
        // Both back controls, lin_back here and rl_back below, only finish the screen.
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
        //再来一单
        findViewById<Button>(R.id.add_pay).setOnClickListener {
            // This button and complete_zlyd both ask the server to repeat the order.
            // anotherOrderSuccess then opens the shopping cart.
            showLoading("请稍后...")
            //再来一单
            mPersenter.anotherOrder(orderId)
        }
        //再来一单
        findViewById<Button>(R.id.complete_zlyd).setOnClickListener {
            showLoading("请稍后...")
            //再来一单
            mPersenter.anotherOrder(orderId)
        }
        //联系客服
        findViewById<Button>(R.id.complete_lxkf).setOnClickListener {
            // Four controls open the same customer-service screen: complete_lxkf, btn_lxkf,
            // iv_lxkf and iv_right.
            startActivity(Intent(this@OrderDetailsActivity, ServeOnlineActivity::class.java))
        }
        //联系客服
        findViewById<Button>(R.id.btn_lxkf).setOnClickListener {
            startActivity(Intent(this@OrderDetailsActivity, ServeOnlineActivity::class.java))
        }
        //去评价
        findViewById<Button>(R.id.btn_pj).setOnClickListener {
            // commdityList is sent as a Serializable extra, so each CommodityListBean in it must
            // be serializable too. The list is filled only by the "05" branch of
            // getorderDetailSuccess.
            val intent = Intent(this, EvaluationActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("commdityList", commdityList as Serializable)
            startActivity(intent)
        }
        //删除订单
        findViewById<Button>(R.id.del_order).setOnClickListener(DeleteOrderClickListener(this))
        findViewById<Button>(R.id.cancel_ysz).setOnClickListener(CancelOrderSecondClickListener(this))
        //取消订单
        findViewById<Button>(R.id.btn_qxdd).setOnClickListener(CancelOrderClickListener(this))
        //立即付款
        findViewById<TextView>(R.id.order_pay).setOnClickListener(PayDialogClickListener(this))
        //催单
        findViewById<Button>(R.id.btn_cd).setOnClickListener {
            // Reads ORDER_ID from the Intent again instead of using orderId. Once initViews has
            // run, both hold the same value.
            showLoading("请稍后...")
            mPersenter.orderReminder(intent.getStringExtra("ORDER_ID")!!)
        }
        findViewById<ImageView>(R.id.iv_lxkf).setOnClickListener {
            startActivity(Intent(this@OrderDetailsActivity, ServeOnlineActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.ll_psy_info).setOnClickListener {
            showLoading()
            // makeCall answers in makeCallSuccess with a state and a number, and that method
            // decides which number to dial.
            mcPresenter.makeCall(orderId)
        }
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_fz).setOnClickListener {
            // Uses the android.text ClipboardManager, whose text property replaces the clipboard
            // contents with plain text.
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = fzOrderId
            T.showShort(this, "复制成功！")
        }
        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            startActivity(Intent(this@OrderDetailsActivity, ServeOnlineActivity::class.java))
        }
    }

    /**
     * Inflates a fresh bubble on every call and fills it through render. A null marker throws at
     * p0!!. The method always returns a view, so the map shows this bubble in place of its default
     * one.
     */
    override fun getInfoWindow(p0: Marker?): View {
        val view = layoutInflater.inflate(R.layout.dialog_gd_marker, null)
        render(p0!!, view)
        return view
    }


    /**
     * Picks meters or kilometers after rounding distance/1000 to two decimals. 850.4 gives 0.85
     * and shows 850m. 1234.5 gives 1.23 and shows 1.23km. 999.996 rounds to 1.00 and so shows
     * 1.00km. The meter text truncates through toInt, so 850.9 shows 850m.
     */
    fun render(marker: Marker, view: View) {

        marker.title
        //显示外卖距离
        val tv_title = view.findViewById<TextView>(R.id.tv_qshqxjl)
        val mDF = DecimalFormat("0.00")
        if (mDF.format((StringUtils.object2String(distance).toDouble()) / 1000).toDouble() < 1) {
            //显示距离  米
            tv_title.text = "当前骑手距离您${distance.toInt()}m"
        } else {
            tv_title.text = "当前骑手距离您${mDF.format((StringUtils.object2String(distance).toDouble() / 1000))}km"
        }

        marker.snippet

    }

    /**
     * Every return to this screen reloads the order and the payment methods, so changes made
     * elsewhere, such as on the payment result screen, show up here. getorderDetailSuccess resets
     * the status panels before redrawing.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_view).onResume()
        showLoading("请稍后...")
        mPersenter.getorderDetail(orderId)
        scPresenter.getpayMethodList()
    }

    /**
     * Relays the pause to the MapView, matching the relay in onResume.
     */
    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view).onPause()
    }

    /**
     * Cancels the countdown so that its onTick and onFinish no longer write to views or call
     * cancelOrder once the screen is gone. The MapView receives its onDestroy relay here.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityUtils.getInstance().delActivity("OrderDetailsActivity")
        mCountDownTimer?.cancel()
        findViewById<MapView>(R.id.map_view).onDestroy()
        // mLocationClient is lateinit and set only in initMap, so touching it before initMap has
        // run throws; this client cleanup runs only when orderstate is "04".
        if ("04" == orderstate) {
//销毁定位客户端，同时销毁本地定位服务。
            mLocationClient.stopLocation()
            mLocationClient.onDestroy()
        }
    }

    /**
     * Lets the MapView store its own state in the bundle that initViews later passes back to
     * map_view.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_view).onSaveInstanceState(outState)
    }

    /**
     * A successful delete closes the screen. A failure keeps the screen open and passes the code
     * and message to checkCode.
     */
    override fun delUerOrderSuccess() {
        hideLoading()
        finish()
    }

    override fun delUerOrderFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * A successful cancel closes the screen the same way a delete does.
     */
    override fun cancelOrderSuccess() {
        hideLoading()
        finish()
    }

    override fun cancelOrderFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }


    /**
     * 获取订单详情
     */
    override fun getorderDetailSuccess(bean: MyOrderDetailsBean) {
        // hideLoading comes first so the loading state is cleared even if a later parse throws.
        // Each call makes at most one status panel visible. An orderstate that no branch matches
        // leaves every panel hidden, but still gets the product list below. Panels shown by an
        // earlier call are hidden first, and the payment rows are shown again.
        hideLoading()

        // This courier number is the fallback that makeCallSuccess dials when the server's call
        // state is not "00".
        phoneNumber = StringUtils.object2String(bean.rspdata.courieR_MOBILE)
        fzOrderId = bean.rspdata.ordeR_ID
        // Stored before any branching. onDestroy reads it to decide whether a location client
        // needs stopping.
        orderstate = bean.rspdata.orderstate
        // A new load stops any earlier countdown. Only the "01" branch below starts another one.
        mCountDownTimer?.cancel()
        findViewById<LinearLayout>(R.id.ll_ysz).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_qx).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_dzf).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_fjz).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_dpj).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_ywc).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_psz).visibility = View.GONE
        findViewById<TextView>(R.id.pay_type).visibility = View.VISIBLE
        findViewById<TextView>(R.id.pay_time).visibility = View.VISIBLE
        // Checked before orderstate, so an order of type "02" with pay state "03" gets the
        // stock-up panel whatever its orderstate is. In that case the pay type and time rows stay
        // hidden, although this branch still fills them.
        if ("02" == bean.rspdata.ordeR_TYPE && "03" == bean.rspdata.paY_STATE) {
            findViewById<LinearLayout>(R.id.ll_ysz).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pay_type).visibility = View.GONE
            findViewById<TextView>(R.id.pay_time).visibility = View.GONE

            // Address tag: "01" is home with the red background, "02" is company with blue, and
            // any other value is school. Each branch repeats this same rule.
            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }

            findViewById<TextView>(R.id.tv_content).text = "订单备货中"
            // The tv_time text is the delivery start date from dataTransform3, two spaces, then
            // the start and end times from dataTransform joined by a tilde.
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            // Gender "01" appends 先生 to the consignee name, and every other value appends 女士.
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }
            // Pay mode "01" shows WeChat, and any other value shows Alipay.
            if ("01" ==  bean.rspdata.paY_MODE){
                findViewById<TextView>(R.id.pay_type).text="支付方式：微信"
            }else{
                findViewById<TextView>(R.id.pay_type).text="支付方式：支付宝"
            }

            // Counts product lines, not the sum of their quantities: two lines of three items each
            // show 共2件.
            findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
            val df = DecimalFormat("0.00")

            // Each amount goes through object2String, then StringToTwoAmt with two decimals, and
            // then gets a currency sign. Coupon, activity and refund amounts get a leading minus.
            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            // A refund amount that cannot be parsed lands in the catch and hides the refund row,
            // just as a zero or negative amount does.
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)
            findViewById<TextView>(R.id.pay_time).text = "支付时间：" + DateUtil.longDateparsed4(bean.rspdata.paY_SUC_TIME)
        } else if ("06" == bean.rspdata.orderstate) {
            findViewById<LinearLayout>(R.id.ll_qx).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pay_type).visibility = View.GONE
            findViewById<TextView>(R.id.pay_time).visibility = View.GONE
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            if ("03" == bean.rspdata.paY_STATE) {
                findViewById<TextView>(R.id.tv_content).text = "订单已支付，已自动取消"
            } else {
                findViewById<TextView>(R.id.tv_content).text = "订单未支付，已自动取消"
            }

            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


            findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
            val df = DecimalFormat("0.00")

            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)
            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }
        } else if ("01" == bean.rspdata.orderstate) {
            // Unpaid order: the payment rows stay hidden and the pay countdown runs on the
            // order_pay button.
            findViewById<LinearLayout>(R.id.ll_dzf).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pay_type).visibility = View.GONE
            findViewById<TextView>(R.id.pay_time).visibility = View.GONE
            findViewById<TextView>(R.id.tv_content).text = "订单未支付，逾期将自动取消"

            // The value from sunNewTimePoor is treated as whole seconds, and 300 is added before
            // conversion to milliseconds. A result of -120 gives lastTime 180 and a countdown of
            // 180000 ms. toInt throws on a string that is not an integer, and the multiplication
            // by 1000 is done in Int before the value becomes a Long.
            val currentTime = DateUtil.sunNewTimePoor(bean.rspdata.creatE_TIME, "yyyyMMddHHmmss")
            val lastTime = currentTime.toInt() + 300
            val timer = (lastTime * 1000).toString()
            // Resolves to this class's CountDownTimer function, not the Android constructor,
            // because the second argument is a TextView. The function stores the new timer in
            // mCountDownTimer and starts it.
            CountDownTimer(timer.toLong(), findViewById<TextView>(R.id.order_pay))
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


                findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
                val df = DecimalFormat("0.00")

            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)



        } else if ("03" == bean.rspdata.orderstate) {
            // Sorting state: the pay type and time rows were made visible again at the top of the
            // method, and this branch fills them.
            findViewById<LinearLayout>(R.id.ll_fjz).visibility = View.VISIBLE
            if ("01" ==  bean.rspdata.paY_MODE){
                findViewById<TextView>(R.id.pay_type).text="支付方式：微信"
            }else{
                findViewById<TextView>(R.id.pay_type).text="支付方式：支付宝"
            }
            findViewById<TextView>(R.id.pay_time).text = "支付时间：" + DateUtil.longDateparsed4(bean.rspdata.paY_SUC_TIME)
            findViewById<TextView>(R.id.tv_content).text = "订单正在分拣中"
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


                findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
                val df = DecimalFormat("0.00")

            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)
            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }
        } else if ("05" == bean.rspdata.orderstate) {
            // Order awaiting review: besides its panel, this branch shows the courier block with
            // the courier's name. Clicking that block dials through mcPresenter.
            findViewById<LinearLayout>(R.id.ll_dpj).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_psy_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.psy_name).text = bean.rspdata.courieR_NAME
            if ("01" == bean.rspdata.paY_MODE){
                findViewById<TextView>(R.id.pay_type).text="支付方式：微信"
            }else{
                findViewById<TextView>(R.id.pay_type).text="支付方式：支付宝"
            }
            findViewById<TextView>(R.id.pay_time).text = "支付时间：" + DateUtil.longDateparsed4(bean.rspdata.paY_SUC_TIME)
            findViewById<TextView>(R.id.tv_content).text = "感谢您的购买，欢迎下次光临"
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


                findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
                val df = DecimalFormat("0.00")
                val money = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)

            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)


            // Only the "05" branch fills commdityList. An empty productlist makes the range 0..-1,
            // so nothing is added. Each load replaces the products of the one before.
            commdityList.clear()
            for (i in 0..bean.rspdata.productlist.lastIndex) {
                val commodity = CommodityListBean()
                commodity.url = bean.rspdata.productlist.get(i).proimage
                commodity.name = bean.rspdata.productlist.get(i).producT_NAME
                commodity.num = bean.rspdata.productlist.get(i).producT_NUM
                commodity.price = bean.rspdata.productlist.get(i).producT_AMT
                // The line total is unit price times quantity, formatted by Double.toString. A
                // price of "12.5" with a quantity of "3" gives 37.5, and a quantity of "3.00"
                // makes toInt throw.
                commodity.money = (bean.rspdata.productlist.get(i).producT_AMT.toDouble() * bean.rspdata.productlist.get(i).producT_NUM.toInt()).toString()
                commdityList.add(commodity)
            }

            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }

        } else if ("02" == bean.rspdata.orderstate) {
            // Finished order: fills the same fields as the "05" branch and shows the courier
            // block, but leaves commdityList as it was.
            findViewById<LinearLayout>(R.id.ll_ywc).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_psy_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.psy_name).text = bean.rspdata.courieR_NAME
            if ("01" == bean.rspdata.paY_MODE){
                findViewById<TextView>(R.id.pay_type).text="支付方式：微信"
            }else{
                findViewById<TextView>(R.id.pay_type).text="支付方式：支付宝"
            }
            findViewById<TextView>(R.id.pay_time).text = "支付时间：" + DateUtil.longDateparsed4(bean.rspdata.paY_SUC_TIME)
            findViewById<TextView>(R.id.tv_content).text = "感谢您对Orchard超市的信任，期待再次光临"
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


                findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
                val df = DecimalFormat("0.00")

            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)
            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }
        } else if ("04" == bean.rspdata.orderstate) {
            // Delivering: shows the map area and hides default_ll. initMap then places the
            // markers, computes distance and starts location. This branch is the only place where
            // mLocationClient is created.
            findViewById<LinearLayout>(R.id.ll_psz).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_psy_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.psy_name).text = bean.rspdata.courieR_NAME
            findViewById<RelativeLayout>(R.id.rl_gdmap).visibility=View.VISIBLE
            findViewById<View>(R.id.default_ll).visibility=View.GONE
            // initMap runs before the text fields of this branch are filled. A coordinate that
            // fails to parse there stops the rest of the branch and the product list below.
            initMap(bean)
            if ("01" == bean.rspdata.paY_MODE){
                findViewById<TextView>(R.id.pay_type).text="支付方式：微信"
            }else{
                findViewById<TextView>(R.id.pay_type).text="支付方式：支付宝"
            }
            findViewById<TextView>(R.id.pay_time).text = "支付时间：" + DateUtil.longDateparsed4(bean.rspdata.paY_SUC_TIME)
            findViewById<TextView>(R.id.tv_content).text = "订单正在配送中"
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


                findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
                val df = DecimalFormat("0.00")
            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)
            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }
        }

        // The adapter is rebuilt on every load from the same productlist, so a child click at
        // position n reads item n of that list. Only clicks on iv_wxts are handled, and they show
        // that item's refunddesc as a toast.
        val datas=bean.rspdata.productlist
        val adapter = DetailsOrderTwoAdapter(datas)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.iv_wxts -> T.showShort(this,bean.rspdata.productlist.get(position).refunddesc)
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    /**
     * The first listed method becomes the selected one and sets payType. An empty list makes
     * payList[0] throw, and the catch swallows it, so payType keeps its earlier value. payList is
     * assigned before the throw, so it is initialized even then.
     */
    override fun getpayMethodListSuccess(bean: PayMethodBean) {
        try {
            payList = bean.rspdata.list
            payList[0].setFlag(true)
            payType = payList[0].methodtype
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing, so when the list cannot be loaded payType keeps its earlier value, which is
     * "02" by default.
     */
    override fun mgetpayMethodListFailure(code: String, msg: String) {
    }

    /**
     * The bean is stored first because initPayDailog reads it from the field. An empty list shows
     * no dialog.
     */
    override fun getPayCouponDialogSuccess(bean: PayBackDialogBean) {
        hideLoading()
        mPayBackDialogBean = bean
        if (!bean.rSPDATA.lIST.isEmpty()){
            initPayDailog()
        }
    }

    override fun getPayCouponDialogFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * 显示返现券弹窗
     */
    private fun initPayDailog() {
        // Builds a new dialog on each call. Its click listener closes the dialog only for
        // ivCouponRefundClose and ignores clicks on other views.
        mPayBackCouponDialog = PayBackCouponDialog(this, mPayBackDialogBean.rSPDATA,
                View.OnClickListener {
                    if (it.id == R.id.ivCouponRefundClose){
                        mPayBackCouponDialog.dismiss()
                    }
                })
        mPayBackCouponDialog.show()
    }

    /**
     * STATE "00" dials the number the server returned. Any other state falls back to phoneNumber
     * from the last detail load. ACTION_DIAL opens the dialer with the number filled in and does
     * not place the call itself.
     */
    override fun makeCallSuccess(STATE: String, PHONUMBER: String) {// 拨打电话
        hideLoading()
        if (STATE=="00"){
            val uri = Uri.parse("tel:$PHONUMBER")
            val intent = Intent(Intent.ACTION_DIAL,uri)
            startActivity(intent)
        }else{
            val uri = Uri.parse("tel:$phoneNumber")
            val intent = Intent(Intent.ACTION_DIAL,uri)
            startActivity(intent)
        }
    }

    /**
     * Shows the message directly as a toast, where most other failure callbacks pass the code to
     * checkCode.
     */
    override fun makeCallFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this,msg)
    }

    /**
     * The order-list, other detail, delete and status-count callbacks here have empty bodies, so
     * those responses change nothing on this screen.
     */
    override fun getUserOrderListSuccess(bean: OrderBean) {}
    override fun getUserOrderListFailure(code: String, msg: String) {}
    /**
     * The server's response message becomes the toast text.
     */
    override fun orderReminderSuccess(bean: OrderReminderBean) {// 催单
        hideLoading()
        T.showShort(this, bean.rspmsg.toString())
    }

    override fun orderReminderFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code,msg)
    }


    override fun getorderDetailFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code,msg)
    }

    override fun getUerOrderDetailsSuccess(bean: OrderDetailsBean) {}
    override fun getUerOrderDetailsFailure(code: String, msg: String) {}

    override fun delorderSuccess() {}
    override fun delorderFailure(code: String, msg: String) {}

    override fun getOrderStatuscountSuccess(bean: OrderNumberBean) {}
    override fun getOrderStatuscountFailure(code: String, msg: String) {}
    /**
     * The name matches the Android class, but inside it object : CountDownTimer refers to the
     * Android type. Ticks come every 1000 ms, and each one rewrites countDown with 去支付 followed by
     * the remaining time as formatted by getCountTimeByLong.
     */
    fun CountDownTimer(millisInFuture: Long, countDown: TextView) {
        mCountDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDown.text = "去支付" + TimeTools.getCountTimeByLong(millisUntilFinished)
            }

            override fun onFinish() {
                // The order is cancelled only when the text left by the last tick is exactly
                // 去支付00:01. With any other final text, onFinish changes nothing.
                if ("去支付00:01" == countDown.text.toString()) {
                    L.e("onFinish--------------------------")
                    countDown.text = "去支付00:00"
                    // Reads ORDER_ID from the Intent, which initViews already required to be
                    // present.
                    mPersenter.cancelOrder(intent.getStringExtra("ORDER_ID")!!)
                }

            }
        }.start()
    }

    /**
     * 判断微信客户端是否存在
     */
    fun isWeixinAvilible(context: Context): Boolean {
        // Scans every installed package for the WeChat package name. Returns false when the list
        // is null or when no name matches.
        val packageManager = context.packageManager// 获取packagemanager
        val pinfo = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    override fun getorderListFailure(code: String, msg: String) {}
    override fun getorderListSuccess(bean: MyOrderBean) {}
    /**
     * Chooses the payment path from payType as last set. A value other than "01" or "02" only
     * hides the loading state.
     */
    override fun orderpaySuccess(bean: MerCreateOrderBean) {
        hideLoading()
        if (payType=="02"){//支付宝
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
            // result returns to the main thread through mHandler as a message tagged SDK_PAY_FLAG,
            // carrying the result in obj.
            val payRunnable = Runnable {
                val alipay = PayTask(this)
                val result = alipay.payV2(StringUtils.object2String(bean.rspdata.ordstr), true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
            val payThread = Thread(payRunnable)
            payThread.start()
        }else if (payType=="01"){ // 微信
            if (isWeixinAvilible(this)){
                // Each PayReq field is copied unchanged from the server response. api.sendReq then
                // hands the request to the WeChat app.
                val req = PayReq()
                req.appId = bean.rspdata.appid
                req.partnerId = bean.rspdata.partnerid
                req.prepayId = bean.rspdata.prepayid
                req.packageValue =bean.rspdata.packageX
                req.nonceStr = bean.rspdata.noncestr
                req.timeStamp = bean.rspdata.timestamp
                req.sign = bean.rspdata.paySign
                api.sendReq(req)
            }else{
                T.showShort(this, "请安装微信！")
            }
        }
    }



    override fun orderpayFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * Returning true marks the click as consumed, so the map skips its default marker-click
     * behavior.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        return true
    }

    /**
     * The cart, arrival-remind, billboard and merchant-order callbacks from here to
     * merCreateOrderFailure do nothing on this screen.
     */
    override fun cartProSelectSuccess() {
    }

    override fun cartProSelectFailure(code: String, msg: String) {
    }

    override fun addArrivalRemindSuccess(bean: addArrivalRemindBean) {

    }

    override fun addArrivalRemindFailure(code: String, msg: String) {
    }

    override fun getCartProListSuccess(bean: CardBean) {
    }

    override fun getCartProListFailure(code: String, msg: String) {
    }

    override fun delCartProSuccess() {
    }

    override fun delCartProFailure(code: String, msg: String) {
    }

    override fun clearCartProSuccess(bean: ClearCartProBean) {
    }

    override fun clearCartProFailure(code: String, msg: String) {
    }

    override fun checkOrderProStateSuccess(bean: CheckOrderProStateBean) {
    }

    override fun checkOrderProStateFailure(code: String, msg: String) {
    }

    override fun getBillboardSuccess(bean: AdverBean) {
    }

    override fun getBillboardFailure(code: String, msg: String) {
    }

    override fun merCreateOrderSuccess(bean: MerCreateOrderBean) {
    }

    override fun merCreateOrderFailure(code: String, msg: String) {
    }

    /**
     * Repeating the order ends in the shopping cart screen. This screen is not finished, so it
     * stays in the back stack.
     */
    override fun anotherOrderSuccess() {
        hideLoading()
        startActivity(Intent(this, ShoppingCartActivity::class.java))
    }

    /**
     * The error goes to checkCode after the loading state is cleared, like the other failure
     * callbacks of the order presenter.
     */
    override fun anotherOrderFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }
}
