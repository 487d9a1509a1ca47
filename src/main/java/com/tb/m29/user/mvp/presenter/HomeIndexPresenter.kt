/*
 * Loads the home page's activity sections with one request each: a method posts an empty parameter
 * map to its own endpoint through NetUtils.goPost, turns the response body into a bean with a
 * ProductParser method, and hands that bean to the matching success call on the view. Failures
 * pass the server code and message to the paired failure call instead. Every callback reaches the
 * view through a safe call, so a result that arrives after the view has detached is dropped
 * without error. The methods share no state, so they can be called in any order or all at once.
 */
package com.tb.m29.user.mvp.presenter

import android.content.Context
import android.content.Intent

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.HomeIndexContract
import com.tb.m29.user.ui.active.ActiveTypePayActivity
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.show.L

/**
 * 首页各活动列表
 */
class HomeIndexPresenter

    : BasePresenter<HomeIndexContract.View>(), HomeIndexContract.Presenter {
    override fun getZgtjList() {
        NetUtils.goPost("m29user/act/recommandAct/recommandAct", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The raw response is logged before parsing, so server output can be compared with
                // the bean the parser builds.
                L.d("推荐" + body)
                val homeZgtjList = ProductParser.getHomeZgtj(body)
                mRootView?.getZgtjListSuccess(homeZgtjList)
            }

            // The server's code and message are forwarded unchanged, which leaves the choice of
            // what to show to the view.
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getZgtjListFailure(code, msg)
            }

        })
    }

    override fun getXsqg() {
        NetUtils.goPost("m29user/act/flashsale/getflashsale", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)

                val xsqgList = ProductParser.getFlashActive(body)
                mRootView?.getXsqgSuccess(xsqgList)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getXsqgFailure(code, msg)
            }
        })
    }

    override fun getTwoActive() {
        NetUtils.goPost("m29user/act/getTwoGroupActivity", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // This endpoint is parsed with getHomeTwoBean, the same parser getCzhs uses for
                // the three-group endpoint.
                val twoActiveBean = ProductParser.getHomeTwoBean(body)
                mRootView?.getTwoActiveSuccess(twoActiveBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getTwoActiveFailure(code, msg)
            }

        })
    }

    override fun getCzhs() {
        NetUtils.goPost("m29user/act/getThreeGroupActivity", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // This reuses the two-group parser, so both endpoints must return the same shape,
                // and any change to getHomeTwoBean affects both sections.
                val twoActiveBean = ProductParser.getHomeTwoBean(body)
                mRootView?.CzhsSuccess(twoActiveBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.CzhsFailure(code, msg)
            }

        })
    }

    override fun getPpthList() {
        NetUtils.goPost("m29user/act/getEightGroupActivity", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The eight-group response needs its own parser, getEightGroup, and its own bean
                // type.
                val eightGroupBean = ProductParser.getEightGroup(body)
                mRootView?.PpthSuccess(eightGroupBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.PpthFailure(code, msg)
            }

        })
    }

    override fun getDaillyActivityList() {
        NetUtils.goPost("m29user/act/daily/daillyActivityList", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val activeProBean = ProductParser.getdaillyActivityList(body)
                mRootView?.getAillyActivityListSuccess(activeProBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getAillyActivityListFailure(code, msg)
            }

        })
    }

    override fun getklxy() {
        NetUtils.goPost("m29user/act/morningAfternoon/getmorningAfternoon", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The raw body is logged before parsing, the same way as in getZgtjList.
                L.d("早中晚" + body)
                val happyxyBean = ProductParser.getHappyxy(body)
                mRootView?.getklxySuccess(happyxyBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getklxyFailure(code, msg)
            }

        })

    }

    override fun getdiscountList() {
        NetUtils.goPost("m29user/act/discount/discountList", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                L.d("满减" + body)
                // The discount list is parsed into its own bean by getMjProbean before it reaches
                // the view.
                val mjProBean = ProductParser.getMjProbean(body)
                mRootView?.getdiscountListSuccess(mjProBean)

            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getdiscountListFailure(code, msg)
            }

        })

    }

    // Starts ActiveTypePayActivity with the activity id stored under the ACT_SUB_ID extra, so the
    // receiving screen must read it by that exact key. FLAG_ACTIVITY_NEW_TASK is set because
    // Android requires it when startActivity is called from a context that is not an Activity,
    // such as the application context.
    fun toActiveTypeProduct(context: Context, ACT_SUB_ID: String) {
        val intent = Intent(context, ActiveTypePayActivity::class.java)
        intent.putExtra("ACT_SUB_ID", ACT_SUB_ID)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

}
