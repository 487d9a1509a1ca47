/*
 * Backs three product requests for a view: a "you may like" list, the products a gift coupon
 * applies to, and claiming one such product into the cart. Each method posts its parameters,
 * parses the reply with ProductParser and reports success or failure to the view through
 * mRootView?., so nothing is delivered when no view is set. The calls share no state; the claim
 * call takes a coupon id, a log id and a product barcode.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.LikeProductContract
import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.ui.product.bean.GetProductBean
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.show.L

class LikeProductPresenter:BasePresenter<LikeProductContract.View>(),LikeProductContract.Presenter{
    override fun getLikeProductList() {

        NetUtils.goPost("m29user/pro/getYouLikeList",HashMap<String, String>(),object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val bean: LikeProductListBean =ProductParser.getLikeProBean(body)
                mRootView?.getLikeProductListSuccess(bean)

            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getLikeProductListfailure(code, msg)
            }
        })
    }

    override fun getGiftCouponProList(couponId: String) {
        val params=HashMap<String,String>()
        params.put("COUPON_ID",couponId)

        NetUtils.goPost("m29user/pro/getGiftCouponProList",params,object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                // The raw reply is logged at error level before it is parsed, so the body is
                // visible even if parsing then fails.
                L.e("$body-------------")
               val bean: GetProductBean = ProductParser.getProductBean(body)
                mRootView?.getGiftCouponProListSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getGiftCouponProListFailure(code, msg)
            }
        })
    }

    override fun collectionGiftCertificatePro(couponId: String, logId: String, productBarcode: String) {

        // All three values are sent under upper-case keys exactly as given; an empty string is
        // posted as is rather than left out.
        val params=HashMap<String,String>()
        params.put("COUPON_ID",couponId)
        params.put("LOG_ID",logId)
        params.put("PRODUCT_BARCODE",productBarcode)

        NetUtils.goPost("m29user/cart/collectionGiftCertificatePro",params,object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                ProductParser.getProductBean(body)
                mRootView?.collectionGiftCertificateProSuccess()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.collectionGiftCertificateProFailure(code, msg)
            }
        })
    }
}
