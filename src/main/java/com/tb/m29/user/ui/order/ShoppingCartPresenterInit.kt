/*
 * Singleton function object returning a freshly constructed ShoppingCartPresenter whenever it is
 * invoked.
 */
package com.tb.m29.user.ui.order

import com.tb.m29.user.mvp.presenter.ShoppingCartPresenter

internal object ShoppingCartPresenterInit:()-> ShoppingCartPresenter{
        override fun invoke(): ShoppingCartPresenter {
            return ShoppingCartPresenter()
        }
        }
