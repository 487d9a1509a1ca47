/*
 * Requests coupon lists and claims VIP coupons for the view. Each method posts a small map with
 * NetUtils.goPost. On success, the list calls parse the body with the matching OtherParser
 * function and pass the resulting bean to the view, while receivevipcoupon reports only success or
 * failure. Error codes and messages reach the view unchanged, and because every view call is a
 * safe call, a null mRootView drops the result.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.OtherParser
import com.tb.m29.user.mvp.contract.CouponsContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

import java.util.HashMap

class CouponsPresenter : BasePresenter<CouponsContract.View>(), CouponsContract.Presenter {

    /**
     * couponListnew and exclusiveList both post an empty map and differ only in their path and
     * parser.
     */
    override fun couponListnew() {
        val map = HashMap<String,String>()
        NetUtils.goPost("m29user/coupon/couponListnew",map,object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = OtherParser.getCouponListnewBean(body)
                mRootView?.couponListnewSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.couponListnewFailure(code, msg)
            }
        })
    }

    override fun exclusiveList() {
        val map = HashMap<String,String>()
        NetUtils.goPost("m29user/coupon/exclusiveList",map,object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = OtherParser.getExclusiveListBean(body)
                mRootView?.exclusiveListSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.exclusiveListFailure(code, msg)
            }
        })
    }

    /**
     * The id is posted as given, with no check here, so an empty string is sent as is.
     */
    override fun vipcouponList(exclusiveTypeId: String) {
        val map = HashMap<String,String>()
        map["EXCLUSIVE_TYPE_ID"] = exclusiveTypeId
        NetUtils.goPost("m29user/vipcoupon/vipcouponList",map,object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = OtherParser.getVipcouponListBean(body)
                mRootView?.vipcouponListSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.vipcouponListFailure(code, msg)
            }
        })
    }

    /**
     * Claiming posts only COUPON_ID. The success callback carries neither the body nor the id, so
     * the view is not told which coupon was claimed.
     */
    override fun receivevipcoupon(couponId: String) {
        val map = HashMap<String,String>()
        map["COUPON_ID"] = couponId
        NetUtils.goPost("m29user/vipcoupon/receivevipcoupon",map,object :NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.receivevipcouponSuccess()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.receivevipcouponFailure(code, msg)
            }
        })
    }

}
