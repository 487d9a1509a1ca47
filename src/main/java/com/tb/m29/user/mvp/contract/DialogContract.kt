/*
 * Declares two dialog calls. checkDialog checks a dialog by type, and its success echoes that type
 * back alongside a DialogTypeBean. readDialog reports a dialog by type and id, and its success
 * carries nothing.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.fragment.bean.DialogTypeBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class DialogContract {
    interface Presenter: IBasePresenter<View> {
        fun readDialog(type: String, id: String)
        fun checkDialog(type: String)
    }
    interface View: IBaseView {
        fun readDialogSuccess()
        fun readDialogFailure(code: String, msg: String)
        fun checkDialogSuccess(bean: DialogTypeBean, type: String)
        fun checkDialogFailure(code: String, msg: String)

    }
}
