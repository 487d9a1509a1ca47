/*
 * Presenter for the terminal contract; queryTerminalRate ignores its type argument, posts nothing
 * and never notifies the view.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.mvp.contract.TerminalContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

class TerminalPresenter : BasePresenter<TerminalContract.View>(), TerminalContract.Presenter {
    override fun queryTerminalRate(type: String) {

    }

}
