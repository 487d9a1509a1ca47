/*
 * Edits or deletes one saved shipping address, which arrives as a serialized SHIPADDRSLIST under
 * the "bean" intent extra. initData copies the bean's region, plot, coordinates, store id and ship
 * id into the activity's string fields and fills the form. initViews wires every input so that
 * each change recomputes the submit button's background through checkAddressBg. The map screen
 * (request code 0) can replace the region, plot, coordinates and store id, and the system contact
 * picker can fill the phone field. Submitting passes checkAddress and then calls
 * AddressPresenter.upMerShipAddrs; deleting goes through a confirm dialog to delMerShipAddrs, and
 * each success callback closes the screen.
 */
package com.tb.m29.user.ui.adress

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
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
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddressContract
import com.tb.m29.user.mvp.model.AddressInfoBean
import com.tb.m29.user.mvp.presenter.AddressPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.dialog.CommomDialog
import com.tb.m29.user.ui.map.SearchMapActivity
import com.tb.m29.user.utils.premissions.PermissionsActivity
import com.tb.m29.user.utils.premissions.PermissionsChecker
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils

/**
 * Acts as the AddressContract.View for AddressPresenter, which reports results through the success
 * and failure overrides at the end of the class.
 */
class UpdateAddressActivity : BaseActivity(), AddressContract.View {

    /**
     * Created in initViews. The contact button dereferences it with !!, so that click relies on
     * initViews having run first.
     */
    private var mPermissionsChecker: PermissionsChecker? = null
    /**
     * The presenter is built lazily, and the init block below forces it at construction. The
     * delegate must be declared above the init block, because property initializers and init
     * blocks run in source order; moved below, the delegate would still be null when attachView is
     * called.
     */
    internal val sPresenter: AddressPresenter by lazy {
        AddressPresenter()
    }
    init {
        sPresenter.attachView(this)
    }
    /**
     * Request code for the contact picker. The map screen uses 0 and the permission screen uses 1,
     * and onActivityResult tells the map apart only by request code 0 together with result code 1.
     */
    private val PICK_CONTACT_SUBACTIVITY = 2

    /**
     * An empty value means no tag is chosen, which fails both checks. tv_jia sets "01", tv_gs sets
     * "02" and tv_xx sets "03", and initData restores the value from the bean.
     */
    var hType = ""//地址标签
    /**
     * Set to "01" by rb_man and "02" by rb_girl. An empty value fails both checks.
     */
    var sex = ""

    /**
     * Together with the fields below, this starts from the loaded bean, can be overwritten by the
     * map result, and is sent unchanged to upMerShipAddrs.
     */
    var SHIP_PROVINCE_NAME = ""//所在省名称
    var SHIP_PROVINCE = ""//所在省
    var SHIP_CITY_NAME = ""//所在城市名称
    var SHIP_CITY = ""//所在城市
    var SHIP_AREA_NAME = ""//所在区域名称
    var SHIP_AREA = ""//所在区域
    var SHIP_PLOT = ""//所在小区
    var LATITUDE = ""
    var LONGITUDE = ""
    /**
     * Must be non-empty for checkAddress to allow a submit. It can come only from bean.STOREID or
     * from the map result.
     */
    var ADDR_SSTOREID = ""

    /**
     * Registers all listeners. Every input that feeds checkAddressBg refreshes tv_add's background
     * on change, so the button look tracks whether the form would pass.
     */
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        var nextFlag = StringUtils.object2String(intent.getStringExtra("nextFlag"))
        if (nextFlag == "ShoppingOrderActivity") {
            findViewById<TextView>(R.id.tv_add).text = "确认修改"
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        }

