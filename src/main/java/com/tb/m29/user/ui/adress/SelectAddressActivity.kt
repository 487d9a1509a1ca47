/*
 * Lets the user choose a delivery address: it lists saved shipping addresses loaded through
 * AddressPresenter, shows the current location in a header, and links to map search and to adding
 * or editing addresses. Each onResume shows the cached GPS title and address from the
 * application's user_2 object and asks for the address list again; getMerShipAddrsSuccess fills
 * the adapter and toggles the empty-state panel. initData starts AMap location through AmapIntance
 * unless permission was recorded as denied. onLocationChanged sends a usable fix to
 * MapPresenter.checkLocScope, whose success may overwrite the header. Picking an address stores
 * its store ID and title, finishes the screen and posts a refresh event.
 */
package com.tb.m29.user.ui.adress

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddressContract
import com.tb.m29.user.mvp.contract.MapContract
import com.tb.m29.user.mvp.model.AddressInfoBean
import com.tb.m29.user.mvp.model.CityScopeBean
import com.tb.m29.user.mvp.model.MapPSScopeBean
import com.tb.m29.user.mvp.model.QueryScopeLocBean
import com.tb.m29.user.mvp.presenter.AddressPresenter
import com.tb.m29.user.mvp.presenter.MapPresenter
import com.tb.m29.user.tool.AmapIntance
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.dialog.CommomDialog
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.map.SearchMapActivity
import com.tb.m29.user.utils.premissions.PermissionsActivity
import com.tb.m29.user.utils.premissions.PermissionsChecker
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_select_adress.*

import org.simple.eventbus.EventBus

