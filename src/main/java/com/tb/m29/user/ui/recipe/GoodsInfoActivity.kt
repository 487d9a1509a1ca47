/*
 * Shows the recipe details screen: its layout is activity_goods_info, its title is set on
 * creation, and the back row closes it.
 */
package com.tb.m29.user.ui.recipe

import android.widget.LinearLayout
import android.widget.TextView
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils

class GoodsInfoActivity : BaseActivity() {
    override fun attachLayoutRes(): Int {
       return R.layout.activity_goods_info
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        findViewById<TextView>(R.id.tv_title).text= "菜谱详情"

    }

    override fun initData() {
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
    }
}
