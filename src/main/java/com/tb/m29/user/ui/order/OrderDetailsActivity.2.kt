package com.tb.m29.user.ui.order

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.ClipboardManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.amap.api.maps.AMap
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.DialogPayCouponContract
import com.tb.m29.user.mvp.contract.MakeCallContract
import com.tb.m29.user.mvp.contract.OrderContract
import com.tb.m29.user.mvp.contract.ShoppingCartContract
import com.tb.m29.user.ui.base.GDBaseActivity
import com.tb.m29.user.ui.notice.ServeOnlineActivity
import com.tb.m29.user.ui.order.bean.CommodityListBean
import com.tb.m29.user.ui.order.bean.MyOrderDetailsBean
import com.tb.m29.user.utils.ActivityUtils
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import java.io.Serializable
import java.text.DecimalFormat

class OrderDetailsActivity : GDBaseActivity(), OrderContract.View,
    ShoppingCartContract.View, AMapLocationListener,
    AMap.InfoWindowAdapter,
    AMap.OnMarkerClickListener, LocationSource, DialogPayCouponContract.View, MakeCallContract.View {

    /**
     * Metres; stays 0.0 until initMap runs, so render shows "0m" before that.
     */
    private var distance: Double = 0.0

    //声明AMapLocationClient类对象
    private lateinit var mLocationClient: AMapLocationClient
    //声明AMap对象
    private lateinit var aMap: AMap

    /**
     * Empty until set; requests made before then carry an empty id.
     */
    var orderId: String = ""
    private var orderstate: String = ""
    var commdityList: ArrayList<CommodityListBean> = ArrayList()

    /**
     * 初始化地图
     */
    fun initMap(bean : MyOrderDetailsBean) {
        // Listeners and markers are attached to this map instance; calling initMap again adds a
        // second pair of markers.
        aMap = findViewById<MapView>(R.id.map_view).map
        //获取地图对象
        aMap.setLocationSource(this)// 设置定位监听
        aMap.setOnMarkerClickListener(this)// 设置点击marker事件监听器
        aMap.setInfoWindowAdapter(this)// 设置自定义InfoWindow样式
        aMap.isMyLocationEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false// 缩放按钮不显示
        aMap.isMyLocationEnabled = false
        // applicationContext keeps the location client from holding this activity.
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

        // DPoint takes latitude first, then longitude.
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

        aMap.addMarker(markerOption)

        //设置Marker
        val markerOption1 = MarkerOptions()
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
        // Showing the info window makes the map ask this adapter for its view, which renders the
        // distance label.
        userMarker.showInfoWindow()
        getInfoWindow(userMarker)

        aMap.setOnCameraChangeListener(CameraChangeListener())


        aMap.setOnMyLocationChangeListener(MyLocationChangeListener)
    }

    /**
     * 设置监听
     */
    fun initEvents() {
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
        //再来一单
        findViewById<Button>(R.id.add_pay).setOnClickListener {
            // Both "order again" buttons send the same request for orderId.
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
            startActivity(Intent(this@OrderDetailsActivity, ServeOnlineActivity::class.java))
        }
        //联系客服
        findViewById<Button>(R.id.btn_lxkf).setOnClickListener {
            startActivity(Intent(this@OrderDetailsActivity, ServeOnlineActivity::class.java))
        }
        //去评价
        findViewById<Button>(R.id.btn_pj).setOnClickListener {
            val intent = Intent(this, EvaluationActivity::class.java)
            intent.putExtra("orderId", orderId)
            // The receiving screen reads the list under the "commdityList" key; it is passed as a
            // Serializable extra.
            intent.putExtra("commdityList", commdityList as Serializable)
            startActivity(intent)
        }
        //删除订单
        findViewById<Button>(R.id.del_order).setOnClickListener(DelOrderClickListener(this))
        findViewById<Button>(R.id.cancel_ysz).setOnClickListener(CancelYszClickListener(this))
        //取消订单
        findViewById<Button>(R.id.btn_qxdd).setOnClickListener(CancelOrderClickListener(this))
        //立即付款
        findViewById<TextView>(R.id.order_pay).setOnClickListener(OrderPayClickListener(this))
        //催单
        findViewById<Button>(R.id.btn_cd).setOnClickListener {
            showLoading("请稍后...")
            // The order id comes from the launch intent's "ORDER_ID" extra, not from orderId; a
            // missing extra throws on the !! assertion.
            mPersenter.orderReminder(intent.getStringExtra("ORDER_ID")!!)
        }
        findViewById<ImageView>(R.id.iv_lxkf).setOnClickListener {
            startActivity(Intent(this@OrderDetailsActivity, ServeOnlineActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.ll_psy_info).setOnClickListener {
            showLoading()
            mcPresenter.makeCall(orderId)
        }
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_fz).setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies fzOrderId, which may differ from orderId.
            clipboard.text = fzOrderId
            T.showShort(this, "复制成功！")
        }
        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            startActivity(Intent(this@OrderDetailsActivity, ServeOnlineActivity::class.java))
        }
    }

    /**
     * The marker must not be null; the !! assertion throws otherwise. A new view is inflated on
     * every call.
     */
    override fun getInfoWindow(p0: Marker?): View {
        val view = layoutInflater.inflate(R.layout.dialog_gd_marker, null)
        render(p0!!, view)
        return view
    }


    fun render(marker: Marker, view: View) {

        marker.title
        //显示外卖距离
        val tv_title = view.findViewById<TextView>(R.id.tv_qshqxjl)
        val mDF = DecimalFormat("0.00")
        // Distance is in metres; it is shown in km with two decimals, rounded first, so 850 m
        // gives 0.85 and shows "850m", while 999.6 m rounds to 1.00 and shows "1.00km".
        if (mDF.format((StringUtils.object2String(distance).toDouble()) / 1000).toDouble() < 1) {
            //显示距离  米
            tv_title.text = "当前骑手距离您${distance.toInt()}m"
        } else {
            tv_title.text = "当前骑手距离您${mDF.format((StringUtils.object2String(distance).toDouble() / 1000))}km"
        }

        marker.snippet

    }

    /**
     * Reloads the order and payment methods on every resume, so changes made on other screens show
     * up on return.
     */
    override fun onResume() {
        super.onResume()
        // MapView needs the activity's resume, pause, save and destroy calls forwarded to it.
        findViewById<MapView>(R.id.map_view).onResume()
        showLoading("请稍后...")
        mPersenter.getorderDetail(orderId)
        scPresenter.getpayMethodList()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this screen from the shared activity registry under its class name.
        ActivityUtils.getInstance().delActivity("OrderDetailsActivity")
        // mLocationClient is lateinit and set only in initMap, so touching it before initMap has
        // run throws; this cleanup runs only when orderstate is "04".
        if ("04" == orderstate) {
            findViewById<MapView>(R.id.map_view).onDestroy()
//销毁定位客户端，同时销毁本地定位服务。
            mLocationClient.stopLocation()
            mLocationClient.onDestroy()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_view).onSaveInstanceState(outState)
    }

    /**
     * The order no longer exists, so the screen closes.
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
     * A cancelled order is closed out of this screen.
     */
    override fun cancelOrderSuccess() {
        hideLoading()
        finish()
    }

    override fun cancelOrderFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

}
