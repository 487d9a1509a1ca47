/*
 * Fetches the address of an H5 page by type and hands it to the view. The type is posted as
 * H5_TYPE, and on success the RSPDATA field of the reply, read as a string, is passed to
 * urlSuccess.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.AgreementUrlContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

import java.util.HashMap

import org.json.JSONObject

class AgreementUrlPresenter : BasePresenter<AgreementUrlContract.View>(), AgreementUrlContract.Presenter {
    override fun getAgreementUrl(type: String) {
        val map = HashMap<String,String>()
        map["H5_TYPE"] = type
        NetUtils.goPost("m29/getH5File",map, object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val json = JSONObject(body)
                // getString throws a JSONException if RSPDATA is absent, and then urlSuccess is
                // never called.
                val url = json.getString("RSPDATA")
                mRootView?.urlSuccess(url)
            }

            override fun onError(code: String, msg: String) {
                mRootView?.urlFailure(code, msg)
            }
        })
    }
}
