/*
 * Loads the pending store dialog and marks dialogs as read, reporting each outcome to the attached
 * view. checkDialog sends no parameters and returns its type argument unchanged alongside the
 * parsed dialog, so the view can tell which request an answer belongs to.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.DialogContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

public class DialogPresenter : BasePresenter<DialogContract.View>(), DialogContract.Presenter {
    override fun checkDialog(type: String) {
        val map = HashMap<String, String>()
        NetUtils.goPost("m29user/store/tkCouponAndRefundOrder", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val dialog = UserParser.getDialog(body)
                mRootView?.checkDialogSuccess(dialog, type)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.checkDialogFailure(code, msg)
            }
        })
    }

    override fun readDialog(tkType: String, relationId: String) {
        val map = HashMap<String, String>()
        map.put("TK_TYPE", tkType)
        // "-1" means no relation: readDialog(t, "-1") posts only TK_TYPE, while readDialog(t,
        // "12") also posts RELATION_ID=12.
        if (!relationId.equals("-1")) {
            map.put("RELATION_ID", relationId)
        }
        NetUtils.goPost("m29user/store/tkRead", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.readDialogSuccess()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.readDialogFailure(code, msg)
            }
        })
    }

}
