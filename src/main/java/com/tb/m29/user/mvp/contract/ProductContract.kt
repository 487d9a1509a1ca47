/*
 * Declares the product screens' presenter and view. The presenter fetches product info, a filtered
 * product list and a paged type-product list. The view gets a bean on success or a code and
 * message on failure. Unlike most contracts here, these failure parameters are nullable, so the
 * view must handle null code or text.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.ProductListBean
import com.tb.m29.user.mvp.model.TypeProductBean
import com.tb.m29.user.ui.product.bean.ProductInfoBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

import java.util.HashMap

class ProductContract {
    interface Presenter : IBasePresenter<View> {
        fun getProductInfo(type:String ,productId: String,pid:String)
        /**
         * Filters go in an open java.util.HashMap of String to Any, so keys and value types are
         * not checked at compile time.
         */
        fun getProductList(map: HashMap<String, Any>)
        fun getTypeProduct(page:String,rows:String,flag:String)
    }

    interface View : IBaseView {
        fun getProductInfoSuccess(bean: ProductInfoBean)
        fun getProductInfofailure(returnCode: String?, returnInfo: String?)
        fun getProductListSuccess(bean:ProductListBean)
        fun getProductListfailure(returnCode: String?, returnInfo: String?)
        fun getTypeProductSuccess(bean:TypeProductBean)
        fun getTypeProductfailure(returnCode: String?, returnInfo: String?)
    }
}
