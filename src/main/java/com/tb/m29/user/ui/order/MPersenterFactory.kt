/*
 * Singleton factory function that builds a new OrderPresenter on every call.
 */
package com.tb.m29.user.ui.order

import com.tb.card.sly.mvp.presenter.OrderPresenter

internal object MPersenterFactory : () -> OrderPresenter {
    override fun invoke(): OrderPresenter {
      return  OrderPresenter()
    }

}
