/*
 * Shows one activity's products grouped by tag, with a tab strip kept in step with a vertical
 * list, a cart summary bar and an image share dialog. initViews registers for EventBus, wires the
 * clicks and the scroll listener and builds the adapter; initData then asks ActiveTypePresenter
 * for the product list. getLabelactProductSuccess fills the title, banner and listData, and
 * initTab rebuilds the tabs and the adapter from listData. The scrollTab and touchTab flags are
 * shared by the scroll listener and the tab listener so that a change on one side does not bounce
 * back. Cart totals are refetched on resume and after adapter edits, and EventBus handlers patch
 * cart quantities in the adapter data.
 */
package com.tb.m29.user.ui.active

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.ActiveTypeContract
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.mvp.contract.ShareActiveContract
import com.tb.m29.user.mvp.model.ActiveTypeBean
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.EventBusBean
import com.tb.m29.user.mvp.presenter.ActiveTypePresenter
import com.tb.m29.user.mvp.presenter.AddSubTractPresenter
import com.tb.m29.user.mvp.presenter.ShareActivePresenter
import com.tb.m29.user.ui.active.adapter.ActiveTypeAdapter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.ShoppingCartActivity
import com.tb.m29.user.utils.WxShareUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.mivador.luch.tools.bitmap.BitmapUtil
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils
import kotlinx.android.synthetic.main.activity_activetypepay.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * The presenters are lazy, but the init block touches all three, so each is built and attached
 * while the object is constructed, before any lifecycle callback can use them.
 */
class ActiveTypePayActivity : BaseActivity(),ActiveTypeContract.View ,ShareActiveContract.View,AddSubtractContract.View {

    private val pPresenter by lazy { ActiveTypePresenter() }
    lateinit var adapter: ActiveTypeAdapter
    private val sPresenter by lazy { ShareActivePresenter() }
    private val aPresenter by lazy { AddSubTractPresenter() }

    init {
        pPresenter.attachView(this)
        aPresenter.attachView(this)
        sPresenter.attachView(this)
    }

    var sharetType = 1
    /**
     * Set to true in onScrolled just before a tab is selected, and cleared when scrolling goes
     * idle, after a scroll-driven selection and at the end of initTab.
     */
    var scrollTab = true//标记tab选中是否由列表滚动触发
    /**
     * Holds one entry per tag group, and its index is both the tab index and the adapter position,
     * which the tab-to-list sync depends on.
     */
    var listData=ArrayList<ActiveTypeBean.RSPDATA.LIST>()
    /**
     * Set when a tab selection scrolls the list in code; the next onScrolled call consumes it
     * instead of selecting a tab from an intermediate position.
     */
    var touchTab=false
    /**
     * Filled from the intent in initData and sent with both the product list request and the share
     * request.
     */
    var ACT_SUB_ID=""

    override fun attachLayoutRes(): Int {
        return R.layout.activity_activetypepay
    }


