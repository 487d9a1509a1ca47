/*
 * Declares the recipe search presenter and view. The presenter runs a map-driven search and
 * fetches default search text. Results come back as a SearchRecipeBean or a
 * ProductDefaultTextBean, and failures carry a code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.ProductDefaultTextBean
import com.tb.m29.user.mvp.model.bean.SearchRecipeBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

import java.util.HashMap

class RecipeSearchContract {
    interface Presenter : IBasePresenter<View> {
        fun searchProduct(map: HashMap<String, Any>)
        fun SearchDefault()
    }

    interface View : IBaseView {
        /**
         * The bean is nullable here, unlike SearchContract's getListSuccess, so the view must
         * handle a null result.
         */
        fun getListSuccess(bean: SearchRecipeBean?)
        fun getListFailure(returnCode: String, returnInfo: String)
        fun SearchDefaultSuccess(bean: ProductDefaultTextBean)
        fun SearchDefaultFailure(returnCode: String, returnInfo: String)
    }
}
