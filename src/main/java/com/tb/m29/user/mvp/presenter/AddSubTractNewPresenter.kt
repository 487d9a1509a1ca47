/*
 * Sends cart add and remove, arrival-reminder and cart-total requests to the server through
 * NetUtils.goPost, and reports each outcome to the attached view through mRootView. Because
 * mRootView is only used with the safe-call operator, a response that arrives after the view is
 * gone just skips the view update. Every successful cart or reminder change is also broadcast on
 * EventBus under the tag "carUpdate", so other screens can refresh their count or button state.
 * Add and subtract each come in two overloads, one for an AnimShopButton and one for a list
 * position; both overloads send the same request and post the same event. Apart from
 * getCartProSum, every method first checks login and opens LoginActivity instead of sending
 * anything.
 */
package com.tb.m29.user.mvp.presenter

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.AddSubtractNewContract
import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.ui.dialog.LoadingDialog
import com.tb.m29.user.ui.fragment.bean.EventBusBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import org.simple.eventbus.EventBus

/**
 * Implements the contract's presenter side on top of BasePresenter, which supplies mRootView.
 */
class AddSubTractNewPresenter : BasePresenter<AddSubtractNewContract.View>(), AddSubtractNewContract.Presenter {
    /**
     * Contract version of add-to-cart. The button is passed back to the view unchanged so the view
     * can update that exact control once the server answers.
     */
    override fun addPro(context: Context, type: String, actId: String, actTagId: String, xgsl: String, productBarcode: String, productClfs: String, btn: AnimShopButton) {
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK lets startActivity work even when the context is not an Activity. CLEAR_TOP
            // drops any activities sitting above an existing LoginActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            return
        }
        // The server expects these exact upper-case keys. XGSL and PRODUCT_CLFS are sent only when
        // adding.
        var map: MutableMap<String, String> = HashMap()
        map.put("ACT_ID", actId)
        map.put("ACTTAG_ID", actTagId)
        map.put("XGSL", xgsl)
        map.put("PRODUCT_BARCODE", productBarcode)
        map.put("PRODUCT_CLFS", productClfs)
        NetUtils.goPost("m29user/cart/addCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                var addDelBean: AddDelJoinBean = UserParser.getAddDelBean(body)
                // The view is told first, and the cart-wide event is posted afterwards in the same
                // callback.
                mRootView?.addProSuccess(type, addDelBean, btn)

                var bean: EventBusBean = EventBusBean()
                // Other subscribers take the new cart total from the server response, not from any
                // local count.
                bean.setCartProNum(addDelBean.getRSPDATA().getCARTPRONUM())
                val mutableListOf = arrayListOf(productBarcode)
                bean.setProductBarCode(mutableListOf)
                bean.setSeleClfs(StringUtils.object2String(productClfs))
                // Only subscribers registered for the "carUpdate" tag receive this event.
                EventBus.getDefault().post(bean,"carUpdate")

            }

