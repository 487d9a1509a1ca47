/*
 * Serves a recipe search screen with two requests. searchProduct posts a map built by the caller,
 * and SearchDefault posts an empty one. Each hands its parsed result, or the error code and
 * message, to the attached view if there is one.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.RecipeSearchContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class RecipeSearchPresenter :BasePresenter<RecipeSearchContract.View>(), RecipeSearchContract.Presenter {

    override fun searchProduct(map: HashMap<String, Any>) {
        // This uses the same searchPro endpoint as SearchPresenter, but it parses the body with
        // getSearchRecipe instead of getSearchPro, so the same response reaches the view as a
        // different result.
        NetUtils.goPost("m29user/store/searchPro",map,object :NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val searchPro = ProductParser.getSearchRecipe(body)
                mRootView?.getListSuccess(searchPro)
            }
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getListFailure(code,msg)
            }
        })
    }

    override fun SearchDefault( ) {
        // The map stays empty, so the endpoint is called with no parameters.
        val map=HashMap<String,Any>()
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
