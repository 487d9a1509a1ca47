/*
 * Declares the order screens' presenter and view. The presenter takes requests for status counts,
 * cancelling, a paged billboard, paged order lists, details, payment, deletion, reordering and
 * reminders. Each of its twelve requests is answered on the view by a Success callback and by a
 * Failure callback with a return code and message. Two parallel request families exist, and each
 * returns its own bean types, so a view must use the callbacks of the family it called.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.fragment.bean.OrderNumberBean
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.m29.user.ui.order.bean.MerCreateOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderBean
import com.tb.m29.user.ui.order.bean.OrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderReminderBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

/**
 * 订单的
 */
class OrderContract {
    /**
     * Takes no arguments, and the counts come back as an OrderNumberBean.
     */
    interface Presenter : IBasePresenter<View> {
        fun getOrderStatuscount()
        fun cancelOrder(id: String)
        /**
         * The billboard result is an AdverBean. page, row and flag are all strings, so their order
         * must match the declaration.
         */
        fun getBillboard(id: String, page: String, row: String, flag: String)
        /**
         * This family uses MyOrderBean for lists, MyOrderDetailsBean for details and delorder for
         * deletion.
         */
        fun getorderList(page: String, rows: String, type: String)
        fun getorderDetail(id: String)
        /**
         * A successful payment returns a MerCreateOrderBean, the same type ShoppingCartContract's
         * merCreateOrderSuccess receives.
         */
        fun orderpay(id: String, type: String)
        fun delorder(id: String)
        fun anotherOrder(id: String)
        fun delUerOrder(id: String)
        /**
         * This second family uses OrderBean for lists, OrderDetailsBean for details and
         * delUerOrder for deletion.
         */
        fun getUserOrderList(page: String, rows: String)
        fun getUerOrderDetails(id: String)
        /**
         * Unlike the cancel and delete requests, success returns data, an OrderReminderBean.
         */
        fun orderReminder(id: String)
    }

    /**
     * Failure callbacks for every request share the same signature of a return code and message.
     */
    interface View : IBaseView {
        fun getOrderStatuscountSuccess(mBean: OrderNumberBean)
        fun getOrderStatuscountFailure(returnCode: String, returnInfo: String)
        fun cancelOrderSuccess()
        fun cancelOrderFailure(returnCode: String, returnInfo: String)
        fun getBillboardSuccess(mBean: AdverBean)
        fun getBillboardFailure(returnCode: String, returnInfo: String)
        fun getorderListSuccess(mBean: MyOrderBean)
        fun getorderListFailure(returnCode: String, returnInfo: String)
        fun getorderDetailSuccess(mBean: MyOrderDetailsBean)
        fun getorderDetailFailure(returnCode: String, returnInfo: String)
        fun orderpaySuccess(mBean: MerCreateOrderBean)
        fun orderpayFailure(returnCode: String, returnInfo: String)
        fun delorderSuccess()
        fun delorderFailure(returnCode: String, returnInfo: String)
        fun anotherOrderSuccess()
        fun anotherOrderFailure(returnCode: String, returnInfo: String)
        fun getUserOrderListSuccess(mBean: OrderBean)
        fun getUserOrderListFailure(returnCode: String, returnInfo: String)
        fun delUerOrderSuccess()
        fun delUerOrderFailure(returnCode: String, returnInfo: String)
        fun getUerOrderDetailsSuccess(mBean: OrderDetailsBean)
        fun getUerOrderDetailsFailure(returnCode: String, returnInfo: String)
        fun orderReminderSuccess(mBean: OrderReminderBean)
        fun orderReminderFailure(returnCode: String, returnInfo: String)
    }
}
