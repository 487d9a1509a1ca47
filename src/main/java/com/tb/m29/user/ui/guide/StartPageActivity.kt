/*
 * Shows a splash screen that fades in, then decides where the app goes next: the guide, the home
 * flow or login. When the 1.5-second fade ends, the listener reads the first-launch and
 * permission-denied flags from SharedPreferencesUtil, may show PrivacyAuthorizationDialog, and
 * posts a GO_* message to mHandler. The handler sends each message to either a finishing go*
 * method or, when the activity was started with a restart bundle, clickStartActivity. The home
 * path goes through checkPsScope, which posts the cached location and a device id before opening
 * AppAdvertisingActivity.
 */
package com.tb.m29.user.ui.guide

import android.Manifest
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.content.Intent
import com.tb.m29.PushIdCallBack
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.GsonIntance
import com.tb.m29.user.api.parser.PubParse
import com.tb.m29.user.entity.UserCacheBean
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.dialog.PrivacyAuthorizationDialog
import com.tb.m29.user.ui.home.HomeActivity
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.AtyUtils
import com.tb.m29.user.utils.premissions.PermissionsChecker
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.AppUtils
import com.mivador.luch.tools.utils.StringUtils

/**
 * 启动页面
 */
class StartPageActivity : BaseActivity() {

    private var isInit = false

    /**
     * 是否初始化三方SDK
     */
    private var isInitSDK = false

    /**
     * 是否重启状态
     */
    var isRestart = false

    /**
     * The GO_* values are the Handler message codes that handleMessage and clickStartActivity both
     * switch on.
     */
    val GO_HOME = 1000
    private val GO_GUIDE = 1001

    val GO_LOGIN = 1002
    var mPermissionsChecker: PermissionsChecker? = null // 权限检测器

    override fun attachLayoutRes(): Int {
        // supportRequestWindowFeature only takes effect before the content view is set, so it is
        // called while the layout id is being supplied.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        return R.layout.activity_start_page
    }

    override fun initViews() {
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        mPermissionsChecker = PermissionsChecker(this)

        // isRestart is true only when the launching intent carries a bundle under this literal
        // key, and it decides which navigation path mHandler takes.
        if (intent.getBundleExtra("Constants.EXTRA_BUNDLE") != null) {
            this.isRestart = true
            intent.putExtra(
                    "Constants.EXTRA_BUNDLE",
                    intent.getBundleExtra("Constants.EXTRA_BUNDLE")
            )
        } else {
            this.isRestart = false
        }
    }

    /**
     * These are the location permissions that the end-of-animation check passes to
     * lacksPermissions.
     */
    internal val PERMISSIONS: Array<String> = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * With only 1 ms of delay, the queued message runs almost at once, on a later pass of the main
     * looper rather than inside the click or animation callback.
     */
    val SPLASH_DELAY_MILLIS = 1L //闪屏时间

