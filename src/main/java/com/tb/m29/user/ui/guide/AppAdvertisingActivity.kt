/*
 * Shows a full-screen startup advertisement loaded from the server, with a skip label driven by a
 * countdown helper, and moves the user on when the countdown ends, skip is pressed or the ad is
 * tapped. getImage fills the ad image and stores the first entry's link type and targets in this
 * activity's string fields. The image click passes type and url to startAdver, which picks a
 * destination by type code. The isIntent flag is set before any navigation, and goHome returns
 * early once it is set, so a later skip tap or countdown callback cannot open HomeActivity a
 * second time.
 */
package com.tb.m29.user.ui.guide

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.ui.active.ActiveTypePayActivity
import com.tb.m29.user.ui.active.CouponCenterActivity
import com.tb.m29.user.ui.active.FlashTimeActivity
import com.tb.m29.user.ui.active.TimeKillActiveActivity
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.home.HomeActivity
import com.tb.m29.user.ui.other.InviteActivity
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.ui.product.TypeProductActivity
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.view.ResizableImageView
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.Common
import com.mivador.luch.tools.utils.StringUtils

class AppAdvertisingActivity : BaseActivity() {

    companion object {
        private const val GO_HOME = 1000
        private const val SPLASH_DELAY_MILLIS = 1L
    }

    private var but: TextView? = null
    private var fjpath: ImageView? = null
    private var isBtn = false
    /**
     * Holds the first ad entry's pICLINKURL; most startAdver branches send it as the target id or
     * URL, rather than url.
     */
    var actId = ""
    override fun attachLayoutRes(): Int {
        return R.layout.activity_advertising
    }

    /**
     * Starts false and is only ever set to true; goHome checks it first and does nothing once it
     * is set.
     */
    var isIntent = false

    override fun initViews() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        but = findViewById<View>(R.id.but_skip) as TextView
        // The helper gets the skip label and a callback that calls goHome.
        Common.apptimingSixty(
            but,
            Common.TimeExitCallback { goHome() })

        fjpath = findViewById<View>(R.id.tupian) as ImageView

