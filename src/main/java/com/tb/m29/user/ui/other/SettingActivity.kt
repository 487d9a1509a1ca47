/*
 * Drives the settings screen. Three presenters, attached to this activity when it is constructed,
 * send version, user-info and agreement-URL results back through the contract callbacks below.
 * initData shows the local version name, starts a version check and wires every row. cvSuccess
 * later stores the server's version data and sets isUpdate, which the version row reads before it
 * opens an update dialog. The recommendation switch is set from the user-info result and posts
 * each change straight to the server. Login state is read from SharedPreferencesUtil each time a
 * branch depends on it.
 */
package com.tb.m29.user.ui.other

import android.app.Dialog
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tb.m29.user.R
import com.tb.m29.user.TBApplication.App
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.AgreementUrlContract
import com.tb.m29.user.mvp.contract.UserInfoContract
import com.tb.m29.user.mvp.contract.VersionContract
import com.tb.m29.user.mvp.presenter.AgreementUrlPresenter
import com.tb.m29.user.mvp.presenter.UserInfoPresenter
import com.tb.m29.user.mvp.presenter.VersionPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.dialog.CommomDialog
import com.tb.m29.user.ui.dialog.VersionUpdateDialog
import com.tb.m29.user.ui.home.HomeActivity
import com.tb.m29.user.ui.home.bean.UserInfoBean
import com.tb.m29.user.ui.home.bean.VersionUpdateBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.my.PhoneVerificationCodeActivity
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.NotificationManagerUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.SwitchButton
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import com.mivador.luch.tools.utils.VersionTool

import org.json.JSONException
import org.json.JSONObject

import java.util.HashMap

/**
 * 设置
 */
class SettingActivity : BaseActivity(), VersionContract.View, UserInfoContract.View, AgreementUrlContract.View {

    private val aPresenter by lazy { AgreementUrlPresenter() }
    private val mPresenter by lazy { VersionPresenter() }
    private val uPersenter by lazy { UserInfoPresenter() }
    lateinit var dialogU: VersionUpdateDialog
    /**
     * Stays false until cvSuccess finds a newer server version. cvSuccess assigns
     * versionUpdateBean before it sets this flag, and the version row reads the bean only when the
     * flag is true, so the lateinit field is never read unset.
     */
    private var isUpdate = false
    private lateinit var versionUpdateBean: VersionUpdateBean

    /**
     * Attaching here forces each lazy presenter to be created while the object is built, so every
     * later presenter call can report back to this view.
     */
    init {
        mPresenter.attachView(this)
        uPersenter.attachView(this)
        aPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        findViewById<TextView>(R.id.tv_title).text = "设置"
        val backBtn = findViewById<LinearLayout>(R.id.lin_back)
        backBtn.setOnClickListener { finish() }

    }

