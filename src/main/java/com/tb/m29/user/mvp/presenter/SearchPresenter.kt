/*
 * Drives a product search screen with three independent requests: a filtered search, the
 * popular-search list and the default search products. Each posts a map to its endpoint through
 * NetUtils.goPost, parses the body with its own ProductParser method and reports to the view's
 * matching success or failure method. The requests share no state in this class, so they can be
 * issued in any order.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.SearchContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class SearchPresenter :BasePresenter<SearchContract.View>(), SearchContract.Presenter {

    override fun searchProduct(map: HashMap<String, Any>) {
        // The caller supplies all search parameters in the map; none are added here.
        NetUtils.goPost("m29user/store/searchPro",map,object :NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val searchPro = ProductParser.getSearchPro(body)
                mRootView?.getListSuccess(searchPro)
            }
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getListFailure(code,msg)
            }
        })
    }

    override fun getHotSearch() {
        // The popular-search request takes no parameters, so an empty map is posted.
        val map=HashMap<String,Any>()
        NetUtils.goPost("m29user/store/popularSearchPro",map,object :NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val hotPro = ProductParser.getHotPro(body)
                mRootView?.getHotSearchSuccess(hotPro)
            }
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getHotSearchFailure(code,msg)
            }
        })
    }

    override fun SearchDefault( ) {
        val map=HashMap<String,Any>()
        // This is the same request and parser as RecipeSearchPresenter.SearchDefault; only the
        // view contract receiving the result differs.
        NetUtils.goPost("m29user/store/searchDefaultPro",map,object :NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val searchHot = ProductParser.getDefaultPro(body)
                mRootView?.SearchDefaultSuccess(searchHot)
            }
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.SearchDefaultFailure(code,msg)
            }
        })
    }
}
