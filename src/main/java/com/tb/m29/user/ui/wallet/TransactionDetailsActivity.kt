/*
 * Lists the user's transactions page by page in a pull-to-refresh RecyclerView, and opens
 * TradingDetailsActivity for a tapped entry. Requests go through WallPresenter, which calls back
 * into this view's getUserTranDetailsSuccess or getUserTranDetailsFailure. The shared pageNumber
 * decides what a response does: page 1 replaces the list, and later pages are appended. maxPage
 * comes from the first successful response and limits load-more. A failed request moves pageNumber
 * back one page.
 */
package com.tb.m29.user.ui.wallet

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.WallContract
import com.tb.m29.user.mvp.presenter.WallPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.wallet.adapter.TransactionDetailsAdapter
import com.tb.m29.user.ui.wallet.bean.AlipayRechargeBean
import com.tb.m29.user.ui.wallet.bean.TransactionDetailsBean
import com.tb.m29.user.ui.wallet.bean.WalletBean
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils

class TransactionDetailsActivity : BaseActivity(), WallContract.View {
    override fun initViews() {
        findViewById<TextView>(R.id.tv_title).text= "交易明细"
        initEvents()
        setPullRefresher()

    }


    override fun initData() {
        // mList is still null here, so the adapter starts empty and is filled later by setNewData
        // or addData.
        adapter = TransactionDetailsAdapter(mList)
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean: TransactionDetailsBean.RSPDATABean.ORDERSBean =
                adapter.data[position] as (TransactionDetailsBean.RSPDATABean.ORDERSBean)
            var i = Intent(this@TransactionDetailsActivity, TradingDetailsActivity::class.java)
            i.putExtra("money", StringUtils.object2String(bean.getORDER_AMT()))
            i.putExtra("state", StringUtils.object2String(bean.getPAY_PYTE_MSG()))
            i.putExtra("orderState", StringUtils.object2String(bean.getORDER_STATE()))
            i.putExtra("time", StringUtils.object2String(bean.getUSE_TIME()))
            i.putExtra("payType", StringUtils.object2String(bean.getORDER_ID()))
            i.putExtra("type", StringUtils.object2String(bean.getPAY_METHOD_MSG()))
            i.putExtra("tradingTime", StringUtils.object2String(bean.getCREA_TIME()))
            i.putExtra("order", StringUtils.object2String(bean.getORDER_ID()))
            startActivity(i)

        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // Loads the first page. The loading dialog is hidden in either presenter callback.
        showLoading("请稍后...")
        mPersenter.getUserTranDetails(pageNumber.toString(), G_NumPerPag.toString())
    }


    private fun setPullRefresher() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(
            ClassicsHeader(
                this
            )
        )
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshFooter(
            ClassicsFooter(
                this
            )
        )
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { re ->
            pageNumber = 1
            showLoading("请稍后...")
            mPersenter.getUserTranDetails(pageNumber.toString(), G_NumPerPag.toString())
            // The refresh indicator is closed after a fixed 2000 ms delay, not when the response
            // arrives.
            re.finishRefresh(2000)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadmoreListener { re ->
            if (maxPage != pageNumber) {
                pageNumber++
                showLoading("请稍后...")
                mPersenter.getUserTranDetails(
                    pageNumber.toString(),
                    G_NumPerPag.toString()
                )
                re.finishLoadmore(2000)

            } else if (maxPage == pageNumber) {
                re.finishLoadmore(2000)
                T.showShort(this, "没有更多数据了！")
            }
        }
    }

    fun initEvents(){
        //点击返回键关闭页面
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
    }


    /**
     * Total page count, taken only from the first successful response.
     */
    var maxPage = 0
    private val mPersenter: WallPresenter by lazy { WallPresenter() }
    private var mList: List<TransactionDetailsBean.RSPDATABean.ORDERSBean>? = null
    private lateinit var adapter: TransactionDetailsAdapter
    /**
     * Page numbers are 1-based, and each request asks for G_NumPerPag rows.
     */
    var pageNumber =1
    var G_NumPerPag = 20
    /**
     * Becomes true after the first success, so later responses do not update maxPage.
     */
    var firstPage = false

    /**
     * The view is attached when the object is constructed, before any request in initData or the
     * refresh listeners.
     */
    init {
        mPersenter.attachView(this)
    }

    override fun getUserAccDetailsSuccess(bean: WalletBean) {

    }

    override fun getUserAccDetailsFailure(code: String, msg: String) {

    }

    override fun getUserTranDetailsSuccess(bean: TransactionDetailsBean) {
        hideLoading()
        // An ALLPAGENUM of 0 swaps the list for the no_data image. Any other count shows the list
        // again.
        if (bean.getRSPDATA().getALLPAGENUM().toInt() == 0) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.no_data).visibility = View.VISIBLE
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.no_data).visibility = View.GONE
        }
        if (!firstPage) {
            maxPage = bean.getRSPDATA().getALLPAGENUM().toInt()
        }
        firstPage = true
        // Page 1 replaces both mList and the adapter's data. Any other page adds its ORDERS to the
        // end.
        if (pageNumber ==1){
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
            mList= bean.getRSPDATA().getORDERS()
            adapter.setNewData(bean.getRSPDATA().getORDERS())
        }else{
            adapter.addData(bean.getRSPDATA().getORDERS())
        }
    }

    override fun getUserTranDetailsFailure(code: String, msg: String) {
        hideLoading()
        // Rolling back a failed page makes the next load-more ask for it again. For example, if
        // page 3 fails, pageNumber returns to 2 and the next load-more requests page 3. Page 1 is
        // never decremented.
        if (pageNumber > 1) {
            pageNumber--
        }
        checkCode(code,msg)
    }

    override fun userBalanceRechargeSuccess(bean: AlipayRechargeBean) {

    }

    override fun userBalanceRechargeFailure(code: String, msg: String) {

    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_transaction_details
    }
}
