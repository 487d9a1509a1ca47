/*
 * Shows the commodities passed in the intent extra "commdityList" as a vertical list, with a back
 * button that closes the screen and a label giving the item count. The list comes from the extra
 * and is not changed here; it only goes to CommodityListAdapter.
 */
package com.tb.m29.user.ui.order

import androidx.recyclerview.widget.LinearLayoutManager
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.order.adapter.CommodityListAdapter
import com.tb.m29.user.ui.order.bean.CommodityListBean
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import kotlinx.android.synthetic.main.activity_commodity_list.*

class CommodityListActivity : BaseActivity() {

    private lateinit var commodityListAdapter:CommodityListAdapter
    override fun attachLayoutRes(): Int {
        StatusBarUtils.initStatusBar(this)
        return R.layout.activity_commodity_list
    }

    override fun initViews() {
        lin_back.setOnClickListener { finish()  }
        tv_title.text = "商品清单"

    }

    override fun initData() {
       // The caller must put an ArrayList of CommodityListBean under "commdityList". If that extra
       // is missing or has another type, this cast throws.
       var commdityList = intent.getSerializableExtra("commdityList") as java.util.ArrayList<CommodityListBean>
        commodityListAdapter = CommodityListAdapter(commdityList)
        recycler_view.layoutManager  = LinearLayoutManager(this)
        recycler_view.adapter = commodityListAdapter
        // The count is the list size, so three beans show 共3件.
        sp_sl.text = "共"+commdityList.size+"件"
    }

}
