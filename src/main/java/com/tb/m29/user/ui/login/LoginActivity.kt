/*
 * Runs the phone-number login screen. The user types an 11-digit phone number and a verification
 * code, ticks the agreement checkbox and submits; LoginPresenter reports back through loginSuccess
 * or loginfailure. The three presenters are attached in the init block and each answers through
 * this activity's View callbacks, which hide the loading indicator shown before each request.
 * Agreement links request a URL by type "01" or "02", and urlSuccess opens it in a web view. On a
 * successful login the code starts push and crash reporting, registers the push ID with the
 * server, broadcasts a refresh event and moves on to HomeActivity.
 */
package com.tb.m29.user.ui.login

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.jpush.android.api.JPushInterface

import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.AgreementUrlContract
import com.tb.m29.user.mvp.contract.LoginContract
import com.tb.m29.user.mvp.contract.VerifiCodeContract
import com.tb.m29.user.mvp.presenter.AgreementUrlPresenter
import com.tb.m29.user.mvp.presenter.LoginPresenter
import com.tb.m29.user.mvp.presenter.VerifiCodePresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.guide.BindPhoneActivity
import com.tb.m29.user.ui.home.HomeActivity
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.SpannableStringUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.view.CommonBtn
import com.tb.zxd.weixin.WxAuthCallBack
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T

import org.json.JSONObject
import org.simple.eventbus.EventBus

//手机号登录页面
class LoginActivity : BaseActivity(),LoginContract.View, VerifiCodeContract.View, AgreementUrlContract.View {
    /**
     * Property initializers run in declaration order before the init block, so all three lazy
     * presenters are created there, during construction.
     */
    private val mPresenter: LoginPresenter by lazy {
        LoginPresenter()
    }
    private val aPresenter: AgreementUrlPresenter by lazy {
        AgreementUrlPresenter()
    }
    private val vPresenter: VerifiCodePresenter by lazy {
        VerifiCodePresenter()
    }

    /**
     * Sets up the status bar as a side effect every time the layout id is requested.
     */
    override fun attachLayoutRes(): Int {
        StatusBarUtils.initStatusBar(this)
        return R.layout.activity_login
    }

    /**
     * Runs at construction, before any view exists, so every presenter has this activity as its
     * view before a request can be made.
     */
    init {
        aPresenter.attachView(this)
        mPresenter.attachView(this)
        vPresenter.attachView(this)
    }

    override fun initViews() {
        // Paired with unregister in onDestroy; registering twice without unregistering would keep
        // this activity as a subscriber.
        EventBus.getDefault ().register(this)
        initEvents()

    }

    override fun initData() {
        TBApplication.App.application.initWxApi()
    }

