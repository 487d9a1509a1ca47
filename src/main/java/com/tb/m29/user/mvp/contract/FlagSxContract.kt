/*
 * Declares two label requests. getTypeFlag fetches flags by type and returns a HomeTwoFlagBean.
 * getBubbleBrandLabelList fetches by type and id and returns a BubbleBrandLabelListBean. Each
 * request has its own success and failure callbacks.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.BubbleBrandLabelListBean
import com.tb.m29.user.mvp.model.HomeTwoFlagBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class FlagSxContract {
    interface Presenter: IBasePresenter<View> {
        fun getTypeFlag(type: String)
        fun getBubbleBrandLabelList(type: String, id: String)
    }
    interface View: IBaseView {
        fun getTypeFlagSuccess(bean: HomeTwoFlagBean)
        fun getTypeFlagFailure(code: String, msg: String)
        fun getBubbleBrandLabelListSuccess(bean: BubbleBrandLabelListBean)
        fun getBubbleBrandLabelListFailure(code: String, msg: String)
    }
}
