/*
 * Shows the user's arrival reminders in two tabs and lets the user cancel or re-add a reminder for
 * each product. initData adds the tabs and loads state "00". Each tab switch stores the new state
 * and reloads through OtherPresenter, whose results come back through the View callbacks below.
 * arrivalRemindListSuccess rebuilds the list with one of two adapters, chosen by state, and only
 * the state "01" adapter issues cancel or add calls. A row click records the row's label view and
 * barcode in subscribe and PRODUCT_BARCODE, which the later success callback restyles and posts to
 * EventBus under the "carUpdate" tag.
 */
package com.tb.m29.user.ui.other

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.OtherContract
import com.tb.m29.user.mvp.presenter.OtherPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.fragment.bean.EventBusBean
import com.tb.m29.user.ui.order.bean.OrderDeliveryTimeBean
import com.tb.m29.user.ui.other.adapter.RemindAdapter
import com.tb.m29.user.ui.other.adapter.RemindTwoAdapter
import com.tb.m29.user.ui.other.bean.AddArrivalRemindBean
import com.tb.m29.user.ui.other.bean.OederCouponsBean
import com.tb.m29.user.ui.other.bean.RemindBean
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.EnhanceTabLayoutColor
import org.simple.eventbus.EventBus

class RemindActivity : BaseActivity(), OtherContract.View {
    /**
     * Created lazily on first use, which is the init block below, so the presenter exists with
     * this view attached before any lifecycle method runs.
     */
    private val otherPresenter: OtherPresenter by lazy { OtherPresenter() }
    private lateinit var adapter: RemindAdapter
    private lateinit var adapterTwo: RemindTwoAdapter

    init {
        // Attaching at construction lets every later presenter call report back to this activity.
        otherPresenter.attachView(this)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_remind
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        findViewById<TextView>(R.id.tv_title).text = "到货提醒"
        initEvents()
    }

    /**
     * Query state sent with each list request and read back to pick the adapter: "00" for the
     * first tab, "01" for the second. It starts at "00" to match the first tab.
     */
    var state = "00"

