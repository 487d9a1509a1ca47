/*
 * Shows the merchant's coupons page by page and lets the user pick one to return to the calling
 * screen. initData builds the adapter, wires the item clicks and load-more, and asks the presenter
 * for page 1. getMerCouponListSuccess and getMerCouponListFailure receive each page and update
 * dataList, allPage and the empty or list views. Choosing a coupon stores its id, log id and
 * amount in fields that btn_next later hands back through setResult. The empty overrides exist
 * because the activity implements every callback of OtherContract.View.
 */
package com.tb.m29.user.ui.other

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.OtherContract
import com.tb.m29.user.mvp.presenter.OtherPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.order.bean.OrderDeliveryTimeBean
import com.tb.m29.user.ui.other.adapter.OrderCouponsAdapter
import com.tb.m29.user.ui.other.bean.AddArrivalRemindBean
import com.tb.m29.user.ui.other.bean.OederCouponsBean
import com.tb.m29.user.ui.other.bean.RemindBean
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

import kotlinx.android.synthetic.main.activity_order_coupons.*

import java.text.DecimalFormat

class OrderCouponsActivity : BaseActivity(), OtherContract.View {

    override fun getOrderDeliveryTimeSuccess(bean: OrderDeliveryTimeBean) {
    }

    override fun getOrderDeliveryTimeFailure(code: String, msg: String) {
    }


    private lateinit var adapter: OrderCouponsAdapter
    /**
     * Total page count from the last successful response; load-more stops once page reaches it,
     * and 0 shows the empty-state image.
     */
    var allPage: Int = 0
    var isClick = false
    /**
     * Items from every loaded page: rebuilt on page 1 and appended to on later pages. The row
     * click handler indexes it by adapter position, so it must stay in step with the adapter's
     * data.
     */
    private var dataList: ArrayList<OederCouponsBean.RSPDATABean.LISTBean> = ArrayList()
    /**
     * Current 1-based page: raised before the next page is requested and lowered again if that
     * request fails.
     */
    var page = 1
    var rows = 10
    /**
     * Id of the chosen coupon; while it is empty, btn_next refuses to finish.
     */
    var COUPON_ID = ""
    var LOG_ID = ""
    // Result code returned together with the chosen coupon
    private val ISSUE_CODE = 66
    /**
     * Chosen coupon amount as returned by MoneyUtils.StringToTwoAmt, passed back as the "money"
     * extra.
     */
    var money = ""
    var clickFlag = true

    val mPresenter : OtherPresenter by lazy {  OtherPresenter() }

    /**
     * Attaches the view when the activity is constructed, before initData's first request, so
     * presenter callbacks can reach this activity.
     */
    init {
        mPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        val tv_Title = findViewById<TextView>(R.id.tv_title)
        tv_Title.text = "优惠券"
        initEvents()
        StatusBarUtils.initStatusBar(this)
    }

