/*
 * Coupon list screen. initViews sets up the status bar, a back button that finishes the activity
 * and the title 优惠券. initData fills rec_view through CouponsUserAdapter with item_coupons rows.
 */
package com.tb.m29.user.ui.order

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.fragment.adapter.CouponsUserAdapter
import com.tb.m29.user.utils.statusbar.StatusBarUtils

class UserCouponsActivity : BaseActivity() {
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "优惠券"
    }

    override fun initData() {
        initLeft()
    }
    /**
     * Sets a vertical LinearLayoutManager before the adapter so rows can be laid out. Each of the
     * nine fixed strings added below becomes one row.
     */
    fun initLeft() {
        findViewById<RecyclerView>(R.id.rec_view).layoutManager = LinearLayoutManager(this)
        val adapter = CouponsUserAdapter(R.layout.item_coupons)
        findViewById<RecyclerView>(R.id.rec_view).adapter = adapter
        val list = ArrayList<String>()
        list.add("11")
        list.add("12")
        list.add("13")
        list.add("14")
        list.add("15")
        list.add("16")
        list.add("17")
        list.add("18")
        list.add("19")
        adapter.setNewData(list)
        adapter.setOnItemClickListener { adapter, view, position ->
        }
    }
    /**
     * Layout resource for this screen. It must contain lin_back, tv_title and rec_view, because
     * their findViewById results are used without null checks.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.activity_user_coupons
    }

}
