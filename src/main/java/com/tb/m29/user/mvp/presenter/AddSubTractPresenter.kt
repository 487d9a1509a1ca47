/*
 * Sends shopping-cart add and remove requests, arrival-reminder toggles and cart-total queries,
 * then reports each outcome to the attached view. Every action except getCartProSum first checks
 * the stored login flag. When the user is logged out it opens LoginActivity and returns without
 * any request. Otherwise it builds a map of string parameters, posts it with NetUtils.goPost, and
 * in the callback parses the body with UserParser and calls the view through mRootView. Successful
 * cart and reminder calls also post an EventBusBean tagged "carUpdate" so subscribers can refresh
 * the affected barcode. Add and remove each have two forms that differ only in whether an
 * AnimShopButton or a list position is handed back to the view.
 */
package com.tb.m29.user.mvp.presenter

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.AddSubtractContract
import com.tb.m29.user.ui.dialog.LoadingDialog
import com.tb.m29.user.ui.fragment.bean.EventBusBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import org.simple.eventbus.EventBus

class AddSubTractPresenter : BasePresenter<AddSubtractContract.View>(), AddSubtractContract.Presenter {

    override fun addPro(context: Context, type: String, actId: String, actTagId: String, xgsl: String,
                        productBarcode: String, productClfs: String, btn: AnimShopButton) {
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            //未登录
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK lets the login screen start when the context is not an Activity, because
            // Android throws in that case without the flag; CLEAR_TOP reuses an existing login
            // instance already in the task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            // Returning here means the view gets neither a success nor a failure callback for this
            // tap.
            return
        }

        // The map keys are the server's field names, and every value is sent as a string exactly
        // as the caller passed it.
        val params = HashMap<String, String>()
        params["ACT_ID"] = actId
        params["ACTTAG_ID"] = actTagId
        params["XGSL"] = xgsl
        params["PRODUCT_BARCODE"] = productBarcode
        params["PRODUCT_CLFS"] = productClfs

