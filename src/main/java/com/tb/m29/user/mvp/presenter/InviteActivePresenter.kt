/*
 * Fetches two sets of invite-activity data by posting empty parameter maps to two endpoints,
 * parsing each reply with PubParse into a bean and handing it to the view. The requests are
 * independent and can run in any order. Each has its own success and failure callback on the view.
 * Every callback goes through mRootView?., so a reply that arrives while no view is set is
 * dropped.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.PubParse
import com.tb.m29.user.mvp.contract.InviteActiveContract
import com.tb.m29.user.ui.other.bean.InviteActiveBean
import com.tb.m29.user.ui.other.bean.InviteActiveTopBean
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class InviteActivePresenter: BasePresenter<InviteActiveContract.View>(),InviteActiveContract.Presenter{
    override fun inviteActivePicList() {
        NetUtils.goPost("m29user/store/invitePolitePro", HashMap<String, String>(), object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                // Parsing runs before the null check on the view, so the body is parsed even when
                // no view will receive the result.
                val bean: InviteActiveBean =PubParse.inviteActiveGet(body)
                mRootView?.inviteActivePicListSuccess(bean)

            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.inviteActivePicListFailure(code, msg)
            }
        })
    }

    override fun inviteActiveTopPicList() {
        NetUtils.goPost("m29/adver/getInvitePic", HashMap<String, String>(), object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val bean: InviteActiveTopBean =PubParse.inviteActiveGetTop(body)
                mRootView?.inviteActiveTopPicListSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.inviteActiveTopPicListFailure(code, msg)
            }
        })
    }
}
