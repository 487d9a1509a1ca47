/*
 * Sends coupon, delivery-time, arrival-reminder and order-evaluation requests to the server and
 * reports each outcome to the attached view. Every method builds a fresh string map of request
 * fields, posts it with NetUtils.goPost to one endpoint path, and supplies an anonymous
 * NetCallBack. On success, where the endpoint returns data, an OtherParser method turns the raw
 * response string into a bean, and the result goes to the view's matching Success method. On error
 * the code and message go to the matching Failure method. The view is reached through mRootView
 * with a safe call, so a result that arrives while it is null is dropped, and no state is kept
 * between calls.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.OtherParser
import com.tb.m29.user.mvp.contract.OtherContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.show.L

class OtherPresenter : BasePresenter<OtherContract.View>(), OtherContract.Presenter {
    /**
     * Posts the coupon-list query. The page and rows values are passed through as strings
     * unchanged, so any paging arithmetic belongs to the caller.
     */
    override fun getMerCouponList(useStatus: String, invoke: String, page: String, rows: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap.put("USE_STATUS", useStatus)
        paramMap.put("INVOKE", invoke)
        paramMap.put("page", page)
        paramMap.put("rows", rows)
        NetUtils.goPost("m29user/mer/getMerCouponList", paramMap, object : NetCallBack<String>() {
            override fun onResult(bean: String) {
                // Every callback in this class calls super.onResult before parsing, so whatever
                // the base callback does with the raw response happens before the view is
                // notified.
                super.onResult(bean)
                val oederCouponsBean = OtherParser.getOederCouponsBean(bean)
                mRootView?.getMerCouponListSuccess(oederCouponsBean)
            }

            override fun onError(errorCode: String, msg: String) {
                super.onError(errorCode, msg)
                mRootView?.getMerCouponListFailure(errorCode, msg)
            }
        })

    }

    /**
     * Takes only the shipment id and hands the parsed delivery-time bean to the view as it comes
     * from the parser.
     */
    override fun getOrderDeliveryTime(shipId: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap.put("SHIP_ID", shipId)
        NetUtils.goPost("m29user/order/getOrderDeliveryTime", paramMap, object : NetCallBack<String>() {
            override fun onResult(bean: String) {
                super.onResult(bean)
                val orderDeliveryTimeBean = OtherParser.getOrderDeliveryTimeBean(bean)
                mRootView?.getOrderDeliveryTimeSuccess(orderDeliveryTimeBean)
            }

            override fun onError(errorCode: String, msg: String) {
                super.onError(errorCode, msg)
                mRootView?.getOrderDeliveryTimeFailure(errorCode, msg)
            }
        })
    }

    /**
     * The arriException argument is sent under the ARRIVAL_STATUS key, next to the paging fields.
     */
    override fun arrivalRemindList(arriException: String, page: String, rows: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap.put("ARRIVAL_STATUS", arriException)
        paramMap.put("page", page)
        paramMap.put("rows", rows)
        NetUtils.goPost("m29user/store/arrivalRemindList", paramMap, object : NetCallBack<String>() {
            override fun onResult(bean: String) {
                super.onResult(bean)
                val remindBean = OtherParser.getRemindBean(bean)
                mRootView?.arrivalRemindListSuccess(remindBean)
            }

            override fun onError(errorCode: String, msg: String) {
                super.onError(errorCode, msg)
                mRootView?.arrivalRemindListFailure(errorCode, msg)
            }
        })
    }

    /**
     * Success carries no data. The response body is never parsed, and only the fact that the call
     * succeeded reaches the view.
     */
    override fun ifArrivalRemind(arr: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap.put("ARRIVAL_ID", arr)
        NetUtils.goPost("m29user/store/ifArrivalRemind", paramMap, object : NetCallBack<String>() {
            override fun onResult(bean: String) {
                super.onResult(bean)
                mRootView?.ifArrivalRemindSuccess()
            }

            override fun onError(errorCode: String, msg: String) {
                super.onError(errorCode, msg)
                mRootView?.ifArrivalRemindFailure(errorCode, msg)
            }
        })
    }

    /**
     * Registers a reminder by product barcode and passes the parsed response bean to the view.
     */
    override fun addArrivalRemind(barCode: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap.put("PRODUCT_BARCODE", barCode)
        NetUtils.goPost("m29user/arrival/addArrivalRemind", paramMap, object : NetCallBack<String>() {
            override fun onResult(bean: String) {
                super.onResult(bean)
                L.e("$bean-----------------")
                val addArrivalRemindBean = OtherParser.getAddArrivalRemindBean(bean)
                mRootView?.addArrivalRemindSuccess(addArrivalRemindBean)

            }

            override fun onError(errorCode: String, msg: String) {
                super.onError(errorCode, msg)
                mRootView?.addArrivalRemindFailure(errorCode, msg)
            }
        })
    }

    /**
     * Sends the order id, both satisfaction values and the evaluation value as separate fields. As
     * with ifArrivalRemind, the body of a success response is ignored.
     */
    override fun orderevaluation(orderId: String, ProductSatisfaction: String, RiderSatisfaction: String, Commodityevaluation: String) {
        val paramMap = hashMapOf<String, String>()
        paramMap.put("ORDER_ID", orderId)
        paramMap.put("PRODUCT_SATISFACTION", ProductSatisfaction)
        paramMap.put("RIDER_SATISFACTION", RiderSatisfaction)
        paramMap.put("COMMODITY_EVALUATION", Commodityevaluation)
        NetUtils.goPost("m29user/order/orderevaluation", paramMap, object : NetCallBack<String>() {
            override fun onResult(bean: String) {
                super.onResult(bean)
                mRootView?.orderevaluationSuccess()
            }

            override fun onError(errorCode: String, msg: String) {
                super.onError(errorCode, msg)
                mRootView?.orderevaluationFailure(errorCode, msg)
            }
        })
    }

}
