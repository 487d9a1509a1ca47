/*
 * Activity that only supplies its layout resource; initViews and initData do nothing.
 */
package com.tb.m29.user.ui.order

import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity

class GdMapOrderDetailsActivity : BaseActivity() {
    override fun attachLayoutRes(): Int {
        return R.layout.activity_gd_map_order_details
    }

    override fun initViews() {
    }

    override fun initData() {
    }

}
