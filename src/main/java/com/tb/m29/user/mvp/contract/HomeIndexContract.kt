/*
 * Declares the home index requests: flash sales, Czhs, Ppth, Zgtj, two-activity, klxy, discount
 * and daily activity lists. None of them takes an argument. Each result reaches the view through
 * its own success and failure callbacks. Several callbacks share a bean type, so an adapter
 * written for one bean can be reused for the others.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.HappyXyBean
import com.tb.m29.user.mvp.model.HomeEightGroupBean
import com.tb.m29.user.mvp.model.HomeFlashBean
import com.tb.m29.user.mvp.model.HomeTwoActiveBean
import com.tb.m29.user.mvp.model.HomeZgtjBean
import com.tb.m29.user.mvp.model.RcActiveProBean
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class HomeIndexContract {
    interface Presenter: IBasePresenter<View> {
        fun getXsqg()
        fun getCzhs()
        fun getPpthList()
        fun getZgtjList()
        fun getTwoActive()
        fun getklxy()
        fun getdiscountList()
        fun getDaillyActivityList()
    }
    interface View: IBaseView {
        /**
         * ZgtjSuccess receives a type string and an AdverBean. getZgtjListSuccess receives a
         * HomeZgtjBean. The two Zgtj callbacks therefore carry different data.
         */
        fun ZgtjSuccess(type: String, bean: AdverBean)
        fun ZgtjFailure(code: String, msg: String)
        fun getXsqgSuccess(bean: HomeFlashBean)
        fun getXsqgFailure(code: String, msg: String)
        /**
         * CzhsSuccess and getTwoActiveSuccess both deliver a HomeTwoActiveBean.
         */
        fun CzhsSuccess(bean: HomeTwoActiveBean)
        fun CzhsFailure(code: String, msg: String)
        fun getZgtjListSuccess(bean: HomeZgtjBean)
        fun getZgtjListFailure(code: String, msg: String)
        fun PpthSuccess(bean: HomeEightGroupBean)
        fun PpthFailure(code: String, msg: String)
        fun getTwoActiveSuccess(bean: HomeTwoActiveBean)
        fun getTwoActiveFailure(code: String, msg: String)
        fun getklxySuccess(bean: HappyXyBean)
        fun getklxyFailure(code: String, msg: String)
        /**
         * The discount list and the daily activity list both arrive as an RcActiveProBean.
         */
        fun getdiscountListSuccess(bean: RcActiveProBean)
        fun getdiscountListFailure(code: String, msg: String)
        fun getAillyActivityListSuccess(bean: RcActiveProBean)
        fun getAillyActivityListFailure(code: String, msg: String)
    }
}
