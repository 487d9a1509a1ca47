/*
 * Load-more hook for the search results adapter. It posts a SearchLoadMoreRunnable on rec_view to
 * run after 500 ms rather than loading at once.
 */
package com.tb.m29.user.ui.product

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tb.m29.user.R

internal class SearchLoadMoreListener(
    internal val activity: SearchProductActivity
) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        activity.findViewById<RecyclerView>(R.id.rec_view).postDelayed(SearchLoadMoreRunnable(this),500)
    }

}
