/*
 * Declares two invite requests. The first is a paged invite list, where pageNum and pageSize are
 * passed as strings. The second fetches a share QR code. The list returns an InviteBean and the QR
 * code returns a QrCodeBean, and each has its own failure callback.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.ui.other.bean.InviteBean
import com.tb.m29.user.ui.other.bean.QrCodeBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class InviteContract {
    interface Presenter: IBasePresenter<View> {
        fun inviteCourtesyList(pageNum: String, pageSize: String)
        fun mdmShareQRCode()
    }
    interface View: IBaseView {
        fun inviteCourtesyListSuccess(bean: InviteBean)
        fun inviteCourtesyListFailure(code: String, msg: String)

        fun mdmShareQRCodeSuccess(bean: QrCodeBean)
        fun mdmShareQRCodeFailure(code: String, msg: String)
    }
}
