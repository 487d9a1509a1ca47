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
import com.tb.m29.user.mvp.presenter.OrderPresenter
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

class OrderDetailsActivity : GDBaseActivity(), OrderContract.View, ShoppingCartContract.View,
        AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, LocationSource,
        DialogPayCouponContract.View, MakeCallContract.View {
    // 声明AMapLocationClient类对象
    private var mLocationClient: AMapLocationClient? = null

    private lateinit var aMap: AMap
    private lateinit var api: IWXAPI
    //定位需要的声明：拿到定位数据
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var isFirstLoc = true//是否首次定位
    override fun getInfoContents(marker: Marker?): View? {
        TODO("not implemented")
    }


    lateinit var payDialog: Dialog

    //保存位置信息
    lateinit var mCurLocation: AMapLocation
    var distance: Double = 0.toDouble()

    private var isShowBackDialog = false
    private var mCountDownTimer: CountDownTimer? = null
    private lateinit var mPayBackCouponDialog: PayBackCouponDialog
    private var mPayBackDialogBean: PayBackDialogBean? = null
    private var myDialog: AlertDialog? = null

    private lateinit var payList: List<PayMethodBean.RSPDATABean.LISTBean>
    private lateinit var payMethodAdapter: PayMethodAdapter

    val mPersenter: OrderPresenter by lazy { OrderPresenter() }
    private val dPersenter: DialogPayCouponPresenter by lazy { DialogPayCouponPresenter() }

    var orderId: String = ""
    var phoneNumber: String = ""
    var fzOrderId: String = ""
    private var SDK_PAY_FLAG = 99
    var orderstate: String = ""
    var payType: String = "02"
    var commdityList: ArrayList<CommodityListBean> = ArrayList()

    private val scPresenter: ShoppingCartPresenter by lazy { ShoppingCartPresenter() }
    private val mcPresenter: MakeCalllPresenter by lazy { MakeCalllPresenter() }

    /**
     * Runs at construction, before onCreate, so it forces all four lazy presenters to be created
     * and attached before any lifecycle callback can use them.
     */
    init {
        scPresenter.attachView(this)
        mcPresenter.attachView(this)
        mPersenter.attachView(this)
        dPersenter.attachView(this)
    }

    // 根据支付结果跳转到支付结果页
    private val mHandler: Handler = object : Handler() {
        // Only what equal to SDK_PAY_FLAG (99) counts as success and sends result "000000"; every
        // other message sends "999999". Both branches open PayResultActivity with the same order
        // id.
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

    override fun deactivate() {
        mListener = null
    }


    /**
     * The map passes in this listener, and onLocationChanged forwards the first fix through it so
     * the map can draw the user's position.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            // A non-zero errorCode is only logged, so the location, camera and isFirstLoc stay
            // unchanged until a later fix succeeds.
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
                // mCurLocation is set only here, on errorCode 0. Reading it before the first
                // successful fix throws UninitializedPropertyAccessException.
                mCurLocation = amapLocation
                aMap.setOnMapClickListener { }
                // The camera zooms to 17 and centres on the user only on the first successful fix.
                // Later fixes just refresh mCurLocation, so the user can pan without being pulled
                // back.
                if (isFirstLoc) {
                    // Zoom and move are sent as two separate camera updates, applied in that
                    // order.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17f))//进行缩放
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(latitude, longitude)))//进行移动
                    // Throws if deactivate() has cleared mListener before the first successful fix
                    // arrives.
                    mListener!!.onLocationChanged(amapLocation)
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

    override fun attachLayoutRes(): Int {
        StatusBarUtils.initStatusBar(this)
        return R.layout.activity_order_details
    }

    override fun initViews(savedInstanceState: Bundle?) {
        //获取地图控件引用
        map_view.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        ActivityUtils.getInstance().addActivity("OrderDetailsActivity", this)
        tv_title.text = "订单详情"
        iv_right.setImageResource(R.mipmap.me_mcse_icon)
        iv_right.visibility = View.VISIBLE
        rel_map.setScrollView(scroll_view)
        // The screen cannot work without an order id, so a missing ORDER_ID extra throws here and
        // the activity never finishes initViews.
        orderId = intent.getStringExtra("ORDER_ID")!!
        // This defaults to false, so the coupon dialog request in initData is made only when the
        // caller asks for it.
        isShowBackDialog = intent.getBooleanExtra("isShowBackDialog", false)
        initEvents()
    }

    override fun initData() {
        // showLoading runs before the request, so the presenter's callback must hide the loading
        // view on both success and failure.
        if (isShowBackDialog) {
            showLoading()
            dPersenter.getPayCouponDialog(orderId)
        }

    }

}