    override fun initData() {
        findViewById<EnhanceTabLayoutColor>(R.id.enhance_tab).addTab("已补货")
        findViewById<EnhanceTabLayoutColor>(R.id.enhance_tab).addTab("未到货")
        findViewById<EnhanceTabLayoutColor>(R.id.enhance_tab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // The state is stored before the request because arrivalRemindListSuccess reads it to
            // choose the adapter. Position 0 gives "00", position 1 gives "01", and any other
            // position does nothing.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        state = "00"
                        showLoading("请稍后...")
                        otherPresenter.arrivalRemindList(state, "1", "20")
                    }
                    1 -> {
                        state = "01"
                        showLoading("请稍后...")
                        otherPresenter.arrivalRemindList(state, "1", "20")
                    }
                }

            }
        })

        // The listener is attached after the tabs are added, so the first load for the default
        // state is requested here directly.
        showLoading("请稍后...")
        otherPresenter.arrivalRemindList(state, "1", "20")
    }

    fun initEvents() {
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Stays empty: a reminder set again hands its new id to its own row (addArrivalRemindSuccess),
     * so a cancel sends the clicked row's arrivaL_ID.
     */
    var ARRIVAL_ID = ""

    //到货提醒成功
    override fun arrivalRemindListSuccess(bean: RemindBean) {
        hideLoading()
        val rspdata = bean.rspdata
        // A null or empty list shows the no_data image in place of the recycler view. The adapter
        // below is still built either way.
        if (rspdata.list == null || rspdata.list.size == 0) {
            findViewById<ImageView>(R.id.no_data).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.no_data).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        }

        // The adapter and its click handling are rebuilt on every load. With state "00", rows can
        // only open the product page.
        if ("00" == state) {

            adapterTwo = RemindTwoAdapter(rspdata.list)
            adapterTwo.setOnItemChildClickListener(object :
                BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View?,
                    position: Int
                ) {
                    // Only ll_content is handled, and clicks on other child views do nothing.
                    when (view!!.id) {

                        R.id.ll_content -> {
                            val intent = Intent(this@RemindActivity, ProductInfoActivity::class.java)
                            // The product page receives the row's barcode under the "id" extra.
                            intent.putExtra("id", rspdata.list.get(position).producT_BARCODE)
                            startActivity(intent)
                        }

                    }

                }
            })
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapterTwo

        } else {

            adapter = RemindAdapter(rspdata.list)
            adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View?,
                    position: Int
                ) {

                    // These are stored before the id check so that the success callbacks know
                    // which label to restyle and which barcode to report.
                    subscribe = view!!.findViewById<TextView>(R.id.tv_subscribe)
                    PRODUCT_BARCODE = rspdata.list.get(position).producT_BARCODE
                    when (view.id) {
                        R.id.tv_subscribe -> {

                            // The label text decides the action: "已订阅" cancels through
                            // ifArrivalRemind, and any other text adds through addArrivalRemind
                            // with the row's barcode.
                            if ("已订阅" == subscribe.text.toString()) {
                                if ("" != ARRIVAL_ID) {
                                    showLoading("请稍后...")
                                    otherPresenter.ifArrivalRemind(ARRIVAL_ID)
                                } else {
                                    showLoading("请稍后...")
                                    otherPresenter.ifArrivalRemind(
                                        rspdata.list.get(position).arrivaL_ID
                                    )
                                }
                            } else {
                                showLoading("请稍后...")
                                otherPresenter.addArrivalRemind(
                                    rspdata.list.get(
                                        position
                                    ).producT_BARCODE
                                )

                            }
                        }

                        R.id.ll_content -> {
                            val intent = Intent(this@RemindActivity, ProductInfoActivity::class.java)
                            intent.putExtra("id", rspdata.list.get(position).producT_BARCODE)
                            startActivity(intent)
                        }

                    }

                }
            })
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter


        }

    }

    /**
     * Like the other failure callbacks here, this hides the loading indicator and passes the code
     * and message to checkCode.
     */
    override fun arrivalRemindListFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    override fun ifArrivalRemindSuccess() {
        hideLoading()
        // Sets the last clicked label back to "到货提醒", so the next click on it takes the add
        // branch.
        subscribe.setText("到货提醒")

        subscribe.setTextColor(getResources().getColor(R.color.color_ff6813))
        subscribe.setBackgroundResource(R.drawable.text_bg2)
        // Tells "carUpdate" subscribers that the reminder for this one barcode is now in state
        // "00".
        val bean = EventBusBean()
        bean.dhState = "00"
        val list = ArrayList<String>()
        list.add(PRODUCT_BARCODE)
        bean.productBarCode = list
        EventBus.getDefault().post(bean, "carUpdate");
    }

    override fun ifArrivalRemindFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * Label of the last clicked row in the state "01" list. It is set in the click handler before
     * any add or cancel call, and the success callbacks rely on that.
     */
    lateinit var subscribe: TextView
    /**
     * Barcode of the last clicked row, sent as the single entry in the EventBus posts.
     */
    var PRODUCT_BARCODE = ""

    override fun addArrivalRemindSuccess(bean: AddArrivalRemindBean) {
        hideLoading()
        // The "已订阅" text makes the next click on this label take the cancel branch.
        subscribe.setText("已订阅")
        subscribe.setTextColor(getResources().getColor(R.color.gray3_text_color))
        subscribe.setBackgroundResource(R.drawable.text_bg8_radian)
        val rspdata = bean.rspdata
        // Copies the new reminder id onto every row with this barcode, so a later cancel sends the
        // current id rather than the one loaded with the list. For example, a row loaded with id
        // A, cancelled, then re-added with id B sends B when cancelled again.
        adapter.data.filter { it.producT_BARCODE == PRODUCT_BARCODE }.forEach { it.arrivaL_ID = rspdata.arrivaL_ID }

        val bean = EventBusBean()
        // dhState "01" marks the reminder as set, the counterpart of the "00" posted after a
        // cancel.
        bean.dhState = "01"
        val list = ArrayList<String>()
        list.add(PRODUCT_BARCODE)
        bean.productBarCode = list
        EventBus.getDefault().post(bean, "carUpdate");
    }

    override fun addArrivalRemindFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * The remaining OtherContract.View callbacks do nothing here, since this screen only calls
     * arrivalRemindList, ifArrivalRemind and addArrivalRemind.
     */
    override fun orderevaluationSuccess() {

    }

    override fun orderevaluationFailure(code: String, msg: String) {

    }

    override fun getOrderDeliveryTimeSuccess(bean: OrderDeliveryTimeBean) {

    }

    override fun getOrderDeliveryTimeFailure(code: String, msg: String) {

    }

    override fun getMerCouponListSuccess(bean: OederCouponsBean) {

    }

    override fun getMerCouponListFailure(code: String, msg: String) {

    }
}
