/*
 * Holds a list of strings shown with a layout passed in by the caller, and keeps the id given to
 * setSelect in sid.
 */
package com.tb.m29.user.ui.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OrderListProAdapter(layoutRes: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutRes) {
    var sid = ""

    fun setSelect(id: String) {
        sid = id
    }

    override fun convert(helper: BaseViewHolder, item: String) {
    }
}
