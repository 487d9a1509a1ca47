/*
 * Finds where the user is on the map, works out which store serves that spot, and moves on to the
 * home screen. onCreate attaches the MapView and checks location permission and the GPS switch.
 * When both are in place, initMap shows the location marker, and a location fix recenters the map
 * and starts a reverse geocode through loadData and getAddressByLatlng. The geocode callback
 * stores the address in the application-wide user_2.gpsBean and in SharedPreferences, then asks
 * MapPresenter to run checkLocScope. Its answer either saves the store ID and opens HomeActivity,
 * or shows a dialog and draws the nearby store fences; missing permission, GPS being off or a
 * failed check fall back to dialogs leading to settings, the permission screen or
 * SearchMapActivity.
 */
package com.tb.m29.user.ui.map

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.parser.GsonIntance
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.entity.UserCacheBean
import com.tb.m29.user.mvp.contract.MapContract
import com.tb.m29.user.mvp.model.CityScopeBean
import com.tb.m29.user.mvp.model.MapPSScopeBean
import com.tb.m29.user.mvp.model.QueryScopeLocBean
import com.tb.m29.user.mvp.presenter.MapPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.home.HomeActivity
import com.tb.m29.user.utils.GPS_Presenter
import com.tb.m29.user.utils.premissions.PermissionsActivity
import com.tb.m29.user.utils.premissions.PermissionsChecker
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.AppUtils

/**
 *高德地图定位
 */
class MapLocActivity : BaseActivity(), MapContract.View, GPS_Presenter.GPS_Interface {

    /**
     * Created once in initMap from the MapView; onActivityResult and formatLocJW dereference it
     * with !!, so they rely on initMap having run first.
     */
    var aMap: AMap? = null
    /**
     * Assigned only inside initMap, so getAddressByLatlng throws
     * UninitializedPropertyAccessException if it is reached before initMap.
     */
    lateinit var geocodeSearch: GeocodeSearch
    var REQUEST_SEARCH = 100

    lateinit var gpsPresenter: GPS_Presenter

    /**
     * Gate in the location callback: while false, every fix recenters the map and starts a new
     * reverse geocode.
     */
    var isLoadAdver = false

    /**
     * Holds whatever checkLocScopeSuccess last stored and is handed to MapScopeActivity from the
     * nearby-store dialog.
     */
    var storeID = ""

    private val mPresenter by lazy { MapPresenter() }

    /**
     * Runs at construction, which forces the lazy presenter to be built and bound to this view
     * before any presenter callback can arrive.
     */
    init {
        mPresenter.attachView(this)
    }

    var REQUEST_PHONESTATE = 2

    /**
     * Shared request code for SearchMapActivity and MapScopeActivity; onActivityResult tells their
     * outcomes apart only by resultCode.
     */
    var REQUEST_LOC = 1

    override fun attachLayoutRes(): Int {
        StatusBarUtils.setTranslucentStatus(this)
        return R.layout.activity_maploc
    }

    override fun initData() {

    }

    override fun initViews() {

    }

