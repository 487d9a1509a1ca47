/*
 * Loads label data for a product category and passes the parsed lists to the attached view. Each
 * method posts one request keyed by CATEGORY_ID, parses the body with ProductParser and calls the
 * matching success or failure method on the view. Nothing is stored between calls, so the two
 * requests are independent and may run in any order.
 */
package com.tb.m29.user.mvp.presenter

import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.FlagSxContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

public class FlagSxPresenter : BasePresenter<FlagSxContract.View>(),FlagSxContract.Presenter {
    override fun getTypeFlag(categoryId: String) {
        val map=HashMap<String,String>()
        map.put("CATEGORY_ID",categoryId)
        NetUtils.goPost("m29user/category/getCategoryLabelList",map,object:NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val typeTwoFlag = ProductParser.getTypeTwoFlag(body)
                mRootView?.getTypeFlagSuccess(typeTwoFlag)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getTypeFlagFailure(code,msg)
            }
        })
    }

    override fun getBubbleBrandLabelList(catatoryType: String, categoryId: String) {
        val map=HashMap<String,String>()
        map.put("CATEGORY_ID",categoryId)
        // The type travels under the key CATATORYTYPE, spelled as here, next to CATEGORY_ID;
        // renaming the key changes the request the server receives.
        map.put("CATATORYTYPE",catatoryType)
        NetUtils.goPost("m29user/category/getBubbleBrandLabelList",map,object:NetCallBack<String>(){
            override fun onResult(body: String) {
                super.onResult(body)
                val bubbleBrandLabelList = ProductParser.getBubbleBrandLabelList(body)
                mRootView?.getBubbleBrandLabelListSuccess(bubbleBrandLabelList)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getBubbleBrandLabelListFailure(code,msg)
            }
        })
    }
}
