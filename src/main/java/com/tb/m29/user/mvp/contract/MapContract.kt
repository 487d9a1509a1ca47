/*
 * Declares three map requests. queryCityScope fetches the city scope as a CityScopeBean.
 * queryScope sends a location and returns a MapPSScopeBean. checkLocScope sends a location plus
 * town, open city and area code, and returns a QueryScopeLocBean.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.CityScopeBean
import com.tb.m29.user.mvp.model.MapPSScopeBean
import com.tb.m29.user.mvp.model.QueryScopeLocBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class MapContract {
    interface Presenter: IBasePresenter<View> {
        fun queryCityScope()
        /**
         * queryScope takes latitude first and then longitude. checkLocScope takes longitude first.
         * Because both coordinates are strings, swapping them would not be caught when the code
         * compiles.
         */
        fun queryScope(locLat: String, locLon: String)
        fun checkLocScope(locLon: String, locLat: String, areaTown: String, openCity: String, areaCode: String)
    }
    interface View: IBaseView {
        fun queryCityScopeSuccess(bean: CityScopeBean)
        fun queryCityScopeFailure(code: String, msg: String)
        fun querySoopeSuccess(bean: MapPSScopeBean)
        fun querySoopeFailure(code: String, msg: String)
        fun checkLocScopeSuccess(bean: QueryScopeLocBean)
        fun checkLocScopeFailure(code: String, msg: String)
    }
}
