/*
 * Lets the user pick a point on an AMap map and turns it into an address by reverse geocoding.
 * initViews chooses a setup from the "flag" intent extra. "EnterFragment" runs initMap, which
 * configures and starts a one-shot, high-accuracy location client. Any other value centers the map
 * on the userLatitude and userLongitude extras with a marker, then lets startLocation configure
 * the client. Whenever the camera settles, and after a first successful fix also on each map tap,
 * the point goes into clickLatLng and getAddressByLatlng sends an async query whose callback
 * stores the trimmed address in clickAddress. Lifecycle overrides forward to map_view, and
 * onDestroy stops and destroys the location client.
 */
package com.tb.m29.user.ui.order

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.GDBaseActivity
import com.mivador.luch.tools.show.L
import kotlinx.android.synthetic.main.activity_gd_map.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 高德地图选择定位地址界面
 */
class GDMapActivity : GDBaseActivity(), LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    override fun attachLayoutRes(): Int {
        return R.layout.activity_gd_map
    }

    /**
     * Receives the answer to each async query sent by getAddressByLatlng, so every camera stop or
     * tap ends here, and the latest result to arrive overwrites clickAddress.
     */
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, p1: Int) {
        // A null result or a null regeocodeAddress is ignored. The result code p1 is not checked.
        L.d("根据经纬度获取地址的回调${regeocodeResult?.regeocodeAddress}")
        val regeocodeAddress = regeocodeResult?.regeocodeAddress ?: return
        val formatAddress = regeocodeAddress.formatAddress ?: return
        // Drops the first 9 characters of the formatted address; a shorter address is kept whole.
        val addr = if (formatAddress.length >= 9) formatAddress.substring(9) else formatAddress
        clickAddress = addr
    }

    /**
     * Forward geocoding is never requested by this class, so this callback has nothing to handle.
     */
    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {
    }

    /**
     * Set only in onLocationChanged after a successful fix, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCurLocation: AMapLocation
    private val MAP_CODE = 8888
    /**
     * Assigned from map_view.map in initViews or initMap, and every other method that uses it
     * depends on one of those having run first.
     */
    private lateinit var aMap: AMap
    /**
     * The map's callback for drawing the my-location dot; activate supplies it and deactivate
     * clears it.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var myLocationStyle: MyLocationStyle? = null
    //声明mlocationClient对象
    private lateinit var mLocationClient: AMapLocationClient
    /**
     * Last successful fix, written by onLocationChanged; it stays 0.0 until then.
     */
    private var latitude: Double = 0.toDouble()
    private var longitude: Double = 0.toDouble()
    /**
     * Holds the address for the most recent camera target or tap, or "" until a non-null
     * reverse-geocode result arrives.
     */
    private var clickAddress = ""
    /**
     * Limits the camera move in onLocationChanged to the first fix, so later fixes don't pull the
     * view away from where the user panned.
     */
    private var isFirstLoc = true
    private lateinit var geocodeSearch: GeocodeSearch
    /**
     * Written before each reverse-geocode query and uninitialized until the camera first settles
     * or the map is tapped.
     */
    private lateinit var clickLatLng: LatLng

    /**
     * initViews declares a local of the same name that holds the intent extra, so this field is
     * not set there.
     */
    private var flag: Boolean = false
    private var userLatitude = ""
    private var userLongitude = ""
    @SuppressLint("WrongViewCast")
    override fun initData() {
    }

    fun initEvents() {
    }

    override fun deactivate() {
        mListener = null
    }

    /**
     * The map calls this after setLocationSource(this), and the listener it passes is where
     * onLocationChanged forwards the first fix.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        mListener = onLocationChangedListener
    }

    /**
     * Takes the Bundle because MapView.onCreate must receive the saved state.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // The search object is created before either branch because the camera listeners that both
        // branches install call getAddressByLatlng.
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(this)

        // Only the exact string "EnterFragment" selects initMap; a missing extra (null) or any
        // other value takes the else branch.
        val flag = intent.getStringExtra("flag")

        if ("EnterFragment" == flag) {
            initMap(savedInstanceState)
        } else {

            userLatitude = intent.getStringExtra("userLatitude")!!
            userLongitude = intent.getStringExtra("userLongitude")!!
            //初始化定位
            mLocationClient = AMapLocationClient(applicationContext)
            map_view.onCreate(savedInstanceState)//创建地图
            aMap = map_view.map
            val mUiSettings = aMap.uiSettings;//实例化UiSettings类对象
            mUiSettings.isZoomControlsEnabled = false;//隐藏缩放按钮
            // Clearing first leaves the new marker as the only overlay on the map.
            aMap.clear()
            val ops = MarkerOptions()
            val latLng = LatLng(userLatitude.toDouble(), userLongitude.toDouble())
            ops.position(latLng)
            ops.draggable(true)
            ops.isFlat = true
            // Centers on the passed coordinates before any device fix, passing 50f as the zoom
            // value.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 50f))
            aMap.addMarker(ops)
            // mLocationClient was just created above, so startLocation keeps it rather than making
            // a second one.
            startLocation()
        }
        initEvents()


    }

    /**
     * Builds a query with radius 500 in the AMap coordinate system; the result comes back in
     * onRegeocodeSearched, not from this call.
     */
    fun getAddressByLatlng(latLng: LatLng) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        var latLonPoint = LatLonPoint(latLng.latitude, latLng.longitude)
        var query: RegeocodeQuery = RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        //异步查询
        geocodeSearch.getFromLocationAsyn(query)
    }

    /**
     * 开始定位
     *
     */
    fun startLocation() {

        //设置定位监听
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        val mUiSettings = aMap.uiSettings;//实例化UiSettings类对象
        mUiSettings.isZoomControlsEnabled = false;//隐藏缩放按钮
        aMap.setMyLocationEnabled(false)
        //初始化定位
        if (!::mLocationClient.isInitialized) {
            mLocationClient = AMapLocationClient(applicationContext)
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(this)
        val mLocationOption = AMapLocationClientOption()
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //获取一次定位结果：
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true)
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false)
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000)
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
        // Each time a pan or zoom settles, the new center becomes clickLatLng and is
        // reverse-geocoded, so the address follows the map center.
        aMap!!.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                // The !! assumes the SDK always passes a position, and a null one would throw.
                val target = cameraPosition!!.target
                val s = target.latitude.toString() + "jinjin------" + target.longitude
                println(s)

                clickLatLng = target
                getAddressByLatlng(target)

            }
        })
        // This listener only logs and stores nothing.
        aMap.setOnMyLocationChangeListener { location ->
            L.d("setOnMyLocationChangeListener${location.latitude}---${location.longitude}");
        }
    }

    /**
     * Handles fixes from mLocationClient; a null result is ignored and a nonzero errorCode is only
     * logged.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            if (aMapLocation!!.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                val locationType = aMapLocation!!.locationType//获取当前定位结果来源
                val latitude = aMapLocation!!.latitude//获取纬度
                val longitude = aMapLocation!!.longitude//获取经度
                val accuracy = aMapLocation!!.accuracy//获取精度信息
                // The locals above share these names, so this is needed to write the fields.
                this.longitude = longitude
                this.latitude = latitude
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date(aMapLocation!!.time)
                df.format(date)//定位时间
                aMapLocation!!.address
                val country = aMapLocation!!.country
                val province = aMapLocation!!.province
                val city = aMapLocation.getCity();//城市信息
                val dictrict = aMapLocation!!.district
                val street = aMapLocation!!.street
                val streetNum = aMapLocation!!.streetNum
                val cityCode = aMapLocation!!.cityCode
                val adCode = aMapLocation!!.adCode

                mCurLocation = aMapLocation!!
                // The tap listener is installed only after a successful fix and is set again on
                // each later fix, so taps before the first fix send no query.
                aMap.setOnMapClickListener { latlng ->
                    clickLatLng = latlng
                    getAddressByLatlng(latlng)
                }
                // The zoom is set before the center so the view ends at level 17 on the fix; for
                // example, a fix at (31.2, 121.4) leaves the camera there until the user moves it.
                if (isFirstLoc) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17F))
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(aMapLocation.latitude, aMapLocation.longitude)))
                    // Skipped while deactivate has cleared mListener or activate never supplied one.
                    mListener?.onLocationChanged(aMapLocation)// 显示系统小蓝点
                    val sb = StringBuffer()
                    sb.append(aMapLocation.country + "" + aMapLocation.province + ""
                            + aMapLocation.city + "" + aMapLocation.province + ""
                            + aMapLocation.district + "" + aMapLocation.street + ""
                            + aMapLocation.streetNum)

                    isFirstLoc = false

                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.errorCode.toString() + ", errInfo:"
                        + aMapLocation.errorInfo)
            }
        }
    }

    /**
     * Used for the "EnterFragment" entry: nothing is centered up front, and the camera waits for
     * the device fix that this method starts.
     */
    fun initMap(savedInstanceState: Bundle?) {
        map_view.onCreate(savedInstanceState)//创建地图
        aMap = map_view.map

        aMap!!.setLocationSource(this)
        aMap!!.isMyLocationEnabled = true


        val mUiSettings = aMap.uiSettings;//实例化UiSettings类对象
        mUiSettings.isZoomControlsEnabled = false;//隐藏缩放按钮

        aMap!!.isMyLocationEnabled = false

        //初始化定位
        mLocationClient = AMapLocationClient(applicationContext)
        //设置定位回调监听
        mLocationClient!!.setLocationListener(this)
        val mLocationOption = AMapLocationClientOption()
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //获取一次定位结果：

        mLocationOption.setNeedAddress(true);
        mLocationOption.isOnceLocation = true


        //设置是否强制刷新WIFI
        mLocationOption.isWifiActiveScan = true

        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false)
        //设置定位间隔,单位毫秒
        mLocationOption.interval = 2000

        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)

        // 开启定位
        mLocationClient!!.startLocation()

        // This is the same settle-then-geocode listener that startLocation installs.
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                val target = cameraPosition!!.target
                val s = target.latitude.toString() + "jinjin------" + target.longitude
                println(s)

                clickLatLng = target
                getAddressByLatlng(target)

            }
        })
        aMap.setOnMyLocationChangeListener { location ->
            L.d("setOnMyLocationChangeListener${location.latitude}---${location.longitude}");
        }

    }

    /**
     * 更改大头针的位置
     * @param aMap AMap
     */
    @SuppressLint("ResourceAsColor")
    fun settingMarker(latLng: LatLng, aMap: AMap) {
        aMap.clear()
        val ops = MarkerOptions()
        ops.position(latLng)
        ops.draggable(true)
        ops.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.addto_icon_n)))
        ops.isFlat = true
        aMap.addMarker(ops)
    }


    override fun onResume() {
        super.onResume()
        // MapView needs the activity lifecycle forwarded to it so it can resume and pause its
        // rendering.
        map_view.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_view.onPause()

    }

    /**
     * Both branches of initViews assign mLocationClient, so these calls find the lateinit
     * initialized.
     */
    override fun onDestroy() {
        super.onDestroy()
        map_view.onDestroy()
        mLocationClient.stopLocation()
        mLocationClient.onDestroy()

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves map_view state into the Bundle that initViews or initMap later passes to
        // map_view.onCreate.
        map_view.onSaveInstanceState(outState)
    }
}
