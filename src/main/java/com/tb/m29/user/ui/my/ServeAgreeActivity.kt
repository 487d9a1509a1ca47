/*
 * Shows a fixed agreement layout. The back row finishes the activity, initData shows a loading
 * dialog with a wait message, and attachLayoutRes sets up the status bar before returning the
 * layout.
 */
package com.tb.m29.user.ui.my

import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import kotlinx.android.synthetic.main.activity_serveagree.*

/**
 * 服务协议
 */
class ServeAgreeActivity : BaseActivity() {
    override fun initViews() {
        lin_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        showLoading("请稍后...")
    }

    override fun attachLayoutRes(): Int {
        StatusBarUtils.initStatusBar(this@ServeAgreeActivity)
        return R.layout.activity_serveagree
    }

    var url = ""
}
