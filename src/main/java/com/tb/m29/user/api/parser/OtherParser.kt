/*
 * Stateless object that turns coupon, reminder, delivery-time and button-control response JSON
 * into typed beans through the shared GsonIntance instance. Each method makes one fromJson call
 * with a fixed class. The coupon-list and gift-goods methods also log the whole raw response
 * first. No exception is caught, so parse failures reach the caller.
 */
package com.tb.m29.user.api.parser

import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.ui.active.bean.CouponListnewBean
import com.tb.m29.user.ui.active.bean.ExclusiveListBean
import com.tb.m29.user.ui.active.bean.VipcouponListBean
import com.tb.m29.user.ui.my.bean.OperButtonControlBean
import com.tb.m29.user.ui.order.bean.OrderDeliveryTimeBean
import com.tb.m29.user.ui.other.bean.AddArrivalRemindBean
import com.tb.m29.user.ui.other.bean.OederCouponsBean
import com.tb.m29.user.ui.other.bean.RemindBean
import com.mivador.luch.tools.show.L

object OtherParser {
    fun getOederCouponsBean(result:String): OederCouponsBean {
        // Logging comes before parsing, so the full payload is logged even when parsing then
        // fails.
        L.d("获取用户优惠券列表"+result)
        return  GsonIntance.getInstance().fromJson(result, OederCouponsBean::class.java)
    }

    /**
     * Despite the name, the result is a CartProSumBean from the mvp model package.
     */
    fun getGiftGoodsBean(result:String): CartProSumBean {
        L.d("礼品券免费领取商品"+result)
        return  GsonIntance.getInstance().fromJson(result, CartProSumBean::class.java)
    }

    fun getOrderDeliveryTimeBean(result:String): OrderDeliveryTimeBean {
        return  GsonIntance.getInstance().fromJson(result, OrderDeliveryTimeBean::class.java)
    }

    fun getOperButtonControlBean(result: String):OperButtonControlBean {
        return  GsonIntance.getInstance().fromJson(result, OperButtonControlBean::class.java)
    }

    fun getRemindBean(result: String): RemindBean {
        return  GsonIntance.getInstance().fromJson(result, RemindBean::class.java)
    }

    /**
     * Targets the other-package AddArrivalRemindBean, a different class from the one
     * CardParser.getaddArrivalRemindBean returns.
     */
    fun getAddArrivalRemindBean(result: String): AddArrivalRemindBean {
        return  GsonIntance.getInstance().fromJson(result, AddArrivalRemindBean::class.java)
    }

    fun getCouponListnewBean(result: String): CouponListnewBean {
        return  GsonIntance.getInstance().fromJson(result, CouponListnewBean::class.java)
    }

    fun getExclusiveListBean(result: String): ExclusiveListBean {
        return  GsonIntance.getInstance().fromJson(result, ExclusiveListBean::class.java)
    }

    /**
     * VipcouponListBean, CouponListnewBean and ExclusiveListBean are distinct classes, so each
     * coupon list endpoint needs its own method.
     */
    fun getVipcouponListBean(result: String): VipcouponListBean {
        return  GsonIntance.getInstance().fromJson(result, VipcouponListBean::class.java)
    }
}
