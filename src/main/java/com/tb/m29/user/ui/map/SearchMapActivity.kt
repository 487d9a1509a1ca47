/*
 * When the camera stops moving it sets latLonPoint and searches again with the current text, and
 * typing searches too; onPoiSearched fills the list only from the latest query. A tap stores the
 * place in poiItem, marks it in the adapter and asks the presenter for a scope check, and
 * checkLocScopeSuccess either rejects the place or hands it back and finishes. The MapView gets
 * its create, resume, pause, save and destroy calls forwarded from the matching activity
 * callbacks.
 */
package com.tb.m29.user.ui.map

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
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
import com.tb.m29.user.ui.base.GDBaseActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.T
import kotlinx.android.synthetic.main.activity_search_map.*
import org.simple.eventbus.EventBus

/**
 * Picks a place: the places around the map centre (or matching the typed text) are listed, and a
 * tapped place is kept only inside a store's delivery scope. With the "type" extra
 * Constant.INTENT_ADDRESS the place goes back to the address form (result code 1, extras
 * ADDR_SSTOREID, LATITUDE, LONGITUDE, SHIP_*); otherwise it becomes the delivery location and store
 * (result code 2). The "LATITUDE"/"LONGITUDE" extras centre the map, else the saved location or a
 * fix does.
 */
class SearchMapActivity : GDBaseActivity(), PoiSearch.OnPoiSearchListener, MapContract.View {

    /**
     * Attached in init, so the presenter is created together with the activity.
     */
    private val mPresenter: MapPresenter by lazy(MapPresenterFactory)

    init {
        mPresenter.attachView(this)
    }

    /** Centre of the nearby search, set each time the map stops moving. */
    lateinit var latLonPoint: LatLonPoint
    /**
     * Set in initData and cleared in onDestroy.
     */
    var aMap: AMap? = null
    lateinit var adapter: PoiMapAdapter
    private var query: PoiSearch.Query? = null
    /** The tapped place, waiting for its scope check. */
    private var poiItem: PoiItem? = null
    /**
     * Zoom level used by both ways of centring the map.
     */
    var zoomJ = 16f