            // On failure no event is posted, so other screens keep their previous cart count.
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.addProFailure(code, msg)
            }
        })
    }

    /**
     * Toggles the arrival reminder for one product. A type of "00" calls addArrivalRemind and any
     * other value calls ifArrivalRemind. A loading dialog covers the request and is closed in both
     * callbacks.
     */
    override fun addDhAlert(mContext: Context, type: String, productBarcode: String, tv_dhtx: TextView) {
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            val intent = Intent(mContext, LoginActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mContext.startActivity(intent)
            return
        }
        var dialog: LoadingDialog = LoadingDialog(mContext)
        dialog.show()
        var url: String = ""
        var map: MutableMap<String, String> = HashMap()
        map.put("PRODUCT_BARCODE", productBarcode)
        if (type == "00") {
            url = "m29user/arrival/addArrivalRemind"
        } else {
            url = "m29user/store/ifArrivalRemind"
        }
        NetUtils.goPost(url, map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // Dismissed only if it is still showing, for example if the user has not already
                // closed it.
                if (dialog.isShowing()) {
                    dialog.dismiss()
                }

                var bean: EventBusBean = EventBusBean()
                // Each branch flips the state. For example, with type "00" the label turns gray
                // with "已订阅" and dhState becomes "01". Any other type restores the orange "到货提醒"
                // and sets dhState to "00", so the next tap sends the opposite request.
                if (type == "00") {
                    tv_dhtx.setText("已订阅")
                    tv_dhtx.setTextColor(mContext.getResources().getColor(R.color.gray3_text_color))
                    tv_dhtx.setBackgroundResource(R.drawable.text_bg8_radian)
                    bean.setDhState("01")
                } else {
                    tv_dhtx.setText("到货提醒")
                    tv_dhtx.setTextColor(mContext.getResources().getColor(R.color.color_ff6813))
                    tv_dhtx.setBackgroundResource(R.drawable.text_bg2)
                    bean.setDhState("00")
                }
                // This event carries only the reminder state and barcode. No cart count is set on
                // it.
                var mutableListOf = arrayListOf(productBarcode)
                bean.setProductBarCode(mutableListOf)
                EventBus.getDefault().post(bean,"carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                if (dialog.isShowing()) {
                    dialog.dismiss()
                }

                // Errors go only to a short toast. The view is not called and the TextView keeps
                // its old look.
                T.showShort(mContext, msg)
            }
        })
    }

    /**
     * Overload that is not part of the contract, so callers need the concrete presenter type. It
     * returns the list position so the view can update that row.
     */
    fun addPro(context: Context, type: String, actId: String, actTagId: String, xgsl: String, productBarcode: String, productClfs: String, position: Int) {
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            return
        }
        var map: MutableMap<String, String> = HashMap()
        map.put("ACT_ID", actId)
        map.put("ACTTAG_ID", actTagId)
        map.put("XGSL", xgsl)
        map.put("PRODUCT_BARCODE", productBarcode)
        map.put("PRODUCT_CLFS", productClfs)
        NetUtils.goPost("m29user/cart/addCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                var addDelBean: AddDelJoinBean = UserParser.getAddDelBean(body)
                mRootView?.addProSuccess(type, addDelBean, position)

                var bean: EventBusBean = EventBusBean()
                bean.setCartProNum(addDelBean.getRSPDATA().getCARTPRONUM())
                val mutableListOf = arrayListOf(productBarcode)
                bean.setProductBarCode(mutableListOf)
                bean.setSeleClfs(StringUtils.object2String(productClfs))
                EventBus.getDefault().post(bean,"carUpdate")

            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.addProFailure(code, msg)
            }
        })
    }

    /**
     * Removes one unit through deleteCartPro, reporting back by list position. Unlike adding, it
     * sends no XGSL or PRODUCT_CLFS.
     */
    fun subPro(context: Context, type: String, actId: String, actTagId: String, productBarcode: String, position: Int) {
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            return
        }
        var map: MutableMap<String, String> = HashMap()
        map.put("ACT_ID", actId)
        map.put("ACTTAG_ID", actTagId)
        map.put("PRODUCT_BARCODE", productBarcode)
        NetUtils.goPost("m29user/cart/deleteCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                var addDelBean: AddDelJoinBean = UserParser.getAddDelBean(body)
                mRootView?.subProSuccess(type, addDelBean, position)

                var bean: EventBusBean = EventBusBean()
                bean.setCartProNum(addDelBean.getRSPDATA().getCARTPRONUM())
                val mutableListOf = arrayListOf(productBarcode)
                bean.setProductBarCode(mutableListOf)
                // On removal the event clears seleClfs, whereas adding passes the product's
                // PRODUCT_CLFS value.
                bean.setSeleClfs("")
                EventBus.getDefault().post(bean,"carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.subProFailure(code, msg)
            }
        })
    }

    /**
     * Contract version of remove-from-cart. The same request and event as the position overload,
     * but the button is handed back to the view.
     */
    override fun subPro(context: Context, type: String, actId: String, actTagId: String, productBarcode: String, btn: AnimShopButton) {
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            return
        }
        var map: MutableMap<String, String> = HashMap()
        map.put("ACT_ID", actId)
        map.put("ACTTAG_ID", actTagId)
        map.put("PRODUCT_BARCODE", productBarcode)
        NetUtils.goPost("m29user/cart/deleteCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                var addDelBean: AddDelJoinBean = UserParser.getAddDelBean(body)
                mRootView?.subProSuccess(type, addDelBean, btn)

                var bean: EventBusBean = EventBusBean()
                bean.setCartProNum(addDelBean.getRSPDATA().getCARTPRONUM())
                val mutableListOf = arrayListOf(productBarcode)
                bean.setProductBarCode(mutableListOf)
                bean.setSeleClfs("")
                EventBus.getDefault().post(bean,"carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.subProFailure(code, msg)
            }
        })
    }


    //获取购物车商品合计金额
    override fun getCartProSum(actMjId: String) {
        // Unlike the other methods, this sends the request without checking login. The total is
        // looked up by MJ_ACT_ID.
        var map: MutableMap<String, String> = HashMap()
        map.put("MJ_ACT_ID", actMjId)
        NetUtils.goPost("m29user/cart/getCartProSumAmt", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                var cartProSumBean: CartProSumBean = UserParser.getCartProSumBean(body)
                // The parsed totals go only to the view. No EventBus event is posted for sums.
                mRootView?.getCartProSumSuccess(cartProSumBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getCartProSumFailure(code, msg)
            }
        })
    }


}
