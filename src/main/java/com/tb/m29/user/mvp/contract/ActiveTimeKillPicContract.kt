/*
 * Declares the link between a presenter and a view for an activity's pre-release pictures. The
 * presenter asks by activity id, and the view receives either an ActiveTimeKillPicBean or a
 * failure code and message.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.ActiveTimeKillPicBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

/**
 * 活动 预发布图片
 */
class ActiveTimeKillPicContract {
    interface Presenter: IBasePresenter<View> {
        fun getPrePicList(actId: String)
    }
    interface View: IBaseView {
        fun getPrePicListSuccess(bean: ActiveTimeKillPicBean)
        fun getPrePicListFailure(code: String, msg: String)

    }
}
