/*
 * Runs the delayed load-more step. If the activity's page has reached allPage, it ends loading;
 * otherwise it advances page and requests that page's products.
 */
package com.tb.m29.user.ui.product

internal class TypeProductLoadMoreRunnable(
        private val listener: TypeProductLoadMoreListener
) : Runnable {

    override fun run() {
        if (listener.activity.page >= listener.activity.allPage) {
            listener.activity.adapterR.loadMoreEnd()
        } else {
            listener.activity.page++
            listener.activity.adapterR.loadMoreComplete()
            listener.activity.pPresenter.getProductList(listener.activity.reqDataPro())
        }
    }
}