        mPermissionsChecker = PermissionsChecker(this)

        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "收货地址"
        findViewById<TextView>(R.id.tv_right).text = "删除"
        findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.red_text_color))

        // Only onTextChanged does work here: each keystroke in the name field re-runs
        // checkAddressBg.
        findViewById<EditText>(R.id.ev_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            /**
             * p0表示编辑框内所有文本
             * p1表示发生更改的文本开始位置
             * p2表示发生更改处，已存在文本的长度
             * p3表示被改变的文本长度
             */
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (checkAddressBg()) {
                    findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_true)
                } else {
                    findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }
        })

        // Each tag button sets its own code, gives itself the select_gray_n_bg background with
        // white text, and resets the other two to select_gray_d_bg with gray text.
        findViewById<TextView>(R.id.tv_jia).setOnClickListener {
            if (checkAddressBg()) {
                findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_true)
            } else {
                findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_false)
            }
            hType = "01"
            findViewById<TextView>(R.id.tv_jia).setBackgroundResource(R.drawable.select_gray_n_bg)
            findViewById<TextView>(R.id.tv_gs).setBackgroundResource(R.drawable.select_gray_d_bg)
            findViewById<TextView>(R.id.tv_xx).setBackgroundResource(R.drawable.select_gray_d_bg)
            findViewById<TextView>(R.id.tv_xx).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            findViewById<TextView>(R.id.tv_gs).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            findViewById<TextView>(R.id.tv_jia).setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        findViewById<TextView>(R.id.tv_gs).setOnClickListener {
            if (checkAddressBg()) {
                findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_true)
            } else {
                findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_false)
            }
            hType = "02"
            findViewById<TextView>(R.id.tv_jia).setBackgroundResource(R.drawable.select_gray_d_bg)
            findViewById<TextView>(R.id.tv_gs).setBackgroundResource(R.drawable.select_gray_n_bg)
            findViewById<TextView>(R.id.tv_xx).setBackgroundResource(R.drawable.select_gray_d_bg)
            findViewById<TextView>(R.id.tv_xx).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            findViewById<TextView>(R.id.tv_gs).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tv_jia).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
        }
        findViewById<TextView>(R.id.tv_xx).setOnClickListener {
            if (checkAddressBg()) {
                findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_true)
            } else {
                findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_false)
            }
            hType = "03"
            findViewById<TextView>(R.id.tv_jia).setBackgroundResource(R.drawable.select_gray_d_bg)
            findViewById<TextView>(R.id.tv_gs).setBackgroundResource(R.drawable.select_gray_d_bg)
            findViewById<TextView>(R.id.tv_xx).setBackgroundResource(R.drawable.select_gray_n_bg)
            findViewById<TextView>(R.id.tv_xx).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tv_gs).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            findViewById<TextView>(R.id.tv_jia).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
        }

        // The phone watcher re-evaluates the button on every keystroke, so it turns active at the
        // moment the space-stripped number reaches 11 characters.
        findViewById<EditText>(R.id.ev_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                if (checkAddressBg()) {
                    findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_true)
                } else {
                    findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }
        })

        // The house-number field uses the same button refresh as the name and phone fields.
        findViewById<EditText>(R.id.ev_adress).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (checkAddressBg()) {
                    findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_true)
                } else {
                    findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }
        })

        // Without READ_CONTACTS, the permission screen opens first with request code 1. Otherwise
        // the contact picker opens directly.
        findViewById<ImageView>(R.id.tv_contact).setOnClickListener {
            if (mPermissionsChecker!!.lacksPermissions(Manifest.permission.READ_CONTACTS)) {
                PermissionsActivity.startActivityForResult(
                        this,
                        1,
                        Constant.FIRSTMESSAGE_PHONE,
                        Manifest.permission.READ_CONTACTS)
            } else {
                gotoContacts()
            }
        }
        // checkAddress shows a toast for the first missing field and blocks the call. On success,
        // the loading indicator stays up until upMerShipAddrsSuccess or upMerShipAddrsFailure
        // hides it.
        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            if (checkAddress()) {
                showLoading()
                // The phone is sent as typed, spaces included; the space stripping in the checks
                // only measures its length. SHIP_ID selects which address the server updates.
                sPresenter.upMerShipAddrs(SHIP_ID, findViewById<EditText>(R.id.ev_name).text.toString(), sex, findViewById<EditText>(R.id.ev_phone).text.toString(), SHIP_PROVINCE_NAME, SHIP_PROVINCE, SHIP_CITY_NAME, SHIP_CITY, SHIP_AREA_NAME, SHIP_AREA, SHIP_PLOT, findViewById<EditText>(R.id.ev_adress).text.toString(), hType, LATITUDE, LONGITUDE, ADDR_SSTOREID)
            }
        }
        // Only a confirmed click starts the delete. The listener does nothing for cancel, and
        // delMerShipAddrsSuccess later closes the screen.
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            var dialog = CommomDialog(this, "是否要删除地址？", object : CommomDialog.OnCloseListener {
                override fun onClick(dialog: Dialog?, confirm: Boolean) {
                    if (confirm) {
                        dialog!!.dismiss()
                        showLoading("正在删除...")
                        sPresenter.delMerShipAddrs(SHIP_ID)
                    }
                }
            })
            dialog.setNegativeButton("取消")
            dialog.setPositiveButton("确认删除")
            dialog.setTitle("提示")
            dialog.show()
        }

        // Starts the map from the coordinates and plot name of the originally loaded bean, not
        // from LATITUDE and LONGITUDE. Its answer returns under request code 0.
        findViewById<TextView>(R.id.tv_update).setOnClickListener {
            var intent = Intent(this@UpdateAddressActivity, SearchMapActivity::class.java)
            intent.putExtra("type", Constant.INTENT_ADDRESS)
            intent.putExtra("LATITUDE", bean.LATITUDE)
            intent.putExtra("LONGITUDE", bean.LONGITUDE)
            intent.putExtra("title", bean.SHIPPLOT)
            startActivityForResult(intent, 0)
        }

        // Only the two known button ids change sex; any other checked id leaves the previous
        // value.
        findViewById<RadioGroup>(R.id.rg_btn).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_man -> sex = "01"
                    R.id.rb_girl -> sex = "02"
                }
            }
        })

    }

    /**
     * Silent version of checkAddress, used only to pick tv_add's background. It applies the same
     * rules in a different order: name, sex, phone, 11-character phone, house number, tag, then
     * store id.
     */
    fun checkAddressBg(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.ev_name).text)) {
            return false
        }
        if (TextUtils.isEmpty(sex)) {
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.ev_phone).text)) {
            return false
        }
        // Spaces are removed before counting, so "123 4567 8901" gives 11 characters and passes,
        // while "1234567890" gives 10 and fails.
        var phone_num = StringUtils.object2String(findViewById<EditText>(R.id.ev_phone).text.toString())
        phone_num = phone_num.replace(" ", "")//去掉手机号码的空格
        if (phone_num.length != 11) {
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.ev_adress).text)) {
            return false
        }

        if (TextUtils.isEmpty(hType)) {
            return false
        }
        if (TextUtils.isEmpty(ADDR_SSTOREID)) {
            return false
        }
        return true
    }

    /**
     * The check run on submit. Its order decides which toast the user sees: with both the house
     * number and the name empty, only the house-number message appears.
     */
    fun checkAddress(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.ev_adress).text)) {
            T.showShort(this, "请输入门牌号")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.ev_name).text)) {
            T.showShort(this, "请输入联系人姓名")
            return false
        }
        if (TextUtils.isEmpty(sex)) {
            T.showShort(this, "请选择性别")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.ev_phone).text)) {
            T.showShort(this, "请输入联系人手机号码")
            return false
        }

        // Same length rule as checkAddressBg. Other separators such as dashes are not removed, so
        // they count toward the 11.
        var phone_num = StringUtils.object2String(findViewById<EditText>(R.id.ev_phone).text.toString())
        phone_num = phone_num.replace(" ", "")//去掉手机号码的空格
        if (phone_num.length != 11) {
            T.showShort(this, "请输入11位联系人手机号码")
            return false
        }

        if (TextUtils.isEmpty(hType)) {
            T.showShort(this, "请选择地址标签")
            return false
        }
        if (TextUtils.isEmpty(ADDR_SSTOREID)) {
            T.showShort(this, "请选择小区名称/写字楼")
            return false
        }
        return true
    }

    /**
     * 打开系统的联系人列表
     */
    private fun gotoContacts() {
        // Opens the system contact list. The chosen contact comes back under
        // PICK_CONTACT_SUBACTIVITY and is handled in the RESULT_OK branch of onActivityResult.
        val intent = Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI)
        startActivityForResult(intent, PICK_CONTACT_SUBACTIVITY)
    }

    /**
     * Assigned only in initData. The map button reads it, so a missing or mistyped "bean" extra
     * leaves it unset and that click would throw.
     */
    lateinit var bean: AddressInfoBean.RSPDATA.SHIPADDRSLIST
    var SHIP_ID = ""
    /**
     * 获取数据
     */
    override fun initData() {
        // Any exception, such as a failed cast or a null field, is printed and stops the filling
        // part-way. Fields already copied keep their new values, and the rest keep their defaults.
        try {
            // The caller must put a SHIPADDRSLIST under "bean"; a missing extra or another type
            // throws here.
            bean = intent.getSerializableExtra("bean") as AddressInfoBean.RSPDATA.SHIPADDRSLIST
            SHIP_PROVINCE_NAME = bean.SHIPPROVINCENAME//所在省名称
            SHIP_PROVINCE = bean.SHIPPROVINCE//所在省
            SHIP_CITY_NAME = bean.SHIPCITYNAME//所在城市名称
            SHIP_CITY = bean.SHIPCITY//所在城市
            SHIP_AREA_NAME = bean.SHIPAREANAME//所在区域名称
            SHIP_AREA = bean.SHIPAREA//所在区域
            SHIP_PLOT = bean.SHIPPLOT//所在小区
            LATITUDE = bean.LATITUDE
            LONGITUDE = bean.LONGITUDE
            ADDR_SSTOREID = bean.STOREID
            SHIP_ID = bean.sHIPID

            findViewById<EditText>(R.id.ev_name).setText(bean.sHIPNAME)
            findViewById<EditText>(R.id.ev_phone).setText(bean.sHIPMOBILE)
            findViewById<EditText>(R.id.ev_adress).setText(bean.sHIPSHOUSENUMBER)
            findViewById<TextView>(R.id.tv_name).text = bean.SHIPPLOT
            // The three parts are joined with no separator: "CityA", "AreaB" and "PlotC" show as
            // "CityAAreaBPlotC". onActivityResult uses the same format.
            findViewById<TextView>(R.id.tv_adress).setText(bean.SHIPCITYNAME + bean.SHIPAREANAME + bean.SHIPPLOT)
            // Shows the row holding the chosen plot and hides the alternate row, the same switch
            // that a map result makes.
            findViewById<RelativeLayout>(R.id.rel_xiaoqudz).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rel_xiaoqu).visibility = View.GONE


            // A stored code other than "01", "02" or "03" leaves hType non-empty, so the checks
            // pass, but no tag button is highlighted.
            hType = bean.aDDRESSTYPE
            if (hType == "01") {
                findViewById<TextView>(R.id.tv_jia).setBackgroundResource(R.drawable.select_gray_n_bg)
                findViewById<TextView>(R.id.tv_gs).setBackgroundResource(R.drawable.select_gray_d_bg)
                findViewById<TextView>(R.id.tv_xx).setBackgroundResource(R.drawable.select_gray_d_bg)
                findViewById<TextView>(R.id.tv_xx).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
                findViewById<TextView>(R.id.tv_gs).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
                findViewById<TextView>(R.id.tv_jia).setTextColor(ContextCompat.getColor(this, R.color.white))
            } else if (hType == "02") {
                findViewById<TextView>(R.id.tv_jia).setBackgroundResource(R.drawable.select_gray_d_bg)
                findViewById<TextView>(R.id.tv_gs).setBackgroundResource(R.drawable.select_gray_n_bg)
                findViewById<TextView>(R.id.tv_xx).setBackgroundResource(R.drawable.select_gray_d_bg)
                findViewById<TextView>(R.id.tv_xx).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
                findViewById<TextView>(R.id.tv_gs).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_jia).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            } else if (hType == "03") {
                findViewById<TextView>(R.id.tv_jia).setBackgroundResource(R.drawable.select_gray_d_bg)
                findViewById<TextView>(R.id.tv_gs).setBackgroundResource(R.drawable.select_gray_d_bg)
                findViewById<TextView>(R.id.tv_xx).setBackgroundResource(R.drawable.select_gray_n_bg)
                findViewById<TextView>(R.id.tv_xx).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_gs).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
                findViewById<TextView>(R.id.tv_jia).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            }

            // Checking a radio button also fires the listener from initViews, which sets sex to
            // the same code again.
            sex = bean.sHIPGENDER
            if (sex == "01") {
                findViewById<RadioGroup>(R.id.rg_btn).check(R.id.rb_man)
            } else if (sex == "02") {
                findViewById<RadioGroup>(R.id.rg_btn).check(R.id.rb_girl)
            }

            // Sets the initial button look from the loaded data, because setText on the fields may
            // have run before the watchers were attached.
            if (checkAddressBg()) {
                findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_true)
            } else {
                findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_false)
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    /**
     * Handles two kinds of result: the map pick (request 0, result 1) and, in the else branch, any
     * other request that returns RESULT_OK, which is read as a contact pick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // The map screen signals a pick with result code 1, not RESULT_OK.
        if (requestCode == 0 && resultCode == 1) {//地图选择小区后返回
            if (intent != null) {
                // Every extra is asserted with !!, so if the map omits any of these ten keys a
                // NullPointerException is thrown. Fields assigned before the missing key keep
                // their new values.
                ADDR_SSTOREID = intent.getStringExtra("ADDR_SSTOREID")!!
                LATITUDE = intent.getStringExtra("LATITUDE")!!
                LONGITUDE = intent.getStringExtra("LONGITUDE")!!
                SHIP_PROVINCE_NAME = intent.getStringExtra("SHIP_PROVINCE_NAME")!!//所在省名称
                SHIP_PROVINCE = intent.getStringExtra("SHIP_PROVINCE")!!//所在省
                SHIP_CITY_NAME = intent.getStringExtra("SHIP_CITY_NAME")!!//所在城市名称
                SHIP_CITY = intent.getStringExtra("SHIP_CITY")!!//所在城市
                SHIP_AREA_NAME = intent.getStringExtra("SHIP_AREA_NAME")!!//所在区域名称
                SHIP_AREA = intent.getStringExtra("SHIP_AREA")!!//所在区域
                SHIP_PLOT = intent.getStringExtra("SHIP_PLOT")!!//所在小区

                findViewById<TextView>(R.id.tv_name).text = SHIP_PLOT
                findViewById<TextView>(R.id.tv_adress).setText(SHIP_CITY_NAME + SHIP_AREA_NAME + SHIP_PLOT)
                findViewById<RelativeLayout>(R.id.rel_xiaoqudz).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rel_xiaoqu).visibility = View.GONE
                // A new plot supplies a new store id, which can switch the button between its
                // active and inactive look.
                if (checkAddressBg()) {
                    findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_true)
                } else {
                    findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }

        } else {
            // A RESULT_OK here is assumed to carry a contact URI in intent.data; a null intent
            // throws at the !!.
            if (resultCode == Activity.RESULT_OK) {
                val uri = intent!!.data
                // Reads the picked contact row to get its _ID, which links the contact to its
                // phone rows.
                val cursor = managedQuery(uri, null, null, null, null)
                if (cursor.moveToFirst()) {
                    val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    // The contact id is put directly into the selection string, so every phone row
                    // of that one contact is returned.
                    val phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null)
                    if (phones != null) {
                        // Each number overwrites the field, so the last one wins: a contact with a
                        // mobile and then a landline ends with the landline in ev_phone. Setting
                        // the text also fires the phone watcher.
                        while (phones.moveToNext()) {
                            val phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

                            // Surrounding whitespace and control characters (anything up to ' ')
                            // are trimmed. Inner spaces stay and are stripped only when the length
                            // is checked.
                            findViewById<EditText>(R.id.ev_phone).setText(if ("" != StringUtils.object2String(phone)) phone.trim { it <= ' ' } else "")
                        }
                        phones.close()
                    }
                }
            }
        }
    }

    /**
     * Required by AddressContract.View. This screen does nothing with list or add results, so the
     * four callbacks below are empty.
     */
    override fun getMerShipAddrsSuccess(bean: AddressInfoBean) {

    }

    override fun getMerShipAddrsFailure(code: String, msg: String) {

    }

    override fun addMerShipAddrsSuccess() {

    }

    override fun addMerShipAddrsFailure(code: String, msg: String) {

    }

    /**
     * Hides the indicator shown by the delete confirm, reports success and closes the screen.
     */
    override fun delMerShipAddrsSuccess() {
        hideLoading()
        T.showLong(this, "删除成功！")
        finish()
    }

    /**
     * Keeps the screen open and shows the server's message, so the user can retry.
     */
    override fun delMerShipAddrsFailure(code: String, msg: String) {
        hideLoading()
        T.showLong(this, msg)
    }

    /**
     * Pairs with the showLoading in the submit click. The screen closes only after the presenter
     * reports success.
     */
    override fun upMerShipAddrsSuccess() {
        hideLoading()
        T.showLong(this, "修改成功！")
        finish()
    }

    /**
     * The screen stays open with all edits in place, so a resubmit sends the same values again.
     */
    override fun upMerShipAddrsFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)

    }

    /**
     * Every findViewById in this class assumes this layout contains the ids used here, including
     * the ones for the delete entry and the map button.
     */
    override fun attachLayoutRes(): Int = R.layout.activity_add_adress
}
