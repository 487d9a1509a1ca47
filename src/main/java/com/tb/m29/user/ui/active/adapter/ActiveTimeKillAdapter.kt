/*
 * Binds a list of activity groups, each row showing a tag title above a three-column product grid
 * driven by a nested ActiveTimeKillChildAdapter. Add-to-cart and arrival-reminder taps from the
 * child grid come back here. Each tap first checks the login flag in SharedPreferencesUtil and
 * opens LoginActivity when it is not set. Otherwise it posts to the server through NetUtils while
 * a LoadingDialog is shown. Successful replies are broadcast as an EventBusBean under the
 * "carUpdate" tag. A successful cart addition also redraws the tapped cell and notifies the host
 * through onUpdateClick.
 */
package com.tb.m29.user.ui.active.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.model.ActiveTimeKillBean
import com.tb.m29.user.ui.dialog.LoadingDialog
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.fragment.bean.EventBusBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.OnAddCarClick
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.widget.carplus.IOnAddListener
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils

import org.simple.eventbus.EventBus

class ActiveTimeKillAdapter(click: onUpdateClick) : BaseQuickAdapter<ActiveTimeKillBean.RSPDATA.LIST, BaseViewHolder>(R.layout.item_active_time_kill) {
    /**
     * Host callback that addPro calls with true after the server accepts a cart addition.
     */
    var onReturn: onUpdateClick = click
    lateinit var adapter: ActiveTimeKillChildAdapter
    lateinit var sDialog: SelectNormsDialog