    override fun initData() {
        // The local version name is shown first; cvSuccess may replace it with an update notice.
        findViewById<TextView>(R.id.tv_update).text = App.application.user_2.versionName
        mPresenter.checkVersion("ARDAPP", "01")
        findViewById<LinearLayout>(R.id.lin_exit).setOnClickListener {
            // Logging out clears the token, user id and phone both in memory and in preferences,
            // then opens HomeActivity; this activity is not finished here.
            if (SharedPreferencesUtil.getInstance().isLogin) {
                App.application.user_2.TOKEN = ""
                App.application.user_2.userId = ""
                App.application.user_2.userMp = ""
                SharedPreferencesUtil.getInstance().setLogin(false)
                SharedPreferencesUtil.getInstance().saveParam("userId", "")
                SharedPreferencesUtil.getInstance().saveParam("userMp", "")
                SharedPreferencesUtil.getInstance().saveParam("token", "")
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        // Every toggle goes through switchPush, which may set the switch back off itself.
        findViewById<SwitchButton>(R.id.btn_recommend).setmOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun OnCheckedChanged(checked: Boolean) {
                switchPush(checked)
            }

        })
        findViewById<RelativeLayout>(R.id.rel_notice).setOnClickListener {
            NotificationManagerUtils.openNotificationSetting(this)
        }
        // Returning true for every event consumes the touch, so the switch never toggles from a
        // tap. A release only opens the system notification settings, and onResume later sets the
        // real state.
        findViewById<SwitchButton>(R.id.xxts).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_UP) {
                    NotificationManagerUtils.openNotificationSetting(this@SettingActivity)
                }
                return true
            }

        })
        findViewById<RelativeLayout>(R.id.rel_version).setOnClickListener {
            if (isUpdate) {
                isCheckUpdate(versionUpdateBean)
            } else {
                T.showShort(this, "已经是最新版本了！")
            }
        }

        // The code passed here, "01" or "02", is the same value urlSuccess compares against
        // H5_TYPE when it picks the page title.
        findViewById<RelativeLayout>(R.id.rel_fu).setOnClickListener {
            showLoading()
            aPresenter.getAgreementUrl("01")
        }
        findViewById<RelativeLayout>(R.id.rel_ys).setOnClickListener {
            showLoading()
            aPresenter.getAgreementUrl("02")
        }
        // Logged in, the exit row reads as logout and the user info is fetched to set the
        // recommendation switch; logged out, the switch is forced off.
        if (SharedPreferencesUtil.getInstance().isLogin) {
            findViewById<TextView>(R.id.tv_exit).text = "退出登录"
            uPersenter.queryUserInfo()
        } else {
            findViewById<SwitchButton>(R.id.btn_recommend).isChecked = false
            findViewById<TextView>(R.id.tv_exit).text = "去登录"
        }

        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // On confirm, the phone verification screen opens with the stored phone number and
            // VER_TYPE "07". The dialog is dismissed whether or not the user confirmed.
            val mCommomDialog = CommomDialog(this, "注销成功后,您的账户将无法登录示例超市APP及小程序", object : CommomDialog.OnCloseListener {
                override fun onClick(dialog: Dialog, confirm: Boolean) {
                    if (confirm) {
                        val mIntent = Intent(this@SettingActivity, PhoneVerificationCodeActivity::class.java)
                        mIntent.putExtra("MOBLE", App.application.user_2.userMp)
                        mIntent.putExtra("VER_TYPE", "07")
                        startActivity(mIntent)
                    }
                    dialog.dismiss()
                }

            })
            mCommomDialog.setNegativeButton("我再想想").setPositiveButton("确认注销").setTitle("提示")
            mCommomDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The state is read again on every resume, so a change made in the system settings shows
        // when the user comes back.
        findViewById<SwitchButton>(R.id.xxts).isChecked = NotificationManagerUtils.checkNotificationState(this)
    }

    /**
     * The two branches build the same dialog except for the fifth argument: "01" when
     * cOMPULSORYFLAG is "01", otherwise "00". In both, the update button hands the download
     * address to the presenter and not_update only dismisses. dialogU is replaced on each call.
     */
    private fun isCheckUpdate(versionUpdateBean: VersionUpdateBean) {
        if (versionUpdateBean.rSPDATA.cOMPULSORYFLAG == "01") {
            dialogU = VersionUpdateDialog(this, versionUpdateBean.rSPDATA.aPPVERSIONCODE, DateUtil.longDateparseEN(versionUpdateBean.rSPDATA.uPDATEDATE), versionUpdateBean.rSPDATA.aPKNOTE, "01", object : View.OnClickListener {
                override fun onClick(view: View?) {
                    when (view!!.id) {
                        R.id.update -> {
                            mPresenter.updateApp(this@SettingActivity, versionUpdateBean.rSPDATA.dOWNLOADADDRESS)
                        }
                        R.id.not_update -> {
                            dialogU.dismiss()
                        }
                    }
                }

            })
            dialogU.show()
        } else {
            dialogU = VersionUpdateDialog(this, versionUpdateBean.rSPDATA.aPPVERSIONCODE, DateUtil.longDateparseEN(versionUpdateBean.rSPDATA.uPDATEDATE), versionUpdateBean.rSPDATA.aPKNOTE, "00", object : View.OnClickListener {
                override fun onClick(view: View?) {
                    when (view!!.id) {
                        R.id.update -> {
                            mPresenter.updateApp(this@SettingActivity, versionUpdateBean.rSPDATA.dOWNLOADADDRESS)
                        }
                        R.id.not_update -> {
                            dialogU.dismiss()
                        }
                    }
                }

            })
            dialogU.show()
        }
    }

    override fun cvSuccess(bean: VersionUpdateBean) {
        hideLoading()
        versionUpdateBean = bean
        // This local value shadows the field. VersionTool.checkVersion compares the local version
        // name with the server's aPPVERSIONCODE, and its result decides both the field and the
        // label text.
        val isUpdate = VersionTool.checkVersion(App.application.user_2.versionName, bean.rSPDATA.aPPVERSIONCODE)
        if (isUpdate) {
            this.isUpdate = true
            findViewById<TextView>(R.id.tv_update).text = "检查有最新版本，请前去更新"
        } else {
            this.isUpdate = false
            findViewById<TextView>(R.id.tv_update).text = App.application.user_2.versionName
        }
    }

    override fun cvFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_setting
    }

    /**
     * A checked switch maps to "00" and an unchecked one to "01", matching the open/close note on
     * the request map below.
     */
    fun switchPush(type: Boolean) {
        var TYPE: String = "01"
        if (type) {
            TYPE = "00"
        } else {
            TYPE = "01"
        }

        // Logged out, nothing is sent. A switch that is on is turned back off with a login hint,
        // and turning it off just returns.
        if (!SharedPreferencesUtil.getInstance().isLogin) {
            if (findViewById<SwitchButton>(R.id.btn_recommend).isChecked) {
                findViewById<SwitchButton>(R.id.btn_recommend).isChecked = false
                T.showShort(this, "如需开启个性化内容推荐，请登录后操作")
            }
            return
        }
        val map: java.util.HashMap<String, String> = HashMap()
        map["MESS_STATUS"] = TYPE//00 开启  01 关闭
        NetUtils.goPost("m29user/upMesSwitchByUser", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                hideLoading()
            }

            // Any failure sets the switch to off, whichever direction the user toggled.
            override fun onError(code: String, msg: String) {
                hideLoading()
                T.showShort(this@SettingActivity, msg)
                findViewById<SwitchButton>(R.id.btn_recommend).isChecked = false
            }

        })
    }

    override fun queryUserInfoSuccess(bean: UserInfoBean) {
        try {
            // The switch shows on unless the status string equals "01", the same value switchPush
            // sends for off. An exception while reading the nested data is printed and leaves the
            // switch unchanged.
            findViewById<SwitchButton>(R.id.btn_recommend).isChecked = StringUtils.object2String(bean.rSPDATA.MEssStatus) != "01"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The url argument is a JSON string. getString throws JSONException when H5_URL or H5_TYPE is
     * missing, so no page opens in that case. An H5_TYPE other than "01" or "02" still starts the
     * web view, but with no url or title extras.
     */
    @Throws(JSONException::class)
    override fun urlSuccess(url: String) {
        hideLoading()
        val json = JSONObject(url)
        val H5_URL = json.getString("H5_URL")
        val H5_TYPE = json.getString("H5_TYPE")
        val intent = Intent(this, PublicWebViewActivity::class.java)
        if (H5_TYPE == "01") {
            intent.putExtra("url", H5_URL)
            intent.putExtra("title", "用户协议")
        } else if (H5_TYPE == "02") {
            intent.putExtra("url", H5_URL)
            intent.putExtra("title", "隐私协议")
        }
        startActivity(intent)
    }

    override fun urlFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * The failure is ignored, so the recommendation switch keeps whatever state initData left it
     * in.
     */
    override fun queryUserInfoFailure(code: String, msg: String) {

    }
}
