/*
 * File-private factory; every invoke returns a new LikeProductPresenter.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.mvp.presenter.LikeProductPresenter

private object SearchProductActivityLPresenter : () -> LikeProductPresenter {
    override fun invoke() = LikeProductPresenter()
}
