/*
 * Creates a fresh ProductPresenter on every invoke, as a no-argument function.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.mvp.presenter.ProductPresenter

internal object ProductPresenterFactory : Function0<ProductPresenter> {
    override fun invoke(): ProductPresenter {
        return ProductPresenter()
    }
}
