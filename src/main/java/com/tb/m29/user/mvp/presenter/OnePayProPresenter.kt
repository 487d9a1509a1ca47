/*
 * Handles the one-yuan activity flow for OnePayProContract.View. getoneyuanActivityList loads the
 * list and parses it with UserParser.getOnePro. oneyuanneaddtocart posts ACT_SUB_ID and ACTTAG_ID
 * to the add-to-cart endpoint and reports only success or failure. Unlike the other presenters
 * here, both error callbacks call super.onError before notifying the view.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.OnePayProContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.show.L
import java.util.HashMap

class OnePayProPresenter : BasePresenter<OnePayProContract.View>(), OnePayProContract.Presenter {

    override fun oneyuanneaddtocart(ACT_SUB_ID: String, ACTTAG_ID: String) {
        val map = HashMap<String, String>()
        map.put("ACT_SUB_ID", ACT_SUB_ID)
        map.put("ACTTAG_ID", ACTTAG_ID)
        NetUtils.goPost("m29user/act/oneyuan/oneyuanneaddtocart", map,object:NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.oneyuanneaddtocartSuccess()
            }

            override fun onError(code: String, msg: String) {
                // The base NetCallBack error handling runs first, then the view receives the same
                // code and message.
                super.onError(code, msg)
                mRootView?.oneyuanneaddtocartFailure(code, msg)
            }
        })
    }

    override fun getoneyuanActivityList() {
        NetUtils.goPost("m29user/act/oneyuan/getoneyuanActivityList", HashMap<String, String>(),object:NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                // Logs the whole raw response body with a fixed prefix before parsing, so the full
                // payload appears in debug output.
                L.d("新人礼包"+body)
                mRootView?.getoneyuanActivityListSuccess(UserParser.getOnePro(body))
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getoneyuanActivityListFailure(code, msg)
            }
        })
    }
}
