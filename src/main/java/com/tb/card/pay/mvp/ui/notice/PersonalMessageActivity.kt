/*
 * Lists the personal messages of one type, named by the launching intent, through an MVP
 * presenter. initData requests page "1" with 50 rows. The presenter answers through msgTwoSuccess
 * or msgTwoFailure, and both stop the refresh spinner and the loading view. Swipe-to-refresh
 * repeats the same request, and tapping a row toggles its isCheck flag locally.
 */
package com.tb.card.pay.mvp.ui.notice

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.tb.card.pay.mvp.ui.notice.bean.MessageListBean
import com.tb.card.pay.mvp.ui.notice.bean.MessageTwoListBean
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.PersionMsgContract
import com.tb.m29.user.mvp.presenter.PersionMsgPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.show.T

import kotlinx.android.synthetic.main.activity_personal_msg.*

class PersonalMessageActivity : BaseActivity(),
    PersionMsgContract.View {
    lateinit var adapter: PersonalMsgAdapter
    var page = "1"
    var rows = "50"
    var MES_TYPE = ""
    // The presenter is created on first access, which is the init block below. That attaches the
    // view during construction, before any lifecycle callback can reach the presenter.
    private val mPresenter: PersionMsgPresenter by lazy { PersionMsgPresenter() }

    init {
        mPresenter.attachView(this)
    }

    override fun attachLayoutRes(): Int {
        StatusBarUtils.initStatusBar(this)
        return R.layout.activity_personal_msg
    }

    override fun initViews() {
        refresh.setColorSchemeColors(resources.getColor(R.color.linkColor))
        lin_back.setOnClickListener { finish() }
        tv_title.text = "个人消息"
        rec_view.layoutManager = LinearLayoutManager(this)
        adapter = PersonalMsgAdapter(object : PersonalMsgAdapter.OnItemClick {
            override fun onClick(pos: Int, msg: TextView, zs: TextView, iv_jt: ImageView) {
                // Only the local item is marked read; nothing here tells the server. Flipping
                // isCheck and then calling notifyItemChanged(pos) makes the adapter rebind just
                // that row.
                adapter.data[pos].ISREAD = "1"
                if (adapter.data[pos].isCheck) {
                    adapter.data[pos].isCheck = false
                } else {
                    adapter.data[pos].isCheck = true
                }
                adapter.notifyItemChanged(pos)
            }
        })
        rec_view.adapter = adapter
        refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // page and rows never change in this class, so a pull always reloads the first 50
                // messages rather than fetching more.
                mPresenter.getMsgList(page, rows, MES_TYPE)
            }

        })
    }

    override fun initData() {
        // The caller must put an "id" extra; without it, !! throws and the screen crashes before
        // any request is made.
        MES_TYPE = intent.getStringExtra("id")!!
        showLoading()
        mPresenter.getMsgList(page, rows, MES_TYPE)
    }

    override fun msgSuccess(bean: MutableList<MessageListBean.RSPDATA>) {

    }

    override fun msgTwoSuccess(bean: MessageTwoListBean.RSPDATA) {
        empty_layout.visibility = View.GONE
        refresh.isRefreshing = false
        hideLoading()
        // setNewData replaces the whole list, so a refresh shows the fresh first page instead of
        // appending to the old rows.
        adapter.setNewData(bean.lIST)
    }

    override fun msgFailure(code: String, msg: String) {

    }

    override fun msgTwoFailure(code: String, msg: String) {
        refresh.isRefreshing = false
        hideLoading()
        T.showShort(this, msg)
    }

    override fun NewMsgState(state: Boolean) {

    }

    override fun msgInfoSuccess(pos: Int) {

    }

    override fun msgInfoFailure(code: String, msg: String) {

    }

}
