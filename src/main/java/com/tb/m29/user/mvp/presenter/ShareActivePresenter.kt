/*
 * Requests a share poster for an activity. It posts THEME_NAME and ACT_SUB_ID, reads the poster
 * image and two share-type flags from the response's RSPDATA object, and passes them to the view,
 * or passes the error code and message on failure.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.ShareActiveContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import org.json.JSONObject

class ShareActivePresenter: BasePresenter<ShareActiveContract.View>(), ShareActiveContract.Presenter {

    override fun getShareActive(THEME_NAME: String, ACT_SUB_ID: String) {
        val map = HashMap<String, Any>()
        map["THEME_NAME"] = THEME_NAME
        map["ACT_SUB_ID"] = ACT_SUB_ID
        NetUtils.goPost("m29user/store/actPosterShare",map,object :NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                // The body is read directly with org.json rather than through a ProductParser.
                // RSPDATA and all three keys must be present, because getJSONObject and getString
                // throw JSONException otherwise.
                val rspdata = JSONObject(body).getJSONObject("RSPDATA")
                val imgurl = rspdata.getString("IMG_BASE64")
                val hyFlag = rspdata.getString("HY_TYPE")
                val pyqFlag = rspdata.getString("PYQ_TYPE")
                mRootView!!.getShareActiveSuccess(imgurl,hyFlag,pyqFlag)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView!!.getShareActiveFailure(code,msg)
            }
        })
    }
}