    override fun initViews() {
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)
        lin_back.setOnClickListener {
            finish()
        }
        tv_title.text=""
        iv_right.visibility=View.VISIBLE
        iv_right.setBackgroundResource(R.mipmap.share_icon_n)
        // Sharing requires login; otherwise only LoginActivity is opened. The title text is empty
        // until the product list has loaded.
        iv_right.setOnClickListener {
            if(!SharedPreferencesUtil.getInstance().isLogin()){
                startActivity(Intent(this, LoginActivity::class.java))
            }else{
                showLoading()
                sPresenter.getShareActive(tv_title.text.toString(),ACT_SUB_ID)
            }
        }
        tv_joincar.setOnClickListener {
            startActivity(Intent(this, ShoppingCartActivity::class.java))
        }
        rel_car.setOnClickListener {
            startActivity(Intent(this, ShoppingCartActivity::class.java))
        }
        rec_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    // A scroll caused by a tab tap resets touchTab here once, so the tab the user
                    // picked is not overwritten.
                    if(!touchTab){
                        var firstItem = manager.findFirstVisibleItemPosition()
                        val lastItem = manager.findLastVisibleItemPosition()
                        // Raised before select() so that onTabSelected knows the selection came
                        // from scrolling and does not scroll the list back.
                        scrollTab=true
                        // Both branches select the tab of the first visible item; with items 2 to
                        // 4 visible, tab 2 is selected. On an empty list the position is -1,
                        // getTabAt returns null, and the resulting exception is caught below.
                        if (firstItem == lastItem) {
                            tab_layout.getTabAt(lastItem)!!.select()
                        } else {
                            tab_layout.getTabAt(firstItem)!!.select()

                        }
                    }else{
                        touchTab=false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滚动后，清除滚动标记
                    scrollTab=false
                }
            }
        })
        // Must run before initData sends the request, because the success and failure callbacks
        // read the lateinit adapter.
        initList()
    }
    override fun initData() {
        // The string template turns a missing extra into the text "null" rather than a null value.
        ACT_SUB_ID="${intent.getStringExtra("ACT_SUB_ID")}"
        showLoading()
        pPresenter.getLabelactProductList(ACT_SUB_ID)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Cart totals are only requested for a logged-in user, and any exception from the call
            // is caught.
            if(SharedPreferencesUtil.getInstance().isLogin()){
                aPresenter.getCartProSum()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Rebuilds every tab from listData each time new data arrives, then hands the same list to the
     * adapter.
     */
    fun initTab(){
        if(tab_layout.tabCount>0){
            tab_layout.removeAllTabs()
        }
        // With fewer than four groups the tabs share the width (three groups give three equal
        // tabs); with four or more the strip scrolls.
        if(listData.size<4){
            tab_layout.tabMode=TabLayout.MODE_FIXED
        }else{
            tab_layout.tabMode=TabLayout.MODE_SCROLLABLE
        }
        listData.forEach {
            tab_layout.addTab(tab_layout.newTab().setText(it.aCTTAGNAME))
        }
        tab_layout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tb: TabLayout.Tab?) {
                // Only acts when the adapter holds exactly one row per tab, so selections made
                // while the tabs are rebuilt and before setNewData are ignored unless the sizes
                // already match.
                if(adapter.getItemCount()==listData.size){
                    val manager = rec_view.getLayoutManager() as LinearLayoutManager
                    // A user tap: touchTab stops the resulting onScrolled from reselecting, and
                    // the offset of 0 aligns the chosen group's row with the top of the list.
                    if (!scrollTab) {
                        touchTab = true
                        rec_view.scrollToPosition(tb!!.position)
                        manager.scrollToPositionWithOffset(tb!!.position,  0)
                    } else {
                        // A scroll-driven selection moves the list only if the first visible row
                        // differs from the selected tab and no tab-driven scroll is pending.
                        val firstIndex = manager.findFirstVisibleItemPosition()
                        if (firstIndex != tb!!.position) {
                            if(!touchTab){
                                touchTab = true
                                rec_view.scrollToPosition(tb!!.position)
                                manager.scrollToPositionWithOffset(tb!!.position,  0)
                            }

                        }
                        scrollTab=false
                    }
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        adapter.setNewData(listData)
        scrollTab=false
        // The placeholder image is shown only when the list is empty.
        if(adapter.getItemCount()==0){iv_nodata.visibility=View.VISIBLE}else{iv_nodata.visibility=View.GONE}
    }
    /**
     * Handles "updateNum" events on the main thread, only of type TYPE_SEARCH_LIKE_PRO with a
     * position other than -1. postion picks the group and subPostion picks the product; the
     * quantity is replaced, seleClfs only if it is non-empty, and just that group's row is
     * redrawn. Indices out of range throw into the catch.
     */
    @Subscriber(tag = "updateNum", mode = ThreadMode.MAIN)
    fun updateNum(bean: EventBusBean) {
        L.d("收到数量更新"+bean)
        try {
            if(bean.type== Constant.TYPE_SEARCH_LIKE_PRO){
                if(bean.postion!=-1){
                    adapter.getData().get(bean.postion).pRODUCTLIST.get(bean.subPostion).cARTPRONUM=bean.proNum
                    if(!StringUtils.object2String(bean.seleClfs).equals("")){
                        adapter.getData().get(bean.postion).pRODUCTLIST.get(bean.subPostion).seleClfs=bean.seleClfs
                    }
                    adapter.notifyItemChanged(bean.postion)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    /**
     * Every product in every group whose barcode matches any code in the event is updated. A
     * non-empty dhState replaces DH_STATE only; otherwise the quantity and any non-empty seleClfs
     * are copied. The whole list is then redrawn.
     */
    @Subscriber(tag = "carUpdate", mode = ThreadMode.MAIN)
    fun carUpdate(bean: com.tb.m29.user.ui.fragment.bean.EventBusBean) {
        L.d("收到购物车数量更新"+bean)
        try {
            if(bean.productBarCode.size>0){
                adapter.getData().forEach {
                    it.pRODUCTLIST.forEach {
                        for (index in bean.productBarCode.indices){
                            if(it.PRODUCTBARCODE.equals(bean.productBarCode.get(index))){
                                if(!StringUtils.object2String(bean.dhState).equals("")){
                                    it.DH_STATE=bean.dhState
                                }else{
                                    it.cARTPRONUM=bean.cartProNum
                                    if(!StringUtils.object2String(bean.seleClfs).equals("")){
                                        it.seleClfs=bean.seleClfs
                                    }
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
            // Runs even when no barcodes were sent: when both the cart count and the product count
            // are "0", every product's quantity is reset to "0".
            if(StringUtils.object2String(bean.cartNum).equals("0")&&StringUtils.object2String(bean.cartProNum).equals("0")){
                adapter.getData().forEach {
                    it.pRODUCTLIST.forEach {
                        it.cARTPRONUM="0"
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews so that events stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this)
    }
    fun initList(){
        rec_view.layoutManager=LinearLayoutManager(this)
        // Any add or remove inside the list refetches the cart totals; isAdd is not used.
        adapter= ActiveTypeAdapter(object : ActiveTypeAdapter.onUpdateClick {
            override fun onUpdate(isAdd: Boolean) {
                aPresenter.getCartProSum()
            }
        })
        rec_view.adapter=adapter
    }

    override fun getLabelactProductSuccess(bean: ActiveTypeBean) {
        hideLoading()
        tv_title.text=bean.rSPDATA.ACTTHEME
        Glide.with(this)
            .load(bean.rSPDATA.ACTIMAGE)
            .error(R.mipmap.default_chang)
            .into(iv_adver)
        // Replaces listData with the server list; initTab then rebuilds the tabs and the adapter
        // from it.
        listData=bean.rSPDATA.lIST as ArrayList<ActiveTypeBean.RSPDATA.LIST>
        initTab()
    }

    override fun getLabelactProductFailure(code: String, msg: String) {
        hideLoading()
        // Data already loaded is kept, and the placeholder appears only if nothing is shown.
        if(adapter.getItemCount()==0){iv_nodata.visibility=View.VISIBLE}else{iv_nodata.visibility=View.GONE}
    }
    override fun getShareActiveSuccess(image: String, hyFlag: String, pyqFlag: String) {
        hideLoading()
        val bit=BitmapUtil.stringToBitmap(image)
        // When both flags are "00", only a toast saying sharing is unsupported is shown and no
        // dialog opens.
        if("00".equals(StringUtils.object2String(hyFlag))&&"00".equals(StringUtils.object2String(pyqFlag))){
            T.showShort(this,"暂不支持微信分享!")
            return
        }
        // The bottom-anchored, full-width dialog is shown first; each choice dismisses it and
        // shares the decoded bitmap through a new WxShareUtils.
        val dialog = Dialog(this,R.style.DialogTheme)
        val view = View.inflate(this, R.layout.dialog_weixinshare, null)
        dialog.setContentView(view)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.main_menu_animStyle)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        val ll_wechat = dialog.findViewById<LinearLayout>(R.id.ll_wechat)
        val ll_friend = dialog.findViewById<LinearLayout>(R.id.ll_friend)
        val tv_cancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        tv_cancel.setOnClickListener {
            dialog.dismiss()
        }
        ll_wechat.setOnClickListener {
            dialog.dismiss()
            val wxShareUtils= WxShareUtils()
            wxShareUtils.sharePhoto(bit)
        }
        ll_friend.setOnClickListener {
            dialog.dismiss()
            val wxShareUtils= WxShareUtils()
            wxShareUtils.sharePyqPhoto(bit)
        }
        // ll_wechat is hidden when hyFlag is "00" and ll_friend when pyqFlag is "00", so only one
        // option remains in that case.
        if("00".equals(StringUtils.object2String(hyFlag))){
            ll_wechat.visibility=View.GONE
        }
        if("00".equals(StringUtils.object2String(pyqFlag))){
            ll_friend.visibility=View.GONE
        }
    }
    override fun getShareActiveFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this,msg)
    }

    override fun getCartProSumSuccess(bean: CartProSumBean) {
        // A cart count other than "0" shows the badge with that count and the amount rounded to
        // two places by MoneyUtils and styled by NumberUtil; otherwise the amount reads "0" and
        // the badge is hidden.
        if(!StringUtils.object2String(bean.RSPDATA.CARTNUM).equals("0")){
            tv_num.visibility=View.VISIBLE
            tv_num.text=bean.RSPDATA.CARTNUM
            var strAMT= MoneyUtils.StringToTwoAmt(bean.RSPDATA.CARTAMT,2)
            tv_amt.text= NumberUtil.changTVsize(strAMT)
        }else{
            tv_amt.text="0"
            tv_num.visibility=View.GONE
        }
    }

    /**
     * Required by AddSubtractContract.View. This screen takes no action on add, subtract or
     * cart-sum results, so the summary bar keeps its last values.
     */
    override fun addProFailure(code: String, msg: String) {

    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, position: Int) {

    }

    override fun subProFailure(code: String, msg: String) {

    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, position: Int) {

    }

    override fun getCartProSumFailure(code: String, msg: String) {

    }

    override fun addProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {

    }

    override fun subProSuccess(type: String, bean: AddDelJoinBean, btn: AnimShopButton) {

    }
}
