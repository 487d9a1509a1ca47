/*
 * Reacts to share-dialog choices. The Wx and Pyq options both show loading and call the activity's
 * getShareImage; save and cancel do nothing.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.ui.dialog.WeixinShareDialog

internal class ShareDialogCallback(private val listener: ShareClickListener) :
    WeixinShareDialog.OnClickReturn {
    override fun onConfirmSave() {}

    override fun onConfirmWx() {
        listener.activity.showLoading()
        listener.activity.getShareImage()
    }

    override fun onConfirmPyq() {
        listener.activity.showLoading()
        listener.activity.getShareImage()
    }

    override fun onCancel() {}

}
