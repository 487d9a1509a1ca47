package com.tb.m29.user.ui.order

import com.tb.m29.user.mvp.presenter.ShoppingCartPresenter

/**
 * Each invoke returns a new ShoppingCartPresenter, never a shared instance.
 */
internal object ScPresenterFactory : () -> ShoppingCartPresenter {
    override fun invoke(): ShoppingCartPresenter {
       return ShoppingCartPresenter()
    }


}
