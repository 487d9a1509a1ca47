/*
 * Declares the link between a presenter and a view for a label's products. The presenter asks by
 * label id, and the view gets an ActiveTypeBean on success or a code and message on failure.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.ActiveTypeBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class ActiveTypeContract {
    interface Presenter: IBasePresenter<View> {
        fun getLabelactProductList(labelId: String)
    }
    interface View: IBaseView {
        fun getLabelactProductSuccess(bean: ActiveTypeBean)
        fun getLabelactProductFailure(code: String, msg: String)
    }
}