        NetUtils.goPost("m29user/cart/addCartPro", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = UserParser.getAddDelBean(body)
                // The view call is skipped if mRootView is null, for example after the view has
                // detached, but the event below is still posted.
                mRootView?.addProSuccess(type, bean, btn)
                //发送购物车编号事件
                val busbean = EventBusBean()
                // The cart count comes from the parsed response, so subscribers see the server's
                // figure rather than a locally counted one.
                busbean.cartProNum = bean.rspdata.cartpronum
                val barcodeList = ArrayList<String>()
                barcodeList.add(productBarcode)
                busbean.productBarCode = barcodeList
                // Removal events set this field to an empty string instead, so a non-empty value
                // marks an add.
                busbean.seleClfs = StringUtils.object2String(productClfs)
                // Only subscribers registered under the "carUpdate" tag receive this bean.
                EventBus.getDefault().post(busbean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.addProFailure(code, msg)
            }
        })
    }

    /**
     * 到货提醒
     */
    override fun addDhAlert(mContext: Context, type: String, productBarcode: String, tv_dhtx: TextView) {
        // Unlike the cart calls, this path also shows a loading dialog and updates the given
        // TextView directly instead of calling back to the view.
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            //未登录
            val intent = Intent(mContext, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            mContext.startActivity(intent)
            return
        }

        // The dialog is dismissed in both callbacks; the isShowing checks keep that from acting on
        // a dialog that is already closed.
        val dialog = LoadingDialog(mContext)
        dialog.show()

        val params = HashMap<String, String>()
        params["PRODUCT_BARCODE"] = productBarcode

        // A type of "00" calls the subscribe endpoint; any other value calls the second endpoint,
        // and its success branch restores the unsubscribed look.
        val url : String = if (type == "00") "m29user/arrival/addArrivalRemind" else "m29user/store/ifArrivalRemind"

        NetUtils.goPost(url, params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val bean =  EventBusBean()
                // Example: with type "00" the label switches to the subscribed text on the gray
                // background and dhState becomes "01"; otherwise it returns to the orange reminder
                // label and dhState becomes "00".
                if (type == "00") {
                    tv_dhtx.text = "已订阅"
                    tv_dhtx.setTextColor(mContext.resources.getColor(R.color.gray3_text_color))
                    tv_dhtx.setBackgroundResource(R.drawable.text_bg8_radian)
                    bean.dhState = "01"
                } else {
                    tv_dhtx.text = "到货提醒"
                    tv_dhtx.setTextColor(mContext.resources.getColor(R.color.color_ff6813))
                    tv_dhtx.setBackgroundResource(R.drawable.text_bg2)
                    bean.dhState = "00"
                }
                //发送事件
                val barcodeList = ArrayList<String>()
                barcodeList.add(productBarcode)
                bean.productBarCode = barcodeList
                // This event carries the reminder state and barcode but no cart count, so
                // subscribers must check which fields are set.
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // On failure the TextView is left unchanged and only the server message is shown
                // as a toast.
                T.showShort(mContext, msg)
            }
        })
    }

    /**
     * Same request as the button-based addPro, but it returns the list position so the view can
     * update a single row.
     */
    fun addPro(context: Context, type: String, actId: String, actTagId: String, xgsl: String, productBarcode: String,
               PRODUCT_CLFS: String, pos: Int) {
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            //未登录
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            return
        }

        val params = HashMap<String, String>()
        params["ACT_ID"] = actId
        params["ACTTAG_ID"] = actTagId
        params["XGSL"] = xgsl
        params["PRODUCT_BARCODE"] = productBarcode
        params["PRODUCT_CLFS"] = PRODUCT_CLFS.toString()
        NetUtils.goPost("m29user/cart/addCartPro", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = UserParser.getAddDelBean(body)
                // The position is passed through unchanged; it is the caller's job to keep it
                // valid until the response arrives.
                mRootView?.addProSuccess(type, bean, pos)
                //发送购物车编号事件
                val busbean = EventBusBean()
                busbean.cartProNum = bean.rspdata.cartpronum
                val barcodeList = ArrayList<String>()
                barcodeList.add(productBarcode)
                busbean.productBarCode = barcodeList
                busbean.seleClfs = StringUtils.object2String(PRODUCT_CLFS)
                EventBus.getDefault().post(busbean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.addProFailure(code, msg)
            }

        })
    }


    /**
     * 删除商品
     */
    fun subPro(context: Context, type: String, actId: String, actTagId: String, productBarcode: String, pos: Int) {
        // Removal sends only the activity ids and barcode, with no quantity or classification
        // fields, to the delete endpoint.
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            //未登录
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            return
        }

        val params = HashMap<String, String>()
        params["ACT_ID"] = actId
        params["ACTTAG_ID"] = actTagId
        params["PRODUCT_BARCODE"] = productBarcode
        NetUtils.goPost("m29user/cart/deleteCartPro", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = UserParser.getAddDelBean(body)
                // This form reports the list position, while the override below passes back the
                // button that was tapped.
                mRootView?.subProSuccess(type, bean, pos)
                //发送购物车编号事件
                val busbean = EventBusBean()
                busbean.cartProNum = bean.rspdata.cartpronum
                val barcodeList = ArrayList<String>()
                barcodeList.add(productBarcode)
                busbean.productBarCode = barcodeList
                // An empty classification marks this event as a removal for subscribers.
                busbean.seleClfs = ""
                EventBus.getDefault().post(busbean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.subProFailure(code, msg)
            }
        })
    }

    override fun subPro(context: Context, type: String, actId: String, actTagId: String, productBarcode: String,
                        btn: AnimShopButton) {
        // Apart from the value handed back to the view, this override matches the position-based
        // subPro above.
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            //未登录
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            return
        }

        val params = HashMap<String, String>()
        params["ACT_ID"] = actId
        params["ACTTAG_ID"] = actTagId
        params["PRODUCT_BARCODE"] = productBarcode
        NetUtils.goPost("m29user/cart/deleteCartPro", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = UserParser.getAddDelBean(body)
                // The button goes back to the view so it can sync its displayed count with the
                // parsed response.
                mRootView?.subProSuccess(type, bean, btn)
                //发送购物车编号事件
                val busbean = EventBusBean()
                busbean.cartProNum = bean.rspdata.cartpronum
                val barcodeList = ArrayList<String>()
                barcodeList.add(productBarcode)
                busbean.productBarCode = barcodeList
                busbean.seleClfs = ""
                EventBus.getDefault().post(busbean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.subProFailure(code, msg)
            }
        })
    }

    /**
     * No login check is done here, and the request body is an empty map.
     */
    override fun getCartProSum() {
        val params = HashMap<String, String>()
        NetUtils.goPost("m29user/cart/getCartProSumAmt", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // A separate parser is used because this response holds cart totals, not the
                // add/delete result.
                val bean = UserParser.getCartProSumBean(body)
                mRootView?.getCartProSumSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // Failures go to a dedicated view callback, and no event is posted for this query.
                mRootView?.getCartProSumFailure(code, msg)
            }
        })
    }

}
