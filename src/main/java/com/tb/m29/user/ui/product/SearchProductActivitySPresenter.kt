/*
 * File-private factory; each invoke constructs a fresh SearchPresenter.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.mvp.presenter.SearchPresenter

private object SearchProductActivitySPresenter : () -> SearchPresenter {
    override fun invoke() = SearchPresenter()
}
