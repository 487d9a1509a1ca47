/*
 * Network callback for the list shown in lin_xs. On success it parses the body and gives the
 * product list to adapterLike. If that leaves any items, it shows lin_xs and posts a height
 * measurement. Success and error both record the top of wv_info as activity.infoH; an error also
 * shows its message as a short toast.
 */
package com.tb.m29.user.ui.product

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.parser.ProductParser
import com.mivador.luch.tools.show.T

class XsProductListCallback(
    internal val activity: ProductInfoActivity
): NetCallBack<String>(){
    override fun onResult(body: String) {
        super.onResult(body)
        val xsProBean = ProductParser.getLikeProBean(body)
        activity.adapterLike.setNData(xsProBean.rSPDATA.pROLIST)
        if (activity.adapterLike.itemCount > 0) {
            activity.findViewById<LinearLayout>(R.id.lin_xs).visibility = View.VISIBLE
            // Posting lets the newly visible layout be measured before linpro's height is read.
            activity.findViewById<LinearLayout>(R.id.lin_xs).post(XsProductListRunnable(this))
        }
        activity.infoH = activity.findViewById<WebView>(R.id.wv_info).top
    }

    override fun onError(code: String, msg: String) {
        super.onError(code, msg)
        T.showShort(activity, msg)
        activity.infoH = activity.findViewById<WebView>(R.id.wv_info).top
    }
}
