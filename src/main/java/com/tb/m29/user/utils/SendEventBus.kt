/*
 * Posts an EventBusBean carrying a product quantity and a list of product barcodes on the default
 * EventBus under the "carUpdate" tag. Subscribers registered for that tag receive the cart change.
 */
package com.tb.m29.user.utils

import com.tb.m29.user.ui.fragment.bean.EventBusBean
import org.simple.eventbus.EventBus

class SendEventBus {

    fun updateProNum(listId:ArrayList<String>,pNum:String) {
        //修改我的购物车的数量
        val makeCartBus = EventBusBean()
        makeCartBus.setCartProNum(pNum)
        makeCartBus.setProductBarCode(listId)
        EventBus.getDefault().post(makeCartBus,"carUpdate")
    }
}