    override fun initData() {
        adapter = OrderCouponsAdapter()
        // Handles two child views: rl_content toggles a row's clickFlag, and tv_describe selects
        // that row's coupon.
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.rl_content) {
                val imageView = adapter.getViewByPosition(recycler_view, position, R.id.click_img_up) as ImageView
                try {
                    // The new flag comes from whether click_img_up is visible right now. It is
                    // written to dataList, the field and the adapter item, and then the row is
                    // redrawn.
                    if (imageView.visibility == View.VISIBLE) {
                        dataList[position].clickFlag = true
                        clickFlag = true
                    } else {
                        dataList[position].clickFlag = false
                        clickFlag = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (this@OrderCouponsActivity.adapter.data[position] as OederCouponsBean.RSPDATABean.LISTBean).clickFlag = clickFlag
                this@OrderCouponsActivity.adapter.notifyItemChanged(position)
            } else if (view.id == R.id.tv_describe) {
                var queryDataList=adapter.data as ArrayList<OederCouponsBean.RSPDATABean.LISTBean>
                // Only coupons whose coupoN_STATUS is "00" can be selected; a tap on any other row
                // does nothing.
                if ("00" == (queryDataList[position] as OederCouponsBean.RSPDATABean.LISTBean).coupoN_STATUS) {
                    val tvDesc = view.findViewById<TextView>(R.id.tv_describe)
                    tvDesc.setTextColor(resources.getColor(R.color.white))
                    tvDesc.setBackgroundResource(R.drawable.lq_green_bg_d_checked)
                    tvDesc.text = "已选择"
                    val df = DecimalFormat("0.00")
                    tv_checked.text = "已选择1张，可抵扣"
                    tv_money.text = MoneyUtils.StringToTwoAmt(StringUtils.object2String((queryDataList[position] as OederCouponsBean.RSPDATABean.LISTBean).coupoN_AMT), 2) + "元"
                    COUPON_ID = (queryDataList[position] as OederCouponsBean.RSPDATABean.LISTBean).coupoN_ID
                    LOG_ID = (queryDataList[position] as OederCouponsBean.RSPDATABean.LISTBean).loG_ID
                    money = MoneyUtils.StringToTwoAmt(StringUtils.object2String((queryDataList[position] as OederCouponsBean.RSPDATABean.LISTBean).coupoN_AMT), 2)
                    // Sets flag true on the chosen row and false on every other loaded row, so at
                    // most one coupon is marked. For example, choosing position 2 of 5 gives F, F,
                    // T, F, F before notifyDataSetChanged redraws them.
                    for (i in 0 until queryDataList.size) {
                        (adapter.data[i] as OederCouponsBean.RSPDATABean.LISTBean).flag = i == position
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {

            override fun onLoadMoreRequested() {
                // After 500 ms, ends load-more when no pages remain (for example, allPage 3 and
                // page 3); otherwise it fetches the next page.
                recycler_view.postDelayed({
                    if (page >= allPage) {
                        adapter.loadMoreEnd()
                    } else {
                        page += 1
                        adapter.loadMoreComplete()
                        mPresenter.getMerCouponList("00", "01", page.toString(), rows.toString())
                    }
                }, 500)
            }
        }, recycler_view)

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        mPresenter.getMerCouponList("00", "01", page.toString(), rows.toString())

    }


    fun initEvents() {
        lin_back.setOnClickListener {
            finish()
        }
        btn_next.setOnClickListener {
            // An empty id means no coupon was chosen, so the screen stays open.
            if ("" == COUPON_ID) {
                T.showShort(this, "没有选择优惠券！")
            } else {
                val intent = Intent()
                intent.putExtra("COUPON_ID", COUPON_ID)
                intent.putExtra("LOG_ID", LOG_ID)
                intent.putExtra("money", money)
                // Returns result code ISSUE_CODE with the COUPON_ID, LOG_ID and money extras.
                setResult(ISSUE_CODE, intent)
                finish()
            }
        }
    }


    override fun attachLayoutRes(): Int {
        return  R.layout.activity_order_coupons
    }

    override fun orderevaluationSuccess() {

    }

    override fun orderevaluationFailure(code: String, msg: String) {
    }

    override fun getMerCouponListSuccess(bean: OederCouponsBean) {
        hideLoading()
        allPage = bean.rspdata.allpagenum
        // Page 1 replaces the list, which also covers a reload; later pages are appended.
        if (page == 1) {
            dataList = ArrayList()
            for (i in 0 until bean.rspdata.list.size) {
                dataList.add(bean.rspdata.list[i])
            }
        } else {
            for (i in 0 until bean.rspdata.list.size) {
                dataList.add(bean.rspdata.list[i])
            }
        }

        // allPage 0 means the merchant has no coupons: the no_data image is shown and the list is
        // hidden.
        if (allPage == 0) {
            findViewById<ImageView>(R.id.no_data).visibility=View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler_view).visibility=View.GONE


        } else if (allPage >= 1 && page == 1) {

            findViewById<ImageView>(R.id.no_data).visibility=View.GONE
            findViewById<RecyclerView>(R.id.recycler_view).visibility=View.VISIBLE
            isClick = true
            // The adapter gets a copy, so it and dataList are separate lists; later pages reach
            // each one separately (dataList through add, the adapter through addData).
            adapter.setNewData(ArrayList(dataList))
        } else {
            findViewById<ImageView>(R.id.no_data).visibility=View.GONE
            findViewById<RecyclerView>(R.id.recycler_view).visibility=View.VISIBLE
            adapter.addData(bean.rspdata.list)
        }
    }

    override fun getMerCouponListFailure(code: String, msg: String) {
        hideLoading()
        if (page > 1) {
            // Undoes the increment from onLoadMoreRequested so that the next load-more asks for
            // the same page again.
            page -= 1
        }
        T.showShort(this, msg)
    }

    override fun addArrivalRemindSuccess(bean: AddArrivalRemindBean) {
    }

    override fun addArrivalRemindFailure(code: String, msg: String) {
    }

    override fun ifArrivalRemindSuccess() {
    }

    override fun ifArrivalRemindFailure(code: String, msg: String) {
    }

    override fun arrivalRemindListSuccess(bean: RemindBean) {
    }

    override fun arrivalRemindListFailure(code: String, msg: String) {
    }

}