    private fun initEvents() {
        // The empty listener does nothing itself; the checked state is read later by the WeChat
        // icon and login button handlers.
        findViewById<CheckBox>(R.id.radio_zfb).setOnClickListener(View.OnClickListener {
        })
        findViewById<RelativeLayout>(R.id.rv_back).setOnClickListener(View.OnClickListener {
            finish()
        })
        // Builds the agreement sentence with two tappable titles: the first requests URL type "01"
        // and the second type "02".
        val spaBuilder = SpannableStringUtils.getBuilder("我已认真阅读并同意")
                .setForegroundColor(ContextCompat.getColor(this, R.color.text_color))
                .append("《M29用户协议》").setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Draws the link text green with no underline instead of the default link
                        // style.
                        ds.color = ContextCompat.getColor(this@LoginActivity, R.color.text_green)
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        showLoading()
                        aPresenter.getAgreementUrl("01")
                    }
                }).append("及").setForegroundColor(ContextCompat.getColor(this, R.color.text_color))
                .append("《M29隐私政策》").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        showLoading()
                        aPresenter.getAgreementUrl("02")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(this@LoginActivity, R.color.text_green)
                        ds.isUnderlineText = false
                    }
                })
        // Without LinkMovementMethod the ClickableSpans would draw but would not receive taps.
        findViewById<TextView>(R.id.tv_user_xy).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_user_xy).text = spaBuilder.create()

        // These standalone labels make the same two requests as the spans above.
        findViewById<TextView>(R.id.tv_yhxy).setOnClickListener(View.OnClickListener {
            showLoading()
            aPresenter.getAgreementUrl("01")
        })
        findViewById<TextView>(R.id.tv__ysxy).setOnClickListener(View.OnClickListener {
            showLoading()
            aPresenter.getAgreementUrl("02")
        })
        // The WeChat icon refuses to start authorization until the agreement checkbox is ticked.
        findViewById<ImageView>(R.id.iv_wx).setOnClickListener {
            if (!findViewById<CheckBox>(R.id.radio_zfb).isChecked) {
                T.showShort(this, "请认真阅读并同意协议！")
                return@setOnClickListener
            }
            authWx()
        }
        findViewById<TextView>(R.id.tv_wx).setOnClickListener {
            authWx()
        }
        // Shows the button as active only when the trimmed phone has 11 characters and the trimmed
        // code has 6; "13800000000" with "12345" stays inactive. Only the background changes, and
        // the click handler runs its own checks.
        findViewById<EditText>(R.id.ev_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.trim().length == 11 && findViewById<EditText>(R.id.ev_pwd).text.trim().length == 6) {
                    findViewById<TextView>(R.id.btn_login).setBackgroundResource(R.drawable.btn_buttom_bg_true)
                } else {
                    findViewById<TextView>(R.id.btn_login).setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // Mirrors the phone watcher, because either field may be edited last.
        findViewById<EditText>(R.id.ev_pwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (findViewById<EditText>(R.id.ev_name).text.trim().length == 11 && s.trim().length == 6) {
                    findViewById<TextView>(R.id.btn_login).setBackgroundResource(R.drawable.btn_buttom_bg_true)
                } else {
                    findViewById<TextView>(R.id.btn_login).setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // Checks run in order: phone not empty, phone length exactly 11 (untrimmed), code not
        // empty, agreement ticked. The first failure shows a toast and stops.
        findViewById<TextView>(R.id.btn_login).setOnClickListener(View.OnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.ev_name).text)) {
                T.showShort(this, "请输入登录手机号！")
                return@OnClickListener
            }
            if (findViewById<EditText>(R.id.ev_name).text.length != 11) {
                T.showShort(this, "请输入11位手机号！")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.ev_pwd).text)) {
                T.showShort(this, "请输入验证码！")
                return@OnClickListener
            }
            if (!findViewById<CheckBox>(R.id.radio_zfb).isChecked) {
                T.showShort(this, "请认真阅读并同意协议！")
                return@OnClickListener
            }
            showLoading("请稍后...")
            // Sends the trimmed phone and code with type "01" and this activity as context.
            mPresenter.login(findViewById<EditText>(R.id.ev_name).text.trim().toString(), findViewById<EditText>(R.id.ev_pwd).text.trim().toString(), "01",this)
        })

        // Requests a code only when the raw phone text is 11 characters; success then starts the
        // countdown on this same view.
        findViewById<TextView>(R.id.tv_vercode).setOnClickListener(View.OnClickListener {
            if (findViewById<EditText>(R.id.ev_name).text.length == 11) {
                showLoading()
                vPresenter.getVerificationCode(findViewById<EditText>(R.id.ev_name).text.toString(), "01")
            } else T.showShort(this, "请输入11位手机号！")
        })

    }

    /**
     * Ends the EventBus registration made in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        vPresenter.detachView()
    }
    /**
     * Called by LoginPresenter after the server accepts the phone and code.
     */
    override fun loginSuccess() {
        hideLoading()
        //登录成功后标记权限被拒绝
        SharedPreferencesUtil.getInstance().setPermissionDenied(true)
        TBApplication.App.application.initPush()
        TBApplication.App.application.initBugly()
        // Runs after initPush and initBugly have been called.
        relevancePush()
        // Posts false under the tag "refreshAllActive" to subscribers of that tag.
        EventBus.getDefault().post(false,"refreshAllActive")
        var intent = Intent(this@LoginActivity, HomeActivity::class.java)
        startActivity(intent)
        // Finishes this screen so going back from HomeActivity does not return to login.
        finish()
    }
    /**
     * 推送关联
     */
    private fun relevancePush() {
        L.d("getRegistrationID===" + JPushInterface.getRegistrationID(this))
        // Combines the JPush registration ID, the push type and ID stored on user_2, and the
        // device model.
        var map = HashMap<String, Any>()
        map.put("CLIENTID", JPushInterface.getRegistrationID(this))
        map.put("PUSHTYPE", TBApplication.App.application.user_2.pushType)
        map.put("PUSHID", TBApplication.App.application.user_2.pushRegId)
        map.put("PHONEMODEL", Build.MODEL)
        L.d("推送关联：" + map)
        // The callback overrides nothing, so the response is not acted on here.
        NetUtils.goPost("m29user/user/userGetuiRela", map, object : NetCallBack<String>() {

        })
    }

    override fun loginfailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * Opens BindPhoneActivity with the returned id; this screen stays open and the loading state
     * is not cleared here.
     */
    override fun wxLoginSuccess(id: String) {
        var intent = Intent(this, BindPhoneActivity::class.java)
        intent.putExtra("id", id)
        startActivity(intent)
    }

    override fun wxLoginfailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun getVerifyCodeSuccess() {
        hideLoading()
        T.showShort(this, "验证码已发送")
        // Turns the code button into a 60-second countdown using the given suffix text.
        CommonBtn.timingCustomText(findViewById(R.id.tv_vercode), 60, "秒后重新发送验证码")
    }

    override fun getVerifyCodeFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * Verification-code checks have no effect on this screen.
     */
    override fun checkVerifyCodeSuccess() {

    }

    override fun checkVerifyCodeFailure(code: String, msg: String) {

    }

    /**
     * The argument is a JSON string; getString throws JSONException if H5_URL or H5_TYPE is
     * missing. For example, {"H5_URL":"…","H5_TYPE":"02"} opens the web view titled 隐私协议.
     */
    override fun urlSuccess(url: String) {
        hideLoading()
        var jsonObject = JSONObject(url)
        var H5_URL = jsonObject.getString("H5_URL")
        var H5_TYPE = jsonObject.getString("H5_TYPE")
        var intent = Intent(this, PublicWebViewActivity::class.java)
        if (H5_TYPE == "01") {
            intent.putExtra("url", H5_URL)
            intent.putExtra("title", "用户协议")

        } else if (H5_TYPE == "02") {
            intent.putExtra("url", H5_URL)
            intent.putExtra("title", "隐私协议")
        }
        // Any H5_TYPE other than "01" or "02" still starts the web view, but with no url or title
        // extras.
        startActivity(intent)
    }

    override fun urlFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * 授权微信登录
     */
    fun authWx() {
        // Marks the source as "01" on user_2 before authorization starts.
        TBApplication.App.application.user_2.SOURCEID = "01"
        TBApplication.SIWXAPI.authWx(this, object : WxAuthCallBack {
            // A successful authorization callback takes no action here.
            override fun authResult() {

            }

            override fun authError(code: String, msg: String) {
                // Codes "0" and "1" both show the message; any other code is silent.
                if (code == "0") {
                    T.showShort(this@LoginActivity, msg)
                } else if (code == "1") {
                    T.showShort(this@LoginActivity, msg)
                }
            }

        })
        // Runs as soon as authWx is called, without waiting for the authorization result.
        TBApplication.App.application.initPush()
        TBApplication.App.application.initBugly()
    }

}
