/*
 * Creates a new MakeCalllPresenter each time this singleton factory is invoked.
 */
package com.tb.m29.user.ui.order

import com.tb.m29.user.mvp.presenter.MakeCalllPresenter

internal object McPresenterFactory : () -> MakeCalllPresenter {
    override fun invoke(): MakeCalllPresenter {
       return MakeCalllPresenter()
    }

}
