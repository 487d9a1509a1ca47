/*
 * Shows a privacy-and-permissions screen that can only be left by accepting or by quitting the
 * app. Tapping either agreement link shows a loader and asks the presenter for that agreement, and
 * urlSuccess or urlFailure ends each request. The presenter is attached during construction and
 * detached in onDestroy.
 */
package com.tb.m29.user.ui.guide

import android.content.Intent
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AgreementUrlContract
import com.tb.m29.user.mvp.presenter.AgreementUrlPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.AppManager
import kotlinx.android.synthetic.main.activity_privacypermiss.*
import org.json.JSONObject

/**
 * 用户隐私和权限界面
 */
class PrivacyPermissionsActivity : BaseActivity(), AgreementUrlContract.View {
    override fun attachLayoutRes(): Int = R.layout.activity_privacypermiss

    override fun initData() {}
    private val aPresenter by lazy { AgreementUrlPresenter() }

    /**
     * Reading the lazy presenter here creates and attaches it during construction, before any
     * click can use it.
     */
    init {
        aPresenter.attachView(this)
    }

    override fun initViews() {
        tv_exit.setOnClickListener {
            AppManager.getAppManager().AppExit()
        }

        tv_confirm.setOnClickListener {
            // Passes RESULT_PRICACY back to the caller as the sign of acceptance.
            setResult(Constant.RESULT_PRICACY)
            finish()
        }
        tv_fwxy.setOnClickListener {
            showLoading()
            // The code "01" or "02" matches an H5_TYPE value handled in urlSuccess.
            aPresenter.getAgreementUrl("01")
        }
        tv_ysxy.setOnClickListener {
            showLoading()
            aPresenter.getAgreementUrl("02")
        }
    }

    override fun urlSuccess(url: String) {
        hideLoading()
        // The argument is a JSON string, and getString throws JSONException if H5_URL or H5_TYPE
        // is missing.
        var obj = JSONObject(url)
        var h5_URL = obj.getString("H5_URL")
        var h5_TYPE = obj.getString("H5_TYPE")


        var intent = Intent(this, PublicWebViewActivity::class.java)
        // For example, type "02" gives the title 隐私协议, and any other type starts the web view with
        // no extras.
        if (h5_TYPE == "01") {
            intent.putExtra("url", h5_URL)
            intent.putExtra("title", "用户协议")
        } else if (h5_TYPE == "02") {
            intent.putExtra("url", h5_URL)
            intent.putExtra("title", "隐私协议")
        }

        startActivity(intent)
    }

    override fun urlFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * super is not called, so Back neither finishes the screen nor returns to the caller.
     */
    override fun onBackPressed() {
        L.d("拦截返回事件")

    }

    override fun onDestroy() {
        aPresenter.detachView()
        super.onDestroy()
    }
}
