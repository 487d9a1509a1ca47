/*
 * Product list screen: its layout comes from attachLayoutRes. initViews sets up the status bar, a
 * back button that finishes the activity and the title text, and initData fills a vertical
 * RecyclerView.
 */
package com.tb.m29.user.ui.order

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.order.adapter.OrderListProAdapter
import com.tb.m29.user.utils.statusbar.StatusBarUtils

class OrderProductListActivity : BaseActivity(){
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text="商品清单"

    }

    override fun initData() {
      initLeft()

    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_orderprolist
    }

    //商品清单列表的初始化
    fun initLeft(){
        // Both findViewById calls return the same rec_view. The LinearLayoutManager makes it a
        // single vertical column.
        findViewById<RecyclerView>(R.id.rec_view).layoutManager=LinearLayoutManager(this)
        val adapter=OrderListProAdapter(R.layout.item_order_prolist)
        findViewById<RecyclerView>(R.id.rec_view).adapter=adapter
        // Nine fixed strings from "11" to "19" are handed to OrderListProAdapter through
        // setNewData. Each one is shown with the item_order_prolist layout.
        val list=ArrayList<String>()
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
}
