/*
 * Android application class that, at process start, restores cached store, teller and login fields
 * from shared preferences into a UserCacheBean, sets a fixed version string, registers the
 * launcher icon manager, creates the push tool and initializes networking. Other code reaches this
 * state through the nested App object, which holds the running instance once initSetting has run,
 * and through the lateinit companion properties. initSetting must run before setVersionName,
 * because setVersionName goes through App.application. onCreate never calls the WeChat,
 * push-start, Bugly or map setup methods, so these must be called later, and initPush needs the
 * pushSwitchTool that onCreate assigns.
 */
package com.tb.m29.user

import android.app.Application
import android.content.Context
import android.os.Process

import androidx.multidex.MultiDex

import com.tb.m29.PushSwitchTool
import com.tb.m29.user.entity.UserCacheBean
import com.tb.m29.user.tool.AmapIntance
import com.tb.m29.user.utils.icon.LauncherIconManager
import com.tb.zxd.weixin.WxUtils
import com.tbdata.net.NetUtilsLib
import com.tencent.bugly.crashreport.CrashReport
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.utils.AppUtils

class TBApplication : Application() {
    val user = UserCacheBean()
    val user_2: UserCacheBean get() = user
    var isDebug = true

    override fun onCreate() {
        super.onCreate()
        // The two literals are equal, so this always sets isDebug to false; the initial true only
        // holds until onCreate runs.
        isDebug = !("pro" == "pro")
        PACKAGE_MANAGER_NAME= "com.tb.m29.user";
        // Order matters: initSetting points App.application at this instance, and setVersionName
        // then writes through App.application.user.
        initSetting()
        setVersionName()

        //处理app图标
        LauncherIconManager.register(this)

        //初始化推送
        pushSwitchTool = PushSwitchTool().getIntance(this, isDebug)

        initNet()
    }

    fun initWxApi() {
        // SIWXAPI is lateinit, so reading it before this method has run throws
        // UninitializedPropertyAccessException.
        SIWXAPI = WxUtils()
        SIWXAPI.getInstance(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate runs.
        MultiDex.install(this)
    }

    /**
     * 初始化东西
     */
    fun initSetting() {

        // Replaces the placeholder instance created in App's initializer, which was constructed
        // directly and never attached to a context.
        App.application = this

        SharedPreferencesUtil.getInstance().init(applicationContext)

        try {
            // Missing keys fall back to "", so the fields hold empty strings rather than null; if
            // any call throws, the fields after it stay unset and the error is only printed.
            user.setSTROE_ID(SharedPreferencesUtil.getInstance().getParam("STROE_ID", "").toString())
            user.setTELLERID(SharedPreferencesUtil.getInstance().getParam("TELLERID", "").toString())

            // User id, phone and token are restored only for a logged-in session; otherwise they
            // keep their defaults.
            if (SharedPreferencesUtil.getInstance().isLogin) {
                user.setUserId(SharedPreferencesUtil.getInstance().getParam("userId", "").toString())
                user.setUserMp(SharedPreferencesUtil.getInstance().getParam("userMp", "").toString())
                user.setTOKEN(SharedPreferencesUtil.getInstance().getParam("token", "").toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取app版本号
     */
    fun setVersionName() {
        try {
            // The version is a fixed literal; "1.0.0" is used only if this setter call throws.
            App.application.user.setVersionName("1.3.0")
        } catch (e: Exception) {
            e.printStackTrace()
            App.application.user.setVersionName("1.0.0")
        }

    }

    /**
     * 初始化推送
     */
    fun initPush() {
        // Clears any earlier registration id and type before starting push; this throws if
        // onCreate has not yet assigned pushSwitchTool.
        user.setPushRegId("")
        user.setPushType("")
        //初始化
        pushSwitchTool.startJPush(R.mipmap.ic_launcher)
    }


    fun initBugly() {
        try {
            val context = applicationContext
            val packageName = context.packageName
            val processName = AppUtils.getProcessName(Process.myPid())
            val strategy = CrashReport.UserStrategy(context)
            // Crash uploads come only from the main process, whose name equals the package name;
            // when the process name cannot be read (null), uploading is also allowed.
            strategy.isUploadProcess = processName == null || processName == packageName
            strategy.appChannel = "pro"
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", isDebug, strategy)
            CrashReport.setIsDevelopmentDevice(this, isDebug)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    internal fun initNet() {
        NetUtilsLib().initNet()
    }

    fun initAmap() {
        AmapIntance.getInstance(this)
    }

    object App {
        /**
         * Renames the JVM getter to application(), so it does not clash with the explicit
         * getApplication() below.
         */
        @get:JvmName("application")
        var application: TBApplication = TBApplication()

        fun getApplication(): TBApplication = application
    }

    /**
     * Reading any of these before it is assigned throws: PACKAGE_MANAGER_NAME and pushSwitchTool
     * are set in onCreate, SIWXAPI in initWxApi.
     */
    companion object {
        lateinit var PACKAGE_MANAGER_NAME: String
        lateinit var SIWXAPI: WxUtils
        lateinit var pushSwitchTool: PushSwitchTool
    }
}
