/*
 * Shows a paged two-column grid of products for one sub-activity and label, and keeps each row's
 * cart count in step with cart changes. onCreateView reads the IDs from the arguments and hands
 * the inflated root to the enclosing pager. onViewCreated then registers for EventBus and builds
 * the list; initView fetches page 1, and the load-more listener fetches each later page through
 * getflashsale. Add and remove taps go through AddSubTractPresenter, which reports back through
 * the AddSubtractContract.View callbacks. The updateNum and carUpdate subscribers patch rows when
 * cart events arrive, until onDestroy unregisters them.
 */
package com.tb.m29.user.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.model.LableProductListBean
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.ui.base.BaseFragment
import com.tb.m29.user.ui.fragment.adapter.LabelProductAdapter
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.OnAddDelIvCarClick
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.widget.SpacesItemDecoration
import com.tb.m29.user.widget.WCHeightViewPager
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * vpage and postion are used in onCreateView to register this page's root view; the init block
 * below attaches this instance to the presenter during construction.
 */
class MockListFragment(var vpage: WCHeightViewPager, var postion: Int) : BaseFragment(), AddSubtractContract.View {
    override fun getCartProSumFailure(code: String, msg: String) {

    }

    override fun getCartProSumSuccess(bean: CartProSumBean) {

    }

    fun MockListFragment() {

    }

