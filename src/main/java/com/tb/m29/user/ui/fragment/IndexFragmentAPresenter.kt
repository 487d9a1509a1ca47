/*
 * Supplies a new AddSubTractPresenter each time it is invoked as a no-argument function.
 */
package com.tb.m29.user.ui.fragment

import com.tb.m29.user.mvp.presenter.AddSubTractPresenter

internal object IndexFragmentAPresenter : () -> AddSubTractPresenter {
  override fun invoke(): AddSubTractPresenter {
    return AddSubTractPresenter()
  }
}
