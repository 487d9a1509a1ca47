/*
 * Loads a list of common questions and a hotline through MyPresenter and shows them in a
 * RecyclerView whose items expand and collapse on tap. The presenter is attached in the init
 * block, initViews wires the buttons, and initData starts the request. On success the adapter is
 * built and the hotline is stored, while a failure goes to checkCode. The hotline row opens the
 * dialer and another button opens OnlineServiceActivity, while the info-update callbacks are left
 * empty.
 */
package com.tb.m29.user.ui.my

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.MyContract
import com.tb.m29.user.mvp.presenter.MyPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.my.adapter.CommonProblemAdapter
import com.tb.m29.user.ui.my.bean.CommonProblemBean
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import kotlinx.android.synthetic.main.activity_common_problem.*

class CommonProblemActivity : BaseActivity(), MyContract.View {

    // First accessed in the init block, so the view is attached when the object is constructed,
    // before any lifecycle hook runs.
    private val mPersenter: MyPresenter by lazy { MyPresenter() }

    init {
        mPersenter.attachView(this)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_common_problem
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)

        tv_title.text = "常见问题"
        initEvents()
    }

    override fun initData() {

        mPersenter.agetCommonproblemList()

    }

    private lateinit var adapter: CommonProblemAdapter
    // This is set only on a successful load. Tapping hot_line before then does nothing.
    private lateinit var hotLine: String

    fun initEvents() {

        back.setOnClickListener {
            finish()
        }

        hot_line.setOnClickListener {

            if (!::hotLine.isInitialized) return@setOnClickListener
            val intent = Intent(
                "android.intent.action.DIAL",
                Uri.parse("tel:$hotLine")
            )
            // The dialer activity is started with this flag set.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

        }

        btn_service.setOnClickListener {
            val intent = Intent(this, OnlineServiceActivity::class.java)
            startActivity(intent)
        }

    }


    // Left empty, because initData starts the request directly on the presenter.
    override fun agetCommonproblemList() {

    }

    override fun agetCommonproblemListSuccess(bean: CommonProblemBean) {

        // The response must carry RSPDATA, since a null value there throws at this line.
        val data = bean.rspdata!!.list
        adapter = CommonProblemAdapter(data)
        // Toggles the answer part of the clicked item
        adapter.setOnItemChildClickListener { _, view, _ ->
            val linearLayout = view.parent as LinearLayout?

            val llContent: LinearLayout = linearLayout!!.findViewById(R.id.ll_content)
            // VISIBLE becomes GONE and any other state becomes VISIBLE, so a second tap collapses
            // the item again.
            llContent.visibility = if (llContent.visibility == View.VISIBLE) View.GONE
            else View.VISIBLE
        }

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter

        hot_line.text = bean.rspdata!!.hotline
        // The hotline is stored only after the list and label are set, and a null hotline throws
        // here, leaving the dial tap inactive.
        hotLine = bean.rspdata!!.hotline!!

    }

    override fun agetCommonproblemListFailure(code: String, msg: String) {
        // Passes the error code and message to checkCode.
        checkCode(code, msg)
    }

    override fun agetInfoUpdate(TYPE: String, QR_CODE_IMAGE: String) {
    }

    override fun agetInfoUpdateSuccess() {
    }

    override fun agetInfoUpdateFailure(code: String, msg: String) {
    }

}
