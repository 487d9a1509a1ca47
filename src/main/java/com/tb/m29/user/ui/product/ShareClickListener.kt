/*
 * Share button handler. Users who are not logged in are sent to LoginActivity and nothing more
 * happens. Logged-in users get a WeixinShareDialog whose choices go to ShareDialogCallback.
 */
package com.tb.m29.user.ui.product

import android.content.Intent
import android.view.View
import com.tb.m29.user.ui.dialog.WeixinShareDialog
import com.tb.m29.user.ui.login.LoginActivity
import com.mivador.luch.tools.data.SharedPreferencesUtil

internal class ShareClickListener(
    internal val activity: ProductInfoActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!SharedPreferencesUtil.getInstance().isLogin()) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        // A new dialog is built on every click and replaces the one held in activity.shareDialog.
        activity.shareDialog =
            WeixinShareDialog(activity,
                ShareDialogCallback(this)
            )
        activity.shareDialog.show()
    }

}