class SelectAddressActivity : BaseActivity(), AddressContract.View, AMapLocationListener,
    MapContract.View {

    var SHIP_GENDER = ""
    var SHIP_MOBILE = ""
    var SHIP_PROVINCE_NAME = ""
    var SHIP_PROVINCE = ""
    var SHIP_CITY_NAME = ""
    var SHIP_CITY  = ""            //城市ID
    var SHIP_AREA_NAME = ""
    var SHIP_AREA = ""             //区域ID
    var SHIP_PLOT = ""             //地址
    var SHIP_SHOUSENUMBER = ""     //门牌号
    var ADDRESS_TYPE = ""
    var LATITUDE = ""               //纬度
    var LONGITUDE = ""              //经度
    var ADDR_SSTOREID = ""
    /**
     * Holds the IFSCOPE value from a scope check; it is written only when the check returns "01".
     */
    var iFSCOPE = ""
    private val sPresenter: AddressPresenter by lazy {
        AddressPresenter()
    }

    private val mPresenter: MapPresenter by lazy {
        MapPresenter()
    }
    /**
     * Runs during construction, before any lifecycle callback, so both lazily created presenters
     * have this view attached before initViews or onResume can call them.
     */
    init {
        sPresenter.attachView(this)
        mPresenter.attachView(this)
    }
    var SHIP_NAME = ""
    /**
     * Assigned in initViews; requestAmapPermission dereferences it with !!, so that method must
     * not run before initViews.
     */
    private var mPermissionsChecker: PermissionsChecker? = null
    override fun attachLayoutRes(): Int {
        return R.layout.activity_select_adress

    }

    lateinit var adapter: AddressAdapter
    /**
     * Wires the header and buttons and then starts the location icon fade, which later triggers
     * the automatic permission check.
     */
    override fun initViews() {
       StatusBarUtils.initStatusBar(this)
        mPermissionsChecker = PermissionsChecker(this)
        lin_back.setOnClickListener {
            finish()
        }
        tv_title.text = "选择收货地址"
        lin_adress.setOnClickListener {
            // Adding an address requires a login; a guest is sent to LoginActivity and the
            // listener returns before AddAddressActivity is opened.
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                val mineIntent = Intent(this, LoginActivity::class.java)
                startActivity(mineIntent)
                return@setOnClickListener
            }

            val intent = Intent(this,AddAddressActivity::class.java)
            startActivity(intent)
        }

        tv_newad.setOnClickListener {
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                val mineIntent = Intent(this, LoginActivity::class.java)
                startActivity(mineIntent)
                return@setOnClickListener
            }
            val intent = Intent(this,AddAddressActivity::class.java)
            startActivity(intent)
        }
        // Passes true, so missing permission shows the reject dialog rather than the
        // permission-request prompt.
        tv_loc.setOnClickListener {
            requestAmapPermission(true)
        }
        // Request code 0; whatever SearchMapActivity returns is handled in onActivityResult, which
        // checks only the result code.
        lin_search.setOnClickListener {
            val intent = Intent(this, SearchMapActivity::class.java)
            intent.putExtra("type",Constant.INTENT_ADDRESSLOC)
            startActivityForResult(intent,0)
        }
        initAnimation()
    }

    /**
     * Fades iv_loc from fully transparent to opaque over 1500 ms; the automatic permission check
     * runs only when the fade ends, so the prompt appears about 1.5 s after the views are set up.
     */
    private fun initAnimation() {

        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 1500
        val iv = findViewById<View>(R.id.iv_loc)
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {

                requestAmapPermission(false)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
        iv.startAnimation(alphaAnimation)

    }
    /**
     * Assigned only in showMapRejectDialog; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var udDialog : Dialog
    /**
     * With isClick true, a missing permission shows the reject dialog, and granted permission
     * opens map search. With isClick false, nothing happens unless permission is missing, in which
     * case a confirm dialog is shown. Confirming starts PermissionsActivity with
     * Constant.REQUEST_CODE and Constant.FIRSTMESSAGE.
     */
    fun requestAmapPermission(isClick: Boolean) {
        if (isClick){
            if (mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {
                showMapRejectDialog()
                return
            }else{
                val intent = Intent(this, SearchMapActivity::class.java)
                intent.putExtra("type",Constant.INTENT_ADDRESSLOC)
                startActivityForResult(intent,0)
            }
        }else{
            if (mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {
                val commomDialog = CommomDialog(this, "提供超市配送服务需要你的地址信息，是否开启位置权限？",
                    object : CommomDialog.OnCloseListener {
                        override fun onClick(dialog: Dialog, confirm: Boolean) {
                            // Only the confirm branch acts here; a false confirm runs no code in
                            // this listener.
                            if (confirm) {
                                dialog.dismiss()
                                PermissionsActivity.startActivityForResult(
                                    this@SelectAddressActivity,
                                    Constant.REQUEST_CODE, Constant.FIRSTMESSAGE, *PERMISSIONS
                                )
                            }
                        }
                    })
                commomDialog.setNegativeButton("取消")
                commomDialog.setPositiveButton("去开启")
                commomDialog.setTitle("提示")
                commomDialog.show()

            }
        }

    }

    /**
     * Builds a full-width dialog centered on screen that offers two exits. tv_see continues to map
     * search without location permission. tv_set opens the system settings page for this app.
     */
    fun showMapRejectDialog() {
        udDialog = Dialog(this, R.style.DialogTheme)
        val view = View.inflate(this, R.layout.dialog_locreject, null)
        udDialog.setContentView(view)

        val window = udDialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.setWindowAnimations(R.style.main_menu_animStyle)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // Touching outside cannot close the dialog, so the user has to pick one of the two
        // buttons.
        udDialog.setCanceledOnTouchOutside(false)
        udDialog.show()
        val tv_see = view.findViewById<TextView>(R.id.tv_see)
        val tv_set = view.findViewById<TextView>(R.id.tv_set)

        tv_see.setOnClickListener {
            udDialog.dismiss()
            val intent = Intent(this, SearchMapActivity::class.java)
            intent.putExtra("type",Constant.INTENT_ADDRESSLOC)
            startActivityForResult(intent,0)
        }
        tv_set.setOnClickListener {
            udDialog.dismiss()
            startAppSettings()
        }
    }

    private fun startAppSettings() {
        // The "package:" URI selects this app's details screen, where location permission can be
        // granted by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }


    /**
     * Holds both coarse and fine location; lacksPermissions receives them spread as varargs and
     * reports when either is missing.
     */
    internal val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Runs again after returning from search, add or edit screens. It shows the cached header only
     * when the title is non-empty and the address lacks the "com.amap.api" text, then reloads the
     * list so new or edited addresses appear.
     */
    override fun onResume() {
        super.onResume()
        L.d("111",TBApplication.App.getApplication().user_2.gpsBean.address)
        if (!TBApplication.App.getApplication().user_2.gpsBean.title.equals("") && !TBApplication.App.getApplication().user_2.gpsBean.address.contains("com.amap.api")) {
            tv_name.text = TBApplication.App.getApplication().user_2.gpsBean.title
            L.d("111", "onResume")
            tv_adress.text = TBApplication.App.getApplication().user_2.gpsBean.address
        }
        sPresenter.getMerShipAddrs()
    }
    override fun initData() {
        rec_list.layoutManager = LinearLayoutManager(this)
        adapter = AddressAdapter(R.layout.item_adress)
        rec_list.adapter = adapter
        // Tapping an address sets switchStore and records the store ID in memory and in
        // preferences. It also saves the address plot as the title. finish() only schedules
        // destruction, so the event posted afterwards is still sent.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as AddressInfoBean.RSPDATA.SHIPADDRSLIST
            TBApplication.App.getApplication().user_2.switchStore = true
            TBApplication.App.getApplication().user_2.STROE_ID = data.STOREID
            SharedPreferencesUtil.getInstance().saveParam("STROE_ID",data.STOREID)
            SharedPreferencesUtil.getInstance().saveParam("title",data.SHIPPLOT)
            TBApplication.App.getApplication().user_2.gpsBean.title = data.SHIPPLOT
            finish()
            EventBus.getDefault().post(true, "refreshAllActive")
        }

        // A child-view click opens UpdateAddressActivity with the item as the "bean" extra; the
        // cast to Serializable throws if the item type does not implement it.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as AddressInfoBean.RSPDATA.SHIPADDRSLIST
            val intent = Intent(this,UpdateAddressActivity::class.java)
            intent.putExtra("bean", data as Serializable)
            startActivity(intent)
        }

        // Location is started when the cached title is empty or the cached address contains
        // "com.amap.api". Otherwise the cached values are shown and no location request is made.
        // For example, title "A" with a plain address is simply displayed.
        if (!SharedPreferencesUtil.getInstance().isPermissionDenied()) {
            AmapIntance.getInstance(this)
            AmapIntance.onLocationClick(this)

            if (TBApplication.App.getApplication().user_2.gpsBean.title.equals("")) {
                AmapIntance.start()
            } else {
                if (TBApplication.App.getApplication().user_2.gpsBean.address.contains("com.amap.api"))
                    AmapIntance.start()
                else {
                    tv_name.text = TBApplication.App.getApplication().user_2.gpsBean.title
                    L.d("111", "initdata")
                    tv_adress.text = TBApplication.App.getApplication().user_2.gpsBean.address
                }

            }
        }
    }


    /**
     * setNewData replaces the whole list; an item count of 0 shows rel_add as the empty-state
     * panel, and any other count hides it.
     */
    override fun getMerShipAddrsSuccess(bean: AddressInfoBean) {
        adapter.setNewData(bean.rSPDATA.sHIPADDRSLIST)
        if (adapter.itemCount == 0){
            rel_add.visibility = View.VISIBLE
        }else{
            rel_add.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the AmapIntance location client when the screen is destroyed.
        AmapIntance.DestroyLocation()

    }

    /**
     * The failure callbacks are empty, so after an error the list and header keep what they last
     * showed.
     */
    override fun getMerShipAddrsFailure(code: String, msg: String) {

    }
    override fun upMerShipAddrsFailure(code: String, msg: String) {

    }
    override fun addMerShipAddrsFailure(code: String, msg: String) {
    }
    override fun delMerShipAddrsFailure(code: String, msg: String) {
    }


    override fun upMerShipAddrsSuccess() {
    }
    override fun delMerShipAddrsSuccess() {

    }
    override fun addMerShipAddrsSuccess() {

    }
    /**
     * A fix is used only when it is non-null, errorCode is 0, latitude is not 0.0 and city is
     * non-null and non-empty. A fix at latitude 0.0 therefore leaves the header unchanged. A
     * usable fix shows poiName and district and is then scope-checked with the city, province and
     * TELLERID. Exceptions are printed, not rethrown.
     */
    override fun onLocationChanged(aMap: AMapLocation?) {

        L.d("Location", "定位回调---success")
        if (aMap != null) {
            if (aMap.errorCode == 0) {

                try {
                    L.d("Location", aMap.description)

                    if (0.0 != aMap.latitude) {
                        if (aMap.city != null) {
                            if (!aMap.city.equals("")) {
                                tv_name.text = aMap.poiName
                                L.d("111", "onLocationChanged")
                                tv_adress.text = aMap.district
                                mPresenter.checkLocScope(aMap.latitude.toString(), aMap.longitude.toString(), aMap.city, aMap.province,TBApplication.App.getApplication().user_2.TELLERID)
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // 显示错误信息，ErrCode是错误码，errInfo是错误信息
                L.e("Location", "location Error, ErrCode:" + aMap.errorCode + ", errInfo:" + aMap.errorInfo)
            }
        }

    }

    /**
     * A result code of 2 from any activity started for a result marks switchStore and closes this
     * screen; every other code leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2){
            TBApplication.App.getApplication().user_2.switchStore = true
            finish()
        }
    }
    override fun queryCityScopeSuccess(bean: CityScopeBean) {
    }

    override fun queryCityScopeFailure(code: String, msg: String) {

    }

    override fun querySoopeSuccess(bean: MapPSScopeBean) {
    }

    override fun querySoopeFailure(code: String, msg: String) {

    }

    /**
     * When IFSCOPE is "01", the header changes to the out-of-range message and the relocate hint.
     * Any other value keeps the POI name and district shown by onLocationChanged. Exceptions while
     * reading the bean are printed.
     */
    override fun checkLocScopeSuccess(bean: QueryScopeLocBean) {
        try {
            if (bean.rSPDATA.IFSCOPE =="01"){
                tv_name.text = "当前用户定位不在服务范围"
                tv_adress.text = "请点击重新定位"

                iFSCOPE = bean.rSPDATA.IFSCOPE
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Ignored; the header keeps the POI name and district from the last fix.
     */
    override fun checkLocScopeFailure(code: String, msg: String) {

    }
}
