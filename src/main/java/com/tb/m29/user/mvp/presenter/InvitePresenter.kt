/*
 * Loads the invite-courtesy list and a share QR code by posting to two endpoints through
 * NetUtils.goPost. Replies are parsed by PubParse into InviteBean or QrCodeBean and passed to the
 * view. Errors arrive through onError, and their code and message are forwarded unchanged. The two
 * calls share no state and can run in any order.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.PubParse
import com.tb.m29.user.mvp.contract.InviteContract
import com.tb.m29.user.ui.other.bean.InviteBean
import com.tb.m29.user.ui.other.bean.QrCodeBean
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class InvitePresenter :BasePresenter<InviteContract.View>(),InviteContract.Presenter{
    override fun inviteCourtesyList(type: String, registerMobile: String) {
        // TYPE and REGISTER_MOBILE are the request field names sent to the endpoint; both values
        // go out as given, with no check for empty strings.
        val params= HashMap<String,String>()
        params.put("TYPE",type)
        params.put("REGISTER_MOBILE",registerMobile)
        NetUtils.goPost("m29user/store/inviteCourtesyList",params,object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val bean: InviteBean = PubParse.inviteBean(body)
                mRootView?.inviteCourtesyListSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.inviteCourtesyListFailure(code, msg)
            }
        })

    }

    override fun mdmShareQRCode() {
        NetUtils.goPost("m29user/store/mdmShareQRCode",HashMap<String, String>(),object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val bean: QrCodeBean =PubParse.QrCodeBean(body)
                mRootView?.mdmShareQRCodeSuccess(bean)

            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.mdmShareQRCodeFailure(code,msg)
            }
        })
    }

}
