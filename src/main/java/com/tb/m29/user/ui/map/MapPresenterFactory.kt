/*
 * Function object returning a new MapPresenter on every invocation.
 */
package com.tb.m29.user.ui.map

import com.tb.m29.user.mvp.presenter.MapPresenter

object MapPresenterFactory : () -> MapPresenter {
    override fun invoke(): MapPresenter {
        return MapPresenter()
    }
}
