/*
 * Sends a merchant's shipping-address requests (add, update, list and delete) and reports each
 * outcome to the attached view. Each method puts its arguments into a HashMap under fixed
 * upper-case keys and posts it with NetUtils.goPost to its own path. An anonymous NetCallBack
 * first runs the base handling, then calls the matching success or failure method on mRootView.
 * Because of the safe call, nothing reaches the view if mRootView is null when the reply arrives.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.AddressContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

import java.util.HashMap

class AddressPresenter : BasePresenter<AddressContract.View>(), AddressContract.Presenter {

    /**
     * Posts a new address. All fifteen values go out as text, so the caller must already have
     * formatted coordinates and codes as strings. Province, city and area are each sent twice:
     * once under a *_NAME key and once under the bare key.
     */
    override fun addMerShipAddrs(shipName: String, shipGender: String, shipMobile: String, shipProvinceName: String,
                                 shipProvince: String, shipCityName: String, shipCity: String, shipAreaName: String,
                                 shipArea: String, shipPlot: String, shipHouseNumber: String, addressType: String,
                                 latitude: String, longitude: String, addrSstoreId: String) {
        val map = HashMap<String, String>()
        map.put("SHIP_NAME", shipName)
        map.put("SHIP_GENDER", shipGender)
        map.put("SHIP_MOBILE", shipMobile)
        map.put("SHIP_PROVINCE_NAME", shipProvinceName)
        map.put("SHIP_PROVINCE", shipProvince)
        map.put("SHIP_CITY_NAME", shipCityName)
        map.put("SHIP_CITY", shipCity)
        map.put("SHIP_AREA_NAME", shipAreaName)
        map.put("SHIP_AREA", shipArea)
        map.put("SHIP_PLOT", shipPlot)
        map.put("SHIP_SHOUSENUMBER", shipHouseNumber)
        map.put("ADDRESS_TYPE", addressType)
        map.put("LATITUDE", latitude)
        map.put("LONGITUDE", longitude)
        map.put("ADDR_SSTOREID", addrSstoreId)
        // The reply body is not read beyond the base onResult handling, so the view only learns
        // that the add succeeded.
        NetUtils.goPost("m29user/mer/addMerShipAddrs", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.addMerShipAddrsSuccess()
            }

            // The error code and message are passed to the view unchanged, so it can decide what
            // to show.
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.addMerShipAddrsFailure(code, msg)
            }
        })
    }

    /**
     * Sends the same keys as addMerShipAddrs plus SHIP_ID, which identifies the address being
     * updated. A change to one key list has to be mirrored in the other to keep the two requests
     * in step.
     */
    override fun upMerShipAddrs(shipId: String, shipName: String, shipGender: String, shipMobile: String,
                                shipProvinceName: String, shipProvince: String, shipCityName: String,
                                shipCity: String, shipAreaName: String, shipArea: String, shipPlot: String,
                                shipHouseNumber: String, addressType: String, latitude: String,
                                longitude: String, addrSstoreId: String) {
        val map = HashMap<String, String>()
        map.put("SHIP_ID", shipId)
        map.put("SHIP_NAME", shipName)
        map.put("SHIP_GENDER", shipGender)
        map.put("SHIP_MOBILE", shipMobile)
        map.put("SHIP_PROVINCE_NAME", shipProvinceName)
        map.put("SHIP_PROVINCE", shipProvince)
        map.put("SHIP_CITY_NAME", shipCityName)
        map.put("SHIP_CITY", shipCity)
        map.put("SHIP_AREA_NAME", shipAreaName)
        map.put("SHIP_AREA", shipArea)
        map.put("SHIP_PLOT", shipPlot)
        map.put("SHIP_SHOUSENUMBER", shipHouseNumber)
        map.put("ADDRESS_TYPE", addressType)
        map.put("LATITUDE", latitude)
        map.put("LONGITUDE", longitude)
        map.put("ADDR_SSTOREID", addrSstoreId)
        NetUtils.goPost("m29user/mer/upMerShipAddrs", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.upMerShipAddrsSuccess()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.upMerShipAddrsFailure(code, msg)
            }
        })
    }

    override fun getMerShipAddrs() {
        // Listing takes no arguments, so an empty map is posted.
        val map = HashMap<String, String>()
        NetUtils.goPost("m29user/mer/getMerShipAddrs", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // This is the only callback in the file that reads the body. UserParser.getAddress
                // converts it, and the result is what the view receives.
                val address = UserParser.getAddress(body)
                mRootView?.getMerShipAddrsSuccess(address)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getMerShipAddrsFailure(code, msg)
            }
        })
    }

    override fun delMerShipAddrs(shipId: String) {
        val map = HashMap<String, String>()
        // Deleting needs only the id. The success callback passes nothing back to the view, not
        // even the id.
        map.put("SHIP_ID", shipId)
        NetUtils.goPost("m29user/mer/delMerShipAddrs", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.delMerShipAddrsSuccess()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.delMerShipAddrsFailure(code, msg)
            }
        })
    }

}
