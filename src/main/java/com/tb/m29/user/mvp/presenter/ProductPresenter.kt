/*
 * Loads product data for product screens. Each of the three requests builds or receives a
 * parameter map and posts it through NetUtils.goPost to its own endpoint. It then passes the
 * response body through the matching ProductParser method to a success method on the attached
 * view. Errors hand the code and message to a matching failure method. The view is reached through
 * a safe call on mRootView, so a result that arrives while no view is attached is dropped.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.ProductContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class ProductPresenter: BasePresenter<ProductContract.View>(), ProductContract.Presenter {

    /**
     * 获取类似商品列表
     */
    override fun getTypeProduct(page: String, rows: String, CATEGORY_ID: String) {
        // The keys page, rows and CATEGORY_ID go to the endpoint as written, and all values stay
        // strings, so paging numbers are sent as text.
        val map = HashMap<String, Any>()
        map["page"] = page
        map["rows"] = rows
        map["CATEGORY_ID"] = CATEGORY_ID
        NetUtils.goPost("m29user/pro/getSimilarProList",map,object :NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val similarProList = ProductParser.getSimilarProList(body)
                mRootView?.getTypeProductSuccess(similarProList)
            }

            override fun onError(code: String, msg: String) {
                mRootView?.getTypeProductfailure(code,msg)
            }
        })
    }

    /**
     * 获取商品列表
     */
    override fun getProductList(map: HashMap<String, Any>) {
        // The caller builds the whole map, so this method adds no keys and sends whatever filters
        // and paging it was given.
        NetUtils.goPost("m29user/pro/getProList",map,object :NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val productList = ProductParser.getProductList(body)
                mRootView?.getProductListSuccess(productList)
            }

            override fun onError(code: String, msg: String) {
                mRootView?.getProductListfailure(code,msg)
            }
        })
    }

    /**
     *  获取商品信息
     */
    override fun getProductInfo(
        PRODUCT_BARCODE: String,
        ACT_SUB_ID: String,
        ACTTAG_ID: String
    ) {
        // All three ids are added even when empty, and nothing here checks them.
        val map = HashMap<String, Any>()
        map["PRODUCT_BARCODE"] = PRODUCT_BARCODE
        map["ACT_SUB_ID"] = ACT_SUB_ID
        map["ACTTAG_ID"] = ACTTAG_ID
        NetUtils.goPost("m29user/pro/getProDetails",map,object :NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val productInfo  = ProductParser.getProductInfo(body)
                mRootView?.getProductInfoSuccess(productInfo)
            }

            // Unlike the search presenters, this onError does not call super.onError, so only the
            // view hears of the failure.
            override fun onError(code: String, msg: String) {
                mRootView?.getProductInfofailure(code,msg)
            }
        })
    }
}
