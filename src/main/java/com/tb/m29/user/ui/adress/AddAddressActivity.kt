/*
 * Lets the user enter a new delivery address and submits it through
 * AddressPresenter.addMerShipAddrs. The user supplies a contact name, a sex choice, an 11-digit
 * phone number (typed or picked from the contacts app), a house number and a label, and chooses a
 * community or building in SearchMapActivity. The picker result fills the location fields, while
 * tab clicks and the radio group set hType and sex. After every input change, checkAddressBg
 * re-checks the whole form and switches the look of the tv_add button. Tapping tv_add runs
 * checkAddress, which shows a toast for the first missing field before anything is sent. The
 * embedded MapView gets each activity lifecycle call forwarded to it by hand.
 */
package com.tb.m29.user.ui.adress

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.MyLocationStyle
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddressContract
import com.tb.m29.user.mvp.model.AddressInfoBean
import com.tb.m29.user.mvp.presenter.AddressPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.map.SearchMapActivity
import com.tb.m29.user.utils.premissions.PermissionsActivity
import com.tb.m29.user.utils.premissions.PermissionsChecker
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils

/**
 * Acts as the View side of AddressContract, but only the add callbacks do any work. The get,
 * update and delete callbacks are left empty because this screen only calls addMerShipAddrs.
 */
class AddAddressActivity : BaseActivity() ,AddressContract.View{
    override fun getMerShipAddrsSuccess(bean: AddressInfoBean) {
    }

