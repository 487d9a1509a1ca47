/*
 * Singleton function object that returns a newly constructed AddressPresenter every time it is
 * invoked.
 */
package com.tb.m29.user.ui.order

import com.tb.m29.user.mvp.presenter.AddressPresenter

internal object AddressPresenterInit:()-> AddressPresenter{
        override fun invoke(): AddressPresenter {
            return AddressPresenter()
        }
        }
