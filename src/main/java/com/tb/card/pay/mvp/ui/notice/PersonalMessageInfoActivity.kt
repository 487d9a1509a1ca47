/*
 * Opens a message detail screen. initData reads the required "id" extra and passes it to
 * getMsgList, which shows the loading indicator and puts that id under MESSAGE_ID in a request
 * map.
 */
package com.tb.card.pay.mvp.ui.notice

import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils

import kotlinx.android.synthetic.main.activity_personal_msginfo.*

class PersonalMessageInfoActivity : BaseActivity() {
    lateinit var adapter: PersonalMsgAdapter
    var id = ""

    override fun attachLayoutRes() = R.layout.activity_personal_msginfo

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        lin_back.setOnClickListener { finish() }
        tv_title.text = "查看消息详情"
    }

    override fun initData() {
        id = intent.getStringExtra("id")!!
        getMsgList()
    }

    fun getMsgList() {
        showLoading()
        val map = HashMap<String, String>()
        map.put("MESSAGE_ID", id)
    }

}
