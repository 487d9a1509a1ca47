/*
 * Creates a fresh TypePresenter on every invoke, as a no-argument function.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.mvp.presenter.TypePresenter

internal object TypePresenterFactory : Function0<TypePresenter> {
    override fun invoke(): TypePresenter {
        return TypePresenter()
    }
}
