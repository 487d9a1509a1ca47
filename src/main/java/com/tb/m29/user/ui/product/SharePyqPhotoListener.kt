/*
 * Same as the photo share, but calls sharePyqPhoto. Both refs are read and cast only when clicked,
 * so they may be filled in later.
 */
package com.tb.m29.user.ui.product

import android.app.Dialog
import android.graphics.Bitmap
import android.view.View
import com.tb.m29.user.utils.WxShareUtils
import kotlin.jvm.internal.Ref

internal class SharePyqPhotoListener(
    private val myDialog: Ref.ObjectRef<Any?>,
    private val bit: Ref.ObjectRef<Any?>
) : View.OnClickListener {
    override fun onClick(it: View) {
        (myDialog.element as Dialog).dismiss()
        WxShareUtils().sharePyqPhoto(bit.element as Bitmap)
    }

}
