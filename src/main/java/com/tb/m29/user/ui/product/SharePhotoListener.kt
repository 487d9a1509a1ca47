/*
 * Closes the dialog in myDialog, then passes the Bitmap in bit to a new WxShareUtils for
 * sharePhoto. Both refs are read at click time.
 */
package com.tb.m29.user.ui.product

import android.app.Dialog
import android.graphics.Bitmap
import android.view.View
import com.tb.m29.user.utils.WxShareUtils
import kotlin.jvm.internal.Ref

internal class SharePhotoListener(
    private val myDialog: Ref.ObjectRef<Any?>,
    private val bit: Ref.ObjectRef<Any?>
) : View.OnClickListener {
    override fun onClick(it: View) {
        (myDialog.element as Dialog).dismiss()
        WxShareUtils().sharePhoto(bit.element as Bitmap)
    }

}
