/*
 * Fills a static about screen through three BaseActivity overrides: it sets the status bar and
 * title, shows a fixed version label, and makes the back row close the screen.
 */
package com.tb.m29.user.ui.my

import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {
    override fun attachLayoutRes(): Int {
        return R.layout.activity_about
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        tv_title.text = "关于我们"
    }

    override fun initData() {
        vs_coce.text = "版本号1.3.0"
        lin_back.setOnClickListener {
            finish()
        }
    }
}
