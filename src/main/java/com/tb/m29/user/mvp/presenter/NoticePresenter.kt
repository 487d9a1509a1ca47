/*
 * Drives the notification screens through four server calls: the unread count, a paged news list,
 * marking news read, and the message-switch endpoint. Each one makes a single NetUtils.goPost call
 * whose callback forwards to the matching success or failure method on NoticeContract.View. Only
 * unreadNewsNumber and sortNewsList parse the reply, through PubParse. readNews and
 * upMesSwitchByUser report success without reading the body.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.PubParse
import com.tb.m29.user.mvp.contract.NoticeContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import java.util.HashMap

/**
 * 推送通知
 */
class NoticePresenter : BasePresenter<NoticeContract.View>(), NoticeContract.Presenter {

    /**
     * 未读消息
     */
    override fun unreadNewsNumber() {

        // A fresh empty HashMap is passed, so the request carries no form fields.
        NetUtils.goPost("m29user/store/unreadNewsNumber", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.unreadNewsNumberSuccess(PubParse.unreadNewsNumBean(body))
            }

            override fun onError(code: String, msg: String) {
                mRootView?.unreadNewsNumberFailure(code, msg)
            }
        })
    }

    /**
     * 通知列表
     */
    override fun sortNewsList(NEWS_TYPE: String, page: String, rows: String) {

        // NEWS_TYPE, page and rows are forwarded as given strings without validation. The caller
        // chooses the page and advances it.
        val map = HashMap<String, String>()
        map.put("NEWS_TYPE", NEWS_TYPE)
        map.put("page", page)
        map.put("rows", rows)
        NetUtils.goPost("m29user/store/sortNewsList", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.sortNewsListSuccess(PubParse.getSortNews(body))
            }

            override fun onError(code: String, msg: String) {
                mRootView?.sortNewsListFailure(code, msg)
            }
        })
    }

    /**
     * No news ID is sent, so this code does not tie the request to a single item.
     */
    override fun readNews() {
        NetUtils.goPost("m29user/store/readNews", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.readNewsSuccess()
            }

            override fun onError(code: String, msg: String) {
                mRootView?.readNewsFailure(code, msg)
            }
        })
    }

    override fun upMesSwitchByUser() {

        // This endpoint path has no "store" segment, unlike the other three calls in this
        // presenter.
        NetUtils.goPost("m29user/upMesSwitchByUser", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.upMesSwitchByUserSuccess()
            }

            override fun onError(code: String, msg: String) {
                mRootView?.upMesSwitchByUserFailure(code, msg)
            }
        })
    }

}
