/*
 * Asks the server for a phone number tied to an order and hands the view a state code together
 * with that number, or an empty string when none is given.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.MakeCallContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import org.json.JSONObject

class MakeCalllPresenter:BasePresenter<MakeCallContract.View>(),MakeCallContract.Presenter{
    override fun makeCall(orderId: String) {

        val params=HashMap<String,String>()
        params.put("ORDER_ID",orderId)

        NetUtils.goPost("m29user/order/getpriPhone",params,object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                try {

                    val obj=JSONObject(body).getJSONObject("RSPDATA")
                    val state=obj.getString("STATE") //00
                    // Only state "00" reads PHONUMBER. Any other state, for example "02", yields
                    // makeCallSuccess("02", ""), so the view must check the state and not rely on
                    // which callback fired.
                    if (state=="00"){
                        val phone=obj.getString("PHONUMBER")
                        mRootView?.makeCallSuccess(state,phone)

                    }else{
                        mRootView?.makeCallSuccess(state,"")
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                    mRootView?.makeCallSuccess("01","")
                }


            }

            override fun onError(code: String, msg: String) {
                mRootView?.makeCallFailure(code, msg)
            }

        })
    }
}
