/*
 * Handles cart quantity changes, arrival reminders and the cart total for product lists. Each cart
 * or reminder method first checks the stored login flag, and a logged-out user gets the login
 * screen with no request sent. Add and subtract post the activity, tag, barcode and coupon ids,
 * parse the reply with UserParser and report to the view. They then broadcast the new cart count
 * on the event bus under the carUpdate tag for other subscribers. The button and position
 * overloads send the same requests and differ only in which handle goes back to the view.
 */
package com.tb.m29.user.mvp.presenter

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.AddSubtractCutContract
import com.tb.m29.user.R
import com.tb.m29.user.ui.dialog.LoadingDialog
import com.tb.m29.user.ui.fragment.bean.EventBusBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils

import org.simple.eventbus.EventBus

class AddSubTractCutPresenter : BasePresenter<AddSubtractCutContract.View>(), AddSubtractCutContract.Presenter {

    override fun addPro(context: Context, type: String, actId: String, actTagId: String, xgsl: String, productBarcode: String, productClfs: String, btn: AnimShopButton, couponId: String) {
        // When logged out, the login screen opens instead of a request. NEW_TASK lets
        // startActivity work with a non-Activity context, and CLEAR_TOP removes screens stacked
        // above an existing login screen. The return means no cart call is made.
        if (!SharedPreferencesUtil.getInstance().isLogin) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            return
        }
        val map = hashMapOf<String, String>()
        map["ACT_ID"] = actId
        map["ACTTAG_ID"] = actTagId
        // XGSL and PRODUCT_CLFS are sent only on add; the delete request carries just the ids,
        // barcode and coupon.
        map["XGSL"] = xgsl
        map["PRODUCT_BARCODE"] = productBarcode
        map["PRODUCT_CLFS"] = productClfs
        map["COUPON_ID"] = couponId
        NetUtils.goPost("m29user/cart/addCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val addDelBean = UserParser.getAddDelBean(body)
                // The view callback runs before the broadcast and gets the same button the caller
                // passed, which ties the reply to the widget that was tapped.
                mRootView?.addProSuccess(type, addDelBean, btn)

                val bean = EventBusBean()
                // The event carries the cart count from the reply's RSPDATA, the single barcode
                // wrapped in a list, and the selected clfs value; subscribers to the carUpdate tag
                // read these fields.
                bean.cartProNum = addDelBean.RSPDATA.CARTPRONUM
                bean.productBarCode = arrayListOf(productBarcode)
                bean.seleClfs = StringUtils.object2String(productClfs)
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.addProFailure(code, msg)
            }
        })
    }

    /**
     * Toggles an arrival reminder for one barcode and updates the given TextView in place. The
     * type picks both the endpoint and the new state. Type "00" posts to addArrivalRemind and, on
     * success, shows the subscribed label in gray with dhState "01". Any other value, such as
     * "01", posts to ifArrivalRemind and restores the orange reminder label with dhState "00".
     */
    override fun addDhAlert(mContext: Context, type: String, productBarcode: String, tvDhtx: TextView) {
        if (!SharedPreferencesUtil.getInstance().isLogin) {
            val intent = Intent(mContext, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            mContext.startActivity(intent)
            return
        }
        // The loading dialog is shown before the request and dismissed in both callbacks; the
        // isShowing check skips a dialog that is already closed.
        val dialog = LoadingDialog(mContext)
        dialog.show()
        val map = hashMapOf<String, String>()
        map["PRODUCT_BARCODE"] = productBarcode

        NetUtils.goPost(
                if (type == "00") {
                    "m29user/arrival/addArrivalRemind"
                } else {
                    "m29user/store/ifArrivalRemind"
                }, map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }

                val bean = EventBusBean()

                if (type == "00") {
                    tvDhtx.text = "已订阅"
                    tvDhtx.setTextColor(mContext.resources.getColor(R.color.gray3_text_color))
                    tvDhtx.setBackgroundResource(R.drawable.text_bg8_radian)
                    bean.dhState = "01"
                } else {
                    tvDhtx.text = "到货提醒"
                    tvDhtx.setTextColor(mContext.resources.getColor(R.color.color_ff6813))
                    tvDhtx.setBackgroundResource(R.drawable.text_bg2)
                    bean.dhState = "00"
                }
                // Unlike the cart events, this one sets dhState and no cart count, so carUpdate
                // subscribers get the reminder state for this barcode.
                bean.productBarCode = arrayListOf(productBarcode)
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // On error the server message is only shown as a short toast; the TextView keeps
                // its previous look and no event is posted.
                T.showShort(mContext, msg)
            }
        })
    }

    /**
     * Sends the same request and broadcast as the button overload above, but hands the list
     * position back to the view instead of a widget. It has no override, so it is called only
     * through this class and not through the contract.
     */
    fun addPro(context: Context, type: String, actId: String, actTagId: String, xgsl: String, productBarcode: String, productClfs: String, position: Int, couponId: String) {
        if (!SharedPreferencesUtil.getInstance().isLogin) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            return
        }
        val map = hashMapOf<String, String>()
        map["ACT_ID"] = actId
        map["ACTTAG_ID"] = actTagId
        map["XGSL"] = xgsl
        map["PRODUCT_BARCODE"] = productBarcode
        map["PRODUCT_CLFS"] = productClfs
        map["COUPON_ID"] = couponId
        NetUtils.goPost("m29user/cart/addCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val addDelBean = UserParser.getAddDelBean(body)
                mRootView?.addProSuccess(type, addDelBean, position)

                val bean = EventBusBean()
                bean.cartProNum = addDelBean.RSPDATA.CARTPRONUM
                bean.productBarCode = arrayListOf(productBarcode)
                bean.seleClfs = StringUtils.object2String(productClfs)
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.addProFailure(code, msg)
            }
        })
    }

    /**
     * Posts to deleteCartPro with no XGSL or PRODUCT_CLFS fields, then reports to the view with
     * the tapped button.
     */
    override fun subPro(context: Context, type: String, actId: String, actTagId: String, productBarcode: String, btn: AnimShopButton, couponId: String) {
        if (!SharedPreferencesUtil.getInstance().isLogin) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            return
        }

        val map = hashMapOf<String, String>()
        map["ACT_ID"] = actId
        map["ACTTAG_ID"] = actTagId
        map["PRODUCT_BARCODE"] = productBarcode
        map["COUPON_ID"] = couponId
        NetUtils.goPost("m29user/cart/deleteCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val addDelBean = UserParser.getAddDelBean(body)
                mRootView?.subProSuccess(type, addDelBean, btn)

                val bean = EventBusBean()
                bean.cartProNum = addDelBean.RSPDATA.CARTPRONUM
                bean.productBarCode = arrayListOf(productBarcode)
                // Subtraction broadcasts an empty seleClfs, while addition sends the product's
                // clfs value.
                bean.seleClfs = ""
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.subProFailure(code, msg)
            }
        })
    }

    /**
     * This position-based twin of subPro is also not part of the contract, because it is not an
     * override.
     */
    fun subPro(context: Context, type: String, actId: String, actTagId: String, productBarcode: String, position: Int, couponId: String) {
        if (!SharedPreferencesUtil.getInstance().isLogin) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            return
        }

        val map = hashMapOf<String, String>()
        map["ACT_ID"] = actId
        map["ACTTAG_ID"] = actTagId
        map["PRODUCT_BARCODE"] = productBarcode
        map["COUPON_ID"] = couponId
        NetUtils.goPost("m29user/cart/deleteCartPro", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val addDelBean = UserParser.getAddDelBean(body)
                mRootView?.subProSuccess(type, addDelBean, position)

                val bean = EventBusBean()
                bean.cartProNum = addDelBean.RSPDATA.CARTPRONUM
                bean.productBarCode = arrayListOf(productBarcode)
                bean.seleClfs = ""
                EventBus.getDefault().post(bean, "carUpdate")
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.subProFailure(code, msg)
            }
        })
    }

    /**
     * Fetches the cart sum for a coupon id with no login check, so it posts even when logged out.
     * It passes the parsed bean or the error to the view, and nothing is broadcast.
     */
    override fun getCartProSum(couponId: String) {
        val map = hashMapOf<String, String>()
        map["COUPON_ID"] = couponId
        NetUtils.goPost("m29user/cart/getCartProSumAmt", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val cartProSumBean = UserParser.getCartProSumBean(body)
                mRootView?.getCartProSumSuccess(cartProSumBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getCartProSumFailure(code, msg)
            }
        })
    }

}
