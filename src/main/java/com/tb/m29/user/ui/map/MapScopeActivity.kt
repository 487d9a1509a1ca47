/*
 * Shows a map of delivery areas, drawing each store's fence as a green polygon for the chosen
 * city, and lets the user switch cities with a two-level province and city picker. The activity is
 * the view for MapPresenter: it asks for the city list, and each city-list result either picks the
 * first city automatically or opens the picker. Each pick leads to a scope query whose result
 * re-centres the camera and redraws the fences. The map also follows the device location and,
 * after each camera move, runs a reverse-geocode lookup whose result is only logged. The shared
 * state lives in aMap, cityBean and the two picker option lists.
 */
package com.tb.m29.user.ui.map

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.mvp.contract.MapContract
import com.tb.m29.user.mvp.model.CityScopeBean
import com.tb.m29.user.mvp.model.MapPSScopeBean
import com.tb.m29.user.mvp.model.QueryScopeLocBean
import com.tb.m29.user.mvp.presenter.MapPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import kotlinx.android.synthetic.main.activity_mapscope.*

class MapScopeActivity : BaseActivity(), GeocodeSearch.OnGeocodeSearchListener, LocationSource, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener,
    MapContract.View {
    override fun checkLocScopeSuccess(bean: QueryScopeLocBean) {
        hideLoading()
    }

    override fun checkLocScopeFailure(code: String, msg: String) {
        hideLoading()
    }

    override fun querySoopeSuccess(bean: MapPSScopeBean) {
        hideLoading()
        aMap!!.moveCamera(CameraUpdateFactory.zoomTo(zoomJ))
        // The camera centres on the first store only, and stays put when rspdata is empty. The zoom
        // is applied first, so the centring happens at zoomJ.
        if (bean.rspdata.isNotEmpty()) {
        aMap!!.moveCamera(
            CameraUpdateFactory.changeLatLng(
                LatLng(
                    bean.rspdata.get(0).storelatitude.toDouble(),
                    bean.rspdata.get(0).storelongitude.toDouble()
                )
            )
        )// 移动到指定位置并缩小显示
        }
        // Clearing removes the polygons drawn for the previous city, so only the fences in this
        // response remain on the map.
        aMap!!.clear()
        // Draws the fences after the clear; swapping these two calls would wipe the new polygons
        // straight away.
        paitPoly(bean)
    }

    override fun querySoopeFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun queryCityScopeSuccess(bean: CityScopeBean) {
        hideLoading()
        // Kept so the picker callback in selectCity can turn the chosen indices back into province
        // and city names.
        cityBean = bean
        // Both lists are rebuilt on every response, so the picker always matches the latest data.
        // Index i of options1Items and index i of options2Items belong to the same province.
        options1Items = ArrayList()
        options2Items = ArrayList()
        for (item in cityBean.rspdata) {
            options1Items.add(item.provincename)
            val options2Items2 = ArrayList<String>()
            for (city in item.citys) {
                options2Items2.add(city.cityname)
            }
            options2Items.add(options2Items2)
        }
        // On the first load, while tv_city is still empty, the first city of the first province is
        // chosen without asking. For example, it is rspdata[0].citys[0], shown with a trailing
        // space. Later responses open the picker instead.
        if (TextUtils.isEmpty(tv_city.text)) {
            tv_city.text = bean.rspdata.get(0).citys.get(0).cityname + " "
            cityId = bean.rspdata.get(0).citys.get(0).cityid
            mPresenter.queryScope(bean.rspdata.get(0).provincename, bean.rspdata.get(0).citys.get(0).cityname)
        } else {
            selectCity()
        }
    }

    override fun queryCityScopeFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }


    // Created lazily, but the init block below touches it during construction. It therefore exists
    // and has this activity attached before any lifecycle callback runs.
    private val mPresenter: MapPresenter by lazy { MapPresenter() }

    init {
        mPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        tv_right.setText(TBApplication.App.application.user_2.gpsBean.city)
        tv_title.setText("配送范围")
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        // Tapping the city label on the right asks for the city list again. Because tv_city is
        // filled by then, the response opens the picker rather than auto-selecting.
        tv_right.setOnClickListener {
            try {
                showLoading()
                mPresenter.queryCityScope()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        lin_back.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // Switches from the first panel to the second and then loads the city list. No loading
        // indicator is shown here, although the response handlers still call hideLoading.
        tv_scope.setOnClickListener {
            rel1.visibility = View.GONE
            rel2.visibility = View.VISIBLE
            mPresenter.queryCityScope()
        }
        tv_city.setOnClickListener {
            try {
                mPresenter.queryCityScope()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        iv_loc.setOnClickListener {
            try {
                // Stays silent until the first location fix has stored mCurLocation. The zoom is
                // applied before the centring, just as in the other camera moves.
                if (mCurLocation != null) {
                    aMap!!.moveCamera(CameraUpdateFactory.zoomTo(zoomJ))
                    aMap!!.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(mCurLocation!!.latitude, mCurLocation!!.longitude)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                T.showShort(this, "定位异常")

            }
        }
    }

    override fun attachLayoutRes(): Int {
        // Runs the same status-bar setup as initViews, so it is already in place when the layout
        // is supplied.
        StatusBarUtils.initStatusBar(this)
        return R.layout.activity_mapscope
    }

    override fun initData() {
        initMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forwards the lifecycle to the MapView. onResume, onPause, onSaveInstanceState and
        // onDestroy below do the same, as the map SDK needs.
        mapview.onCreate(savedInstanceState)
    }

    lateinit var poiResult: PoiResult // poi返回的结果
    lateinit var query: PoiSearch.Query// Poi查询条件类
    lateinit var poiItems: ArrayList<PoiItem> // poi数据
    lateinit var poiSearch: PoiSearch
    // Zoom level used by every camera move in this class.
    var zoomJ = 16f
    var storeID = ""
    // Stays null until the first location fix, and the locate button does nothing before then.
    var mCurLocation: LatLng? = null
    var aMap: AMap? = null
    lateinit var seleLatLng: LatLng
    lateinit var geocodeSearch: GeocodeSearch;
    lateinit var fitem: PoiItem
    lateinit var poiItem: PoiItem
    var cityId = ""
    lateinit var adapter: PoiMapAdapter
    // Not read or written anywhere in the code shown.
    var IsManual = false

    /**
     * 初始化地图、定位蓝点及监听，并查询配送城市
     */
    fun initMap() {
        // The privacy flags are set before the map is first touched, because the SDK checks them
        // before it will work.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        if (aMap == null) {
            aMap = mapview.map
        } else {
            aMap!!.clear()
            aMap = mapview.map
        }
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        myLocationStyle.interval(5000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.showMyLocation(true)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
        // A fully transparent stroke and fill hide the accuracy circle, so only the custom icon
        // marks the position.
        myLocationStyle.strokeColor(Color.argb(0,0,0,0))
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,0))
        aMap!!.setMyLocationStyle(myLocationStyle)//设置定位蓝点的Style

        aMap!!.setMyLocationEnabled(true)// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        var mUiSettings = aMap!!.uiSettings
        mUiSettings.setZoomControlsEnabled(false)
        aMap!!.setOnMapClickListener {
            L.d(it.toString())
        }
        aMap!!.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {
            }

            // Each time a pan or zoom ends, the new centre is sent for reverse geocoding. A single
            // gesture therefore causes one lookup, not one per frame.
            override fun onCameraChangeFinish(p0: CameraPosition?) {
                var mLatLng = p0!!.target
                L.d("地图中心点坐标" + mLatLng.latitude.toString() + "mingming------" + mLatLng.longitude)
                getAddressByLatlng(LatLng(mLatLng.latitude, mLatLng.longitude))
            }
        })
        // Each fix updates mCurLocation and re-centres the camera on it. With location type
        // LOCATE, the fixes repeat at the 5000 ms interval set above.
        aMap!!.setOnMyLocationChangeListener { location ->
            L.d("search-setOnMyLocationChangeListener" + location.latitude + "---" + location.longitude)
            mCurLocation = LatLng(location.latitude, location.longitude)
            aMap!!.moveCamera(CameraUpdateFactory.zoomTo(zoomJ))
            aMap!!.moveCamera(CameraUpdateFactory.changeLatLng(mCurLocation))// 移动到指定位置并缩小显示
        }
        aMap!!.setOnMarkerClickListener { Marker->
            run {
                L.d(" it.id" + Marker.id)
                // Returning false leaves the SDK's default marker-click handling in place.
                return@setOnMarkerClickListener false
            }
        }
        geocodeSearch = GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this)
        // If the app already holds a stored GPS position, the map jumps there at once instead of
        // waiting for a fresh fix. The stored longitude is parsed without its own emptiness check.
        if (!TextUtils.isEmpty(TBApplication.App.application.user_2.gpsBean.latitude)) {
            aMap!!.moveCamera(CameraUpdateFactory.zoomTo(zoomJ))
            aMap!!.moveCamera(
                CameraUpdateFactory.changeLatLng(
                    LatLng(
                        TBApplication.App.application.user_2.gpsBean.latitude.toDouble(),
                        TBApplication.App.application.user_2.gpsBean.longitude.toDouble()
                    )
                )
            )// 移动到指定位置并缩小显示
        }
        // Starts the city-list request. Its success handler picks the first city and so triggers
        // the first fence drawing.
        mPresenter.queryCityScope()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            mapview.onDestroy()
            aMap = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        mapview.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapview.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapview.onSaveInstanceState(outState) //保存地图当前的状态
    }

    fun convertToLatLonPoint(point: LatLng): LatLonPoint {
        return LatLonPoint(point!!.latitude, point!!.longitude)
    }

    fun convertToLatLng(latLonPoint: LatLonPoint): LatLng {
        return LatLng(latLonPoint.latitude, latLonPoint.longitude)
    }

    protected fun doSearchQuery() {
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        // An empty keyword, type and city together with the bound set below make this a search
        // around latLonPoint only, returning page 0 with up to 10 results.
        query = PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // 设置每页最多返回多少条poiItem
        query!!.setPageSize(10)
        // 设置查第一页
        query!!.setPageNum(0)
        if (latLonPoint != null) {
            poiSearch = PoiSearch(this, query);
            poiSearch?.setOnPoiSearchListener(this);
            // The search radius is 50000 metres around latLonPoint, and true is passed as the
            // third argument of SearchBound.
            poiSearch?.setBound(PoiSearch.SearchBound(latLonPoint, 50000, true))//设置周边搜索的中心点以及区域
            poiSearch?.searchPOIAsyn()// 异步搜索
        }
    }

    lateinit var latLonPoint: LatLonPoint
    fun getAddressByLatlng(latLng: LatLng) {
        // The service privacy flags are refreshed before every geocode request, just as in
        // doSearchQuery.
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        val point = LatLonPoint(latLng.latitude, latLng.longitude)
        val query =
            RegeocodeQuery(point, 1000f, GeocodeSearch.AMAP)
        geocodeSearch.getFromLocationAsyn(query)// 设置异步逆地理编码请求,这里的1000为搜寻半径。GeocodeSearch.AMAP表示高德坐标系。
    }

    // On success only the formatted address is logged. A missing address or any other result code
    // shows a toast instead.
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        L.d("onRegeocodeSearched-->" + rCode)
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.regeocodeAddress != null
                && regeocodeResult.regeocodeAddress.formatAddress != null
            ) {
                L.d(regeocodeResult.regeocodeAddress.formatAddress + "")
            } else {
                T.showShort(this, "附近没有此信息")
            }
        } else {
            T.showShort(this, "地址编码异常")
        }
    }

    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {
    }

    override fun onPoiSearched(result: PoiResult?, rcode: Int) {
        L.d("onPoiSearched", rcode.toString())
        if (rcode === AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.query != null) { // 搜索poi的结果
                // Results from an older query are ignored, so only the response to the latest
                // query can replace the list.
                if (result.query.equals(query)) { // 是否是同一条
                    poiResult = result
                    poiItems = poiResult.pois as ArrayList<PoiItem>// 取得第一页的poiItem数据，页数从数字0开始
                    adapter.setNewData(poiItems)
                    val poiNews = poiItems!!
                    // The first result becomes the selected one: its id is marked in the adapter,
                    // selePosition becomes 0 and its point becomes seleLatLng.
                    adapter?.seleMap(poiNews.get(0).poiId)
                    adapter.setNewData(poiNews)
                    selePosition = 0
                    seleLatLng = LatLng(
                        poiItems!!.get(0).latLonPoint!!.latitude,
                        poiItems!!.get(0).latLonPoint!!.longitude
                    )
                }
            } else {
                T.showShort(this, "对不起，没有搜索到相关数据！")
            }
        }
    }

    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
    }

    override fun onGetInputtips(tips: MutableList<Tip>?, rCode: Int) {
        // On success, each tip's name is collected and logged. The list is not passed on anywhere.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            val listString = arrayListOf<String>()
            for (i in tips!!) {
                listString.add(i.name)
                L.d(i.name)
            }
        }
    }

    // Nothing is pushed through this listener. Positions reach the class through the my-location
    // change listener set in initMap.
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {

    }

    override fun deactivate() {
    }

    // -1 means nothing is selected. A POI search result sets it to 0.
    var selePosition = -1

    private var options1Items: ArrayList<String> = ArrayList() //一级列表
    private var options2Items: ArrayList<ArrayList<String>> = ArrayList() //2级列表
    lateinit var cityBean: CityScopeBean

    // Every fence of every store is drawn. The try covers the whole loop, so a fence that fails to
    // parse stops the rest of the fences from being drawn.
    fun paitPoly(bean: MapPSScopeBean) {
        try {
            for (rspdata in bean.rspdata) {
                for (fence in rspdata.storefencelist) {
                    formatLocJW(fence)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun formatLocJW(bean: MapPSScopeBean.RSPDATA.STOREFENCELIST) {
        val polygonOptions = PolygonOptions()
        // fencelist is a string of bracketed longitude,latitude pairs. For example,
        // "[[116.1,39.2],[116.3,39.4]]" splits on "[" into "", "", "116.1,39.2]," and
        // "116.3,39.4]]", and the empty pieces are skipped.
        val point: List<String> = bean.fencelist.split("[")
        val latLngs: ArrayList<LatLng> = ArrayList()
        point.forEach { item ->
            run {
                if (item != "") {
                    // After the "]" characters are removed, "116.1,39.2]," becomes "116.1,39.2,".
                    // Index 0 (116.1) is the longitude and index 1 (39.2) is the latitude, and any
                    // extra empty piece from a trailing comma is ignored.
                    val poi: List<String> = item.replace("]", "").split(",")
                    latLngs.add(LatLng(poi.get(1).toDouble(), poi.get(0).toDouble()));
                }
            }
        }
        // The points are joined in the order they appear in the string, so that order defines the
        // polygon outline.
        polygonOptions.addAll(latLngs)
        polygonOptions.strokeWidth(8f)
            .strokeColor(ContextCompat.getColor(this, R.color.green_text_color))
            .fillColor(ContextCompat.getColor(this, R.color.trans_green_text_color));
        aMap!!.addPolygon(polygonOptions)
    }

    // Builds a two-level picker from options1Items and options2Items. It must run only after
    // queryCityScopeSuccess has filled them and set cityBean.
    fun selectCity() {
        //条件选择器
        val pvOptions = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                tv_right.text = cityBean.rspdata.get(options1).citys!!.get(option2).cityname
                // The chosen indices are mapped back through cityBean. Both labels are updated,
                // tv_city with a trailing space, and then the scope for that province and city is
                // requested, which redraws the fences.
                tv_city.text = cityBean.rspdata.get(options1).citys!!.get(option2).cityname + " "
                showLoading()
                mPresenter.queryScope(
                    cityBean.rspdata.get(options1).provincename,
                    cityBean.rspdata.get(options1).citys!!.get(option2).cityname
                )
            }
        )
            .setDividerColor(Color.parseColor("#FFFFFF"))
            .setTextColorCenter(Color.parseColor("#31C667"))
            .setTextColorOut(Color.parseColor("#999999"))
            .setSubmitColor(Color.parseColor("#31C667"))
            .setCancelColor(Color.parseColor("#323232"))
            .setLineSpacingMultiplier(4.0f)
            .isAlphaGradient(true)
            .setItemVisibleCount(5)
            .setContentTextSize(17)
            .build<Any>()
        // The third-level index in the callback is never used, because only two option levels are
        // supplied.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }
}
