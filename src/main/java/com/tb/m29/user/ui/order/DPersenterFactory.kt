/*
 * Returns a new DialogPayCouponPresenter each time this singleton factory function is invoked.
 */
package com.tb.m29.user.ui.order

import com.tb.m29.user.mvp.presenter.DialogPayCouponPresenter

internal object DPersenterFactory : () -> DialogPayCouponPresenter{
    override fun invoke(): DialogPayCouponPresenter {
       return  DialogPayCouponPresenter()
    }

}
