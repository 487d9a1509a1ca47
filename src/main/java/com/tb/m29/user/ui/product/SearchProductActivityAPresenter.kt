/*
 * File-private factory; each invoke creates a new AddSubTractPresenter.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.mvp.presenter.AddSubTractPresenter

private object SearchProductActivityAPresenter : () -> AddSubTractPresenter {
    override fun invoke() = AddSubTractPresenter()
}
