/*
 * Declares the contract for image dialogs. It offers two invite-picture requests, a check and a
 * read of image dialogs by type, and checkDialogData. Image checks return a DialogCouponImageBean
 * with the type echoed back, and reads return only the type. checkDialogData is answered by a
 * single callback carrying three beans. None of the three is guaranteed.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.fragment.bean.DialogCouponImageBean
import com.tb.m29.user.ui.fragment.bean.DialogTypeBean
import com.tb.m29.user.ui.fragment.bean.GetInvitePicTkBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class DialogImageContract {
    interface Presenter: IBasePresenter<View> {
        /**
         * The DialogTypeBean passed here may be null. getInvitePicTk2 asks with the type string
         * alone.
         */
        fun getInvitePicTk(type: String, bean: DialogTypeBean?)
        fun getInvitePicTk2(type: String)
        fun checkDialogImage(type: String)
        fun readDialogImage(type: String, id: String)
        fun checkDialogData()

    }
    interface View: IBaseView {
        fun getInvitePicTkSuccess(bean: GetInvitePicTkBean)
        fun getInvitePicTkFailure(code: String, msg: String)
        fun checkDialogImageSuccess(bean: DialogCouponImageBean, type: String)
        fun checkDialogImageFailure(code: String, msg: String)
        fun readDialogImageSuccess(type: String)
        fun readDialogImageFailure(code: String, msg: String)
        /**
         * All three beans are nullable, so an implementation must handle any mix of them being
         * absent.
         */
        fun checkDialogDataSuccess(bean: DialogTypeBean?, beanGip: GetInvitePicTkBean?, beanImg: DialogCouponImageBean?)

    }
}