    /**
     * Must stay declared above the init block that uses it, because Kotlin runs property
     * initializers and init blocks in source order. If it were declared below, the lazy delegate
     * would not exist yet when init runs.
     */
    private val sPresenter by lazy { AddressPresenter() }
    /**
     * After a successful add, the loading indicator is removed and a toast is shown. The activity
     * then finishes, returning the user to the screen that opened it.
     */
    override fun addMerShipAddrsSuccess() {
        hideLoading()
        T.showLong(this,"添加成功！")
        finish()
    }
    override fun upMerShipAddrsSuccess() {
    }
    override fun delMerShipAddrsSuccess() {
    }
    override fun getMerShipAddrsFailure(code: String, msg: String) {
    }
    override fun delMerShipAddrsFailure(code: String, msg: String) {
    }
    override fun upMerShipAddrsFailure(code: String, msg: String) {
    }
    /**
     * On failure the screen stays open with all input kept, so the user can retry. Only the
     * message is shown; the code is ignored.
     */
    override fun addMerShipAddrsFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this,msg)
    }



    /**
     * Runs during construction, before onCreate, so the presenter already holds this view before
     * any request can be sent.
     */
    init {
        sPresenter.attachView(this)
    }
    override fun attachLayoutRes(): Int {
        return R.layout.activity_add_adress
    }

    override fun initData() {

    }
    var aMap: AMap? = null
    /**
     * Calling findViewById right after super.onCreate relies on the layout from attachLayoutRes
     * already being in place at that point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mmapview = findViewById<MapView>(R.id.mapview)
        // MapView needs every lifecycle call forwarded to it. This one restores saved map state,
        // and the matching calls follow in onResume, onPause, onSaveInstanceState and onDestroy.
        mmapview.onCreate(savedInstanceState)// 必须要写
        initMap()

    }

    /**
     * Fetches the AMap from the MapView and sets a fixed style and listeners on it. If a map was
     * already held, its overlays are cleared first, so calling this again starts from an empty
     * map.
     */
    fun initMap() {
        if (aMap == null) {
            val mmapview = findViewById<MapView>(R.id.mapview)
            aMap = mmapview.map
        } else {
            aMap!!.clear()
            val mmapview = findViewById<MapView>(R.id.mapview)
            aMap = mmapview.map
        }
        //初始化定位蓝点样式类
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        myLocationStyle.interval(5000)
        myLocationStyle.showMyLocation(false)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location))//自定义 Bitmap 图片作为定位图标
        // An alpha of 0 makes the accuracy circle's outline fully transparent, and the next line
        // does the same for its fill.
        myLocationStyle.strokeColor(Color.argb(0,0,0,0))
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,0))
        aMap!!.setMyLocationStyle(myLocationStyle)
        aMap!!.isMyLocationEnabled = false//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false。
        aMap!!.uiSettings.isZoomControlsEnabled = false;
        // A map tap only logs the tapped point. The address is never taken from the map here, only
        // from the SearchMapActivity result.
        aMap!!.setOnMapClickListener { L.d(it.toString()) }
        // Both camera callbacks are empty, so moving the map has no effect on the form.
        aMap!!.setOnCameraChangeListener(object:AMap.OnCameraChangeListener{
            override fun onCameraChange(p0: CameraPosition?) {

            }

            override fun onCameraChangeFinish(p0: CameraPosition?) {

            }
        })
        aMap!!.setOnMyLocationChangeListener {
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from tearing down the map is printed rather than rethrown. Clearing aMap
        // means a later initMap fetches a fresh map.
        try {
            val mmapview = findViewById<MapView>(R.id.mapview)
            mmapview.onDestroy()
            aMap = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val mmapview = findViewById<MapView>(R.id.mapview)
        mmapview.onResume()
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        super.onPause()
        val mmapview = findViewById<MapView>(R.id.mapview)
        mmapview.onPause()

    }

    /**
     * 方法必须重写
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mmapview = findViewById<MapView>(R.id.mapview)
        mmapview.onSaveInstanceState(outState)
    }
    /**
     * Defaults to "01", which matches the tv_jia tab, the first of the three label tabs. Each
     * tab's click handler overwrites this value.
     */
    var hType="01"
    /**
     * Defaults to "01", the value the rb_man button also sets. That keeps the field non-empty even
     * before the radio listener runs.
     */
    var sex="01"
    /**
     * Created in initViews. The tv_contact click handler uses it with !!, so initViews must run
     * before that handler can work.
     */
    private var mPermissionsChecker: PermissionsChecker? = null // 权限检测器
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        mPermissionsChecker = PermissionsChecker(this);
        val linBack = findViewById<LinearLayout>(R.id.lin_back)
        linBack.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.setText("收货地址")

        val evAdress = findViewById<EditText>(R.id.ev_name)
        // The watcher on ev_name (held here as evAdress) re-checks the whole form on every edit.
        // Because it reads all fields, any change can turn the button's look on or off.
        evAdress.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(checkAddressBg()){

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_true)
                }else{

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        // The three label tabs share one pattern: the clicked tab gets select_gray_n_bg and white
        // text, and the other two get select_gray_d_bg and text_gray. Each tab also sets its own
        // hType value: "01", "02" or "03".
        val tvJia = findViewById<TextView>(R.id.tv_jia)
        tvJia.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                hType="01"

                val tvJia = findViewById<TextView>(R.id.tv_jia)
                tvJia.setBackgroundResource(R.drawable.select_gray_n_bg)
                val tvGs = findViewById<TextView>(R.id.tv_gs)
                tvGs.setBackgroundResource(R.drawable.select_gray_d_bg)
                val tvXx = findViewById<TextView>(R.id.tv_xx)
                tvXx.setBackgroundResource(R.drawable.select_gray_d_bg)

                val tvXxText = findViewById<TextView>(R.id.tv_xx)
                tvXxText.setTextColor(ContextCompat.getColor(this@AddAddressActivity, R.color.text_gray))
                val tvGsT = findViewById<TextView>(R.id.tv_gs)
                tvGsT.setTextColor(ContextCompat.getColor(this@AddAddressActivity, R.color.text_gray))

                val tvJiaT = findViewById<TextView>(R.id.tv_jia)
                tvJiaT.setTextColor(ContextCompat.getColor(this@AddAddressActivity, R.color.white))

                // hType has just changed, so the button state is checked again. The label check
                // only fails on an empty hType, so this usually leaves the result unchanged.
                if(checkAddressBg()){

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_true)
                }else{

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }

        })
        val tvGs = findViewById<TextView>(R.id.tv_gs)
        tvGs.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                hType="02"

                val tvJia = findViewById<TextView>(R.id.tv_jia)
                tvJia.setBackgroundResource(R.drawable.select_gray_d_bg)
                val tvGs = findViewById<TextView>(R.id.tv_gs)
                tvGs.setBackgroundResource(R.drawable.select_gray_n_bg)
                val tvXx = findViewById<TextView>(R.id.tv_xx)
                tvXx.setBackgroundResource(R.drawable.select_gray_d_bg)

                val tvXxText = findViewById<TextView>(R.id.tv_xx)
                tvXxText.setTextColor(ContextCompat.getColor(this@AddAddressActivity, R.color.text_gray))
                val tvGsT = findViewById<TextView>(R.id.tv_gs)
                tvGsT.setTextColor(ContextCompat.getColor(this@AddAddressActivity, R.color.white))

                val tvJiaT = findViewById<TextView>(R.id.tv_jia)
                tvJiaT.setTextColor(ContextCompat.getColor(this@AddAddressActivity, R.color.text_gray))


                if(checkAddressBg()){

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_true)
                }else{

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }

        })
        // ev_adress holds the house number, which checkAddressBg and checkAddress both require to
        // be non-empty.
        val evAdress2 = findViewById<EditText>(R.id.ev_adress)
        evAdress2.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(checkAddressBg()){

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_true)
                }else{

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        val tvXx = findViewById<TextView>(R.id.tv_xx)
        tvXx.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {

                // This handler checks the button before setting hType to "03". Since hType is
                // non-empty both before and after, the result is the same either way.
                if(checkAddressBg()){

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_true)
                }else{

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
                hType="03"

                val tvJia = findViewById<TextView>(R.id.tv_jia)
                tvJia.setBackgroundResource(R.drawable.select_gray_d_bg)
                val tvGs = findViewById<TextView>(R.id.tv_gs)
                tvGs.setBackgroundResource(R.drawable.select_gray_d_bg)
                val tvXx = findViewById<TextView>(R.id.tv_xx)
                tvXx.setBackgroundResource(R.drawable.select_gray_n_bg)

                val tvXxText = findViewById<TextView>(R.id.tv_xx)
                tvXxText.setTextColor(ContextCompat.getColor(this@AddAddressActivity, R.color.white))
                val tvGsT = findViewById<TextView>(R.id.tv_gs)
                tvGsT.setTextColor(ContextCompat.getColor(this@AddAddressActivity, R.color.text_gray))

                val tvJiaT = findViewById<TextView>(R.id.tv_jia)
                tvJiaT.setTextColor(ContextCompat.getColor(this@AddAddressActivity, R.color.text_gray))
            }

        })
        // Tapping the empty community row opens SearchMapActivity with request code 0. The chosen
        // place comes back through the first branch of onActivityResult.
        val relXiaoqu = findViewById<RelativeLayout>(R.id.rel_xiaoqu)
        relXiaoqu.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                var intent   = Intent(this@AddAddressActivity, SearchMapActivity::class.java)
                intent.putExtra("type", Constant.INTENT_ADDRESS)
                startActivityForResult(intent,0)
            }

        })
        // evPhone refers to ev_name, the same field as evAdress above. As a result, each edit
        // there runs the button check twice and gets the same result both times.
        val evPhone = findViewById<EditText>(R.id.ev_name)
        evPhone.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(checkAddressBg()){

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_true)
                }else{

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        // ev_phone is the number field that validation checks and that the contact picker fills.
        val evPhone2 = findViewById<EditText>(R.id.ev_phone)
        evPhone2.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(checkAddressBg()){

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_true)
                }else{

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        // tv_update also opens the picker with request code 0, so picking again replaces every
        // location field.
        val tvUpdate = findViewById<TextView>(R.id.tv_update)
        tvUpdate.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                var intent   = Intent(this@AddAddressActivity, SearchMapActivity::class.java)
                intent.putExtra("type", Constant.INTENT_ADDRESS)
                startActivityForResult(intent,0)
            }

        })
        val tvContact = findViewById<ImageView>(R.id.tv_contact)
        tvContact.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                //缺少通讯录权限时先申请权限
                if(mPermissionsChecker!!.lacksPermissions(Manifest.permission.READ_CONTACTS)){
                    // If the contacts permission is missing, control passes to PermissionsActivity
                    // with request code 1, and the contact list is not opened from here.
                    PermissionsActivity.startActivityForResult(this@AddAddressActivity, 1, Constant.FIRSTMESSAGE_PHONE, Manifest.permission.READ_CONTACTS)
                }else{
                    gotoContacts()
                }
            }

        })
        val rgBtn = findViewById<RadioGroup>(R.id.rg_btn)
        rgBtn.setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                // p1 is the id of the checked button. Any id other than rb_man or rb_girl leaves
                // sex unchanged.
                when(p1){
                    R.id.rb_man->{
                        sex="01"


                    }
                    R.id.rb_girl->{
                        sex="02"

                    }

                }
            }

        })
        // Checking rb_man fires the listener above, which sets sex to "01".
        rgBtn.check(R.id.rb_man)

        val tvAdd = findViewById<TextView>(R.id.tv_add)
        tvAdd.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // tv_add stays clickable whatever its background looks like. The background is
                // only a visual hint, and checkAddress is what actually blocks a submit.
                if(checkAddress()){
                    showLoading()
                    // The phone number is sent exactly as typed, spaces included, because only the
                    // validators strip spaces. The location fields are sent as the picker returned
                    // them.
                    sPresenter.addMerShipAddrs(evAdress.text.toString(),sex,evPhone2.text.toString(),SHIP_PROVINCE_NAME,SHIP_PROVINCE,SHIP_CITY_NAME,SHIP_CITY,SHIP_AREA_NAME,SHIP_AREA,SHIP_PLOT,evAdress2.text.toString(),hType,LATITUDE,LONGITUDE,ADDR_SSTOREID)
                }
            }

        })
    }
    /**
     * Returns true only when every required field is present. Unlike checkAddress, it shows no
     * toast, so it can run on every keystroke. The callers use the result only to choose between
     * the true and false button backgrounds.
     */
    fun checkAddressBg():Boolean{
        val evAdress = findViewById<EditText>(R.id.ev_name)
        if(TextUtils.isEmpty(evAdress.text)){
            return false
        }
        // In the shown code, sex and hType are only ever assigned non-empty values, so these two
        // checks cannot fail here.
        if(TextUtils.isEmpty(sex)){
            return false
        }
        val evPhone2 = findViewById<EditText>(R.id.ev_phone)
        if(TextUtils.isEmpty(evPhone2.text)){
            return false
        }
        val evPhone = findViewById<EditText>(R.id.ev_phone)
        val phone = StringUtils.object2String(evPhone.text.toString())

        // Only spaces are removed before counting. For example, "138 0013 8000" becomes 11
        // characters and passes. With hyphens, "138-0013-8000" stays at 13 characters and fails,
        // and so does a "+86" prefix.
        if(phone.replace(" ","").length!=11){

            return false
        }
        val evAdress2 = findViewById<EditText>(R.id.ev_adress)
        if(TextUtils.isEmpty(evAdress2.text)){
            return false
        }
        if(TextUtils.isEmpty(hType)){
            return false
        }
        // ADDR_SSTOREID stays empty until the picker returns, so the button keeps its false look
        // until a place has been chosen.
        if(TextUtils.isEmpty(ADDR_SSTOREID)){
            return false
        }
        return true
    }
    /**
     * Uses the same rules as checkAddressBg but checks the house number first, and shows a toast
     * for only the first rule that fails. For example, with both the house number and the name
     * empty, only the house-number message appears.
     */
    fun checkAddress():Boolean{
        val evAdress2 = findViewById<EditText>(R.id.ev_adress)
       if(TextUtils.isEmpty(evAdress2.text)){
           T.showShort(this,"请输入门牌号")
           return false
       }
        val evAdress = findViewById<EditText>(R.id.ev_name)
        if(TextUtils.isEmpty(evAdress.text)){
            T.showShort(this,"请输入联系人姓名")
            return false
        }
        if(TextUtils.isEmpty(sex)){
            T.showShort(this,"请选择性别")
            return false
        }
        val evPhone2 = findViewById<EditText>(R.id.ev_phone)
        if(TextUtils.isEmpty(evPhone2.text)){
            T.showShort(this,"请输入联系人手机号码")
            return false
        }
        val evPhone = findViewById<EditText>(R.id.ev_phone)
        val phone = StringUtils.object2String(evPhone.text.toString())

        if(phone.replace(" ","").length!=11){
            T.showShort(this,"请输入11位联系人手机号码")
            return false
        }

        if(TextUtils.isEmpty(hType)){
            T.showShort(this,"请选择地址标签")
            return false
        }
        if(TextUtils.isEmpty(ADDR_SSTOREID)){
            T.showShort(this,"请选择小区名称/写字楼")
            return false
        }
        return true
    }
    /**
     * Uses request code 2, which keeps contact-pick results apart from the picker (0) and the
     * permission screen (1).
     */
    private val PICK_CONTACT_SUBACTIVITY = 2
    private fun gotoContacts(){
        // ACTION_PICK on Contacts.CONTENT_URI returns the chosen contact's URI in the result
        // intent's data.
        val i = Intent(Intent.ACTION_PICK,android.provider.ContactsContract.Contacts.CONTENT_URI)
        startActivityForResult(i, PICK_CONTACT_SUBACTIVITY)
    }
    /**
     * These fields start empty and are filled only by a picker result in onActivityResult.
     * addMerShipAddrs receives them unchanged.
     */
    var LATITUDE:String = ""
    var LONGITUDE:String = ""
    var ADDR_SSTOREID:String = ""
    var SHIP_PROVINCE_NAME:String = ""
    var SHIP_PROVINCE:String = ""
    var SHIP_CITY_NAME:String = ""
    var SHIP_CITY:String = ""
    var SHIP_AREA_NAME:String = ""
    var SHIP_AREA:String = ""
    var SHIP_PLOT:String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result code of 1 for request 0 is treated as a picked location. RESULT_OK is -1
        // in Android, so a result cannot match both branches.
        if(requestCode == 0 && resultCode == 1){
            if(data!=null){
                // Every extra is read with !!, so the result intent must carry all ten keys. A
                // missing key throws a NullPointerException at that line.
                ADDR_SSTOREID = data.getStringExtra("ADDR_SSTOREID")!!
                LATITUDE = data.getStringExtra("LATITUDE")!!
                LONGITUDE = data.getStringExtra("LONGITUDE")!!

                SHIP_PROVINCE_NAME = data.getStringExtra("SHIP_PROVINCE_NAME")!!
                SHIP_PROVINCE = data.getStringExtra("SHIP_PROVINCE")!!
                SHIP_CITY_NAME = data.getStringExtra("SHIP_CITY_NAME")!!
                SHIP_CITY = data.getStringExtra("SHIP_CITY")!!
                 SHIP_AREA_NAME = data.getStringExtra("SHIP_AREA_NAME")!!
                SHIP_AREA = data.getStringExtra("SHIP_AREA")!!
                SHIP_PLOT = data.getStringExtra("SHIP_PLOT")!!

                val tvName = findViewById<TextView>(R.id.tv_name)
                tvName.text=SHIP_PLOT
                val tvAdress = findViewById<TextView>(R.id.tv_adress)
                // The strings are joined with no separator and the province name is left out. For
                // example, city "A", area "B" and plot "C" are shown as "ABC".
                tvAdress.text=SHIP_CITY_NAME+SHIP_AREA_NAME+SHIP_PLOT
                val relXiaoqudz = findViewById<RelativeLayout>(R.id.rel_xiaoqudz)
                // Hides the empty prompt row and shows the row with the chosen place. A second
                // pick goes through tv_update.
                relXiaoqudz.visibility=View.VISIBLE
                val relXiaoqu = findViewById<RelativeLayout>(R.id.rel_xiaoqu)
                relXiaoqu.visibility=View.GONE
                

                // A picked place sets ADDR_SSTOREID, which may be the last missing rule, so the
                // button look is refreshed here.
                if(checkAddressBg()){

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_true)
                }else{

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }
        }
        else if(resultCode == RESULT_OK){
            // Handles any request that returns RESULT_OK, including the contact pick. It needs a
            // non-null result intent.
            var contactData = data!!.getData()
            // managedQuery hands this cursor's lifecycle to the activity, so it is not closed
            // here. The phones cursor below, by contrast, is closed after its loop.
            var c = managedQuery(contactData, null, null, null, null)

            //判断游标是否为空
            if (c!!.moveToFirst()) {
                //获取联系⼈人姓名
                var name = c!!.getString(c!!.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                //获取联系⼈人ID
                var contactId = c!!.getString(c!!.getColumnIndex(ContactsContract.Contacts._ID))

                //获取联系⼈人电话号码的cursor
                val phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(contactId), null)

                // ContentResolver.query may return null. In that case the phone field is left as
                // it was.
                if (phones != null) {

                    // Each number overwrites the field, so the contact's last number is the one
                    // that remains. For example, a contact with numbers X and then Y ends up
                    // showing Y.
                    while (phones.moveToNext()) {
                        //遍历所有的联系人下面所有的电话号码
                        val phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        val evPhone = findViewById<EditText>(R.id.ev_phone)
                        var number = ""
                        if ("" != StringUtils.object2String(phoneNumber)) {
                            // Only leading and trailing characters at or below a space are
                            // trimmed. Inner spaces stay, and the validators remove them later
                            // when counting digits.
                            number = phoneNumber.trim { it <= ' ' }
                        }
                        // When the check above fails, an empty number is written, which clears
                        // whatever was typed before.
                        evPhone.setText(number)
                    }
                    phones.close()
                }
            }
            // The picked number may or may not have 11 digits after space removal, so the button
            // look is recomputed from the new field value.
            if(checkAddressBg()){

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_true)
                }else{

                    val tvAdd = findViewById<TextView>(R.id.tv_add)
                    tvAdd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
        }
    }

}
