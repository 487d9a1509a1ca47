/*
 * Dismisses the dialog held in the shared ObjectRef. A non-Dialog element makes the cast throw.
 */
package com.tb.m29.user.ui.product

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

internal class ShareDismissListener(
    private val myDialog: Ref.ObjectRef<Any?>
) : View.OnClickListener {
    override fun onClick(it: View) {
        (myDialog.element as Dialog).dismiss()
    }

}