    /**
     * The whole bind is wrapped in a try/catch that only prints the stack trace, so a failure
     * mid-bind leaves the row partly filled rather than crashing the list.
     */
    override fun convert(helper: BaseViewHolder, item: ActiveTimeKillBean.RSPDATA.LIST) {
        try {
            val tvTitle = helper.getView<TextView>(R.id.tv_time_kill_title)
            val rvTimeKill = helper.getView<RecyclerView>(R.id.rv_timeKill)
            tvTitle.text = item.aCTTAGNAME
            // A new three-column grid manager is attached on every bind, replacing any manager the
            // recycled row already had.
            rvTimeKill.layoutManager = GridLayoutManager(mContext, 3)
            // A new child adapter is built on every bind and replaces this field, so the field
            // refers to the one from the most recent convert call or add-to-cart click.
            adapter = ActiveTimeKillChildAdapter(object : OnAddCarClick {
                override fun onSelectClick() {

                }

                override fun onAddClick(
                    type: String,
                    actId: String,
                    actTagId: String,
                    actSubId: String,
                    xgsl: String,
                    productBarcode: String,
                    productClfs: String,
                    iv: ImageView,
                    tv: TextView,
                    position: Int
                ) {
                    val userInfo = SharedPreferencesUtil.getInstance()
                    // When not logged in, the tap only opens the login screen and no request is
                    // sent.
                    if (!userInfo.isLogin()) {
                        //没有登录则进入登录界面
                        val i = Intent(mContext, LoginActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        mContext.startActivity(i)
                        return
                    } else {
                        // Resets the shared field to this row's own child adapter. Without this,
                        // addPro would capture whichever child adapter was bound most recently,
                        // possibly another row's, and refresh the wrong grid.
                        adapter = rvTimeKill.adapter as ActiveTimeKillChildAdapter
                        addPro(
                            type,
                            actId,
                            actTagId,
                            actSubId,
                            xgsl,
                            productBarcode,
                            productClfs,
                            iv,
                            tv,
                            position
                        )
                    }
                }

                override fun onDhAlertClick(dhState: String, productBarcode: String, tvDh: TextView) {
                    val userInfo = SharedPreferencesUtil.getInstance()
                    if (!userInfo.isLogin()) {
                        //没有登录则进入登录界面
                        val i = Intent(mContext, LoginActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        mContext.startActivity(i)
                        return
                    } else {
                        // Arrival-reminder taps need no adapter reset, because dhAlertPro only
                        // updates state through the event bus.
                        dhAlertPro(dhState, productBarcode, tvDh)
                    }
                }

                override fun onAddFailed(count: Int, failType: IOnAddListener.FailType) {

                }

            })
            rvTimeKill.adapter = adapter
            // Hands the row's product list and its actsubid to the child adapter.
            adapter.setNData(item.pRODUCTLIST, item.actsubid)
            adapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                    val bean =
                        adapter.data[position] as ActiveTimeKillBean.RSPDATA.LIST.PRODUCTLIST
                    val i = Intent(mContext, ProductInfoActivity::class.java)
                    i.putExtra("id", bean.pRODUCTBARCODE)
                    i.putExtra("ACT_SUB_ID", item.actsubid)
                    i.putExtra("ACTTAG_ID", bean.aCTTAGID)
                    i.putExtra("isRefreshTimeKillOut", helper.adapterPosition)//外部位置
                    i.putExtra("isRefreshTimeKill", position)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity.
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    mContext.startActivity(i)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 到达提醒点击
     */
    fun dhAlertPro(type: String, productBarcode: String, tv_dhtx: TextView) {
        val dialog = LoadingDialog(mContext)
        dialog.show()
        val map = HashMap<String, String>()
        map["PRODUCT_BARCODE"] = productBarcode//商品编码
        val path = if (type == "00") {
            "m29user/arrival/addArrivalRemind"
        } else {
            "m29user/store/ifArrivalRemind"
        }
        NetUtils.goPost(path, map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The dismiss is guarded by isShowing so a dialog already closed is not dismissed
                // again.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val bean = EventBusBean()
                if (type == "00") {
                    bean.dhState = "01"
                } else {
                    bean.dhState = "00"
                }
                // The barcode is wrapped in a one-element list because EventBusBean carries
                // barcodes as a list.
                val beanList = ArrayList<String>()
                beanList.add(productBarcode)
                bean.productBarCode = beanList
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // On failure no event is posted, so listeners keep the old reminder state.
                T.showShort(mContext, msg)
            }

        })

    }

    /**
     * Posts the six cart fields to addCartPro. On success it redraws the child cell at position,
     * tells the host, and broadcasts the new cart count with the barcode and product_clfs value.
     */
    fun addPro(
        type: String,
        actId: String,
        actTagId: String,
        actSubId: String,
        xgsl: String,
        productBarcode: String,
        productClfs: String,
        iv: ImageView,
        tv: TextView,
        position: Int
    ) {
        val dialog = LoadingDialog(mContext)
        dialog.show()
        val map = HashMap<String, String>()
        // Captures the child adapter at call time, so a later bind that replaces the field cannot
        // redirect the refresh in the async reply.
        val childAdapter = adapter
        map["ACT_ID"] = actId
        map["ACTTAG_ID"] = actTagId
        map["ACT_SUB_ID"] = actSubId
        map["XGSL"] = xgsl
        map["PRODUCT_BARCODE"] = productBarcode
        map["PRODUCT_CLFS"] = productClfs
        NetUtils.goPost("m29user/cart/addCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The reply body is parsed before anything else so its CARTPRONUM can fill the
                // broadcast below.
                val addDelBean = UserParser.getAddDelBean(body)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Only the tapped product cell is redrawn; the outer row is not rebound.
                childAdapter.notifyItemChanged(position)
                onReturn.onUpdate(true)
                val bean = EventBusBean()
                bean.cartProNum = addDelBean.RSPDATA.CARTPRONUM
                val beanList = ArrayList<String>()
                beanList.add(productBarcode)
                bean.productBarCode = beanList
                // The clfs value goes through StringUtils.object2String before being stored on the
                // event.
                bean.seleClfs = StringUtils.object2String(productClfs)
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Codes "000006" and "000007" show their message through ShowToastUtil; every
                // other error code uses T.showShort.
                if (code != "000006" && code != "000007") {
                    T.showShort(mContext, msg)
                } else {
                    ShowToastUtil().showToast(mContext, msg)
                }
            }

        })

    }


    /**
     * Implemented by the screen hosting this adapter. In this file it is only ever called with
     * true.
     */
    interface onUpdateClick {
        fun onUpdate(isAdd: Boolean)
    }
}
