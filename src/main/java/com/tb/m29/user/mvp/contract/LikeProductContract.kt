/*
 * Declares three product requests. The liked-product list returns a LikeProductListBean. Claiming
 * a gift certificate product takes a coupon id, a log id and a product barcode, and its success
 * carries no data. The products of a gift coupon are fetched by coupon id and returned as a
 * GetProductBean.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.ui.product.bean.GetProductBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class LikeProductContract {
    interface Presenter: IBasePresenter<View> {
        fun getLikeProductList()
        /**
         * All three identifiers are plain strings, so they must be passed in the declared order:
         * couponId, logId, productBarcode.
         */
        fun collectionGiftCertificatePro(couponId: String, logId: String, productBarcode: String)
        fun getGiftCouponProList(couponsId: String)
    }
    interface View: IBaseView {
        fun getLikeProductListfailure(code: String, msg: String)
        fun getLikeProductListSuccess(bean: LikeProductListBean)
        fun collectionGiftCertificateProSuccess()
        fun collectionGiftCertificateProFailure(code: String, msg: String)
        fun getGiftCouponProListSuccess(bean: GetProductBean)
        fun getGiftCouponProListFailure(code: String, msg: String)
    }
}
