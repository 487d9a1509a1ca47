/*
 * Sends the order-related server requests and passes each outcome to the attached view. Every
 * method builds a string-to-string parameter map and posts it with NetUtils.goPost to a fixed
 * relative path. Each request carries an anonymous NetCallBack: onResult parses the body with
 * OrderParser or UserParser and calls the matching view success method, while onError passes the
 * code and message to the matching failure method. The presenter keeps no state of its own. The
 * only shared value is the inherited mRootView, read when each response arrives, so the view
 * present at that moment decides who, if anyone, is told.
 */
package com.tb.card.sly.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.OrderParser
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.OrderContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.show.L

/**
 * Each override pairs with a Success and Failure method on OrderContract.View, so adding a request
 * means adding both view methods as well.
 */
class OrderPresenter : BasePresenter<OrderContract.View>(), OrderContract.Presenter {


    /**
     * 催单接口
     */
    override fun orderReminder(orderId: String) {
        // The server receives the field under the exact key ORDER_ID; changing its spelling or
        // case changes what is sent.
        val params: HashMap<String, String> = HashMap()
        params["ORDER_ID"] = orderId
        NetUtils.goPost("m29user/order/orderReminder", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                // super.onResult runs before the view is notified, so the base callback's handling
                // always happens first; keep this call when adding new callbacks.
                super.onResult(body)
                val orderReminderBean = OrderParser.getOrderReminderBean(body)
                // The safe call drops the result silently when mRootView is null at response time,
                // though the body has already been parsed on the line above.
                mRootView?.orderReminderSuccess(orderReminderBean)
            }

            // Failures skip parsing entirely and hand the server's code and message straight to
            // the view.
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.orderReminderFailure(code, msg)
            }
        })
    }

    /**
     * 获取订单状态数量
     */
    override fun getOrderStatuscount() {
        // The map stays empty, so this request posts no fields of its own.
        val params: HashMap<String, String> = HashMap()
        NetUtils.goPost("m29user/order/getOrderStatuscount", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val orderNumberBean = OrderParser.getOrderNumberBean(body)
                mRootView?.getOrderStatuscountSuccess(orderNumberBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getOrderStatuscountFailure(code, msg)
            }
        })
    }

    /**
     * 查询用户订单列表
     */
    override fun getUserOrderList(page: String, rows: String) {
        val params: HashMap<String, String> = HashMap()
        // Paging values are forwarded as given, for example "1" and "10"; nothing here checks that
        // they are numeric or positive.
        params["PAGE"] = page
        params["ROWS"] = rows
        NetUtils.goPost("m29user/usrApp/getUserOrderList", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val orderList = OrderParser.getOrderList(body)
                mRootView?.getUserOrderListSuccess(orderList)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getUserOrderListFailure(code, msg)
            }
        })
    }

    /**
     * 广告栏
     */
    override fun getBillboard(invoke: String, storeId: String, latitude: String, longitude: String) {
        val params: HashMap<String, String> = HashMap()
        // All four values go out unvalidated; latitude and longitude are plain strings, so their
        // format and range are left to the caller.
        params["INVOKE"] = invoke
        params["STORE_ID"] = storeId
        params["LATITUDE"] = latitude
        params["LONGITUDE"] = longitude
        NetUtils.goPost("m29user/usrApp/getBillboard", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // Unlike the other handlers, this body is parsed with UserParser rather than
                // OrderParser.
                val adver = UserParser.getAdver(body)
                mRootView?.getBillboardSuccess(adver)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getBillboardFailure(code, msg)
            }
        })
    }

    /**
     * 查询用户订单详情
     */
    override fun getUerOrderDetails(orderId: String) {
        val params: HashMap<String, String> = HashMap()
        // This endpoint takes the key ORDERID with no underscore, unlike the ORDER_ID used by the
        // other order calls.
        params["ORDERID"] = orderId
        NetUtils.goPost("m29user/usrApp/getUerOrderDetails", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val orderDetailsBean = OrderParser.getOrderDetailsBean(body)
                mRootView?.getUerOrderDetailsSuccess(orderDetailsBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getUerOrderDetailsFailure(code, msg)
            }
        })
    }

    /**
     * 删除订单接口
     */
    override fun delUerOrder(orderId: String) {
        val params: HashMap<String, String> = HashMap()
        params["ORDER_ID"] = orderId
        // This posts to the same path with the same key as delorder; the two methods differ in
        // which view callbacks they fire and in the extra L.e call in delorder.
        NetUtils.goPost("m29user/order/delorder", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The body is not parsed, so any response that reaches onResult is reported as a
                // successful deletion.
                mRootView?.delUerOrderSuccess()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.delUerOrderFailure(code, msg)
            }
        })
    }

    /**
     * 查询订单列表
     */
    override fun getorderList(page: String, rows: String, type: String) {
        val params: HashMap<String, String> = HashMap()
        // Paging keys here are lowercase page and rows while TYPE is uppercase, which differs from
        // getUserOrderList; the server sees exactly these spellings.
        params["page"] = page
        params["rows"] = rows
        params["TYPE"] = type
        NetUtils.goPost("m29user/order/getorderList", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val myOrderBean = OrderParser.getMyOrderBean(body)
                mRootView?.getorderListSuccess(myOrderBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getorderListFailure(code, msg)
            }
        })
    }

    /**
     * 删除订单接口
     */
    override fun delorder(orderId: String) {
        val params: HashMap<String, String> = HashMap()
        params["ORDER_ID"] = orderId
        // This is the same request as delUerOrder, reported through the delorder view callbacks
        // instead.
        NetUtils.goPost("m29user/order/delorder", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                L.e("$body----------")
                mRootView?.delorderSuccess()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.delorderFailure(code, msg)
            }
        })
    }

    /**
     * 撤单接口
     */
    override fun cancelOrder(orderId: String) {
        val params: HashMap<String, String> = HashMap()
        params["ORDER_ID"] = orderId
        NetUtils.goPost("m29user/order/cancelOrder", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The cancel response body is ignored; reaching onResult alone counts as success.
                mRootView?.cancelOrderSuccess()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.cancelOrderFailure(code, msg)
            }
        })
    }

    /**
     * 根据订单ID查询订单
     */
    override fun getorderDetail(orderId: String) {
        val params: HashMap<String, String> = HashMap()
        params["ORDER_ID"] = orderId
        // The single-order lookup by ORDER_ID is parsed into a different bean type than
        // getUerOrderDetails, which queries another path with the ORDERID key.
        NetUtils.goPost("m29user/order/getorderDetail", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val myOrderDetailsBean = OrderParser.getMyOrderDetailsBean(body)
                mRootView?.getorderDetailSuccess(myOrderDetailsBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getorderDetailFailure(code, msg)
            }
        })
    }

    /**
     * 根据订单ID再来一单
     */
    override fun anotherOrder(orderId: String) {
        val params: HashMap<String, String> = HashMap()
        params["ORDER_ID"] = orderId
        NetUtils.goPost("m29user/order/anotherOrder", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                L.d("$body-----------")
                // The view gets no data from the reorder response; any details it needs must come
                // from a later request.
                mRootView?.anotherOrderSuccess()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.anotherOrderFailure(code, msg)
            }
        })
    }

    /**
     * 订单支付接口
     */
    override fun orderpay(orderId: String, methodtype: String) {
        val params: HashMap<String, String> = HashMap()
        params["ORDER_ID"] = orderId
        // The payment method type is forwarded unchanged, and the reply is parsed as a
        // created-order bean by getMerCreateOrderBean.
        params["METHODTYPE"] = methodtype
        NetUtils.goPost("m29user/fastpayorder/orderpay", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val merCreateOrderBean = OrderParser.getMerCreateOrderBean(body)
                mRootView?.orderpaySuccess(merCreateOrderBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.orderpayFailure(code, msg)
            }
        })
    }
}
