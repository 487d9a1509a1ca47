/*
 * A bound, mutable property reference to one ShoppingOrderActivity's listTime. Reads and writes of
 * the list of delivery days go straight through that activity instance.
 */
package com.tb.m29.user.ui.order

import com.tb.m29.user.ui.order.bean.OrderDeliveryTimeBean
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class InitViewsListTimeProperty(private val activity: ShoppingOrderActivity) :
    MutablePropertyReference0Impl(
        activity,
        ShoppingOrderActivity::class.java,
        "listTime",
        "getListTime()Ljava/util/ArrayList;",
        0
    ) {
    override fun get(): Any? {
        return activity.listTime
    }

    /**
     * Unchecked cast: a value that is not an ArrayList throws ClassCastException, but the element
     * type is erased and is not checked here.
     */
    override fun set(value: Any?) {
        activity.listTime = value as ArrayList<OrderDeliveryTimeBean.RSPDATABean.DELIVERYTIMEBean>
    }
}