    /**
     * A message is routed to a go* method when isRestart is false, and to clickStartActivity when
     * it is true. Codes other than the three GO_* values are ignored.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            if (what == GO_HOME) {
                if (isRestart) {
                    clickStartActivity(GO_HOME)
                } else {
                    goHome()
                }
            } else if (what == GO_GUIDE) {
                if (isRestart) {
                    clickStartActivity(GO_GUIDE)
                } else {
                    goGuide()
                }
            } else if (what == GO_LOGIN) {
                if (isRestart) {
                    clickStartActivity(GO_LOGIN)
                } else {
                    goLogin()
                }
            }
            super.handleMessage(msg)
        }
    }

    override fun initData() {
        initAnimation()
    }

    private fun initAnimation() {
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 1500
        val viewById = findViewById<View>(R.id.start_ll)

        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {

                // The non-null assertion relies on initViews having created mPermissionsChecker
                // before the animation ends. The first-launch dialog is built the same way
                // whichever way this check goes, so the permission result only matters on later
                // launches.
                if (!mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {
                    // On first launch both buttons lead to the guide. Agreeing also sets
                    // isInitSDK, while declining sets the permission-denied flag that later
                    // launches read.
                    if (SharedPreferencesUtil.getInstance().isFirst()) {
                        val agreeDialog = PrivacyAuthorizationDialog(
                                this@StartPageActivity,
                                View.OnClickListener { v ->
                                    when (v.id) {
                                        R.id.tv_agree -> {
                                            mHandler.sendEmptyMessageDelayed(
                                                    GO_GUIDE,
                                                    SPLASH_DELAY_MILLIS
                                            )
                                            lazyInitialization()
                                        }
                                        R.id.tv_noagree -> {
                                            // Storing this flag means every later launch that
                                            // reaches the lacking-permission branch shows the
                                            // dialog again, and goHome skips the location-scope
                                            // request.
                                            SharedPreferencesUtil.getInstance().setPermissionDenied(true)
                                            mHandler.sendEmptyMessageDelayed(
                                                    GO_GUIDE,
                                                    SPLASH_DELAY_MILLIS
                                            )
                                        }
                                    }

                                },
                                object : PrivacyAuthorizationDialog.onClickAgreeDialog {
                                    // The dialog passes a type code here when the user taps
                                    // agreement text, and getAgreeHtml maps it to a page.
                                    override fun onClickText(type: String) {
                                        getAgreeHtml(type)
                                    }
                                }
                        )
                        agreeDialog.show()
                    } else {
                        // When permissions are granted and this is not the first launch, the app
                        // goes straight home and no dialog is shown.
                        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS)
                        lazyInitialization()
                    }

                } else {

                    // 第一次弹窗询问
                    if (SharedPreferencesUtil.getInstance().isFirst()) {

                        val agreeDialog = PrivacyAuthorizationDialog(
                                this@StartPageActivity,
                                View.OnClickListener { v ->
                                    when (v.id) {
                                        R.id.tv_agree -> {

                                            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS)
                                            lazyInitialization()
                                        }
                                        R.id.tv_noagree -> {
                                            SharedPreferencesUtil.getInstance().setPermissionDenied(true)
                                            mHandler.sendEmptyMessageDelayed(
                                                    GO_GUIDE,
                                                    SPLASH_DELAY_MILLIS
                                            )
                                        }
                                    }

                                },
                                object : PrivacyAuthorizationDialog.onClickAgreeDialog {
                                    override fun onClickText(type: String) {
                                        getAgreeHtml(type)
                                    }
                                }
                        )
                        agreeDialog.show()
                    } else {
                        //点击不同意后
                        if (SharedPreferencesUtil.getInstance().isPermissionDenied()) {
                            val agreeDialog = PrivacyAuthorizationDialog(
                                    this@StartPageActivity,
                                    View.OnClickListener { v ->
                                        when (v.id) {
                                            R.id.tv_agree -> {
                                                mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS)
                                                lazyInitialization()
                                            }
                                            R.id.tv_noagree -> {
                                                SharedPreferencesUtil.getInstance().setPermissionDenied(true)
                                                mHandler.sendEmptyMessageDelayed(
                                                        GO_HOME,
                                                        SPLASH_DELAY_MILLIS
                                                )
                                            }
                                        }

                                    },
                                    object : PrivacyAuthorizationDialog.onClickAgreeDialog {
                                        override fun onClickText(type: String) {
                                            getAgreeHtml(type)
                                        }
                                    }
                            )
                            agreeDialog.show()
                            // lazyInitialization runs here while the dialog is still open, before
                            // any button is pressed. The return stops the fall-through to the
                            // unconditional GO_HOME below, so navigation waits for a click.
                            lazyInitialization()
                            return
                        }
                        // This is reached when permissions are lacking, it is not the first launch
                        // and the user never declined.
                        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS)
                        lazyInitialization()
                    }
                }

            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })


        viewById.startAnimation(alphaAnimation)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 华为推送初始化
     */
    fun startHwPush() {

        //判断是否是 华为手机 走华为推送逻辑
        if (AtyUtils.isHuawei()) {
            L.d("华为推送初始化")
            // The callback receives the push id. Any value that StringUtils.object2String turns
            // into a non-empty string counts as success and is stored on user_2 together with the
            // "HUAWEI" push type.
            TBApplication.pushSwitchTool.startHWPush(this, PushIdCallBack {

                if (StringUtils.object2String(it) != "") {
                    L.d("华为推送初始化成功$it")
                    TBApplication.App.getApplication().user_2.pushType = "HUAWEI"
                    TBApplication.App.getApplication().user_2.pushRegId = it
                } else {
                    L.d("华为推送初始化失败")
                }
            })
        } else {
            L.d("不是华为手机")
            // Non-Huawei devices use the application's own initPush instead of the callback flow.
            TBApplication.App.getApplication().initPush()
        }
    }

    // 跳转引导页
    fun goGuide() {
        val intent = Intent(this, GuideActivity::class.java)
        startActivity(intent)
        // finish removes the splash screen from the back stack, so pressing back from the next
        // screen does not return here.
        finish()
    }

