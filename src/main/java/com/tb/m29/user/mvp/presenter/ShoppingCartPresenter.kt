/*
 * Presenter that turns cart and checkout actions into POST requests and hands the parsed replies
 * back to the attached view. Each method builds a fresh parameter map and posts it to one server
 * path through NetUtils. Its anonymous NetCallBack then either parses the body with CardParser or
 * OrderParser and calls the matching success method, or passes the error code and message to the
 * matching failure method. The view is reached through mRootView with a safe call, so a reply that
 * arrives while no view is attached is dropped. No state is kept between calls.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.CardParser
import com.tb.m29.user.api.parser.OrderParser
import com.tb.m29.user.mvp.contract.ShoppingCartContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.AppUtils

class ShoppingCartPresenter : BasePresenter<ShoppingCartContract.View>(), ShoppingCartContract.Presenter {
    override fun selectHotCity() {
        val paramsMap = hashMapOf<String, String>()
        // Sends no parameters; the raw body is logged before CardParser turns it into the cart
        // list bean.
        NetUtils.goPost("m29user/cart/getCartProList", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                L.e("$body---------------")
                val bean = CardParser.getCardBean(body)
                mRootView?.getCartProListSuccess(bean)
            }

            // This override does not call super.onError, unlike merCreateOrder, so only the view
            // handles a failed cart load.
            override fun onError(code: String, msg: String) {
                mRootView?.getCartProListFailure(code, msg)
            }
        })
    }

    override fun clearCartPro(clearType: String) {
        val paramsMap = hashMapOf<String, String>()
        // CLEAR_TYPE is sent unchanged; the client itself removes nothing, it only reports the
        // parsed reply.
        paramsMap["CLEAR_TYPE"] = clearType
        NetUtils.goPost("m29user/cart/clearCartPro", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = CardParser.getClearCartProBean(body)
                mRootView?.clearCartProSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                mRootView?.clearCartProFailure(code, msg)
            }
        })
    }

    override fun addArrivalRemind(productBarcode: String) {
        val paramsMap = hashMapOf<String, String>()
        paramsMap["PRODUCT_BARCODE"] = productBarcode
        NetUtils.goPost("m29user/arrival/addArrivalRemind", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = CardParser.getaddArrivalRemindBean(body)
                mRootView?.addArrivalRemindSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                mRootView?.addArrivalRemindFailure(code, msg)
            }
        })
    }

    override fun cartProSelect(isSelection: String) {
        val paramsMap = hashMapOf<String, String>()
        // The selection flag goes out as a string, and the reply body is not parsed, so the view
        // only learns that the call succeeded.
        paramsMap["IS_SELECTION"] = isSelection
        NetUtils.goPost("m29user/cart/cartProSelect", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.cartProSelectSuccess()
            }

            override fun onError(code: String, msg: String) {
                mRootView?.cartProSelectFailure(code, msg)
            }
        })
    }

    override fun delCartPros(productBarcodes: ArrayList<String>) {
        // Values are typed Any here, unlike the string maps in the other calls, because one value
        // is a whole list rather than a string.
        val paramsMap = hashMapOf<String, Any>()
        // The barcodes of the rows to delete go out as one list.
        paramsMap["PRODUCT_BARCODE"] = productBarcodes
        NetUtils.goPost("m29user/cart/delCartPro", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // As with selection, success carries no data, so the view must reload or update
                // its rows on its own.
                mRootView?.delCartProSuccess()
            }

            override fun onError(code: String, msg: String) {
                mRootView?.delCartProFailure(code, msg)
            }
        })
    }

    override fun checkOrderProState(shipId: String, oldStoreId: String, logId: String) {
        // Any-typed map, though every value put in it below is a string.
        val paramsMap = hashMapOf<String, Any>()
        // The device id starts as the stored user's TELLERID; an empty value falls back to
        // AppUtils.getPesudoUniqueID.
        var uniqueDiu: String = TBApplication.App.application.user_2.TELLERID
        if (uniqueDiu == "") {
            L.d("\u8bbe\u5907\u72b6\u6001\u4fe1\u606f\u83b7\u53d6\u5f02\u5e38")
            uniqueDiu = AppUtils.getPesudoUniqueID()
        }
        // the device id sent to the server is at most 15 characters long
        if (uniqueDiu.length > 15) {
            // For example, an id of 20 characters keeps its first 15 (indices 0 to 14); ids of 15
            // or fewer pass through untouched.
            uniqueDiu = uniqueDiu.substring(0, 15)
        }
        paramsMap["SHIP_ID"] = shipId
        paramsMap["OLD_STORE_ID"] = oldStoreId
        paramsMap["LOG_ID"] = logId
        paramsMap["UNIQUE_DIU"] = uniqueDiu
        // SHIP_ID, OLD_STORE_ID and LOG_ID are sent as given, alongside the trimmed device id.
        NetUtils.goPost("m29user/order/checkOrderProState", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = OrderParser.getCheckOrderProStateBean(body)
                mRootView?.checkOrderProStateSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                mRootView?.checkOrderProStateFailure(code, msg)
            }
        })
    }

    /**
     * All eight arguments are copied into the map as given with no checks, so an empty string
     * reaches the server as an empty value.
     */
    override fun merCreateOrder(shipId: String, deliverytime1: String, deliverytime2: String, logId: String, payMode: String, orderDesc: String, psFee: String, phoneState: String) {
        val paramsMap = hashMapOf<String, String>()
        paramsMap["SHIP_ID"] = shipId
        paramsMap["DELIVERYTIME1"] = deliverytime1
        paramsMap["DELIVERYTIME2"] = deliverytime2
        paramsMap["LOG_ID"] = logId
        paramsMap["PAY_MODE"] = payMode
        paramsMap["ORDER_DESC"] = orderDesc
        paramsMap["PS_FEE"] = psFee
        paramsMap["PHONE_STATE"] = phoneState
        NetUtils.goPost("m29user/order/merCreateOrder", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = OrderParser.getMerCreateOrderBean(body)
                mRootView?.merCreateOrderSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                // This failure path first runs the base NetCallBack onError and only then notifies
                // the view.
                super.onError(code, msg)
                mRootView?.merCreateOrderFailure(code, msg)
            }
        })
    }

    override fun getpayMethodList() {
        val paramsMap = hashMapOf<String, String>()
        // Sends no parameters; OrderParser.getPayMethodBean turns the reply into the list of
        // payment methods.
        NetUtils.goPost("m29user/fastpayorder/getpayMethodList", paramsMap, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = OrderParser.getPayMethodBean(body)
                mRootView?.getpayMethodListSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // Failures go to the view's mgetpayMethodListFailure, after the base callback's
                // onError has run.
                mRootView?.mgetpayMethodListFailure(code, msg)
            }
        })
    }

}
