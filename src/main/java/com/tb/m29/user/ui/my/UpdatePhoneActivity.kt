/*
 * Screen for changing the account's phone number. The number field is filled from the
 * application's stored user, and typing in either field recolours the send-code and next buttons.
 * The send-code button validates the number and asks VerifiCodePresenter for a code; on success a
 * countdown runs on that button. The next button validates both fields, shows a loading dialog and
 * calls PhonePresenter.updateMobile; on success it opens BindPhoneActivity, and on failure of
 * either call it hides loading and shows the returned message. Both presenters are attached when
 * the activity is constructed and detached in onDestroy.
 */
package com.tb.m29.user.ui.my

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.mvp.contract.PhoneContract
import com.tb.m29.user.mvp.contract.VerifiCodeContract
import com.tb.m29.user.mvp.presenter.PhonePresenter
import com.tb.m29.user.mvp.presenter.VerifiCodePresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.guide.BindPhoneActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.view.CommonBtn
import com.mivador.luch.tools.show.T
import kotlinx.android.synthetic.main.activity_update_phone.*

class UpdatePhoneActivity : BaseActivity(), PhoneContract.View, VerifiCodeContract.View {

    private val mPresenter by lazy { PhonePresenter() }
    private val vPresenter by lazy { VerifiCodePresenter() }
    // Runs during construction, so both lazy presenters are created and bound to this view before
    // onCreate and before any click handler uses them.
    init {
        mPresenter.attachView(this)
        vPresenter.attachView(this)
    }
    var phone=""

    override fun checkUserMpSuccess(flag: Boolean) {
    }

    override fun checkUserMpFailure(code: String, msg: String) {
    }

    override fun newSetPhoneSuccess() {
    }

    override fun newSetPhoneFailure(code: String, msg: String) {
    }

    // Passes the boolean extra "update" as true to BindPhoneActivity and finishes this screen, so
    // Back does not return here.
    override fun phoneSuccess() {
        val intent = Intent(this, BindPhoneActivity::class.java)
        intent.putExtra("update", true)
        startActivity(intent)
        finish()
    }

    override fun phoneFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this,msg)
    }

    override fun updatePhoneSuccess() {
    }

    override fun updatePhoneFailure(code: String, msg: String) {
    }


    override fun getVerifyCodeSuccess() {
        hideLoading()
        T.showShort(this,"验证码已发送")
        // The pressed background is set after the countdown starts, so it replaces the drawable
        // set while the code was being requested.
        CommonBtn.timingCustomText(btn_wpwd, 60, R.drawable.btn_buttom_bg_true ,"秒后重新发送")

        btn_wpwd.setBackgroundResource(R.drawable.btn_buttom_bg_press)

    }

    override fun getVerifyCodeFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this,msg)
    }

    override fun checkVerifyCodeSuccess() {
    }

    override fun checkVerifyCodeFailure(code: String, msg: String) {
    }


    override fun attachLayoutRes(): Int {
        return R.layout.activity_update_phone
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        tv_title.text = "修改手机号"
        lin_back.setOnClickListener {
            finish()
        }

        // Validation runs before the loading dialog, so rejected input only shows a toast. The
        // same "10" argument is also sent with getVerificationCode.
        btn_next.setOnClickListener {
            if (checkLogin()) {
                showLoading("请稍候...")
                mPresenter.updateMobile(ev_name.text.toString(),ev_pwd.text.toString(),"10")
            }
        }

        // Phone edits refresh both buttons, because the next button also needs an 11-character
        // number; code edits only affect the next button.
        ev_name.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                setVerBg()

                setbtnBg()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        ev_pwd.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                  setbtnBg()
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        btn_wpwd.setOnClickListener {
            if (checkCode()){
                vPresenter.getVerificationCode(ev_name.text.toString(),"10")
            }
        }
    // The watchers are already registered, so this setText fires onTextChanged and sets both
    // button backgrounds from the stored number. For example, an 11-character number makes the
    // send button active while next stays grey until a 6-character code is typed.
    ev_name.setText(TBApplication.App.application.user_2.userMp)
    }

    // The send-code button is active only when the number has exactly 11 characters; for example,
    // 10 characters gives the grey drawable. This method also copies the field into phone.
    fun setVerBg() {
        phone = ev_name.text.toString()
        when {
            ev_name.text.isEmpty() -> {
                //按钮置灰
                btn_wpwd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            }
            ev_name.text.toString().length != 11 -> {
                //按钮置灰
                btn_wpwd.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            }
            else -> {
                //按钮置真
                btn_wpwd.setBackgroundResource(R.drawable.btn_buttom_bg_true)
            }
        }
    }

    // The next button is active only when the number has 11 characters and the code has 6. The
    // checks run in order, and the first one that fails picks grey.
    fun setbtnBg() {
        phone = ev_name.text.toString()
        when {
            ev_name.text.isEmpty() -> {
                //按钮置灰
                btn_next.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            }
            ev_name.text.toString().length != 11 -> {
                //按钮置灰
                btn_next.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            }
            ev_pwd.text.isEmpty() -> {
                //按钮置灰
                btn_next.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            }
            ev_pwd.text.toString().length != 6 -> {
                //按钮置灰
                btn_next.setBackgroundResource(R.drawable.btn_buttom_bg_false)
            }
            else -> {
                //按钮置真
                btn_next.setBackgroundResource(R.drawable.btn_buttom_bg_true)
            }
        }
    }

    // Uses the same conditions as setbtnBg but shows a toast only for the first failure. With both
    // fields empty, only the phone-number prompt appears.
    fun checkLogin(): Boolean {
        return when {
            ev_name.text.isEmpty() -> {
                T.showShort(this, "请输入手机号")
                false
            }
            ev_name.text.toString().length != 11 -> {
                T.showShort(this, "请输入合法手机号")
                false
            }
            ev_pwd.text.isEmpty() -> {
                T.showShort(this, "请输入验证码")
                false
            }
            ev_pwd.text.toString().length != 6 -> {
                T.showShort(this, "验证码不正确")
                false
            }

            else -> {
                true
            }
        }
    }

    // Uses the same phone checks as setVerBg, so the send button's colour matches its click
    // result. The code field is not checked.
    fun checkCode(): Boolean {
        return when {
            ev_name.text.isEmpty() -> {
                T.showShort(this, "请输入手机号码")
                false
            }
            ev_name.text.toString().length != 11 -> {
                T.showShort(this, "请输入合法手机号")
                false
            }


            else -> {
                true
            }
        }
    }


    // Sets the number again from the stored user, which fires the watchers once more.
    override fun initData() {

    ev_name.setText(TBApplication.App.application.user_2.userMp)
    }

    // Releases the views attached to both presenters in init.
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        vPresenter.detachView()
    }
}
