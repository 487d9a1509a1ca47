/*
 * Binds a phone number to an account: the user types an 11-character phone number, requests a
 * verification code, then types the 6-character code and submits. Two presenters are attached when
 * the activity is built and detached in onDestroy. VerifiCodePresenter sends the code and
 * PhonePresenter does the binding, and both report back through the contract callbacks implemented
 * here. Text watchers recolour the two buttons as the input becomes valid, while checkCode and
 * checkLogin decide whether a request is sent, showing a toast otherwise. A successful bind opens
 * HomeActivity and closes this screen.
 */
package com.tb.m29.user.ui.guide

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.PhoneContract
import com.tb.m29.user.mvp.contract.VerifiCodeContract
import com.tb.m29.user.mvp.presenter.PhonePresenter
import com.tb.m29.user.mvp.presenter.VerifiCodePresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.home.HomeActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.view.CommonBtn
import com.mivador.luch.tools.show.T
import kotlinx.android.synthetic.main.activity_bindphone.*

class BindPhoneActivity : BaseActivity(), PhoneContract.View, VerifiCodeContract.View {
    // Read again from the boolean extra "update", defaulting to false, on every phone edit in
    // setVerBg.
    var isUpdate: Boolean = false
    // These three are filled in initData, default to an empty string when the extra is absent, and
    // go unchanged into bindMobile.
    var OPPENID = ""
    var IMGURL = ""
    var NICKNAME = ""
    private val mPresenter: PhonePresenter by lazy {
        PhonePresenter()
    }
    private val vPresenter: VerifiCodePresenter by lazy {
        VerifiCodePresenter()
    }

    // Runs at construction, so the lazy presenters are created here and hold this view before any
    // lifecycle callback can use them.
    init {
        mPresenter.attachView(this)
        vPresenter.attachView(this)
    }

    override fun checkUserMpSuccess(success: Boolean) {
    }

    // Shows "code sent", then starts the resend countdown on btn_wpwd.
    override fun getVerifyCodeSuccess() {
        hideLoading()
        T.showShort(this, "验证码已发送")

        // The call gets 60, the drawable for the enabled look and the suffix text; the next line
        // then swaps in the disabled look for the countdown.
        CommonBtn.timingCustomText(
            btn_wpwd,
            60,
            R.drawable.btn_buttom_bg_true,
            "秒后重新发送"
        )
        btn_wpwd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
    }

    override fun getVerifyCodeFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun checkVerifyCodeSuccess() {
    }

    override fun checkVerifyCodeFailure(code: String, msg: String) {
    }

    override fun newSetPhoneSuccess() {
    }

    override fun newSetPhoneFailure(code: String, msg: String) {
    }

    override fun updatePhoneSuccess() {
    }

    override fun updatePhoneFailure(code: String, msg: String) {
    }

    // Finishing removes this screen from the back stack, so Back from HomeActivity does not return
    // here.
    override fun phoneSuccess() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    // Closes the loading dialog opened by the btn_next click and shows the server's message.
    override fun phoneFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun checkUserMpFailure(code: String, msg: String) {
        T.showShort(this, msg)
    }

    // Overwritten with the current phone text by setVerBg and setbtnBg on each edit.
    var phone = ""

    override fun attachLayoutRes(): Int {
        return R.layout.activity_bindphone
    }

    // The WeChat login gives all three extras; the phone change (UpdatePhoneActivity, extra update)
    // gives none, as it binds no WeChat account.
    override fun initData() {
        IMGURL = intent.getStringExtra("IMGURL") ?: ""
        OPPENID = intent.getStringExtra("OPPENID") ?: ""
        NICKNAME = intent.getStringExtra("NICKNAME") ?: ""
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        tv_title.text = "绑定手机号"
        lin_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        btn_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The request goes out only when checkLogin passes, so a button that merely looks
                // disabled still shows the matching toast on a tap.
                if (checkLogin()) {
                    showLoading("请稍候...")
                    mPresenter.bindMobile(
                        ev_name.text.toString(),
                        OPPENID,
                        ev_pwd.text.toString(),
                        "03",
                        IMGURL,
                        NICKNAME
                    )
                }
            }

        }
        )

        // Phone edits affect both buttons, because the send-code button and the submit button both
        // depend on the phone length.
        ev_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setVerBg()
                setbtnBg()
            }
        })
        // Code edits change only the submit button, since sending a code needs just the phone.
        ev_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setbtnBg()
            }
        })
        btn_wpwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (checkCode()) {
                    vPresenter.getVerificationCode(ev_name.text.toString(), "03")
                }
            }
        })
    }


    // The send-code button looks enabled only at exactly 11 characters: 10 or 12 characters, or an
    // empty field, give the disabled background.
    fun setVerBg() {
        phone = ev_name.text.toString()
        isUpdate = intent.getBooleanExtra("update", false)

        if (ev_name.text.length == 0) {
            btn_wpwd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            return
        }
        if (ev_name.text.toString().length != 11) {
            btn_wpwd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            return
        }
        btn_wpwd.setBackgroundResource(R.drawable.btn_buttom_bg_true)
    }

    // The submit button looks enabled only when the phone has 11 characters and the code has 6,
    // and each failed check returns early with the disabled look.
    fun setbtnBg() {
        phone = ev_name.text.toString()
        if (ev_name.text.length == 0) {
            btn_next.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            return
        }
        if (ev_name.text.toString().length != 11) {
            btn_next.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            return
        }
        if (ev_pwd.text.length == 0) {
            btn_next.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            return
        }
        if (ev_pwd.text.toString().length != 6) {
            btn_next.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            return
        }

        btn_next.setBackgroundResource(R.drawable.btn_buttom_bg_true)
    }


    // Checks run in order and the first failure wins: with an 11-character phone and the code
    // "1234", the result is the "code incorrect" toast and false.
    fun checkLogin(): Boolean {//判断登录手机号
        if (ev_name.text.length == 0) {
            T.showShort(this, "请输入手机号")
            return false
        } else if (ev_name.text.toString().length != 11) {
            T.showShort(this, "请输入合法手机号")
            return false
        } else if (ev_pwd.text.length == 0) {
            T.showShort(this, "请输入验证码")
            return false
        } else if (ev_pwd.text.toString().length != 6) {
            T.showShort(this, "验证码不正确")
            return false
        }

        return true
    }

    // Only the phone is checked, so a code can be requested before any code is typed.
    fun checkCode(): Boolean {//发送验证码
        if (ev_name.text.length == 0) {
            T.showShort(this, "请输入手机号码")
            return false
        } else if (ev_name.text.toString().length != 11) {
            T.showShort(this, "请输入合法手机号")
            return false
        }

        return true
    }

    // Detaching after super.onDestroy releases this activity from both presenters, so late
    // callbacks no longer reach it.
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        vPresenter.detachView()
    }
}
