/*
 * Supplies a new LikeProductPresenter each time it is invoked as a no-argument function.
 */
package com.tb.m29.user.ui.fragment

import com.tb.m29.user.mvp.presenter.LikeProductPresenter

internal object IndexFragmentLPresenter : () -> LikeProductPresenter {
  override fun invoke(): LikeProductPresenter {
    return LikeProductPresenter()
  }
}
