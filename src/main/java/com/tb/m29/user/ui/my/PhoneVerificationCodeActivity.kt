/*
 * Confirms a phone number with an SMS code. initData reads the number and a type from the intent,
 * requests a code and starts a 60-second countdown on the resend button. When the code view is
 * full, the type picks the request: "07" calls the delete presenter, "05" the update presenter,
 * and any other type sends nothing. Both success callbacks clear the cached user and the stored
 * login values, open the login screen and finish. Both failure callbacks clear the input and show
 * the error label.
 */
package com.tb.m29.user.ui.my

import android.content.Intent
import android.view.View.GONE
import android.view.View.VISIBLE
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication.App
import com.tb.m29.user.mvp.contract.DeleteUserContract
import com.tb.m29.user.mvp.contract.UpdateInfoContract
import com.tb.m29.user.mvp.contract.VerificationCodeContract
import com.tb.m29.user.mvp.presenter.DeleteUserPresenter
import com.tb.m29.user.mvp.presenter.UpdateInfoPresenter
import com.tb.m29.user.mvp.presenter.VerificationCodePresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.view.CommonBtn
import com.tb.m29.user.widget.VerifyCodeView
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import kotlinx.android.synthetic.main.activity_phone_verification_code.*

class PhoneVerificationCodeActivity : BaseActivity(), VerificationCodeContract.View,
    UpdateInfoContract.View, DeleteUserContract.View {
    // Requests the SMS code. It is created on first access, which happens in the init block.
    private val mPresenter by lazy {
        VerificationCodePresenter()
    }

    // Default type, replaced in initData by the intent extra. inputComplete checks it to decide
    // which request runs.
    private var VER_TYPE = "05"

    private val uPresenter by lazy {
        UpdateInfoPresenter()
    }
    private val dPresenter by lazy {
        DeleteUserPresenter()
    }

    // Runs at construction, so all three presenters are built and bound to this view before any
    // lifecycle callback fires. The result callbacks below depend on that binding.
    init {
        this.mPresenter.attachView(this)
        this.uPresenter.attachView(this)
        this.dPresenter.attachView(this)
    }

    // Number passed in by the caller. It is reused for every resend, update and delete request.
    private var registerPhone = ""
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        tv_title.text = "手机号"
        initEvents()
    }

    override fun initData() {
        registerPhone = StringUtils.object2String(intent.getStringExtra("MOBLE"))
        VER_TYPE = StringUtils.object2String(intent.getStringExtra("VER_TYPE"))
        mPresenter.getVerifyCode(registerPhone, VER_TYPE)
        // Passes 60 and the two button texts to CommonBtn. The same call follows every resend
        // click.
        CommonBtn.replySixtyText(
            this@PhoneVerificationCodeActivity,
            get_verification_code,
            60,
            "秒后重新发送",
            "重新获取验证码"
        )

    }

    fun initEvents() {
        lin_back.setOnClickListener {
            finish()
        }

        get_verification_code.setOnClickListener {
            this.mPresenter.getVerifyCode(registerPhone, VER_TYPE)
            CommonBtn.replySixtyText(
                this@PhoneVerificationCodeActivity,
                get_verification_code,
                60,
                "秒后重新发送",
                "重新获取验证码"
            )
        }
        verification_code.setInputCompleteListener(object : VerifyCodeView.InputCompleteListener {
            override fun invalidContent() {
            }

            // Fires once the code view is full. The loading dialog is shown only inside a matched
            // branch, and the matching success or failure callback hides it.
            override fun inputComplete() {
                if (VER_TYPE == "07") {
                    showLoading()
                    dPresenter.delUser(registerPhone, verification_code.editContent)
                } else if (VER_TYPE == "05") {
                    showLoading()
                    // Sends the number and the entered code with VER_TYPE. The first argument is
                    // fixed at "03" and the other strings stay empty.
                    uPresenter.updateInfo(
                        "03",
                        "",
                        registerPhone,
                        "",
                        VER_TYPE,
                        verification_code.editContent
                    )
                }
            }
        })
    }

    // Shows the target number with the +86 prefix once the code request succeeds.
    override fun getVerifyCodeSuccess() {
        hideLoading()
        register_phone.text = "验证码已发送至+86  $registerPhone"
    }

    override fun getVerifyCodeFailure(code: String, msg: String) {
        hideLoading()
        register_phone.text = "验证码发送失败"
        T.showShort(this@PhoneVerificationCodeActivity, msg)
    }

    // Resets the user both in memory and in SharedPreferences, so neither store keeps the old
    // token, id or number. updateInfo is set to true after the login screen is started.
    override fun updateInfoSuccess() {
        hideLoading()
        verification_code_error.visibility = GONE
        App.application.user.TOKEN = ""
        App.application.user.userId = ""
        App.application.user.userMp = ""
        SharedPreferencesUtil.getInstance().isLogin = false
        SharedPreferencesUtil.getInstance().saveParam("userId", "")
        SharedPreferencesUtil.getInstance().saveParam("userMp", "")
        SharedPreferencesUtil.getInstance().saveParam("token", "")
        startActivity(Intent(this@PhoneVerificationCodeActivity, LoginActivity::class.java))
        App.application.user.updateInfo = true

        T.showShort(this@PhoneVerificationCodeActivity, "修改成功，请重新登录！")
        finish()
    }

    // clearText empties the code view for a new attempt. The error label stays visible until a
    // success callback hides it.
    override fun updateInfoFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this@PhoneVerificationCodeActivity, msg)
        verification_code.clearText()
        verification_code_error.visibility = VISIBLE
    }


    // Runs the same logout sequence as updateInfoSuccess and differs only in the toast text.
    override fun delUserSuccess() {
        hideLoading()
        verification_code_error.visibility = GONE
        App.application.user.TOKEN = ""
        App.application.user.userId = ""
        App.application.user.userMp = ""
        SharedPreferencesUtil.getInstance().isLogin = false
        SharedPreferencesUtil.getInstance().saveParam("userId", "")
        SharedPreferencesUtil.getInstance().saveParam("userMp", "")
        SharedPreferencesUtil.getInstance().saveParam("token", "")
        startActivity(Intent(this@PhoneVerificationCodeActivity, LoginActivity::class.java))
        App.application.user.updateInfo = true

        T.showShort(this@PhoneVerificationCodeActivity, "注销成功，请重新登录！")
        finish()
    }

    override fun delUserFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this@PhoneVerificationCodeActivity, msg)
        verification_code.clearText()
        verification_code_error.visibility = VISIBLE
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_phone_verification_code
    }

    // Detaches the code presenter before the base teardown runs.
    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }
}
