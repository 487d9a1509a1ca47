/*
 * Menu screen with two rows: one starts CommonProblemActivity and the other OnlineServiceActivity.
 * Each uses a plain Intent with no extras. Back finishes the screen, and initData is empty because
 * nothing is loaded here.
 */
package com.tb.m29.user.ui.notice

import android.content.Intent
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.my.CommonProblemActivity
import com.tb.m29.user.ui.my.OnlineServiceActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import kotlinx.android.synthetic.main.activity_serve_online.*

/**
 * 客服中心: leads to the common problems or to online service.
 */
class ServeOnlineActivity : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.activity_serve_online

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        tv_title.text = "客服中心"
        lin_back.setOnClickListener { finish() }
        rel_problem.setOnClickListener { startActivity(Intent(this, CommonProblemActivity::class.java)) }
        rel_online.setOnClickListener { startActivity(Intent(this, OnlineServiceActivity::class.java)) }
    }

    override fun initData() {
    }
}
