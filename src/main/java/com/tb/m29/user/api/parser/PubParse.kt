/*
 * Turns raw JSON response strings into typed model objects for features shared across the app.
 * Every method passes its input string and one fixed target class to fromJson on the object from
 * GsonIntance.getInstance(), then returns the result directly. The object holds no state of its
 * own, so its methods can be called in any order. No method catches a parse failure, so any
 * exception from fromJson reaches the caller.
 */
package com.tb.m29.user.api.parser

import com.tb.m29.user.mvp.model.CityScopeBean
import com.tb.m29.user.mvp.model.InviteTextBean
import com.tb.m29.user.mvp.model.MapPSScopeBean
import com.tb.m29.user.mvp.model.QueryScopeLocBean
import com.tb.m29.user.mvp.model.SortNewsListBean
import com.tb.m29.user.mvp.model.UnreadNewsNumberBean
import com.tb.m29.user.ui.home.bean.VersionUpdateBean
import com.tb.m29.user.ui.order.bean.BillboardBean
import com.tb.m29.user.ui.other.bean.InviteActiveBean
import com.tb.m29.user.ui.other.bean.InviteActiveTopBean
import com.tb.m29.user.ui.other.bean.InviteBean
import com.tb.m29.user.ui.other.bean.QrCodeBean
import com.mivador.luch.tools.show.L

object PubParse { //公共部分的json解析

    fun getSortNews(result: String): SortNewsListBean
            = GsonIntance.getInstance().fromJson(result, SortNewsListBean::class.java)

    fun unreadNewsNumBean(result: String): UnreadNewsNumberBean
            = GsonIntance.getInstance().fromJson(result, UnreadNewsNumberBean::class.java)

    fun inviteBean(result: String): InviteBean
            = GsonIntance.getInstance().fromJson(result, InviteBean::class.java)

    /**
     * Logs the raw payload before parsing, so a response that makes fromJson throw still shows up
     * in the debug log.
     */
    fun inviteActiveGet(result: String): InviteActiveBean {
        L.d("邀请有礼活动图片",result)
        return GsonIntance.getInstance().fromJson(result,InviteActiveBean::class.java)
    }

    /**
     * Same order as inviteActiveGet: the unparsed string is logged first, then mapped onto
     * InviteActiveTopBean.
     */
    fun inviteActiveGetTop(result: String): InviteActiveTopBean {
        L.d("邀请有礼头部图片",result)
        return GsonIntance.getInstance().fromJson(result,InviteActiveTopBean::class.java)
    }

    /**
     * The function shares its name with its return type, but QrCodeBean::class.java still refers
     * to the imported class, because a class literal names a type and not this function.
     */
    fun QrCodeBean(result: String): QrCodeBean
            = GsonIntance.getInstance().fromJson(result,QrCodeBean::class.java)

    fun getVerison(result: String): VersionUpdateBean
            = GsonIntance.getInstance().fromJson(result,VersionUpdateBean::class.java)

    fun getBillboardBean(result: String): BillboardBean
            = GsonIntance.getInstance().fromJson(result,BillboardBean::class.java)

    fun getInviteTextBean(result: String): InviteTextBean
            = GsonIntance.getInstance().fromJson(result,InviteTextBean::class.java)

    fun getCheckScopeLoc(result: String): QueryScopeLocBean
            = GsonIntance.getInstance().fromJson(result,QueryScopeLocBean::class.java)

    fun getMapScope(result: String): MapPSScopeBean
            = GsonIntance.getInstance().fromJson(result,MapPSScopeBean::class.java)

    fun getCityScope(result: String): CityScopeBean
            = GsonIntance.getInstance().fromJson(result,CityScopeBean::class.java)
}
