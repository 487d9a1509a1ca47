/*
 * Loads a reply through MyPresenter, puts its hotline into hot_line and opens the phone dialer
 * with that number when btn_call is tapped. The presenter is created lazily and attached in init,
 * during construction, so it already holds this view when initData sends the request. onDestroy
 * detaches it before the base class tears down. Both reply callbacks end the loading state that
 * initData started, and only the success path writes the number. The info-update members of the
 * contract have empty bodies here.
 */
package com.tb.m29.user.ui.my

import android.content.Intent
import android.net.Uri
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.MyContract
import com.tb.m29.user.mvp.presenter.MyPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.my.bean.CommonProblemBean
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.show.T
import kotlinx.android.synthetic.main.activity_online_service.*

/**
 * 在线客服: shows the service hotline from the common-problem reply and dials it on tap.
 */
class OnlineServiceActivity : BaseActivity(), MyContract.View {

    private val mPresenter: MyPresenter by lazy { MyPresenter() }

    init {
        mPresenter.attachView(this)
    }

    override fun attachLayoutRes(): Int = R.layout.activity_online_service

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        tv_title.text = "在线客服"
        lin_back.setOnClickListener { finish() }
        btn_call.setOnClickListener {
            // The tap does nothing while hot_line is empty. That is the case before a reply
            // arrives, after a failure, and when the reply has no rspdata or hotline.
            if (hot_line.text.isNotEmpty()) {
                // ACTION_DIAL only puts the number into the dialer, and the user still places the
                // call, so no call permission is needed.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${hot_line.text}")))
            }
        }
    }

    override fun initData() {
        showLoading()
        mPresenter.agetCommonproblemList()
    }

    override fun agetCommonproblemListSuccess(mBean: CommonProblemBean) {
        hideLoading()
        // A null rspdata or hotline becomes an empty string rather than "null", which keeps
        // btn_call from dialing.
        hot_line.text = mBean.rspdata?.hotline ?: ""
    }

    override fun agetCommonproblemListFailure(returnCode: String, returnInfo: String) {
        hideLoading()
        T.showShort(this, returnInfo)
    }

    override fun agetCommonproblemList() {
    }

    override fun agetInfoUpdateSuccess() {
    }

    override fun agetInfoUpdateFailure(returnCode: String, returnInfo: String) {
    }

    override fun agetInfoUpdate(name: String, value: String) {
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }
}