    override fun attachLayoutRes(): Int = R.layout.activity_search_map

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.initStatusBar(this)
        // MapView needs its own onCreate with the saved state, like the other lifecycle calls
        // forwarded at the end.
        mapview.onCreate(savedInstanceState)
        tv_title.text = "选择地址"
        lin_back.setOnClickListener { finish() }
        adapter = PoiMapAdapter(R.layout.item_poi_map)
        rec_view.layoutManager = LinearLayoutManager(this)
        rec_view.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> pick(adapter.data[position]) }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit sends a new search; text that is empty after trimming lists places
                // without a keyword.
                doSearchQuery(s.toString().trim())
            }
        })
    }

    override fun initData() {
        // The map SDK's privacy flags are set before mapview.map is first read.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        aMap = mapview.map
        aMap!!.uiSettings.isZoomControlsEnabled = false
        aMap!!.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {}

            override fun onCameraChangeFinish(p0: CameraPosition?) {
                // Each time the camera settles, the list is searched again around the new centre
                // with the text currently in et_search.
                latLonPoint = LatLonPoint(p0!!.target.latitude, p0.target.longitude)
                doSearchQuery(et_search.text.toString().trim())
            }
        })
        val gpsBean = TBApplication.App.application.user_2.gpsBean
        // An intent extra takes priority over the saved location. An extra that is present but
        // empty reaches the else branch through the isEmpty check.
        val lat = intent.getStringExtra("LATITUDE") ?: gpsBean.latitude
        val lng = intent.getStringExtra("LONGITUDE") ?: gpsBean.longitude
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat.toDouble(), lng.toDouble()), zoomJ))
        } else {
            var centred = false
            // Only the first fix moves the camera, so later fixes do not pull the map back while
            // the user drags it.
            aMap!!.setOnMyLocationChangeListener { location ->
                if (!centred) {
                    centred = true
                    aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoomJ))
                }
            }
            aMap!!.isMyLocationEnabled = true
        }
    }

    /**
     * Places whose name or address holds the keyword (every place for an empty one), nearest to the
     * map centre first once the map has a centre.
     */
    fun doSearchQuery(keyword: String) {
        // The search SDK's privacy flags are set before each search is built.
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        adapter.queryText(keyword)
        query = PoiSearch.Query(keyword, "", "")
        // Only the first page of 20 places is ever fetched.
        query!!.setPageSize(20)
        query!!.setPageNum(0)
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(this)
        if (this::latLonPoint.isInitialized) {
            // Radius 50000 m around the centre, sorted by distance. Before the first camera stop
            // there is no bound, so the search is not limited by area.
            poiSearch.setBound(PoiSearch.SearchBound(latLonPoint, 50000, true))
        }
        poiSearch.searchPOIAsyn()
    }

    override fun onPoiSearched(result: PoiResult?, rcode: Int) {
        // A reply to an older query is dropped, so fast typing cannot show stale places.
        if (rcode == AMapException.CODE_AMAP_SUCCESS && result != null && result.query == query) {
            adapter.setNewData(result.pois)
        }
    }

    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
    }

    private fun pick(item: PoiItem) {
        poiItem = item
        // The tapped place is marked by its poiId and the list is redrawn to show the mark.
        adapter.seleMap(item.poiId)
        adapter.notifyDataSetChanged()
        // Hidden again in checkLocScopeSuccess or checkLocScopeFailure.
        showLoading()
        mPresenter.checkLocScope(
            item.latLonPoint.latitude.toString(), item.latLonPoint.longitude.toString(),
            item.cityName, item.provinceName, TBApplication.App.application.user_2.TELLERID
        )
    }

    override fun checkLocScopeSuccess(bean: QueryScopeLocBean) {
        hideLoading()
        // Without a stored place the reply is ignored after the loading indicator is hidden.
        val item = poiItem ?: return
        // Only "00" counts as inside a delivery scope. On any other code the screen stays open so
        // another place can be picked.
        if (bean.rSPDATA.IFSCOPE != "00") {
            T.showShort(this, "该地址不在配送范围内")
            return
        }
        // The first returned point supplies the store.
        val storeId = bean.rSPDATA.pOINTLIST[0].STOREID
        val lat = item.latLonPoint.latitude.toString()
        val lng = item.latLonPoint.longitude.toString()
        if (intent.getIntExtra("type", 0) == Constant.INTENT_ADDRESS) {
            // The place has names only; its region codes (SHIP_PROVINCE, SHIP_CITY, SHIP_AREA) go
            // back empty.
            val data = Intent()
            data.putExtra("ADDR_SSTOREID", storeId)
            data.putExtra("LATITUDE", lat)
            data.putExtra("LONGITUDE", lng)
            data.putExtra("SHIP_PROVINCE_NAME", item.provinceName)
            data.putExtra("SHIP_PROVINCE", "")
            data.putExtra("SHIP_CITY_NAME", item.cityName)
            data.putExtra("SHIP_CITY", "")
            data.putExtra("SHIP_AREA_NAME", item.adName)
            data.putExtra("SHIP_AREA", "")
            data.putExtra("SHIP_PLOT", item.title)
            setResult(1, data)
        } else {
            val gpsBean = UserCacheBean.GpsBean()
            gpsBean.latitude = lat
            gpsBean.longitude = lng
            gpsBean.city = item.cityName
            gpsBean.province = item.provinceName
            // The JSON saved under "gpsLoc" is written before title and address are set on
            // gpsBean, so those two are stored under their own keys instead.
            SharedPreferencesUtil.getInstance().saveParam("gpsLoc", GsonIntance.getInstance().toJson(gpsBean))
            gpsBean.title = item.title
            gpsBean.address = item.snippet
            SharedPreferencesUtil.getInstance().saveParam("title", item.title)
            SharedPreferencesUtil.getInstance().saveParam("address", item.snippet)
            // The in-memory user is updated as well as preferences, so code reading TBApplication
            // sees the new location and store at once.
            TBApplication.App.application.user_2.gpsBean = gpsBean
            TBApplication.App.application.user_2.STROE_ID = storeId
            SharedPreferencesUtil.getInstance().saveParam("STROE_ID", storeId)
            // Posted under the tag "refreshAllActive" with the value true.
            EventBus.getDefault().post(true, "refreshAllActive")
            setResult(2)
        }
        // Reached by both branches, after setResult.
        finish()
    }

    override fun checkLocScopeFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun queryCityScopeSuccess(bean: CityScopeBean) {
    }

    override fun queryCityScopeFailure(code: String, msg: String) {
    }

    override fun querySoopeSuccess(bean: MapPSScopeBean) {
    }

    override fun querySoopeFailure(code: String, msg: String) {
    }

    override fun onResume() {
        super.onResume()
        // Forwarded so the MapView follows the activity's lifecycle.
        mapview.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapview.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapview.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapview.onDestroy()
        // Cleared after the MapView is destroyed.
        aMap = null
    }
}
