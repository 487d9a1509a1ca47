/*
 * Singleton function object that builds a new OtherPresenter on each call.
 */
package com.tb.m29.user.ui.order

import com.tb.m29.user.mvp.presenter.OtherPresenter

internal object OtherPresenterInit:()-> OtherPresenter{
        override fun invoke(): OtherPresenter {
            return OtherPresenter()
        }
        }
