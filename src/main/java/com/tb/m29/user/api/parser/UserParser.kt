/*
 * Maps JSON response strings onto their model classes, one target class per method. Each method
 * hands the string and that class to fromJson on GsonIntance.getInstance() and returns what comes
 * back, adding no validation or defaults. The object keeps no fields, so its methods can be called
 * in any order by any caller that holds a response body. Three of the methods also write the raw
 * string to the Android debug log before parsing.
 */
package com.tb.m29.user.api.parser

import android.util.Log

import com.tb.m29.user.mvp.model.AddDelJoinBean
import com.tb.m29.user.mvp.model.AddressInfoBean
import com.tb.m29.user.mvp.model.CartProSumBean
import com.tb.m29.user.mvp.model.CouponListBean
import com.tb.m29.user.mvp.model.OnePayProBean
import com.tb.m29.user.ui.fragment.bean.DialogCouponImageBean
import com.tb.m29.user.ui.fragment.bean.DialogTypeBean
import com.tb.m29.user.ui.fragment.bean.GetInvitePicTkBean
import com.tb.m29.user.ui.fragment.bean.PayBackDialogBean
import com.tb.m29.user.ui.guide.bean.AuthBean
import com.tb.m29.user.ui.guide.bean.LoginWxBean
import com.tb.m29.user.ui.guide.bean.RegisterBean
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.m29.user.ui.home.bean.FjwdBean
import com.tb.m29.user.ui.home.bean.SiteInfoBean
import com.tb.m29.user.ui.home.bean.UserInfoBean
import com.tb.m29.user.ui.my.bean.CommonProblemBean

object UserParser {
    fun getAuth(result: String): AuthBean =
            GsonIntance.getInstance().fromJson(result, AuthBean::class.java)

    fun getWxLogin(result: String): LoginWxBean =
            GsonIntance.getInstance().fromJson(result, LoginWxBean::class.java)

    fun getCommonProblemBean(result: String): CommonProblemBean =
            GsonIntance.getInstance().fromJson(result, CommonProblemBean::class.java)

    fun getUserInfo(result: String): UserInfoBean =
            GsonIntance.getInstance().fromJson(result, UserInfoBean::class.java)

    fun getFjwd(result: String): FjwdBean =
            GsonIntance.getInstance().fromJson(result, FjwdBean::class.java)

    fun getFjwdInfo(result: String): SiteInfoBean =
            GsonIntance.getInstance().fromJson(result, SiteInfoBean::class.java)

    fun getAdver(result: String): AdverBean =
            GsonIntance.getInstance().fromJson(result, AdverBean::class.java)

    fun getAddress(result: String): AddressInfoBean =
            GsonIntance.getInstance().fromJson(result, AddressInfoBean::class.java)

    fun getAddDelBean(result: String): AddDelJoinBean =
            GsonIntance.getInstance().fromJson(result, AddDelJoinBean::class.java)

    fun getCartProSumBean(result: String): CartProSumBean =
            GsonIntance.getInstance().fromJson(result, CartProSumBean::class.java)

    fun getCouponListBean(result: String): CouponListBean =
            GsonIntance.getInstance().fromJson(result, CouponListBean::class.java)

    fun getOnePro(result: String): OnePayProBean =
            GsonIntance.getInstance().fromJson(result, OnePayProBean::class.java)

    /**
     * Despite the name, no phone check happens here; the string is only deserialized into
     * RegisterBean, and any checking depends on what the caller does with the result.
     */
    fun checkPhone(result: String): RegisterBean =
            GsonIntance.getInstance().fromJson(result, RegisterBean::class.java)

    /**
     * Logging comes before fromJson, so the payload is recorded even when parsing throws. Log.d
     * writes at debug priority under the given tag.
     */
    fun getDialog(result: String): DialogTypeBean {
        Log.d("优惠券弹窗", result)
        return GsonIntance.getInstance().fromJson(result, DialogTypeBean::class.java)
    }

    /**
     * Logs, then parses, in the same order as getDialog; only the tag and the target class
     * DialogCouponImageBean differ.
     */
    fun getDialogImage(result: String): DialogCouponImageBean {
        Log.d("优惠券图片弹窗", result)
        return GsonIntance.getInstance().fromJson(result, DialogCouponImageBean::class.java)
    }

    /**
     * Same log-then-parse order, this time targeting PayBackDialogBean under its own tag.
     */
    fun getPayCouponDialog(result: String): PayBackDialogBean {
        Log.d("优惠券下单弹窗", result)
        return GsonIntance.getInstance().fromJson(result, PayBackDialogBean::class.java)
    }

    /**
     * Unlike the three dialog methods above, this one parses without logging the payload first.
     */
    fun getInvitePicTkBean(result: String): GetInvitePicTkBean =
            GsonIntance.getInstance().fromJson(result,GetInvitePicTkBean::class.java)
}
