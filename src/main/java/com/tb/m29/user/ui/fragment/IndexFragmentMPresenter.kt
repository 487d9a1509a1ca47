/*
 * Invoking it builds and returns a fresh HomeIndexPresenter on every call.
 */
package com.tb.m29.user.ui.fragment

import com.tb.m29.user.mvp.presenter.HomeIndexPresenter

internal object IndexFragmentMPresenter : () -> HomeIndexPresenter {
  override fun invoke(): HomeIndexPresenter {
    return HomeIndexPresenter()
  }
}
