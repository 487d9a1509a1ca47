/*
 * Handles a string network reply: results go to the base handler, then L.d with a fixed message,
 * while errors trigger nothing.
 */
package com.tb.m29.user.ui.map

import com.tb.m29.user.api.callback.NetCallBack
import com.mivador.luch.tools.show.L

class CartProSelectCallback : NetCallBack<String>() {
    override fun onResult(body: String) {
        super.onResult(body)
        L.d("切换店铺地址通知后台更新购物车")
    }

    override fun onError(code: String, msg: String) {

    }
}