    lateinit var viewI: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Both keys must be present, or the !! throws; they are read before any request because
        // getflashsale sends them as ACT_SUB_ID and ACTTAG_ID.
        ACT_SUB_ID = arguments!!.getString("aCTSUBID")!!
        ACTTAG_ID = arguments!!.getString("ACTTAG_ID")!!
        viewI = inflater.inflate(R.layout.fragment_common_list, container, false)
        viewI.tag = arguments!!.getString("tag")
        // Hands the root view to the pager under this fragment's position.
        vpage.setObjectForPosition(viewI, postion)
        return viewI
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with the unregister in onDestroy; between the two, updateNum and carUpdate receive
        // events on the main thread.
        EventBus.getDefault()!!.register(this)
        initView()


    }
    var ACT_SUB_ID: String = ""
    var ACTTAG_ID: String = ""
    /**
     * page is 1-based and is sent with every request; allPage stays 0 until the first reply sets
     * it from ALLPAGENUM.
     */
    var page = 1
    var rows = 10
    var allPage = 0


    fun initView() {
        //设置布局管理器
        val layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(20))

        // Add and remove taps first check login; a logged-out user is sent to LoginActivity and no
        // request or loading indicator starts.
        adapterLike = LabelProductAdapter(R.layout.item_index_product, object : OnAddDelIvCarClick {
            override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType?) {

            }

            override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType?) {

            }

            override fun onSelectClick() {

            }

            override fun onAddClick(type: String, ACT_ID: String, ACTTAG_ID: String, XGSL: String, PRODUCT_BARCODE: String, PRODUCT_CLFS: String, postion: Int) {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    var intent: Intent = Intent(activity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                // The loading indicator started here is hidden in addProSuccess or addProFailure.
                showLoading()
                // The row position is passed along so that addProSuccess(type, bean, position) can
                // update that row.
                aPresenter.addPro(activity!!.baseContext, type, ACT_ID, ACTTAG_ID, XGSL, PRODUCT_BARCODE, PRODUCT_CLFS, postion)


            }

            override fun onDelClick(type: String, ACT_ID: String, ACTTAG_ID: String, PRODUCT_BARCODE: String, postion: Int) {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    var intent: Intent = Intent(activity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                showLoading()
                aPresenter.subPro(activity!!.baseContext, type, ACT_ID, ACTTAG_ID, PRODUCT_BARCODE, postion)

            }

            // Passes the state, barcode and the row's TextView straight to the presenter, without
            // showing the loading indicator.
            override fun onDhAlertClick(DH_STATE: String, PRODUCT_BARCODE: String, tvDh: TextView) {
                aPresenter.addDhAlert(activity!!, DH_STATE, PRODUCT_BARCODE, tvDh)
            }


        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapterLike


        //设置条目点击事件
        adapterLike!!.setOnItemClickListener { adapter, view, position
            ->
            try {
                val list: LableProductListBean.RSPDATA.LIST = adapter.data[position] as LableProductListBean.RSPDATA.LIST
                val intent = Intent(activity, ProductInfoActivity::class.java)
                intent.putExtra("id", list.PRODUCTBARCODE)
                intent.putExtra("type", Constant.TYPE_SEARCH_LIKE_PRO)
                intent.putExtra("postion", position)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }

        /**
         * 设置数据加载更多的监听
         */
        adapterLike!!.setOnLoadMoreListener(
            {
                if (requireView().findViewById<RecyclerView>(R.id.recyclerView) == null) {
                    return@setOnLoadMoreListener
                }
                // After 500 ms, compares the page against allPage: with allPage 3 and page 3 it
                // ends loading; with page 2 it moves to page 3 and fetches it.
                requireView().findViewById<RecyclerView>(R.id.recyclerView).postDelayed({
                    if (page >= allPage) { //已到最后一页，表示数据全部加载完毕
                        adapterLike!!.loadMoreEnd()
                    } else {
                        page = page + 1
                        adapterLike!!.loadMoreComplete()
                        getflashsale()

                    }
                }, 500)
            }, requireView().findViewById(R.id.recyclerView))
        // The first fetch runs with page 1, so the reply goes through the first-page branch in
        // onResult.
        getflashsale()


    }

    lateinit var adapterLike: LabelProductAdapter
    /**
     * Handles only events of type TYPE_SEARCH_LIKE_PRO with a position other than -1. It always
     * sets the count and sets seleClfs only when it is non-empty. A null type or an out-of-range
     * position throws, and the catch only prints the stack trace.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateNum")
    fun updateNum(bean: EventBusBean) {


        L.d("收到数量更新$bean")
        try {
            if (bean.type!!.equals(Constant.TYPE_SEARCH_LIKE_PRO)) {
                if (adapterLike != null && bean.postion != -1) {

                    (adapterLike.data[bean.postion!!] as LableProductListBean.RSPDATA.LIST).CARTPRONUM = bean.proNum

                    if (!StringUtils.object2String(bean.seleClfs).equals("")) {
                        (adapterLike.data[bean.postion!!] as LableProductListBean.RSPDATA.LIST).seleClfs = bean.seleClfs
                    }

                    adapterLike.notifyItemChanged(bean.postion!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Every row whose barcode matches any barcode in the event is updated. A non-empty dhState
     * updates only DH_STATE and leaves the count alone; otherwise the count is set, along with
     * seleClfs when that is non-empty. The list is then redrawn in full.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "carUpdate")
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {

        L.d("收到购物车数量更新$bean")
        try {
            if (adapterLike != null && bean.productBarCode.size > 0) {
                adapterLike.data.forEach {

                    for (i in bean.productBarCode) {
                        if (it.PRODUCTBARCODE.equals(i)) {


                            if (!StringUtils.object2String(bean.dhState).equals("")) {
                                val dhState = bean.dhState
                                it!!.DH_STATE = dhState
                            } else {
                                var cartProNum = bean.cartProNum
                                it!!.CARTPRONUM = cartProNum
                                if (!StringUtils.object2String(bean.seleClfs).equals("")) {
                                    var seleClfs = bean.seleClfs
                                    it!!.seleClfs = seleClfs
                                }

                            }

                        }

                    }


                }

                adapterLike.notifyDataSetChanged()
            }
            // Runs even when the barcode list is empty: when cartNum and cartProNum are both "0",
            // every row's count is reset to "0".
            if (StringUtils.object2String(bean.cartNum).equals("0") && StringUtils.object2String(bean.cartProNum).equals("0")) {

                adapterLike.data.forEach {
                    it.CARTPRONUM = "0"
                }
                adapterLike.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    fun getflashsale() {
        showLoading()
        val params = HashMap<String, String>()
        params["ACT_SUB_ID"] = ACT_SUB_ID
        params["ACTTAG_ID"] = ACTTAG_ID
        // TYPE is always "00"; rows and page come from the paging fields.
        params["TYPE"] = "00"
        params["rows"] = rows.toString()
        params["page"] = page.toString()
        NetUtils.goPost("m29user/act/comm/getLabelProductList", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)

                hideLoading()
                L.d("抢购1$body")
                try {
                    val lableProBean = ProductParser.getLableProBean(body)
                    // A non-numeric ALLPAGENUM throws here; the catch leaves the list unchanged,
                    // and the loading indicator has already been hidden.
                    allPage = lableProBean.rSPDATA.aLLPAGENUM.toInt()
                    // Zero pages only shows the no-data image. Page 1 of a non-empty result goes
                    // to setNData, and each later page goes to setAData.
                    if (allPage == 0) {
                        requireView().findViewById<ImageView>(R.id.iv_nodata).visibility = View.VISIBLE
                    } else if (allPage >= 1 && page == 1) {
                        requireView().findViewById<ImageView>(R.id.iv_nodata).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                        adapterLike.setNData(lableProBean.rSPDATA.lIST)
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_nodata).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                        adapterLike.setAData(lableProBean.rSPDATA.lIST)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }

            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)

                hideLoading()
                T.showShort(activity, msg)
                // Undoes the page step taken by the load-more listener, so a retry asks for the
                // same page again: a failed page 3 sets page back to 2. A failure on page 1 leaves
                // page as it is.
                if (page > 1) {
                    page = page - 1
                    adapterLike.loadMoreFail()
                }
                try {
                    // The no-data image is shown only when the adapter holds no rows.
                    if (adapterLike.itemCount == 0) {
                        requireView().findViewById<ImageView>(R.id.iv_nodata).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_nodata).visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }

            }
        })
    }


    /**
     * First read in the init block, so the presenter is created and attached while the fragment is
     * being constructed.
     */
    private val aPresenter: AddSubTractPresenter by lazy {
        AddSubTractPresenter()
    }

    init {
        aPresenter.attachView(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()!!.unregister(this)
    }

    /**
     * The button-based result sets the server's cart count directly on the button.
     */
    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setAdd(bean.RSPDATA.CARTPRONUM.toInt())
    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {

        hideLoading()
        // A position at or past itemCount is ignored, so a reply for a row that no longer exists
        // changes nothing.
        if (adapterLike.itemCount > position) {
            (adapterLike.data[position] as LableProductListBean.RSPDATA.LIST).CARTPRONUM = bean.RSPDATA.CARTPRONUM
            adapterLike.notifyItemChanged(position)
        }
    }

    override fun addProFailure(code: String, msg: String) {
        hideLoading()
        // Codes 000006 and 000007 are shown with ShowToastUtil. Any other code shows a short toast
        // and asks the presenter for the cart sum.
        if (code.equals("000006") || code.equals("000007")) {
            ShowToastUtil().showToast(activity!!, msg)
        } else {
            T.showShort(activity, msg)
            aPresenter.getCartProSum()
        }

    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {
        hideLoading()
        btn.setDel(bean.RSPDATA.CARTPRONUM.toInt())
    }

    /**
     * Mirrors the position-based addProSuccess: it writes the server's count into the row only
     * while the position is within itemCount.
     */
    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {
        hideLoading()
        if (adapterLike.itemCount > position) {
            (adapterLike.data[position] as LableProductListBean.RSPDATA.LIST).CARTPRONUM = bean.RSPDATA.CARTPRONUM
            adapterLike.notifyItemChanged(position)
        }
    }

    /**
     * Unlike addProFailure, this only shows the message and does not ask for the cart sum.
     */
    override fun subProFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(activity, msg)
    }

    /**
     * Always returns false and takes no other action.
     */
    override fun onBackPressed(): Boolean {

        return false
    }

}
