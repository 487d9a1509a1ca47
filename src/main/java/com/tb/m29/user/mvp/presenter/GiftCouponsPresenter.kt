/*
 * Redeems a gift coupon code and loads the goods tied to a gift certificate, reporting each result
 * to the attached view. The redeem request reports success through onSuccessMsg, handing the
 * server's message text to the view instead of parsing a body. The goods request parses its body
 * into a bean with OtherParser.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.OtherParser
import com.tb.m29.user.mvp.contract.GiftCouponsContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

public class GiftCouponsPresenter : BasePresenter<GiftCouponsContract.View>(), GiftCouponsContract.Presenter {
    override fun getGiftCouponsList(couponsCode: String) {
        val map = HashMap<String, String>()
        // The value passed in as couponsCode is sent under the key USER_CODE.
        map.put("USER_CODE", couponsCode)
        NetUtils.goPost("m29user/coupon/usercodeExchange", map, object : NetCallBack<String>() {
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getGiftCouponsListFailure(code, msg)
            }

            override fun onSuccessMsg(msg: String) {
                super.onSuccessMsg(msg)
                mRootView?.getGiftCouponsListSuccess(msg)
            }

        })
    }

    override fun getGiftGoods(couponId: String, logId: String, productBarcode: String) {
        val map = HashMap<String, String>()
        map.put("COUPON_ID", couponId)
        map.put("LOG_ID", logId)
        // All three identifiers go in one request; the callbacks hold no state, so repeated calls
        // each report separately.
        map.put("PRODUCT_BARCODE", productBarcode)
        NetUtils.goPost("m29user/cart/collectionGiftCertificatePro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val giftGoodsBean = OtherParser.getGiftGoodsBean(body)
                mRootView?.getGiftGoodsSuccess(giftGoodsBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getGiftGoodsFailure(code, msg)
            }
        })
    }

}
