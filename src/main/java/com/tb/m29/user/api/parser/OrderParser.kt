/*
 * Stateless object that turns order, payment and wallet response JSON into typed beans. Each
 * method makes a single fromJson call on the shared GsonIntance instance with a fixed class.
 * Unlike OtherParser, nothing is logged, and no exception is caught, so parse failures reach the
 * caller.
 */
package com.tb.m29.user.api.parser

import com.tb.m29.user.ui.fragment.bean.OrderNumberBean
import com.tb.m29.user.ui.order.bean.CheckOrderProStateBean
import com.tb.m29.user.ui.order.bean.MerCreateOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderBean
import com.tb.m29.user.ui.order.bean.MyOrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderBean
import com.tb.m29.user.ui.order.bean.OrderDetailsBean
import com.tb.m29.user.ui.order.bean.OrderReminderBean
import com.tb.m29.user.ui.order.bean.PayMethodBean
import com.tb.m29.user.ui.order.bean.PayModeBean
import com.tb.m29.user.ui.order.bean.UserQueryOrderBean
import com.tb.m29.user.ui.order.bean.WechatPayBean
import com.tb.m29.user.ui.wallet.bean.WalletBean

object OrderParser {
    /**
     * Unlike most methods here, the name does not follow the returned type: this yields an
     * OrderBean.
     */
    fun getOrderList(result:String): OrderBean {
        return  GsonIntance.getInstance().fromJson(result, OrderBean::class.java)
    }

    /**
     * MyOrderBean is a separate class from OrderBean, so pick the method that matches the
     * endpoint's response shape.
     */
    fun getMyOrderBean(result:String): MyOrderBean {
        return  GsonIntance.getInstance().fromJson(result, MyOrderBean::class.java)
    }

    fun getOrderDetailsBean(result:String): OrderDetailsBean {
        return  GsonIntance.getInstance().fromJson(result, OrderDetailsBean::class.java)
    }

    fun getPayModeBean(result:String): PayModeBean {
        return  GsonIntance.getInstance().fromJson(result, PayModeBean::class.java)
    }

    fun getWechatPayBean(result:String): WechatPayBean {
        return  GsonIntance.getInstance().fromJson(result, WechatPayBean::class.java)
    }

    /**
     * Order-related responses are not the only thing parsed here: this maps a response into the
     * wallet package's WalletBean.
     */
    fun getWalletBean(result:String): WalletBean {
        return  GsonIntance.getInstance().fromJson(result, WalletBean::class.java)
    }

    fun getCheckOrderProStateBean(result:String): CheckOrderProStateBean {
        return  GsonIntance.getInstance().fromJson(result, CheckOrderProStateBean::class.java)
    }

    fun getMerCreateOrderBean(result:String): MerCreateOrderBean {
        return  GsonIntance.getInstance().fromJson(result, MerCreateOrderBean::class.java)
    }

    /**
     * Separate from getOrderDetailsBean above, which targets OrderDetailsBean instead.
     */
    fun getMyOrderDetailsBean(result:String):MyOrderDetailsBean{
        return  GsonIntance.getInstance().fromJson(result, MyOrderDetailsBean::class.java)
    }

    fun getOrderReminderBean(result:String):OrderReminderBean{
        return  GsonIntance.getInstance().fromJson(result, OrderReminderBean::class.java)
    }

    /**
     * PayMethodBean and PayModeBean are different target classes.
     */
    fun getPayMethodBean(result:String):PayMethodBean{
        return  GsonIntance.getInstance().fromJson(result, PayMethodBean::class.java)
    }

    /**
     * The target class comes from the fragment bean package, not the order bean package that the
     * other order types use.
     */
    fun getOrderNumberBean(result:String):OrderNumberBean{
        return GsonIntance.getInstance().fromJson(result, OrderNumberBean::class.java)
    }

    fun getUserQueryOrderBean(result:String):UserQueryOrderBean{
        return GsonIntance.getInstance().fromJson(result, UserQueryOrderBean::class.java)
    }
}
