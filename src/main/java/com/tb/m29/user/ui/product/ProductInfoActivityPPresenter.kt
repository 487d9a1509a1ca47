/*
 * File-private factory; each invoke builds a fresh ProductPresenter.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.mvp.presenter.ProductPresenter

private object ProductInfoActivityPPresenter : () -> ProductPresenter {
    override fun invoke() = ProductPresenter()
}