        getImage()
        fjpath!!.setOnClickListener {
            try {
                // type stays empty until a server response sets it, so taps before the response
                // arrives, or after a failed parse, do nothing.
                if (type != "") {
                    startAdver(type, url)
                }

            } catch (e :Exception){
                e.printStackTrace()
                goHome()

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-arms the countdown with the same goHome callback each time the activity returns to
        // the foreground.
        Common.apptimingSixty(
            but,
            Common.TimeExitCallback { goHome() })
    }

    /**
     * These fields are written by getImage and read by startAdver and the image click handler;
     * they stay empty when the list is empty or parsing fails.
     */
    var type = ""
    var url = ""
    var pid = ""
    var name = ""
    var CATEGORY_NAME = ""

    /**
     * Posts PIC_POSITION "02" and uses only the first returned entry; an empty list goes straight
     * home. onError is empty, so a failed request leaves the ad blank and relies on the countdown
     * or skip to move on.
     */
    fun getImage() {
        val map = HashMap<String, String>()
        map["PIC_POSITION"] = "02"

        NetUtils.goPost("m29/adver/getAdverPage", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                try {
                    val userBean = ProductParser.getAdverStartImage(body)

                    if (userBean.rSPDATA.size == 0) {
                        goHome()
                    } else {
                        actId = StringUtils.object2String(userBean.rSPDATA[0].pICLINKURL)

                        L.d("启动页地址" + userBean.rSPDATA[0].pICURL)

                        // The mipmap resource is passed as the fallback image for the ImageView.
                        ImageUtil.setImageGif(
                            this@AppAdvertisingActivity,
                            userBean.rSPDATA[0].pICURL,
                            findViewById<ResizableImageView>(R.id.img_gg),
                            R.mipmap.qidongye
                        )
                        type = StringUtils.object2String(userBean.rSPDATA[0].pICLINK)
                        // For link type "02", url holds the category id and actId holds the link
                        // URL. For example, CATEGORY_PID "15" gives url "15", which startAdver
                        // sends as "id" to TypeProductActivity. Every other type puts the link URL
                        // in url.
                        if (userBean.rSPDATA[0].pICLINK == "02") {
                            url = StringUtils.object2String(userBean.rSPDATA[0].CATEGORY_PID)
                            pid = StringUtils.object2String(userBean.rSPDATA[0].pICLINKURL)
                            name = StringUtils.object2String(userBean.rSPDATA[0].cATEGORY_NAME)
                            CATEGORY_NAME = StringUtils.object2String(userBean.rSPDATA[0].cATEGORY_NAME)
                        } else {
                            url = StringUtils.object2String(userBean.rSPDATA[0].pICLINKURL)

                        }

                    }
                } catch (e: Exception) {
                    // A parse failure leaves earlier field values in place and does not call
                    // goHome.
                    e.printStackTrace()
                }
            }

            override fun onError(code: String, msg: String) {
            }
        })
    }

    /**
     * Opens HomeActivity and finishes. Both login branches do the same thing.
     */
    private fun goHome() {
        if (isIntent) {
            return
        }
        val sharedPreferencesUtil = SharedPreferencesUtil.getInstance()
        if (sharedPreferencesUtil.isLogin()) {
            isIntent = true
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            isIntent = true
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    override fun initData() {
        // Skip goes through the same isIntent guard as the countdown.
        but!!.setOnClickListener { goHome() }

    }

    /**
     * Most codes start HomeActivity first and then the target activity, so the target sits above
     * home and Back returns there instead of to this finished ad screen. Codes other than "01" to
     * "10" do nothing, and the countdown or skip still leads home. Exceptions are only printed.
     */
    fun startAdver(type: String, url: String) {
        try {
            if (type == "01") {
                isIntent = true
                val intent = Intent(
                    this,
                    HomeActivity::class.java
                )
                // Code "01" opens only HomeActivity and passes url under the extra key "type".
                intent.putExtra("type", url)
                startActivity(intent)
                finish()
            } else if (type == "02") {
                isIntent = true
                startActivity(
                    Intent(
                        this,
                        HomeActivity::class.java
                    )
                )

                val intent = Intent(
                    this,
                    TypeProductActivity::class.java
                )
                // Sends the category name as the title, url (the category id) as "id" and actId as
                // "pid".
                intent.putExtra("title", CATEGORY_NAME)
                intent.putExtra("id", url)
                intent.putExtra("pid", actId)
                startActivity(intent)
                finish()
            } else if (type == "03") {
                isIntent = true
                startActivity(
                    Intent(this, HomeActivity::class.java)
                )

                val intent = Intent(this, PublicWebViewActivity::class.java)
                intent.putExtra("title", "")
                intent.putExtra("url", actId)
                startActivity(intent)
                finish()
            } else if (type == "04") {
                isIntent = true
                startActivity(Intent(this, HomeActivity::class.java))

                startActivity(Intent(this, InviteActivity::class.java))
                finish()
            } else if (type == "05") {
                isIntent = true

                startActivity(Intent(this, HomeActivity::class.java))
                val sharedPreferencesUtil = SharedPreferencesUtil.getInstance()
                // When not logged in, only HomeActivity opens.
                if (sharedPreferencesUtil.isLogin()) {
                    startActivity(Intent(this, CouponCenterActivity::class.java))
                }
                finish()
            } else if (type == "06") {
                isIntent = true
                startActivity(Intent(this, HomeActivity::class.java))

                val intent = Intent(this, ActiveTypePayActivity::class.java)
                // Codes "06", "09" and "10" all pass actId under ACT_SUB_ID to their activities.
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
                finish()
            } else if (type == "07") {
                isIntent = true
                startActivity(Intent(this, HomeActivity::class.java))
                // Code "07" opens only HomeActivity.
                finish()
            } else if (type == "08") {
                isIntent = true
                startActivity(Intent(this, HomeActivity::class.java))

                val intent = Intent(this, ProductInfoActivity::class.java)
                intent.putExtra("id", actId)
                startActivity(intent)
                finish()
            } else if (type == "09") {
                isIntent = true
                startActivity(Intent(this, HomeActivity::class.java))
                val intent = Intent(this, FlashTimeActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
                finish()
            } else if (type == "10") {
                isIntent = true
                startActivity(Intent(this, HomeActivity::class.java))
                val intent = Intent(this, TimeKillActiveActivity::class.java)
                intent.putExtra("ACT_SUB_ID", actId)
                startActivity(intent)
                finish()
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    override fun onPointerCaptureChanged(hasCapture: Boolean) {}
}
