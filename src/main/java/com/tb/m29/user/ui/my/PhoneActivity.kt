/*
 * Drives a phone-number entry screen that checks the number and then hands it to a
 * verification-code screen. Once the input reaches 11 characters, the new-other presenter checks
 * it, and the success or failure callback shows or hides the status text and turns the next button
 * on or off. The agreement links and two text views ask the agreement presenter for a URL by code
 * "01" or "02". urlSuccess then opens a web view whose title depends on the returned type. The
 * next button passes the trimmed number and type "05" forward and closes this screen.
 */
package com.tb.m29.user.ui.my

import android.content.Intent
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.AgreementUrlContract
import com.tb.m29.user.mvp.contract.NewOtherContract
import com.tb.m29.user.mvp.contract.VerificationCodeContract
import com.tb.m29.user.mvp.presenter.AgreementUrlPresenter
import com.tb.m29.user.mvp.presenter.NewOtherPresenter
import com.tb.m29.user.mvp.presenter.VerificationCodePresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.my.bean.OperButtonControlBean
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.SpannableStringUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils

import org.json.JSONObject

class PhoneActivity : BaseActivity(), VerificationCodeContract.View,NewOtherContract.View,AgreementUrlContract.View {
    /**
     * Each presenter is lazy, but the init block reads all three, so they are created when the
     * activity object is constructed.
     */
    private val mPresenter by lazy { NewOtherPresenter() }
    private val vPersenter by lazy { VerificationCodePresenter() }
    private val aPresenter by lazy { AgreementUrlPresenter() }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_phone
    }

    /**
     * Runs at construction, before any lifecycle callback, so every presenter already has this
     * activity as its view before a request can be made.
     */
    init {
        mPresenter.attachView(this)
        vPersenter.attachView(this)
        aPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        val title = findViewById<TextView>(R.id.tv_title)
        title.text = "手机号"
        // Every findViewById in initEvents needs the layout from attachLayoutRes to be inflated
        // already.
        initEvents()
    }

    private fun initEvents() {
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Builds the consent sentence as plain text, then a privacy link that requests code "02",
        // then "和", then a user-agreement link that requests code "01".
        val builder = SpannableStringUtils.getBuilder("点击下一步代表您已同意示例商城")
            .setForegroundColor(ContextCompat.getColor(this, R.color.text_color))
            .append("《隐私协议》").setClickSpan(object : ClickableSpan() {
                // Replaces the default link look with green text and no underline; the second span
                // repeats this.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@PhoneActivity, R.color.text_green) //设置文字颜色

                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // The loading shown here is hidden in urlSuccess or urlFailure.
                    showLoading()
                    aPresenter.getAgreementUrl("02")

                }
            })
                .append("和").setForegroundColor(ContextCompat.getColor(this, R.color.text_color))
                .append("《用户协议》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        showLoading()
                        aPresenter.getAgreementUrl("01")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(this@PhoneActivity, R.color.text_green) //设置文字颜色

                        ds.isUnderlineText = false
                    }
                }).create()

        // Without LinkMovementMethod the ClickableSpan onClick handlers would not receive taps.
        findViewById<TextView>(R.id.tv_user_xy).setMovementMethod(LinkMovementMethod.getInstance())
        findViewById<TextView>(R.id.tv_user_xy).setText(builder)

        // Uses the same codes as the spans: this view asks for "01" and tv_server asks for "02".
        findViewById<TextView>(R.id.tv_user_info).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showLoading()
                aPresenter.getAgreementUrl("01")
            }
        })

        findViewById<TextView>(R.id.tv_server).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showLoading()
                aPresenter.getAgreementUrl("02")
            }
        })

        // The button can only be enabled by operButtonControlSuccess with "00", so a tap means the
        // last check passed.
        findViewById<Button>(R.id.btn_next).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent  = Intent(this@PhoneActivity,PhoneVerificationCodeActivity::class.java)
            val edit = findViewById<EditText>(R.id.edit_phone).text
                // The number is trimmed before it is passed under "MOBLE". finish removes this
                // screen, so going back from the code screen skips it.
                intent.putExtra("MOBLE",StringUtils.object2String(edit.trim()))
                intent.putExtra("VER_TYPE","05")
            startActivity(intent)
            finish()
            }
        })
        findViewById<EditText>(R.id.edit_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Shorter input is handled locally with no request. For example, 10 digits hides the
            // status and disables the button. Each edit at 11 or more characters sends a new
            // check.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length >= 11) {
                    mPresenter.operButtonControl(s.toString())
                } else {
                    findViewById<TextView>(R.id.status).visibility = View.INVISIBLE
                    findViewById<Button>(R.id.btn_next).isEnabled = false
                    findViewById<Button>(R.id.btn_next).setBackgroundResource(R.drawable.btn_buttom_bg_false)
                }

            }
        })

    }

    /**
     * "01" shows the status text and disables the button, and "00" hides it and enables the
     * button. Any other value leaves the current state unchanged.
     */
    override fun operButtonControlSuccess(bean: OperButtonControlBean) {
        if(bean.rspdata.isexits == "01"){
            findViewById<TextView>(R.id.status).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_next).isEnabled = false
            findViewById<Button>(R.id.btn_next).setBackgroundResource(R.drawable.btn_buttom_bg_false)
        }else if(bean.rspdata.isexits == "00"){
            findViewById<TextView>(R.id.status).visibility = View.INVISIBLE
            findViewById<Button>(R.id.btn_next).isEnabled = true
            findViewById<Button>(R.id.btn_next).setBackgroundResource(R.drawable.btn_buttom_bg_true)
        }
    }

    /**
     * Shows the message and returns to the same disabled state used for short input.
     */
    override fun operButtonControlFailure(code: String, msg: String) {
        T.showShort(this, msg)
        findViewById<TextView>(R.id.status).visibility = View.INVISIBLE
        findViewById<Button>(R.id.btn_next).isEnabled = false
        findViewById<Button>(R.id.btn_next).setBackgroundResource(R.drawable.btn_buttom_bg_false)
    }

    override fun getVerifyCodeSuccess() {

    }

    /**
     * Only shows the message; no view state changes.
     */
    override fun getVerifyCodeFailure(code: String, msg: String) {
        T.showShort(this, msg)
    }

    override fun initData() {
    }

    /**
     * The url argument is parsed as a JSON object. getString throws if H5_URL or H5_TYPE is
     * missing. Type "01" gets the title 用户协议 and "02" gets 隐私协议. Any other type still starts the
     * web view, but with no url or title extras.
     */
    override fun urlSuccess(url: String) {
        hideLoading()
        val json = JSONObject(url)
        val H5_URL = json.getString("H5_URL")
        val H5_TYPE = json.getString("H5_TYPE")
        val intent  = Intent(this,PublicWebViewActivity::class.java)
        if(H5_TYPE.equals("01")){
            intent.putExtra("url",H5_URL)
            intent.putExtra("title","用户协议")
        }else if(H5_TYPE.equals("02")){
            intent.putExtra("url",H5_URL)
            intent.putExtra("title","隐私协议")
        }
        startActivity(intent)
    }

    /**
     * Hides the loading started by the link tap and shows the message.
     */
    override fun urlFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this,msg)
    }

    /**
     * Detaches the verification-code presenter before the base class teardown.
     */
    override fun onDestroy() {
        vPersenter.detachView()
        super.onDestroy()
    }

}
