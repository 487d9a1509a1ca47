/*
 * Creates a fresh AddSubTractPresenter on every invoke, as a no-argument function.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.mvp.presenter.AddSubTractPresenter

internal object AddSubTractPresenterFactory : Function0<AddSubTractPresenter> {
    override fun invoke(): AddSubTractPresenter {
        return AddSubTractPresenter()
    }
}
