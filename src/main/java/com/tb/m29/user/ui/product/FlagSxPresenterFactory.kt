/*
 * Creates a fresh FlagSxPresenter on every invoke, as a no-argument function.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.mvp.presenter.FlagSxPresenter

internal object FlagSxPresenterFactory : Function0<FlagSxPresenter> {
    override fun invoke(): FlagSxPresenter {
        return FlagSxPresenter()
    }
}
