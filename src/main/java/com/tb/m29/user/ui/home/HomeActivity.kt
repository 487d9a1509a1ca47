/*
 * Hosts the main screen, which has four tabs that are fragments, each stored in the fragment
 * manager under one of the tags tab1 to tab4. A bottom navigation helper reports taps, and
 * showFragment hides every tab and then adds or shows the chosen one in a single transaction. The
 * fragment fields are a cache that showFragment and hideFragment refresh from the manager by tag.
 * onResume reads the application's shared user object to switch tabs or open a category, then
 * checks the signing certificate and root status. The back key exits only after a second press.
 */
package com.tb.m29.user.ui.home

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.tool.BackHandleInterface
import com.tb.m29.user.ui.base.BaseFragment
import com.tb.m29.user.ui.dialog.CommomDialog
import com.tb.m29.user.ui.fragment.CarFragment
import com.tb.m29.user.ui.fragment.HomeFragment
import com.tb.m29.user.ui.fragment.MyFragment
import com.tb.m29.user.ui.fragment.TypeFragment
import com.tb.m29.user.ui.home.util.HomeBottomNavUtils
import com.tb.m29.user.utils.ApkVetifyUtils
import com.tb.m29.user.utils.ExitTool
import com.tb.m29.user.utils.RootCheckUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtil
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tencent.bugly.crashreport.CrashReport
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.AppManager
import com.mivador.luch.tools.utils.StringUtils

/**
 * Registers itself with AppManager in onCreate and removes itself in onDestroy, so AppExit and
 * finishAllActivity from other screens also close it.
 */
class HomeActivity : FragmentActivity(), BackHandleInterface {
    /**
     * Set only through onSelectedFragment. It is never read here, so back presses are not passed
     * on to it.
     */
    lateinit var baseFragment: BaseFragment
    /**
     * These four strings are both the fragment-manager tags and the keys that showFragment
     * switches on. Changing one value changes which stored fragment is found by tag.
     */
    var tab1 = "tag1"
    var tab2 = "tag2"
    var tab3 = "tag3"
    var tab4 = "tag4"
    lateinit var transaction: FragmentTransaction
    /**
     * Read once when the activity is built, and shared by showFragment and hideFragment.
     */
    private val manager: FragmentManager = supportFragmentManager

    /** 商城页面*/
    var homeFragment: HomeFragment? = null

    /** 分类页面*/
    var typeFragment: TypeFragment? = null

    /** 购物车页面*/
    var carFragment: CarFragment? = null

    /** 我的页面*/
    var myFragment: MyFragment? = null

    /**
     * Holds the two-press exit state used by pressAgainExit.
     */
    var exit: ExitTool = ExitTool()

    /**
     * Created in initViews, so showFragment must not run before initViews.
     */
    lateinit var navUtils: HomeBottomNavUtils

    fun attachLayoutRes(): Int {
        return R.layout.activity_home
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity starts in portrait. On Android O (API 26) the
        // orientation is left unlocked.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//设置横竖状态
        super.onCreate(savedInstanceState)
        var appManager = AppManager.getAppManager()
        appManager.addActivity(this)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
        setContentView(attachLayoutRes())
        initViews()
        initData()
    }

    /**恢复字体比例*/
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources calls the getResources override below, which resets the configuration
        // and puts a user-changed font scale back to the default.
        if (newConfig.fontScale != 1.0f) {
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Every call replaces the configuration with defaults, including fontScale 1.0, so text
     * ignores the system font size.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        res.updateConfiguration(configuration, res.displayMetrics)
        return res
    }

