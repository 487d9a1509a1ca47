/*
 * Runs the delayed load-more step. Once page reaches allPage, the adapter is told loading has
 * ended; otherwise the next page is requested.
 */
package com.tb.m29.user.ui.product

internal class SearchLoadMoreRunnable(
    private val listener: SearchLoadMoreListener
) : Runnable {
    override fun run() {
        // Example: page 3 with allPage 3 ends loading; page 2 moves to 3 and searches.
        if (listener.activity.page >= listener.activity.allPage) {
            listener.activity.adapter.loadMoreEnd()
        }
        else {
            listener.activity.page+=1
            listener.activity.sPresenter.searchProduct(listener.activity.reqDataPro())
        }
    }

}
