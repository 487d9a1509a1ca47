/*
 * Declares the link between a presenter and a view for one activity. The presenter asks for the
 * activity's product list by its id, and the view receives either an ActiveTimeKillBean or a
 * failure code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.ActiveTimeKillBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

/**
 * 活动
 */
class ActiveTimeKillContract {
    interface Presenter: IBasePresenter<View> {
        fun getPreProductList(actId: String)
    }
    interface View: IBaseView {
        fun getPreProductListSuccess(bean: ActiveTimeKillBean)
        fun getPreProductListFailure(code: String, msg: String)

    }
}
