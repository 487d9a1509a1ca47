/*
 * Parses a response string whose REP_BODY object carries RSPCOD and RSPMSG, then routes it to
 * overridable hooks. Code "000000" calls onSuccessMsg and then onResult with the REP_BODY JSON
 * text. Any other code goes to onError, so {"REP_BODY":{"RSPCOD":"000001","RSPMSG":"x"}} yields
 * onError("000001","x").
 */
package com.tb.m29.user.api.callback

import com.tb.zxd.pay.dialog.WarningTimeDialog
import com.mivador.luch.tools.show.L

import org.json.JSONObject

open class NetCallBack<ResultType>:ICallBack {
    /**
     * 弹框
     */
    lateinit var  dialog: WarningTimeDialog

    open fun onResuVlt(body: String) {

    }

    override fun
            onSuccess(result: String) {
        // Input that is not JSON, or that lacks REP_BODY, RSPCOD or RSPMSG, is only printed here,
        // and no hook fires.
        try {
            var jsonResult = JSONObject(result)
            var objBody = jsonResult.getJSONObject("REP_BODY")
            var rspcod = objBody.getString("RSPCOD")
            var rspmsg = objBody.getString("RSPMSG")

            if (rspcod.equals("000000")) {
                onSuccessMsg(rspmsg)
                onResult(objBody.toString())
            } else {
                onError(rspcod, rspmsg)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    open fun onSuccessMsg(msg:String){

    }

    open fun onResult(body:String) {
        L.d("net-body", body)
    }

    override fun onError(code: String,msg:String) {

    }

    override fun onFinished() {

    }
}
