/*
 * Declares the product search presenter and view. The presenter runs a map-driven search, fetches
 * default search text and loads hot searches. Each request has a success and a failure callback on
 * the view.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.HotSearchBean
import com.tb.m29.user.mvp.model.ProductDefaultTextBean
import com.tb.m29.user.mvp.model.SearchProductBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

import java.util.HashMap

class SearchContract {
    interface Presenter : IBasePresenter<View> {
        /**
         * The search parameters are an untyped String-to-Any map, so a misspelled key is not
         * caught at compile time.
         */
        fun searchProduct(map: HashMap<String, Any>)
        fun SearchDefault()
        fun getHotSearch()
    }

    interface View : IBaseView {
        /**
         * Unlike RecipeSearchContract, this result is a non-null SearchProductBean.
         */
        fun getListSuccess(bean: SearchProductBean)
        fun getListFailure(returnCode: String, returnInfo: String)
        fun SearchDefaultSuccess(bean: ProductDefaultTextBean)
        fun SearchDefaultFailure(returnCode: String, returnInfo: String)
        fun getHotSearchSuccess(mBean: HotSearchBean)
        fun getHotSearchFailure(returnCode: String, returnInfo: String)
    }
}
