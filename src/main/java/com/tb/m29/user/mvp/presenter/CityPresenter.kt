/*
 * Posts an empty request for hot cities. Only the failure path reaches the view, passing the code
 * and message to selectHotCityFailure. A successful reply goes no further than NetCallBack's base
 * onResult.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.mvp.contract.CityContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

import java.util.HashMap

class CityPresenter : BasePresenter<CityContract.View>(), CityContract.Presenter {
    override fun selectHotCity() {
        val map = HashMap<String,String>()
        NetUtils.goPost("m29user/app/gp/queryCustGp",map, object : NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)

            }

            override fun onError(code: String, msg: String) {
                mRootView?.selectHotCityFailure(code,msg)
            }
        })
    }
}
