/*
 * Binds the in-order view to a presenter whose queryCard call does no work.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.mvp.contract.InOrderContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class InOrderPresenter : BasePresenter<InOrderContract.View>(), InOrderContract.Presenter {
    override fun queryCard() {

    }
}
