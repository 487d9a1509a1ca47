/*
 * Answers a load-more request from the product list by posting a TypeProductLoadMoreRunnable on
 * the rec_view list after a 500 ms delay.
 */
package com.tb.m29.user.ui.product

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tb.m29.user.R

internal class TypeProductLoadMoreListener(
        internal val activity: TypeProductActivity
) : BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        activity.findViewById<RecyclerView>(R.id.rec_view).postDelayed(TypeProductLoadMoreRunnable(this), 500L)
    }
}
