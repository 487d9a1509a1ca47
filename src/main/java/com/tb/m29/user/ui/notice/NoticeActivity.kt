/*
 * Menu screen whose three rows each start NoticeListActivty through openList, each with its own
 * code under the "type" extra; back finishes it. It loads nothing itself, which is why initData is
 * empty.
 */
package com.tb.m29.user.ui.notice

import android.content.Intent
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import kotlinx.android.synthetic.main.activity_notice.*

/**
 * 消息中心: each row opens NoticeListActivty for one NEWS_TYPE ("01" orders, "02" arrival alerts,
 * "05" system notices).
 */
class NoticeActivity : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.activity_notice

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        tv_title.text = "消息中心"
        lin_back.setOnClickListener { finish() }
        rel_order.setOnClickListener { openList("01") }
        rel_alert.setOnClickListener { openList("02") }
        rel_sys.setOnClickListener { openList("05") }
    }

    override fun initData() {
    }

    private fun openList(type: String) {
        val intent = Intent(this, NoticeListActivty::class.java)
        // openList is the only place that builds this Intent, so all three rows share the "type"
        // key and differ only in its value.
        intent.putExtra("type", type)
        startActivity(intent)
    }
}
