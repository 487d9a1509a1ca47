/*
 * Declares four coupon requests: the VIP coupon list by type, claiming one VIP coupon by id, the
 * exclusive list, and the new coupon list. Each request has its own success and failure callback
 * on the view. The failure callbacks all take a code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.active.bean.CouponListnewBean
import com.tb.m29.user.ui.active.bean.ExclusiveListBean
import com.tb.m29.user.ui.active.bean.VipcouponListBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class CouponsContract {
    interface Presenter: IBasePresenter<View> {
        fun vipcouponList(type: String)
        fun receivevipcoupon(couponId: String)
        fun exclusiveList()
        fun couponListnew()
    }
    interface View: IBaseView {
        fun vipcouponListSuccess(bean: VipcouponListBean)
        fun vipcouponListFailure(code: String, msg: String)
        /**
         * This success carries no bean. Any list that should reflect the claimed coupon has to be
         * fetched again through vipcouponList.
         */
        fun receivevipcouponSuccess()
        fun receivevipcouponFailure(code: String, msg: String)
        fun exclusiveListSuccess(bean: ExclusiveListBean)
        fun exclusiveListFailure(code: String, msg: String)
        fun couponListnewSuccess(bean: CouponListnewBean)
        fun couponListnewFailure(code: String, msg: String)

    }
}
