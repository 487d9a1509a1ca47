package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.ui.product.bean.GetProductBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class LikeProductContract {
    interface Presenter: IBasePresenter<View> {
        fun getLikeProductList()
        /**
         * couponsId and crowdPriceId may be null; barCode is always required.
         */
        fun collectionGiftCertificatePro(barCode: String, couponsId: String?, crowdPriceId: String?)
        /**
         * Here couponsId is non-null, unlike in collectionGiftCertificatePro.
         */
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