    /**
     * The MapView must get savedInstanceState before its map is touched, and gpsPresenter and
     * mPermissionsChecker must exist before initMapview, which uses both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<MapView>(R.id.mapview).onCreate(savedInstanceState)
        gpsPresenter = GPS_Presenter(this, this)
        mPermissionsChecker = PermissionsChecker(this); //初始化
        initMapview()
    }


    private fun setTellerid() {
        if (TBApplication.App.application.user_2.TELLERID == "") {
            return
        }
        TBApplication.App.application.user_2.TELLERID = AppUtils.getUniqueID(this)
        SharedPreferencesUtil.getInstance()
            .saveParam("TELLERID", TBApplication.App.application.user_2.TELLERID)

    }

    /**
     * With a location permission missing, the stored denial flag picks the dialog; with
     * permissions granted, the GPS switch decides between the failure dialog and loading the map.
     */
    fun initMapview() {
        if (mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {

            // The flag is written in onActivityResult after PermissionsActivity returns.
            if (SharedPreferencesUtil.getInstance().isPermissionDenied()) {
                //不再提示
                showMapRejectDialog()
            } else {
                //弹窗显示
                showMapPermissDialog()
            }

        } else {
            if (!gpsPresenter.gpsIsOpen(this)) {
                showLocFailureDialog()
            } else {
                initMap()
            }
        }
    }

    /**
     * Its result comes back to onActivityResult under Constant.REQUEST_CODE.
     */
    private fun startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, Constant.REQUEST_CODE, Constant.FIRSTMESSAGE, *PERMISSIONS)
    }
    /**
     * Created in onCreate; initMapview uses it with !!, so it must not run earlier.
     */
    private var mPermissionsChecker: PermissionsChecker? = null
    //权限集合
    private val PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Opens this app's system details page so location can be granted by hand; no result is
     * awaited.
     */
    private fun startAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + packageName)
        startActivity(intent)
    }

    //周边门店
    fun showMapDialog() {
        // Shown when the location is out of scope or the scope check fails; neither button
        // dismisses it, so it stays under the launched screens.
        udDialog = Dialog(this, R.style.DialogTheme)
        val view = View.inflate(this, R.layout.dialog_locfw, null)
        udDialog.setContentView(view)
        val window = udDialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            //添加动画
            window.setWindowAnimations(R.style.main_menu_animStyle)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        udDialog.setCanceledOnTouchOutside(false)
        udDialog.show()

        val tv_yy = view.findViewById<TextView>(R.id.tv_see)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)

        // Opens the store list with the last known storeID; its result returns under REQUEST_LOC.
        tv_yy.setOnClickListener {
            val 门店列表 = Intent(this, MapScopeActivity::class.java)
            门店列表.putExtra("storeID", storeID)
            startActivityForResult(门店列表, REQUEST_LOC)
        }
        //更换地址
        tv_cancel.setOnClickListener {
            //手动更换地址
            startActivityForResult(Intent(this, SearchMapActivity::class.java), REQUEST_LOC)
        }
    }

    //权限拒绝不再提示
    fun showMapRejectDialog() {
        // Shown when location permission is missing and the denial flag is set; it reuses the
        // shared udDialog field.
        udDialog = Dialog(this, R.style.DialogTheme)
        var view = View.inflate(this, R.layout.dialog_locreject, null)
        udDialog.setContentView(view)
        var window = udDialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            //添加动画
            window.setWindowAnimations(R.style.main_menu_animStyle)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        udDialog.setCanceledOnTouchOutside(false)
        udDialog.show()
        var tv_yy = view.findViewById<TextView>(R.id.tv_see)
        var tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        tv_yy.setOnClickListener() {
            udDialog.dismiss()
            //更换地址
            val 门店列表 = Intent(this, SearchMapActivity::class.java)
            startActivityForResult(门店列表, REQUEST_LOC)
        }
        // Rereads the denial flag, so a flag changed since the dialog opened still picks the
        // settings page or the permission screen correctly.
        tv_cancel.setOnClickListener {
            udDialog.dismiss()
            //授权或手动设置定位
            if (SharedPreferencesUtil.getInstance().isPermissionDenied()) {
                //不再提示
                startAppSettings()
            } else {
                //弹窗显示
                startPermissionsActivity()
            }

        }
    }

    //权限询问 Dialog
    fun showMapPermissDialog() {
        // Shown when location permission is missing and the user has not been marked as denying
        // it; the user chooses between picking an address and granting permission.
        udDialog = Dialog(this, R.style.DialogTheme)
        val view = View.inflate(this, R.layout.dialog_lochint, null)
        udDialog.setContentView(view)
        val window = udDialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            //添加动画
            window.setWindowAnimations(R.style.main_menu_animStyle)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        udDialog.setCanceledOnTouchOutside(false)
        udDialog.show()
        val tv_yy = view.findViewById<TextView>(R.id.tv_see)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        tv_yy.setOnClickListener {
            udDialog.dismiss()
            //更换地址
            val 门店列表 = Intent(this, SearchMapActivity::class.java)
            startActivityForResult(门店列表, REQUEST_LOC)
        }
        tv_cancel.setOnClickListener {
            udDialog.dismiss()
            //手动获取授权
            startPermissionsActivity()
        }
    }


    /**
     * Shared by the three permission and store dialogs; each show replaces the reference, and
     * onDestroy dismisses only the current one.
     */
    lateinit var udDialog: Dialog
    //显示地图
    fun initMap() {
        // The loading indicator is hidden again only by a failed or unsuccessful geocode or by the
        // scope-check callbacks.
        showLoading()
        // The SDK's privacy consent calls are made before the map object is obtained.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        // Reuses the map on repeated calls, for example when gpsSwitchState reruns initMapview.
        if (aMap == null) {
            aMap = findViewById<MapView>(R.id.mapview).map
        }
        //设置高德地图 定位蓝点
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(com.amap.api.maps.model.MyLocationStyle.LOCATION_TYPE_LOCATE)
        myLocationStyle.interval(5000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location))
        // Transparent stroke and fill hide the accuracy circle, leaving only the custom icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        aMap!!.myLocationStyle = myLocationStyle//设置定位蓝点的Style
        aMap!!.isMyLocationEnabled = true//启动显示定位蓝点
        aMap!!.uiSettings.isZoomControlsEnabled = false//设置是否显示缩放按钮
        aMap!!.setOnMapClickListener {
            L.d(it.toString())
        }
        //地图移动完成调用 接口的地方
        aMap!!.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {
            }

            // Each finished pan or zoom writes the camera centre into gpsBean as strings;
            // cameraPosition is assumed non-null.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                val target = cameraPosition!!.target
                L.d("setOnCameraChangeListener" + target.latitude.toString() + "jinjin------" + target.longitude)
                // 更新经纬度
                TBApplication.App.application.user_2.gpsBean.latitude = target.latitude.toString()
                TBApplication.App.application.user_2.gpsBean.longitude = target.longitude.toString()
            }
        })
        //地图开启定位后 回调
        aMap!!.setOnMyLocationChangeListener(object : AMap.OnMyLocationChangeListener {
            override fun onMyLocationChange(location: Location?) {
                L.d("setOnMyLocationChangeListener" + location!!.latitude + "---" + location!!.longitude)
                // 定位回调监听
                try {
                    // A latitude of exactly 0.0 is treated as no fix and ignored.
                    if (0.0 != location!!.getLatitude()) {
                        mCurLocation = LatLng(location!!.getLatitude(), location!!.getLongitude())
                        if (!isLoadAdver) {
                            // Zoom is set before centring; both moves are instant, with no
                            // animation.
                            aMap!!.moveCamera(
                                com.amap.api.maps.CameraUpdateFactory.zoomTo(
                                    zoomJ
                                )
                            )
                            aMap!!.moveCamera(
                                com.amap.api.maps.CameraUpdateFactory.changeLatLng(
                                    LatLng(location.latitude, location.longitude)
                                )
                            );
                            // Replaces gpsBean with a fresh bean holding only the coordinates, so
                            // fields held by the old bean are not carried over.
                            var 经纬度 = UserCacheBean.GpsBean()
                            经纬度.latitude = "" + location.latitude.toString()
                            经纬度.longitude = "" + location.longitude.toString()
                            TBApplication.App.application.user_2.gpsBean = 经纬度
                            // mCurLocation was just set above, which loadData needs before it
                            // dereferences it.
                            loadData()

                        }
                    }
                } catch (e: Exception) {
                    // Any failure in handling a fix is only printed; the map keeps running.
                    e.printStackTrace()
                }

            }

        })

        //绑定 Marker 被点击事件
        aMap!!.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            // Returning true consumes the marker tap, so the SDK's default marker handling does
            // not run.
            override fun onMarkerClick(p0: Marker?): Boolean {

                return true
            }
        })
        //更新数据  经纬度 存在
        if (!TextUtils.isEmpty(TBApplication.App.application.user_2.gpsBean.latitude)) {
            //移动到当前点位
            L.d("经纬度不为空 初始化地图直接移动至该点")
            // With stored coordinates, the map jumps there before any fix arrives; both strings
            // must parse as doubles.
            aMap!!.moveCamera(
                com.amap.api.maps.CameraUpdateFactory.zoomTo(
                    zoomJ
                )
            )
            aMap!!.moveCamera(
                com.amap.api.maps.CameraUpdateFactory.changeLatLng(
                    LatLng(
                        TBApplication.App.application.user_2.gpsBean.latitude.toDouble(),
                        TBApplication.App.application.user_2.gpsBean.longitude.toDouble()
                    )
                )
            );
        }
        // Results of getAddressByLatlng arrive in the listener set just below.
        geocodeSearch = GeocodeSearch(this)
        //需要回复查询情况
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            // Only a success code with a non-null formatted address goes on; any other code hides
            // loading and shows the raw code number in a toast.
            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                //高德地图返回的状态码
                when (rCode) {
                    AMapException.CODE_AMAP_SUCCESS -> {
                        if (regeocodeResult != null && regeocodeResult.regeocodeAddress != null && (regeocodeResult.regeocodeAddress).formatAddress != null) {
                            L.d((regeocodeResult.regeocodeAddress).formatAddress + "")
                            // Fills the address only while gpsBean has no city yet; if a city is
                            // already present, the success path does nothing more.
                            if (TBApplication.App.application.user_2.gpsBean.city == "") {
                                TBApplication.App.application.user_2.gpsBean.address =
                                    regeocodeResult.regeocodeAddress.district
                                TBApplication.App.application.user_2.gpsBean.city =
                                    regeocodeResult.regeocodeAddress.city
                                TBApplication.App.application.user_2.gpsBean.province =
                                    regeocodeResult.regeocodeAddress.province
                                showLoading()
                                // The first POI supplies title and address when any exist;
                                // otherwise the district is the title and district plus street
                                // number form the address, both saved to SharedPreferences.
                                if (regeocodeResult.regeocodeAddress.pois.size > 0) {
                                    //存在标准 地址
                                    TBApplication.App.application.user_2.gpsBean.title =
                                        regeocodeResult.regeocodeAddress.pois[0].title
                                    TBApplication.App.application.user_2.gpsBean.address =
                                        regeocodeResult.regeocodeAddress.pois[0].snippet
                                    SharedPreferencesUtil.getInstance()
                                        .saveParam(
                                            "title",
                                            TBApplication.App.application.user_2.gpsBean.title
                                        )
                                    SharedPreferencesUtil.getInstance()
                                        .saveParam(
                                            "address",
                                            TBApplication.App.application.user_2.gpsBean.address
                                        )
                                } else {
                                    TBApplication.App.application.user_2.gpsBean.title =
                                        regeocodeResult.regeocodeAddress.district
                                    TBApplication.App.application.user_2.gpsBean.address =
                                        regeocodeResult.regeocodeAddress.district + regeocodeResult.regeocodeAddress.streetNumber
                                    SharedPreferencesUtil.getInstance()
                                        .saveParam(
                                            "title",
                                            TBApplication.App.application.user_2.gpsBean.title
                                        )
                                    SharedPreferencesUtil.getInstance()
                                        .saveParam(
                                            "address",
                                            TBApplication.App.application.user_2.gpsBean.address
                                        )
                                }
                                showLoading()
                                // A separate bean built from mCurLocation (the fix, not the camera
                                // centre) plus city and province is saved as JSON under "gpsLoc",
                                // then checkLocScope sends the same values with TELLERID to the
                                // presenter.
                                var 经纬度 = UserCacheBean.GpsBean()
                                 经纬度.latitude = "" + mCurLocation!!.latitude.toString()
                                 经纬度.longitude= "" + mCurLocation!!.longitude.toString()
                                 经纬度.city = regeocodeResult.regeocodeAddress.city
                                 经纬度.province = regeocodeResult.regeocodeAddress.province
                                //经纬度
                                SharedPreferencesUtil.getInstance().saveParam("gpsLoc",GsonIntance.getInstance().toJson(经纬度))
                                //请求具体数据
                                mPresenter.checkLocScope(mCurLocation!!.latitude.toString(),mCurLocation!!.longitude.toString(),regeocodeResult.regeocodeAddress.city,regeocodeResult.regeocodeAddress.province,TBApplication.App.application.user_2.TELLERID)

                            }
                        } else {
                            // A missing address object or formatted address ends the flow here
                            // with loading hidden.
                            L.d("获取地址详细信息失败")
                            hideLoading()
                        }
                    }
                    else -> {
                        hideLoading()
                        T.showShort(this@MapLocActivity, rCode.toString())

                    }
                }
            }

            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
            }
        })
    }

    /**
     * Queries a 1000 m radius around the point in the SDK's own "autonavi" coordinate system
     * rather than raw GPS; the answer comes back asynchronously in onRegeocodeSearched.
     */
    fun getAddressByLatlng(latLng: LatLng) {
        //第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        ServiceSettings.updatePrivacyShow(this, true, true)
        // Consent is set on the search service as well, since it is separate from the map's
        // MapsInitializer calls.
        ServiceSettings.updatePrivacyAgree(this, true)

        val query = RegeocodeQuery(
            LatLonPoint(
                latLng.latitude,
                latLng.longitude
            ), 1000f, "autonavi"
        )

        geocodeSearch.getFromLocationAsyn(query)
    }

    /**
     * Dismisses whichever dialogs were ever created, using isInitialized to avoid touching
     * unassigned lateinit fields; one failing step skips the rest, since all share one try block.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            findViewById<MapView>(R.id.mapview).onDestroy()
            if (this::udDialog.isInitialized) udDialog.dismiss()
            if (this::locDialog.isInitialized) locDialog.dismiss()
            //销毁监听
            gpsPresenter.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The MapView needs the activity's lifecycle forwarded to it, as here and in onPause and
        // onSaveInstanceState.
        findViewById<MapView>(R.id.mapview).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mapview).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.mapview).onSaveInstanceState(outState)
    }

    /**
     * Set only by the location callback; loadData and the geocode callback read it with !!.
     */
    var mCurLocation: LatLng? = null

    /**
     * Zoom level used for every recentering in this screen.
     */
    var zoomJ = 16.0f

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Reads a LatLng extra under the key "lating" and recentres on it at zoomJ.
            if (requestCode == REQUEST_SEARCH && resultCode == 1) {
                var mapGPS = data!!.getParcelableExtra<LatLng>("lating")
                //移动地图至当前位置
                aMap!!.moveCamera(com.amap.api.maps.CameraUpdateFactory.zoomTo(zoomJ));
                aMap!!.moveCamera(com.amap.api.maps.CameraUpdateFactory.changeLatLng(mapGPS));
            } else if (requestCode == REQUEST_LOC && resultCode == 2) {
                // SearchMapActivity saved the picked place and its store: go on as in scope.
                startActivity(Intent(this, HomeActivity::class.java))
            } else if (requestCode == Constant.REQUEST_CODE) {
                //权限回调  通过接口即可
                if (0 == resultCode) {
                    // A result code of 0 clears the denial flag; any other code sets it, and later
                    // permission prompts read it.
                    SharedPreferencesUtil.getInstance().setPermissionDenied(false)
                } else {
                    SharedPreferencesUtil.getInstance().setPermissionDenied(true)
                }
                // After the permission screen returns, SearchMapActivity opens whatever the
                // outcome, instead of rerunning initMapview.
                startActivityForResult(Intent(this, SearchMapActivity::class.java), REQUEST_LOC)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing beyond the default; permission results arrive through PermissionsActivity in
     * onActivityResult instead.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * Precondition: mCurLocation is non-null, which the location callback guarantees before
     * calling this.
     */
    fun loadData() {
        getAddressByLatlng(mCurLocation!!)
    }

    /**
     * 绘制多边形
     */
    fun paitPoly(bean: QueryScopeLocBean) {
        // Draws each store fence of each point; an exception in any fence stops the remaining
        // ones, but polygons already added stay on the map.
        try {
            for (list in bean.rSPDATA.pOINTLIST) {
                for (st in list.sTOREFENCELIST) {
                    formatLocJW(st)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns a bracketed pair list into a polygon: "[116.1,39.2],[116.3,39.4]" split on "[" gives
     * "", "116.1,39.2]," and "116.3,39.4]"; the empty piece is skipped, and "]" is stripped before
     * splitting on commas.
     */
    fun formatLocJW(bean: QueryScopeLocBean.RSPDATA.POINTLIST.STOREFENCELIST) {
        var polygonOption = PolygonOptions();
        //经纬度处理重新转换集合
        val jwList = bean.FENCELIST.split("[")
        var resultList = ArrayList<LatLng>()
        for (j in jwList) {
            if (j == "") continue
            //还原经度 纬度
            val j_w = j.replace("]", "").split(",")
            // Each pair is stored as longitude first, so index 1 becomes latitude and index 0
            // longitude; for "116.1,39.2," this yields LatLng(39.2, 116.1).
            resultList.add(LatLng(j_w[1].toDouble(), j_w[0].toDouble()))
        }
        polygonOption.addAll(resultList)
        polygonOption.strokeWidth(8f).strokeColor(
            ContextCompat.getColor(
                this,
                R.color.green_text_color
            )
        )
            .fillColor(
                ContextCompat.getColor(
                    this,
                    R.color.trans_green_text_color
                )
            )
        // Each call adds a new polygon; earlier ones are not cleared.
        aMap!!.addPolygon(polygonOption)
    }

    override fun checkLocScopeSuccess(bean: QueryScopeLocBean) {
        hideLoading()
        // IFSCOPE "00" takes the first entry's STOREID, so pOINTLIST must be non-empty here; it is
        // stored in memory, in user_2 and under "STROE_ID", then HomeActivity opens.
        if (bean.rSPDATA.IFSCOPE == "00") {
            storeID = bean.rSPDATA.pOINTLIST[0].STOREID
            TBApplication.App.application.user_2.STROE_ID = storeID
            SharedPreferencesUtil.getInstance().saveParam("STROE_ID",storeID)
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            //显示门店列表
            showMapDialog()
            // Any other IFSCOPE shows the store dialog, and fences are drawn only when points were
            // returned.
            if (bean.rSPDATA.pOINTLIST.isNotEmpty()) {
                //绘制门店范围
                paitPoly(bean)
            }
        }
    }

    /**
     * The server message is shown and the user still gets the store dialog to pick a store or
     * change address.
     */
    override fun checkLocScopeFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
        try {
            showMapDialog()
        } catch (e: Exception) {
            L.d("弹窗出错")
            e.printStackTrace()
        }
    }

    /**
     * These MapContract results need no action on this screen, so this and the following callbacks
     * are empty.
     */
    override fun querySoopeSuccess(bean: MapPSScopeBean) {

    }

    override fun querySoopeFailure(code: String, msg: String) {

    }

    override fun queryCityScopeSuccess(bean: CityScopeBean) {
    }

    override fun queryCityScopeFailure(code: String, msg: String) {
    }

    /**
     * Called by GPS_Presenter when the GPS switch changes: turning it off always shows the failure
     * dialog.
     */
    override fun gpsSwitchState(gpsOpen: Boolean) {
        if (gpsOpen) {
            // Reruns the permission and map start only before the first fix, so a GPS toggle after
            // locating does nothing.
            if (mCurLocation == null) {
                //再次调用 定位权限 定位显示地图
                if (this::locDialog.isInitialized) locDialog.dismiss()
                initMapview()
            }
        } else {
            showLocFailureDialog()
        }
    }


    /**
     * Kept apart from udDialog so gpsSwitchState can dismiss the GPS dialog alone.
     */
    lateinit var locDialog: Dialog


    //定位失败
    fun showLocFailureDialog() {
        // Dismisses any earlier GPS dialog so repeated GPS-off events don't stack windows.
        if (this::locDialog.isInitialized) locDialog.dismiss()
        locDialog = Dialog(this, R.style.DialogTheme)
        val view = View.inflate(this, R.layout.dialog_locfailure, null)
        locDialog!!.setContentView(view)
        val window = locDialog!!.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            //添加动画
            window.setWindowAnimations(R.style.main_menu_animStyle)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        locDialog!!.setCanceledOnTouchOutside(false)
        locDialog!!.show()
        val tv_yy = view.findViewById<TextView>(R.id.tv_see)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)

        // Neither button dismisses the dialog; it stays until GPS comes back on, another failure
        // replaces it, or onDestroy runs.
        tv_yy.setOnClickListener {
            //更换地址
            val 门店列表 = Intent(this, SearchMapActivity::class.java)
            startActivityForResult(门店列表, REQUEST_LOC)
        }
        // Sends the user to this app's settings page to grant location by hand.
        tv_cancel.setOnClickListener {
            //唤起手动授权页面
            startAppSettings()
        }
    }
}
