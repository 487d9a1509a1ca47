/*
 * Declares the contract for advertising pictures. The presenter asks for adverts by position, city
 * code, area code and type, and the view gets the AdverBean tagged with a type string.
 * onclickAdver handles a tap on one BILLBOARDS entry and needs a Context from the caller.
 */
package com.tb.m29.user.mvp.contract

import android.content.Context
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

/**
 * 推广图片
 */
class AdverContract {
    interface Presenter: IBasePresenter<View> {
        fun getAdver(position: String, cityCode: String, areaCode: String, type: String)
        fun onclickAdver(context: Context, item: AdverBean.RSPDATA.BILLBOARDS)
    }
    interface View: IBaseView {
        fun getAdverSuccess(type: String, bean: AdverBean)
        fun getAdverFailure(code: String, msg: String)
    }
}
