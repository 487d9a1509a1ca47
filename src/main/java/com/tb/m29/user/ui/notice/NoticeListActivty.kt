/*
 * Shows one kind of notification, picked by the "type" string extra, as a paged list with
 * pull-to-refresh and load-more. initData reads the type, asks NoticePresenter for page 1 and
 * builds that type's adapter. The presenter answers through sortNewsListSuccess or
 * sortNewsListFailure, which replace the list, append to it or show the empty layout. The fields
 * page, allPage and type are shared by the refresh listener, the load-more listeners and both
 * callbacks: refresh sets page to 1, load-more raises it before each request, and a failure lowers
 * it again.
 */
package com.tb.m29.user.ui.notice

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.NoticeContract
import com.tb.m29.user.mvp.model.SortNewsListBean
import com.tb.m29.user.mvp.model.UnreadNewsNumberBean
import com.tb.m29.user.mvp.presenter.NoticePresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.notice.adpater.NoticeListAlertAdapter
import com.tb.m29.user.ui.notice.adpater.NoticeListCouponsAdapter
import com.tb.m29.user.ui.notice.adpater.NoticeListOrderAdapter
import com.tb.m29.user.ui.notice.adpater.NoticeListSysAdapter
import com.tb.m29.user.ui.order.OrderDetailsActivity
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.show.T
import kotlinx.android.synthetic.main.activity_noticelist.*

class NoticeListActivty : BaseActivity(), NoticeContract.View {

    // The init block below reads this lazy value, so the presenter is created and given this view
    // during construction, before initViews or initData run.
    private val mPresenter: NoticePresenter by lazy { NoticePresenter() }
    override fun attachLayoutRes(): Int {
        return R.layout.activity_noticelist
    }

