/*
 * Lists the products offered under one gift coupon in a two-column staggered grid and lets the
 * user claim one of them. The coupon id and log id arrive as intent extras. initViews reads them
 * and asks the presenter for the product list. The list callback stores the response, hands its
 * product list to the adapter and switches between the grid and the empty image. Tapping a
 * product's claim view sends a claim request, and a successful claim opens HomeActivity and closes
 * this screen. Each request shows the loading indicator, and both its success and failure
 * callbacks hide it again.
 */
package com.tb.m29.user.ui.product

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.mvp.contract.LikeProductContract
import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.mvp.presenter.LikeProductPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.home.HomeActivity
import com.tb.m29.user.ui.product.adapter.GetProductAdapter
import com.tb.m29.user.ui.product.bean.GetProductBean
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.SpacesItemDecoration
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.utils.StringUtils

/**
 * 领取商品 - 获取优惠券下的商品
 */
class GetProductActivity : BaseActivity(), LikeProductContract.View {

    /**
     * Created lazily, but the init block below touches it at once, so the presenter exists from
     * construction onward.
     */
    private val mPresenter: LikeProductPresenter by lazy { LikeProductPresenter() }
    /**
     * Holds the latest product-list response; the claim click indexes its prolist by adapter
     * position, which matches because the same list is given to the adapter.
     */
    lateinit var getBean: GetProductBean
    lateinit var adapter: GetProductAdapter
    /**
     * Both ids come from intent extras in initViews and stay empty strings until then; the claim
     * request sends both of them.
     */
    private var COUPON_ID = ""
    private var LOG_ID = ""
    /**
     * Attaching during construction means the presenter already has its view when initViews issues
     * the first request.
     */
    init {
        mPresenter.attachView(this)
    }

    override fun attachLayoutRes(): Int {
        StatusBarUtils.initStatusBar(this)
        return R.layout.activity_get_product
    }

    override fun initViews() {
        val tv_title: TextView = findViewById(R.id.tv_title)
        tv_title.text = "领取商品"
        val lin_back: LinearLayout = findViewById(R.id.lin_back)
        lin_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The coupon id is read from the "ACT_SUB_ID" extra and the log id from "ACTTAG_ID"; these
        // keys must match whatever the caller puts into the intent.
        COUPON_ID = StringUtils.object2String(intent.getStringExtra("ACT_SUB_ID"))
        LOG_ID = StringUtils.object2String(intent.getStringExtra("ACTTAG_ID"))
        // The loading indicator stays up until getGiftCouponProListSuccess or
        // getGiftCouponProListFailure hides it.
        showLoading()
        mPresenter.getGiftCouponProList(COUPON_ID)
    }

    override fun initData() {
        // Two columns, scrolling vertically.
        val mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val recycler_view: RecyclerView = findViewById(R.id.recycler_view)
        recycler_view.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpacesItemDecoration(20))
        // The adapter receives an add/delete listener whose callbacks are all left empty, so cart
        // actions from the items have no effect on this screen.
        adapter = GetProductAdapter(R.layout.item_get_product, object :OnAddDelIvCarClick{
            override fun onAddClick(type: String,
                                     ACT_ID: String,
                                     ACTTAG_ID: String,
                                     XGSL: String,
                                     PRODUCT_BARCODE: String,
                                     PRODUCT_CLFS: String,
                                     position: Int
            ) {

            }

            override fun onAddFailed(currentAmount: Int, type: IOnAddDelListener.FailType?) {

            }

            override fun onDelClick(type: String,
                                    ACT_ID: String,
                                    ACTTAG_ID: String,
                                    PRODUCT_BARCODE: String,
                                    position: Int
            ) {

            }

            override fun onDelFaild(currentAmount: Int, type: IOnAddDelListener.FailType?) {

            }

            override fun onDhAlertClick(DH_STATE: String, PRODUCT_BARCODE: String, tvDh: TextView) {

            }

            override fun onSelectClick() {

            }

        })
        recycler_view.adapter = adapter
        adapter.setOnItemChildClickListener(object :BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {

                // The claim uses the stored coupon id and log id together with the barcode of the
                // tapped product; the reply comes back in collectionGiftCertificateProSuccess or
                // collectionGiftCertificateProFailure.
                if (view.id == R.id.tv_get) {
                    showLoading()
                    mPresenter.collectionGiftCertificatePro(COUPON_ID, LOG_ID, getBean.rspdata.prolist[position].producT_BARCODE)
                } else if (view.id == R.id.ll_info) {
                    // Here the product is read from the adapter's own data rather than from
                    // getBean.
                    val bean = adapter.getData()[position] as GetProductBean.RSPDATABean.PROLISTBean
                    val intent = Intent(this@GetProductActivity, ProductInfoActivity::class.java)
                    intent.putExtra("id", bean.producT_BARCODE)
                    // The extra key is spelled "postion", and the detail screen must read it under
                    // that same spelling.
                    intent.putExtra("postion", position)
                    startActivity(intent)
                }
            }
        })
    }

    override fun getLikeProductListSuccess(bean: LikeProductListBean) {

    }

    override fun getLikeProductListfailure(code: String, msg: String) {

    }

    override fun getGiftCouponProListSuccess(bean: GetProductBean) {
        hideLoading()
        getBean = bean
        // This callback relies on initData having already created the adapter.
        adapter.setNData(bean.rspdata.prolist)
        // An empty product list hides the grid and shows the no_data image; any other list does
        // the reverse.
        if (adapter.itemCount == 0) {
            findViewById<ImageView>(R.id.no_data).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.no_data).visibility = View.GONE
        }
    }

    override fun getGiftCouponProListFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    override fun collectionGiftCertificateProSuccess() {
        hideLoading()
        // The home type is set to 3 before HomeActivity starts, and then this screen finishes so
        // that Back does not return to it.
        TBApplication.App.application.user_2.setHomeType(3);
        startActivity(Intent(this@GetProductActivity,HomeActivity::class.java))
        finish()
    }

    override fun collectionGiftCertificateProFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    override fun onDestroy() {
        // Releases the view that the init block attached, before the base class tears down.
        mPresenter.detachView()
        super.onDestroy()
    }

}
