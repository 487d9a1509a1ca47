/*
 * Sends three location queries to the server through NetUtils.goPost and hands each reply to the
 * attached MapContract view. Each method builds a string map of form fields and posts it to its
 * own endpoint. In the callback, the body is parsed by a PubParse method and passed to a success
 * method, or the error code and message go to a failure method. If mRootView is null when the
 * reply arrives, the result is dropped.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.PubParse
import com.tb.m29.user.mvp.contract.MapContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.utils.AppUtils
import java.util.HashMap

class MapPresenter : BasePresenter<MapContract.View>(), MapContract.Presenter {

    override fun checkLocScope(LATITUDE: String, LONGITUDE: String, CITY: String, PROVINCE: String, UNIQUE_DIU: String) {

        // UNIQUE_DIU is capped at 15 characters before it is sent; a 20-character value keeps only
        // its first 15.
        var uniqueDiu = UNIQUE_DIU
        if (uniqueDiu != "") {
            if (uniqueDiu.length > 15) {
                uniqueDiu = uniqueDiu.substring(0, 15)
            }
        } else {
            val pesudoUniqueID: String = AppUtils.getPesudoUniqueID()
            if (uniqueDiu.length > 15) {
                uniqueDiu = uniqueDiu.substring(0, 15)
            } else {
                uniqueDiu = pesudoUniqueID
            }
        }

        val map = HashMap<String, String>()
        map.put("LATITUDE", LATITUDE)
        map.put("LONGITUDE", LONGITUDE)
        map.put("CITY", CITY)
        map.put("PROVINCE", PROVINCE)
        map.put("UNIQUE_DIU", uniqueDiu)
        // The reply arrives later in the callback, where PubParse.getCheckScopeLoc turns the raw
        // body into the object the view receives.
        NetUtils.goPost("m29/location/ifDistributScope", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.checkLocScopeSuccess(PubParse.getCheckScopeLoc(body))
            }

            override fun onError(code: String, msg: String) {
                mRootView?.checkLocScopeFailure(code, msg)
            }
        })
    }

    /**
     * The parameter order here is PROVINCE then CITY, the reverse of checkLocScope, so callers
     * must pass the arguments in this order.
     */
    override fun queryScope(PROVINCE: String, CITY: String) {
        val map = HashMap<String, String>()
        map.put("CITY", CITY)
        map.put("PROVINCE", PROVINCE)
        NetUtils.goPost("m29/location/getDistributScope", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.querySoopeSuccess(PubParse.getMapScope(body))
            }

            override fun onError(code: String, msg: String) {
                mRootView?.querySoopeFailure(code, msg)
            }
        })
    }

    override fun queryCityScope() {

        // The map stays empty, so this endpoint is called with no form fields.
        val map = HashMap<String,String>()
         NetUtils.goPost("m29/location/getDistributRegion", map, object : NetCallBack<String>() {
             override fun onResult(body: String) {
                 super.onResult(body)
                 mRootView?.queryCityScopeSuccess(PubParse.getCityScope(body))
             }

             override fun onError(code: String, msg: String) {
                 mRootView?.queryCityScopeFailure(code, msg)
             }
         })
    }
}