    // Only the adapter for the current type is assigned, and cadapter is never assigned here.
    // Reading any other one throws UninitializedPropertyAccessException, which is why the "04"
    // branch of sortNewsListSuccess checks isInitialized.
    lateinit var oadapter:NoticeListOrderAdapter
    lateinit var aadapter:NoticeListAlertAdapter
    lateinit var cadapter:NoticeListCouponsAdapter
    lateinit var sadapter:NoticeListSysAdapter
    init {
        mPresenter.attachView(this)
    }
    //当前页
    var page = 1
    //每页条目数
    var rows = 10
    //总页数
    var allPage = 0
    //通知类型
    var type = ""
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)

        lin_back.setOnClickListener {
            finish()
        }
        rec_view.layoutManager =  LinearLayoutManager(this)
        refresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_green))
        // Setting page back to 1 makes sortNewsListSuccess replace the list with setNewData
        // instead of appending to it.
        refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh(){
                page = 1
                mPresenter.sortNewsList(type, page.toString(), rows.toString())
            }

        })
    }

    override fun initData() {
        // The !! throws a NullPointerException if the activity was started without a "type" extra.
        type = intent.getStringExtra("type")!!
        // sortNewsListSuccess reads the adapter that is created below for "01", "02" and "05", so
        // it must not run before this method finishes.
        mPresenter.sortNewsList(type, page.toString(), rows.toString())
        if (type == "01"){
            tv_title.text = "订单通知"
            oadapter = NoticeListOrderAdapter()
            rec_view.adapter = oadapter
            oadapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    try {
                        val intent = Intent(this@NoticeListActivty, OrderDetailsActivity::class.java)
                        // The order id sent to OrderDetailsActivity is the item's nEWSTITLE field.
                        // A failed cast or a bad position is caught and only printed.
                        intent.putExtra("ORDER_ID", (adapter.data[position] as SortNewsListBean.RSPDATA.LIST).nEWSTITLE)
                        startActivity(intent)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }
            })
            oadapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
                override fun onLoadMoreRequested() {
                    // After a 500 ms delay, page is compared with allPage. For example, with
                    // allPage 3, page 3 ends paging, while page 1 becomes 2 and that page is
                    // requested.
                    rec_view.postDelayed({
                        if (page >= allPage){
                            oadapter.loadMoreEnd()
                        }else{
                            page +=1
                            // The footer is reset to idle before the next page is requested, and
                            // the result is appended later by sortNewsListSuccess.
                            oadapter.loadMoreComplete()
                            mPresenter.sortNewsList(type, page.toString(), rows.toString())
                        }

                    }, 500)
                }

            },rec_view)
        }else if (type == "02"){
            tv_title.text = "到货提醒"
            aadapter = NoticeListAlertAdapter()
            rec_view.adapter = aadapter
            aadapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

                    val intent = Intent(this@NoticeListActivty, ProductInfoActivity::class.java)
                    // The product id comes from nEWSSUBSTANCE. Unlike the order branch, there is
                    // no try here, so a failed cast throws.
                    intent.putExtra("id", (adapter.data[position] as SortNewsListBean.RSPDATA.LIST).nEWSSUBSTANCE)
                    startActivity(intent)

                }
            })
            aadapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
                override fun onLoadMoreRequested() {
                    rec_view.postDelayed({
                        if (page >= allPage){
                            aadapter.loadMoreEnd()
                        }else{
                            page +=1
                            aadapter.loadMoreComplete()
                            mPresenter.sortNewsList(type, page.toString(), rows.toString())
                        }

                    }, 500)
                }

            },rec_view)
        }else if (type == "04"){
            //优惠券通知不设置列表
        }else if (type == "05"){
            tv_title.text = "系统通知"
            sadapter = NoticeListSysAdapter()
            rec_view.adapter = sadapter
            sadapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                // System notices take no action on tap.
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

                }
            })
            sadapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
                override fun onLoadMoreRequested() {
                    rec_view.postDelayed({
                        if (page >= allPage){
                            sadapter.loadMoreEnd()
                        }else{
                            page +=1
                            sadapter.loadMoreComplete()
                            mPresenter.sortNewsList(type, page.toString(), rows.toString())
                        }

                    }, 500)
                }

            },rec_view)
        }
    }




    override fun readNewsSuccess() {
    }

    /**
     * 成功公告
     */
    override fun sortNewsListSuccess(bean: SortNewsListBean) {
        hideLoading()
        refresh.isRefreshing = false
        // ALLPAGENUM is kept for the load-more check. A value of 0 means there is nothing to list:
        // the empty layout is shown, with its own image for type "02", and the method returns
        // before any adapter is read.
        allPage = bean.rSPDATA.ALLPAGENUM
        //获取总页数
        if (allPage == 0){
            if (type  == "02"){
                iv_nodata.setImageResource(R.mipmap.no_alertdh)
            }else{
                iv_nodata.setImageResource(R.mipmap.no_notice)
            }
            empty_layout.visibility = View.VISIBLE
            return
        }

        if (type == "01"){
            // allPage 0 has already returned above, so the choice here depends on page. Page 1,
            // from the first load or a refresh, replaces the list, and page 2 or later is
            // appended.
            if (allPage >= 1 && page == 1){
                //第一页
                empty_layout.visibility = View.GONE
                oadapter.setNewData(bean.rSPDATA.lIST)
            }else{
                empty_layout.visibility = View.GONE
                oadapter.addData(bean.rSPDATA.lIST)
            }
        }else if (type == "02"){
            if (allPage >= 1 && page == 1){
                //第一页
                empty_layout.visibility = View.GONE
                aadapter.setNewData(bean.rSPDATA.lIST)
            }else{
                empty_layout.visibility = View.GONE
                aadapter.addData(bean.rSPDATA.lIST)
            }
        }else if (type == "04" && ::cadapter.isInitialized){
            if (allPage >= 1 && page == 1){
                //第一页
                empty_layout.visibility = View.GONE
                cadapter.setNewData(bean.rSPDATA.lIST)
            }else{
                empty_layout.visibility = View.GONE
                cadapter.addData(bean.rSPDATA.lIST)
            }
        }else if (type == "05"){
            if (allPage >= 1 && page == 1){
                //第一页
                empty_layout.visibility = View.GONE
                sadapter.setNewData(bean.rSPDATA.lIST)
            }else{
                empty_layout.visibility = View.GONE
                sadapter.addData(bean.rSPDATA.lIST)
            }
        }else{
            // This branch is reached by any unknown type and by "04" when no coupon adapter
            // exists.
            empty_layout.visibility = View.VISIBLE
            iv_nodata.setImageResource(R.mipmap.no_notice)
        }
    }

    override fun sortNewsListFailure(code: String, msg: String) {
        hideLoading()
        refresh.isRefreshing = false
        // This undoes the increase made by load-more, so the next load-more asks for the same page
        // again. For example, a failed page 3 puts page back to 2, and the next load-more raises
        // it to 3 again.
        if (page > 1){
            page -= 1
        }
        // allPage stays 0 until a response reports pages, so a failure before any successful load
        // shows the empty layout. A later failure only shows the message as a toast.
        if (allPage == 0){
            if (type  == "02"){
                iv_nodata.setImageResource(R.mipmap.no_alertdh)
            }else{
                iv_nodata.setImageResource(R.mipmap.no_notice)
            }
            empty_layout.visibility = View.VISIBLE
        }else{
            T.showShort(this, msg)
        }


    }

    // These contract callbacks are not used by this screen and are left empty.
    override fun unreadNewsNumberSuccess(bean: UnreadNewsNumberBean) {
    }

    override fun unreadNewsNumberFailure(code: String, msg: String) {
    }

    override fun upMesSwitchByUserSuccess() {
    }

    override fun upMesSwitchByUserFailure(code: String, msg: String) {
    }

    override fun readNewsFailure(code: String, msg: String) {
    }

}