    // 跳转登录页
    fun goLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    // 跳转主页
    fun goHome() {
        try {
            // A user who declined the privacy dialog skips the network scope check and goes
            // straight to AppAdvertisingActivity.
            if (SharedPreferencesUtil.getInstance().isPermissionDenied()) {
                val intent = Intent(this, AppAdvertisingActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                checkPsScope()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun checkPsScope() {
        // showLoading is matched by hideLoading in both the result and error callbacks below.
        showLoading()
        // The device id sent to the server is capped at 15 characters. For example, a 20-character
        // TELLERID sends only its first 15. When TELLERID is empty, the pseudo-unique id is used
        // instead.
        var tellerid = TBApplication.App.getApplication().user_2.TELLERID

        if (tellerid != "") {
            if (tellerid.length > 15) {
                tellerid = tellerid.substring(0, 15)
            }
        } else {
            tellerid = AppUtils.getPesudoUniqueID()
            if (tellerid.length > 15) {
                tellerid = tellerid.substring(0, 15)
            }
        }

        // A non-empty "gpsLoc" preference holds JSON for a GpsBean that replaces user_2.gpsBean.
        // When it is empty, the existing bean is kept. Either way, title and address are then
        // overwritten from their own preferences, defaulting to "".
        var gpsLoc = SharedPreferencesUtil.preferencesUtil.getParam("gpsLoc", "")

        if (!gpsLoc.equals("")) {
            L.d("选择经纬度---$gpsLoc")
            TBApplication.App.getApplication().user_2.gpsBean = GsonIntance.getInstance().fromJson(gpsLoc.toString(), UserCacheBean.GpsBean::class.java)
        }

        TBApplication.App.getApplication().user_2.gpsBean.title = SharedPreferencesUtil.getInstance().getParam("title", "").toString()
        TBApplication.App.getApplication().user_2.gpsBean.address = SharedPreferencesUtil.getInstance().getParam("address", "").toString()

        // Values go in as they stand, so null fields on gpsBean are sent as null.
        var body = HashMap<String, Any?>()
        body.put("LATITUDE", TBApplication.App.getApplication().user_2.gpsBean.latitude)
        body.put("LONGITUDE", TBApplication.App.getApplication().user_2.gpsBean.longitude)
        body.put("CITY", TBApplication.App.getApplication().user_2.gpsBean.city)
        body.put("PROVINCE", TBApplication.App.getApplication().user_2.gpsBean.province)
        body.put("UNIQUE_DIU", tellerid)

        NetUtils.goPost("m29/location/ifDistributScope", body, object : NetCallBack<String>() {
            override fun onResult(t: String) {
                super.onResult(t)
                hideLoading()
                // Both outcomes of the IFSCOPE check open AppAdvertisingActivity and finish, as
                // the error path does too.
                if (PubParse.getCheckScopeLoc(t).rSPDATA.IFSCOPE == "00") {
                    val intent = Intent(this@StartPageActivity, AppAdvertisingActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this@StartPageActivity, AppAdvertisingActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }

            override fun onError(errCode: String, errMsg: String) {
                hideLoading()
                val intent = Intent(this@StartPageActivity, AppAdvertisingActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * "01" opens the user agreement and "02" the privacy agreement. Any other code still starts
     * PublicWebViewActivity, but without url or title extras.
     */
    fun getAgreeHtml(type: String) {
        var intent: Intent = Intent(this, PublicWebViewActivity::class.java)
        if (type == "01") {
            intent.putExtra("url", "http://files.mall.example/bpmposfile/xieyi/user_yh.html")
            intent.putExtra("title", "用户协议")
        } else if (type == "02") {
            intent.putExtra("url", "http://files.mall.example/bpmposfile/xieyi/user_ys.html")
            intent.putExtra("title", "隐私协议")
        }
        startActivity(intent)
    }

    /**
     * 标记三方SDK已初始化
     */
    fun lazyInitialization() {
        // Sets only the flag; no SDK call is made here.
        isInitSDK = true
    }

    fun getTELLERID() {
        // The IMEI is read only when no TELLERID is cached, and it is persisted under the
        // "TELLERID" key so later reads find it.
        if (TBApplication.App.getApplication().user_2.TELLERID == "") {
            // 取IMEI作为设备标识
            TBApplication.App.getApplication().user_2.TELLERID = AppUtils.getIMEI(this)
            SharedPreferencesUtil.getInstance().saveParam("TELLERID", TBApplication.App.getApplication().user_2.TELLERID)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Used on the restart path. Unlike the go* methods, it does not call finish, so the splash
     * screen stays under the new activity. A type matching none of the three codes leaves the
     * lateinit intent unset, and startActivity then throws UninitializedPropertyAccessException.
     */
    fun clickStartActivity(type: Int) {
        lateinit var intent: Intent
        if (type == GO_HOME) {
            intent = Intent(this, HomeActivity::class.java)
        } else if (type == GO_GUIDE) {
            intent = Intent(this, GuideActivity::class.java)
        } else if (type == GO_LOGIN) {
            intent = Intent(this, LoginActivity::class.java)
        }
        startActivity(intent)
    }

}
