/*
 * Fetches popup dialog data from several server endpoints and hands the parsed results to the
 * attached view. checkDialogData runs three requests in sequence: the store dialog request, then
 * the invite picture request with type "04", then the image popup request, each step carrying
 * earlier results forward as arguments. A failed step substitutes null for its result and the
 * chain continues, so the view receives checkDialogDataSuccess, possibly with null values, rather
 * than a failure callback. The other methods each issue one request and report success or failure
 * directly.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.DialogImageContract
import com.tb.m29.user.ui.fragment.bean.DialogTypeBean
import com.tb.m29.user.ui.fragment.bean.GetInvitePicTkBean
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.show.L

public class DialogImagePresenter : BasePresenter<DialogImageContract.View>(), DialogImageContract.Presenter {
    override fun checkDialogImage(type: String) {
        val map = HashMap<String, String>()
        // The request sends an empty parameter map; type is not sent but is captured by the
        // callback and returned to the view with the parsed image.
        NetUtils.goPost("m29/adver/getCoupon", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val dialogImage = UserParser.getDialogImage(body)
                mRootView?.checkDialogImageSuccess(dialogImage, type)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.checkDialogImageFailure(code, msg)
            }
        })
    }

    override fun readDialogImage(tkType: String, relationId: String) {
        val map = HashMap<String, String>()
        map.put("TK_TYPE", tkType)
        // The relation id goes out under the key ID.
        map.put("ID", relationId)
        L.d("首页活动弹框已读" + map);
        NetUtils.goPost("m29/adver/couponRead", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                mRootView?.readDialogImageSuccess(tkType)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.readDialogImageFailure(code, msg)
            }
        })
    }

    /**
     * Last step of the checkDialogData chain, also callable directly. Both outcomes end in
     * checkDialogDataSuccess, with null as the image on error, so the view must accept null in any
     * of the three arguments.
     */
    fun checkImgDialog(bean: DialogTypeBean?, gipBean: GetInvitePicTkBean?) {
        val map = HashMap<String, String>()
        NetUtils.goPost("m29/adver/getCoupon", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val dialogImage = UserParser.getDialogImage(body)
                mRootView?.checkDialogDataSuccess(bean, gipBean, dialogImage)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.checkDialogDataSuccess(bean, gipBean, null)
            }
        })
    }

    override fun checkDialogData() {
        val map = HashMap<String, String>()
        NetUtils.goPost("m29user/store/tkCouponAndRefundOrder", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val dialog = UserParser.getDialog(body)
                // The parsed dialog is carried forward instead of going to the view, so it arrives
                // together with the later results.
                getInvitePicTk("04", dialog)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                getInvitePicTk("04", null)
            }
        })
    }

    override fun getInvitePicTk(tkType: String, bean: DialogTypeBean?) {
        val map = HashMap<String, String>()
        map.put("TK_TYPE", tkType)
        NetUtils.goPost("m29/adver/getInvitePicTk", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val invitePicTkBean = UserParser.getInvitePicTkBean(body)
                // Chains to the image request; on error below, null stands in for the invite bean.
                checkImgDialog(bean, invitePicTkBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                checkImgDialog(bean, null)
            }
        })
    }

    /**
     * Same request as getInvitePicTk, but standalone: it reports straight to the view instead of
     * chaining.
     */
    override fun getInvitePicTk2(tkType: String) {
        val map = HashMap<String, String>()
        map.put("TK_TYPE", tkType)
        NetUtils.goPost("m29/adver/getInvitePicTk", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = UserParser.getInvitePicTkBean(body)
                mRootView?.getInvitePicTkSuccess(bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getInvitePicTkFailure(code, msg)
            }
        })
    }

}
