/*
 * Binds each category row of a home list: it loads the row's cover image and fills a nested list
 * with no more than the first three of its products through IndexZcTypeSubAdapter. That
 * sub-adapter's add, remove and arrival-reminder callbacks first check the stored login flag and
 * send guests to LoginActivity, and otherwise call addPro, subPro or dhAlertPro. Each of those
 * three shows a LoadingDialog, posts form fields with NetUtils.goPost and dismisses the dialog on
 * either result or error. On success it posts an EventBusBean tagged "carUpdate", so subscribers
 * elsewhere can sync cart counts or reminder state for that barcode. Tapping a product opens
 * ProductInfoActivity with both the row position and the product position.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.model.RcActiveProBean
import com.tb.m29.user.ui.dialog.LoadingDialog
import com.tb.m29.user.ui.fragment.bean.EventBusBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.OnAddDelCarClick
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.view.CustomLinearLayoutManager
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.tb.m29.user.utils.ShowToastUtil
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils

import org.simple.eventbus.EventBus

class IndexZcTypeAdapter() :
    BaseQuickAdapter<RcActiveProBean.RSPDATA.LIST, BaseViewHolder>(R.layout.item_indexzctype) {
    /**
     * Called by BaseQuickAdapter for every bind, including rebinds of recycled holders, so every
     * nested view must be reset here rather than only set when data exists.
     */
    override fun convert(helper: BaseViewHolder, item: RcActiveProBean.RSPDATA.LIST) {
        try {
            // A failed or missing COVERIMAGE falls back to R.mipmap.default_chang instead of
            // leaving the previous row's bitmap.
            Glide.with(mContext)
                .asBitmap()
                .load(item.COVERIMAGE)
                .apply(RequestOptions().error(R.mipmap.default_chang))
                .into(helper.getView<ImageView>(R.id.img_type))

            var recList: RecyclerView = helper.getView(R.id.rec_subtype)
            // Clearing the adapter first means a recycled holder whose new item has an empty
            // product list shows no products, instead of the products of the row it last showed.
            recList.adapter = null
            if (!item.pRODUCTLIST.isEmpty()) {
                // A fresh sub-adapter is built on each bind, and its callbacks capture this
                // adapter's mContext and helper.
                var adapter1 = IndexZcTypeSubAdapter(object :OnAddDelCarClick{
                    override fun onAddClick(
                        type: String,
                        actId: String,
                        actTagId: String,
                        xgsl: String,
                        productBarcode: String,
                        productClfs: String,
                        btn: AnimShopButton
                    ) {
                        var shared = SharedPreferencesUtil.getInstance()
                        if (!shared.isLogin) {
                            var intent = Intent(mContext, LoginActivity::class.java)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity
                            // context. CLEAR_TOP reuses an existing LoginActivity in the task by
                            // finishing the activities above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)
                            return
                        }
                        // Only logged-in users reach the network call. Guests get the login
                        // screen, and the button count is left unchanged.
                        addPro(type, actId, actTagId, xgsl, productBarcode, productClfs, btn)
                    }

                    override fun onDelClick(
                        type: String,
                        actId: String,
                        actTagId: String,
                        productBarcode: String,
                        btn: AnimShopButton
                    ) {
                        var shared = SharedPreferencesUtil.getInstance()
                        if(!shared.isLogin) {
                            var intent = Intent(mContext, LoginActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)
                            return
                        }
                        // Same login gate as adding, then the remove request.
                        subPro(type, actId, actTagId, productBarcode, btn)
                    }
                    override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType) {

                    }

                    override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType) {

                    }

                    // 到货提醒
                    override fun onDhAlertClick(
                        dhState: String,
                        productBarcode: String,
                        tvDh: TextView
                    ) {
                        var shared = SharedPreferencesUtil.getInstance()
                        if(!shared.isLogin) {
                            var intent = Intent(mContext, LoginActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)
                            return
                        }
                        // dhState is the item's current reminder state, and dhAlertPro uses it to
                        // pick the endpoint.
                        dhAlertPro(dhState, productBarcode, tvDh)
                    }

                    override fun onSelectClick() {
                    }
                })
                var manager = CustomLinearLayoutManager(mContext)
                manager.setScrollEnabled(false)
                recList.layoutManager = manager
                recList.adapter = adapter1
                // Example: 5 products gives subList(0, 3), so indexes 0 to 2 are shown. subList is
                // a view backed by pRODUCTLIST, not a copy. With 1 to 3 products, the whole list
                // is passed.
                if (item.pRODUCTLIST.size > 3) {
                    adapter1.setNData(item.pRODUCTLIST.subList(0, 3))
                } else {
                    adapter1.setNData(item.pRODUCTLIST)
                }
                adapter1.setOnItemClickListener { adapter, view, pos ->
                    var data = adapter.data[pos] as RcActiveProBean.RSPDATA.LIST.PRODUCTLIST
                    var intent = Intent(mContext, ProductInfoActivity::class.java)
                    intent.putExtra("id", data.PRODUCTBARCODE)
                    intent.putExtra("type", Constant.TYPE_SEARCH_RC_PRO)
                    //父列表位置
                    intent.putExtra("postion", helper.adapterPosition)
                    //子列表位置
                    intent.putExtra("subPos", pos)
                    mContext.startActivity(intent)
                }
            }

            // Registers the cover image and the "see all" view as child clicks. They are delivered
            // through BaseQuickAdapter's item-child click listener, not handled here.
            helper.addOnClickListener(R.id.img_type).addOnClickListener(R.id.lin_seeall)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //到货提醒
    fun dhAlertPro(type: String, productBarcode: String, tvDhtx: TextView) {
        var dialog = LoadingDialog(mContext)
        dialog.show()
        var map = HashMap<String, String>()
        map.put("PRODUCT_BARCODE", productBarcode)
        var url: String
        // A state of "00" calls the add-reminder endpoint. Any other value, not just "01", calls
        // the other endpoint.
        if (type == "00") {
            url = "m29user/arrival/addArrivalRemind"
        } else {
            url = "m29user/store/ifArrivalRemind"
        }
        NetUtils.goPost(url, map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                var bean = EventBusBean()
                // The posted state is flipped relative to the input: "00" becomes "01", and
                // anything else becomes "00". Subscribers then see the new state.
                if (type == "00") {
                    bean.dhState = "01"
                } else {
                    bean.dhState = "00"
                }
                // A one-element barcode list, matching the list shape that addPro and subPro post.
                var sringList = kotlin.collections.ArrayList<String>()
                sringList.add(productBarcode)
                bean.productBarCode = sringList
                // The "carUpdate" tag must match the subscribers' tag, or they receive nothing.
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // On error, no event is posted, so the shown reminder state stays as it was.
                T.showShort(mContext, msg)
            }
        })
    }

    /**
     * 增加商品
     */
    fun addPro(
        type: String,
        actId: String,
        actTagId: String,
        xgsl: String,
        productBarcode: String,
        productClfs: String,

        btn: AnimShopButton
    ) {
        var dialog = LoadingDialog(mContext)
        dialog.show()
        var map = HashMap<String, String>()
        map.put("ACT_ID", actId)
        map.put("ACTTAG_ID", actTagId)
        // Every value is sent as a string, exactly as the sub-adapter passed it.
        map.put("XGSL", xgsl)
        map.put("PRODUCT_BARCODE", productBarcode)
        map.put("PRODUCT_CLFS", productClfs)
        NetUtils.goPost("m29user/cart/addCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The response is parsed before the dialog is dismissed.
                var addDelBean = UserParser.getAddDelBean(body)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The button is set to the server's returned cart quantity, not incremented
                // locally. For example, a returned "4" makes the button show 4, even if the user
                // tapped from 2.
                btn.setAdd(addDelBean.RSPDATA.CARTPRONUM.toInt())
                var bean = EventBusBean()
                bean.cartProNum = addDelBean.RSPDATA.CARTPRONUM
                var sringList = kotlin.collections.ArrayList<String>()
                sringList.add(productBarcode)
                bean.productBarCode = sringList
                // The selected classification is carried to subscribers along with the new count.
                bean.seleClfs = StringUtils.object2String(productClfs)
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Error codes "000006" and "000007" use ShowToastUtil, and every other code uses
                // T.showShort. Either way, the button count is not changed.
                if (code == "000006" || code == "000007") {
                    var util = ShowToastUtil()
                    util.showToast(mContext, msg)
                } else {
                    T.showShort(mContext, msg)
                }
            }
        })
    }

    /**
     * 减少商品
     */
    fun subPro(
        type: String,
        actId: String,
        actTagId: String,
        productBarcode: String,
        btn: AnimShopButton
    ) {
        var dialog = LoadingDialog(mContext)
        dialog.show()
        var map = HashMap<String, String>()
        map.put("ACT_ID", actId)
        map.put("ACTTAG_ID", actTagId)
        map.put("PRODUCT_BARCODE", productBarcode)
        // Unlike adding, removing sends no XGSL or PRODUCT_CLFS fields.
        NetUtils.goPost("m29user/cart/deleteCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                var addDelBean = UserParser.getAddDelBean(body)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // setDel receives the server's remaining quantity after the removal.
                btn.setDel(addDelBean.RSPDATA.CARTPRONUM.toInt())
                var bean = EventBusBean()
                bean.cartProNum = addDelBean.RSPDATA.CARTPRONUM
                var sringList = kotlin.collections.ArrayList<String>()
                sringList.add(productBarcode)
                bean.productBarCode = sringList
                // Unlike addPro, which forwards productClfs, removal posts an empty
                // classification.
                bean.seleClfs = ""
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The removal error shows only the message, with no special handling for any error
                // code.
                T.showShort(mContext, msg)

            }

        })
    }
}
