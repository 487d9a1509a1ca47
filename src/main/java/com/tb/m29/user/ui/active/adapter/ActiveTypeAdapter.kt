/*
 * Binds each activity tag row to its name and a nested product list. It turns that list's add,
 * remove and reminder taps into cart or reminder requests. Every tap first checks the stored login
 * flag and sends a logged-out user to LoginActivity instead. addPro and subPro post to the cart
 * endpoints while a LoadingDialog is shown, set the tapped AnimShopButton from the server's cart
 * count, tell the onUpdateClick owner and broadcast a "carUpdate" EventBus event. dhAlertPro sends
 * the same kind of broadcast for the reminder state, and taps on a product open
 * ProductInfoActivity keyed by its barcode.
 */
package com.tb.m29.user.ui.active.adapter

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.model.ActiveTypeBean
import com.tb.m29.user.ui.dialog.LoadingDialog
import com.tb.m29.user.ui.fragment.bean.EventBusBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.OnAddDelCarClick
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.utils.ShowToastUtil
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import org.simple.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap

class ActiveTypeAdapter(
    click: onUpdateClick
) :
    BaseQuickAdapter<ActiveTypeBean.RSPDATA.LIST, BaseViewHolder>(R.layout.item_activetype) {
    /**
     * Called after each successful cart change, with onUpdate(true) after addPro and
     * onUpdate(false) after subPro. It is not called on errors or for reminder requests.
     */
    var onReturn: onUpdateClick = click

    override fun convert(helper: BaseViewHolder, item: ActiveTypeBean.RSPDATA.LIST) {
        // Any exception during binding is only printed, so the row stays bound only as far as the
        // code got before the exception.
        try {
            val tvTagName = helper.getView<TextView>(R.id.tv_name)
            val recView = helper.getView<RecyclerView>(R.id.rec_view)

            tvTagName.text = item.aCTTAGNAME
            // A fresh layout manager and ActiveSubTypeAdapter are made on every bind, so a
            // recycled row never keeps the callbacks or products of the tag it showed before.
            recView.layoutManager = LinearLayoutManager(mContext)
            val adapter =
                ActiveSubTypeAdapter(object : OnAddDelCarClick {
                    override fun onSelectClick() {

                    }

                    override fun onAddClick(
                        type: String,
                        id: String,
                        actTagId: String,
                        xgsl: String,
                        proID: String,
                        proClfs: String,
                        shopButton: AnimShopButton
                    ) {
                        val sp = SharedPreferencesUtil.getInstance()
                        // The login check runs before any request. When the user is logged out,
                        // the tap only opens LoginActivity and no cart call is made.
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not
                        // an Activity context.
                        if (!sp.isLogin()) {
                            val intent = Intent(mContext, LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            mContext.startActivity(intent)
                            return
                        }
                        addPro(type, id, actTagId, xgsl, proID, proClfs, shopButton)
                    }

                    override fun onDelClick(
                        type: String,
                        id: String,
                        actTagId: String,
                        proID: String,
                        shopButton: AnimShopButton
                    ) {

                        val sp = SharedPreferencesUtil.getInstance()
                        // Same login gate as onAddClick, placed in front of subPro.
                        if (!sp.isLogin()) {
                            val intent = Intent(mContext, LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            mContext.startActivity(intent)
                            return
                        }

                        subPro(type, id, actTagId, proID, shopButton)

                    }

                    override fun onAddFailed(oldNumber: Int, failType: IOnAddDelListener.FailType) {

                    }

                    override fun onDelFaild(oldNumber: Int, failType: IOnAddDelListener.FailType) {

                    }

                    override fun onDhAlertClick(
                        dhState: String,
                        id: String,
                        tv_dh: TextView
                    ) {

                        val sp = SharedPreferencesUtil.getInstance()
                        // Same login gate, placed in front of dhAlertPro.
                        if (!sp.isLogin()) {
                            val intent = Intent(mContext, LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            mContext.startActivity(intent)
                            return
                        }
                        dhAlertPro(dhState, id, tv_dh)
                    }

                })
            recView.adapter = adapter
            adapter.setNData(item.pRODUCTLIST)
            // Here adapter is the nested list's adapter, so position indexes its PRODUCTLIST
            // items, and the product's barcode is sent under the "id" extra.
            adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val obj = adapter.data[position] as ActiveTypeBean.RSPDATA.LIST.PRODUCTLIST
                val intent = Intent(mContext, ProductInfoActivity::class.java)
                intent.putExtra("id", obj.PRODUCTBARCODE)

                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                mContext.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Implemented by the adapter's owner to learn that the cart changed; isAdd tells whether an
     * item was added or removed.
     */
    interface onUpdateClick {
        fun onUpdate(isAdd: Boolean)
    }

    /**
     * Sends ACT_ID, ACTTAG_ID, XGSL, PRODUCT_BARCODE and PRODUCT_CLFS exactly as the caller passed
     * them, with a LoadingDialog covering the call until either callback runs.
     */
    fun addPro(
        type: String,
        id: String,
        actTagId: String,
        xgsl: String,
        productBarcode: String,
        productClfs: String,
        shopButton: AnimShopButton
    ) {
        val dialog = LoadingDialog(mContext)
        dialog.show()
        val map1 = HashMap<String, String>()
        map1["ACT_ID"] = id
        map1["ACTTAG_ID"] = actTagId
        map1["XGSL"] = xgsl
        map1["PRODUCT_BARCODE"] = productBarcode
        map1["PRODUCT_CLFS"] = productClfs

        NetUtils.goPost("m29user/cart/addCartPro", map1, object : NetCallBack<String>() {
            override fun onResult(result: String) {
                super.onResult(result)

                val bean = UserParser.getAddDelBean(result)

                // The isShowing check lets either callback dismiss the dialog without dismissing
                // one that is already closed.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }

                // The button is set from the count the server returns rather than bumped locally,
                // so it matches the real cart. CARTPRONUM has to be a whole-number string for
                // toInt to succeed.
                shopButton.setAdd(bean.RSPDATA.CARTPRONUM.toInt())

                onReturn.onUpdate(true)
                val eventBean = EventBusBean()
                eventBean.cartProNum = bean.RSPDATA.CARTPRONUM
                val productBarCodes = ArrayList<String>()
                productBarCodes.add(productBarcode)
                eventBean.productBarCode = productBarCodes
                eventBean.seleClfs = StringUtils.object2String(productClfs)
                // Subscribers to the "carUpdate" tag get the new cart count, a one-item barcode
                // list and the selected PRODUCT_CLFS, so other screens showing this product can
                // refresh.
                EventBus.getDefault().post(eventBean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Only codes 000006 and 000007 use ShowToastUtil's toast, and every other code
                // uses the short T toast. In both cases the server's message is shown as is.
                if (code == "000006" || code == "000007") {
                    val dialog = ShowToastUtil()
                    dialog.showToast(mContext, msg)
                } else {
                    T.showShort(mContext, msg)
                }

            }
        })
    }

    /**
     * Works like addPro for removal. It sends only ACT_ID, ACTTAG_ID and PRODUCT_BARCODE, calls
     * setDel with the returned count and reports onUpdate(false). It posts seleClfs as an empty
     * string because no PRODUCT_CLFS is known here.
     */
    fun subPro(
        type: String,
        id: String,
        actTagId: String,
        productBarcode: String,
        sb: AnimShopButton
    ) {
        val dialog = LoadingDialog(mContext)
        dialog.show()
        val map1 = HashMap<String, String>()
        map1["ACT_ID"] = id
        map1["ACTTAG_ID"] = actTagId
        map1["PRODUCT_BARCODE"] = productBarcode
        NetUtils.goPost("m29user/cart/deleteCartPro", map1, object : NetCallBack<String>() {
            override fun onResult(result: String) {
                super.onResult(result)
                val bean = UserParser.getAddDelBean(result)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                sb.setDel(bean.RSPDATA.CARTPRONUM.toInt())

                onReturn.onUpdate(false)
                val eventBean = EventBusBean()
                eventBean.cartProNum = bean.RSPDATA.CARTPRONUM
                val productBarCodes = ArrayList<String>()
                productBarCodes.add(productBarcode)
                eventBean.productBarCode = productBarCodes
                eventBean.seleClfs = ""
                EventBus.getDefault().post(eventBean, "carUpdate")
            }

            // Unlike addPro, every error code goes to the short T toast.
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                T.showShort(mContext, msg)

            }
        })
    }

    /**
     * dhState selects the endpoint and is broadcast flipped on success. The response body is not
     * parsed, so any success callback counts as done.
     */
    fun dhAlertPro(dhState:String,id: String, tv_dhtx: TextView) {

        val dialog = LoadingDialog(mContext)
        dialog.show()
        val map1 = HashMap<String, String>()
        map1["PRODUCT_BARCODE"] = id
        var url=""
        // Only exactly "00" picks addArrivalRemind; any other value picks ifArrivalRemind.
        if(dhState=="00"){
            url="m29user/arrival/addArrivalRemind"
        }else{
            url="m29user/store/ifArrivalRemind"
        }

        NetUtils.goPost(url, map1, object : NetCallBack<String>() {
            override fun onResult(result: String) {
                super.onResult(result)

                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val eventBean = EventBusBean()
                // The broadcast state is the opposite of the one sent: "00" becomes "01" and
                // anything else becomes "00", so listeners can flip the reminder display for this
                // barcode.
                if(dhState=="00"){
                    eventBean.dhState ="01"
                }else{
                    eventBean.dhState ="00"
                }
                val productBarCodes = ArrayList<String>()
                productBarCodes.add(id)
                eventBean.productBarCode = productBarCodes
                EventBus.getDefault().post(eventBean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                T.showShort(mContext, msg)
            }
        })
    }

}