    /**
     * Wires the bottom bar to the tabs, then picks the first tab from the launch intent.
     */
    fun initViews() {
        navUtils = HomeBottomNavUtils(this, findViewById<LinearLayout>(R.id.lin_bottom))
        // Maps tap positions to tags. For example, position 2 shows tab3, the CarFragment.
        // Positions outside 0 to 3 do nothing.
        navUtils.initOnclick(object : HomeBottomNavUtils.onNavBottomListener {
            override fun onItemSelected(pos: Int) {
                when (pos) {
                    0 -> {
                        showFragment(tab1)
                    }
                    1 -> {
                        showFragment(tab2)
                    }
                    2 -> {
                        showFragment(tab3)
                    }
                    3 -> {
                        showFragment(tab4)
                    }
                }
            }
        })
        navUtils.showStateColor(0)
        transaction = manager.beginTransaction()
        //跳转
        try {
            // A launch intent with a "type" extra that becomes non-empty opens the category tab.
            // showType is called after showFragment(tab2) because that call is what creates
            // typeFragment on first use.
            if ("" != StringUtils.object2String(intent.getStringExtra("type"))) {
                L.d("广告页跳转" + intent.getStringExtra("type"))
                showFragment(tab2)
                typeFragment?.showType(intent.getStringExtra("type")!!)
            } else {
                showFragment(tab1)
            }
            // Lets the home fragment ask to switch to the category tab. showFragment(tab1) sets
            // this listener again on each visit.
            homeFragment?.setIntentType(object : HomeFragment.intentAllType {
                override fun intent() {
                    showFragment(tab2)
                }
            })

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }


    override fun onResume() {
        super.onResume()
        // The user object's isHomeType() chooses the tab on return: 1 selects the home tab and 3
        // selects the cart tab. Any other value keeps the current tab.
        try {
            //跳转
            if (TBApplication.App.application.user.isHomeType() == 1) {
                TBApplication.App.application.user.isHomeType()
                navUtils.showStateColor(0)
                showFragment(tab1)
            } else if (TBApplication.App.application.user.isHomeType() == 3) {
                TBApplication.App.application.user.isHomeType()
                showFragment(tab3)
                navUtils.showStateColor(2)
            }
            // Cleared on every resume, whichever branch ran.
            TBApplication.App.application.user.updateVerDialog = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A pending coupon-center category id opens the category tab at that id.
        try {
            /**优惠券中心的跳转*/
            if ("" != StringUtils.object2String(TBApplication.App.application.user.yhqTzId)) {
                L.d("优惠券中心跳转")
                showFragment(tab2)
                typeFragment?.showType(TBApplication.App.application.user.yhqTzId)
            }
            // Cleared after use so the jump happens only once, not on each later resume.
            TBApplication.App.application.user.yhqTzId = ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs on every resume, not only at launch.
        vetifyApk()
    }

    fun vetifyApk() {
        vetifySignSha1()
        // On a rooted device, the dialog's button ends the whole app through AppManager.
        if (RootCheckUtils.isDeviceRooted()) {
            //root
            val dialog1 = CommomDialog(
                this, "检测到当前运行环境存在安全风险,无法使用.") { dialog, _ ->
                dialog?.dismiss()
                AppManager.getAppManager().AppExit()
            }
            dialog1.cancelVisibility(true)
            dialog1.setTitle("运行提示")
            dialog1.show()
        }
    }

    override fun onDestroy() {
        AppManager.getAppManager().finishActivity(this)
        super.onDestroy()
    }

    /**
     * Every tab switch uses a fresh transaction, so the steps run in this order: refresh the
     * cache, hide all tabs, add or show the target, commit.
     */
    fun showFragment(tag: String) {
        val transaction = manager.beginTransaction()
        // A fragment that is already in the manager, for example after the activity is recreated,
        // is reused instead of added twice under the same tag.
        if (homeFragment == null) homeFragment = manager.findFragmentByTag(tab1) as HomeFragment?
        if (typeFragment == null) typeFragment = manager.findFragmentByTag(tab2) as TypeFragment?
        if (carFragment == null) carFragment = manager.findFragmentByTag(tab3) as CarFragment?
        if (myFragment == null) myFragment = manager.findFragmentByTag(tab4) as MyFragment?
        hideFragment(transaction, tag)
        // Each branch sets the bottom-bar highlight and the status-bar text color. The home and
        // profile tabs use light status-bar text, and the category and cart tabs use dark text.
        when (tag) {
            tab1 -> {
                navUtils.showStateColor(0)
                StatusBarUtils.setStatusBarDarkTheme(this, false)
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                    transaction.add(R.id.content, homeFragment!!, tab1)
                } else {
                    // The field is read again from the manager here, so a fragment held in the
                    // field but missing from the manager is not shown.
                    homeFragment = supportFragmentManager.findFragmentByTag(tab1) as HomeFragment?
                    if (homeFragment != null) {
                        transaction.show(homeFragment!!)
                    }
                }
                try {
                    // The listeners are set again on every visit. If homeFragment is null, the
                    // NullPointerException is caught and only printed.
                    homeFragment!!.setOnToClick(object : HomeFragment.ToClick {
                        //从主页的booth跳转
                        override fun onType(typeId: String) {
                            showFragment(tab2)
                            typeFragment?.showType(typeId)
                        }
                    })
                    homeFragment!!.setIntentType(object : HomeFragment.intentAllType {
                        override fun intent() {
                            showFragment(tab2)
                        }
                    })
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }
            // The first visit adds TypeFragment under tab2, and later visits only show it.
            tab2 -> {
                navUtils.showStateColor(1)
                StatusBarUtils.setStatusBarDarkTheme(this, true)
                if (typeFragment == null) {
                    typeFragment = TypeFragment()
                    transaction.add(R.id.content, typeFragment!!, tab2)
                } else {
                    typeFragment =
                        supportFragmentManager.findFragmentByTag(tab2) as TypeFragment?
                    if (typeFragment != null) {
                        transaction.show(typeFragment!!)
                    }
                }
            }
            tab3 -> {
                navUtils.showStateColor(2)
                StatusBarUtils.setStatusBarDarkTheme(this, true)
                if (carFragment == null) {
                    carFragment = CarFragment()
                    transaction.add(R.id.content, carFragment!!, tab3)
                } else {
                    carFragment =
                        supportFragmentManager.findFragmentByTag(tab3) as CarFragment?
                    if (carFragment != null) {
                        transaction.show(carFragment!!)
                    }
                }
            }
            // The profile fragment gets an empty Bundle as its arguments before it is added.
            tab4 -> {
                navUtils.showStateColor(3)
                StatusBarUtils.setStatusBarDarkTheme(this, false)
                if (myFragment == null) {
                    myFragment = MyFragment()
                    val bundle = Bundle()
                    myFragment!!.arguments = bundle
                    if (myFragment != null) transaction.add(R.id.content, myFragment!!, tab4)
                } else {
                    myFragment = supportFragmentManager.findFragmentByTag(tab4) as MyFragment?
                    if (myFragment != null) {
                        transaction.show(myFragment!!)
                    }
                }
                try {
                    // A banner tap opens a category or goes back to the home tab. Any exception
                    // here is dropped without being logged.
                    myFragment!!.setOnclick(object : MyFragment.bannerOnclick {
                        override fun onType(typeId: String) {
                            showFragment(tab2)
                            typeFragment?.showType(typeId)
                        }

                        override fun toHome() {
                            showFragment(tab1)
                        }
                    })
                } catch (e: Exception) {
                }

            }
        }
        // A plain commit, so the change is applied asynchronously and not at once.
        transaction.commit()
    }

    /**
     * Each cached fragment is refreshed by tag and then hidden. The single try means that one
     * exception skips the hides after it.
     */
    fun hideFragment(ft: FragmentTransaction, tag: String) {
        try {
            if (homeFragment != null) {
                homeFragment = supportFragmentManager.findFragmentByTag(tab1) as HomeFragment?
                ft.hide(homeFragment!!)

            }
            if (typeFragment != null) {
                typeFragment = supportFragmentManager.findFragmentByTag(tab2) as TypeFragment?
                ft.hide(typeFragment!!)
            }
            if (carFragment != null) {
                carFragment = supportFragmentManager.findFragmentByTag(tab3) as CarFragment?
                ft.hide(carFragment!!)
            }
            if (myFragment != null) {
                myFragment = supportFragmentManager.findFragmentByTag(tab4) as MyFragment?
                ft.hide(myFragment!!)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Receives the child fragment that wants back-key handling.
     */
    override fun onSelectedFragment(backHandleFragment: BaseFragment) {
        this.baseFragment = backHandleFragment
    }

    /**
     * Back presses always go to the two-press exit and never to the fragments.
     */
    override fun onBackPressed() {

        L.d("fragment返回键接受")
        pressAgainExit()
    }

    /**
     * Compares the app's signing-certificate SHA-1 with Constant.SIGN_SHA1KEY. On a mismatch it
     * shows a toast, reports a handled exception to the crash reporter, and stops the process.
     */
    fun vetifySignSha1() {
        val signSha1 = ApkVetifyUtils.getSha1(this@HomeActivity)
        if (signSha1 != Constant.SIGN_SHA1KEY) {
            T.showLong(this@HomeActivity, "安装包sha1签名错误,请在手机应用商店重新下载使用")
            var error = Exception("sha1签名错误")
            CrashReport.postCatchedException(error)
            System.exit(0)
        }
    }


    /**
     * The first press shows a hint and starts ExitTool's window. A second press while isExit is
     * true finishes every activity that AppManager tracks.
     */
    private fun pressAgainExit() {
        if (exit.isExit) {
            AppManager.getAppManager().finishAllActivity()
            finish()
        } else {
            T.showBottomShort(this@HomeActivity, "再按一次退出Acme商店")
            exit.doExitInOneSecond()
        }
    }
}
