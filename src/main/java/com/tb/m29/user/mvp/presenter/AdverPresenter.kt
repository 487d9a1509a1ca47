/*
 * Loads billboard adverts for the view and turns a tapped advert into a web page. getAdver posts
 * the type, store and coordinates, parses the reply with UserParser.getAdver and returns the type
 * alongside the result, so the view knows which request it answers. onclickAdver picks an action
 * from the advert's fields. goCooop fetches a URL from the server and opens it directly, reporting
 * errors as a short toast through T rather than through the view.
 */
package com.tb.m29.user.mvp.presenter

import android.content.Context
import android.content.Intent

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.UserParser
import com.tb.m29.user.mvp.contract.AdverContract
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.show.T

import java.util.HashMap

import org.json.JSONObject

class AdverPresenter : BasePresenter<AdverContract.View>(), AdverContract.Presenter {
    override fun getAdver(type: String, storeId: String, latitude: String, longitude: String) {
        val map = HashMap<String,String>()
        map["INVOKE"] = type
        map["STORE_ID"] = storeId
        map["LATITUDE"] = latitude
        map["LONGITUDE"] = longitude
        NetUtils.goPost("m29user/usrApp/getBillboard",map, object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val bean = UserParser.getAdver(body)
                mRootView?.getAdverSuccess(type,bean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getAdverFailure(code,msg)
            }
        })
    }

    /**
     * Branches on EXTENDTYPE. "03" and "02" both open PublicWebViewActivity with EXTEND_MODE as
     * the url and differ only in the title extra. Any combination not matched by the three
     * branches starts nothing.
     */
    override fun onclickAdver(context: Context, bean: AdverBean.RSPDATA.BILLBOARDS) {


        if (bean.EXTENDTYPE == "03"){
            val intent = Intent(context,PublicWebViewActivity::class.java)
            intent.putExtra("title","招商合作")
            intent.putExtra("url",bean.EXTEND_MODE)
            context.startActivity(intent)
        }else if (bean.EXTENDTYPE == "00" && bean.BILLBOARDINTYPE == "01"){
            // nothing is opened for this combination
        }else if (bean.EXTENDTYPE == "02"){
            val intent = Intent(context,PublicWebViewActivity::class.java)
            intent.putExtra("title","h5推广")
            intent.putExtra("url",bean.EXTEND_MODE)
            context.startActivity(intent)
        }
    }

    /**
     * The result skips mRootView and starts an activity from the given context. That context must
     * therefore still be able to start an activity when the reply arrives.
     */
    fun goCooop(context: Context,invoke:String,billboardId:String){
        val map = HashMap<String,String>()
        map["INVOKE"] = invoke
        map["BILLBOARD_ID"] = billboardId
        NetUtils.goPost("m29user/usrApp/getAttractInvestmentUrl", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                //申请代理合作
                val json = JSONObject(body)
                // RSPDATA must be a JSON object containing ATTRACT_INVESTMENT_URL. If either is
                // missing or the body is not JSON, org.json throws a JSONException here and no
                // activity is started.
                val url = json.getJSONObject("RSPDATA").getString("ATTRACT_INVESTMENT_URL")
                val intent = Intent(context, PublicWebViewActivity::class.java)
                intent.putExtra("url",url)
                intent.putExtra("title","申请代理合作")
                context.startActivity(intent)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                T.showShort(context, msg)
            }
        })
    }
}
