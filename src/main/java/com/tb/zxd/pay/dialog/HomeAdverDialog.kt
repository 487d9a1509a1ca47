/*
 * Shows a cancellable advertisement popup whose image Glide loads from url. Tapping the image or
 * the close icon first dismisses the dialog, then reports which one was tapped through the
 * onDialogClose listener; cancelling with the back key dismisses without calling either method.
 */
package com.tb.zxd.pay.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tb.m29.user.R

/**
 * context must be non-null, since the !! throws before the Dialog is built.
 */
class HomeAdverDialog(context: Context?, var url: String, var onClickListener: onDialogClose)
: Dialog(context!!, R.style.MyDialog){

    lateinit var view:View
    interface onDialogClose{
        fun onClickListener()
        fun onCloseListener()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = LayoutInflater.from(context).inflate(R.layout.dialog_homeadver, null)
        // FILL_PARENT is the older name for MATCH_PARENT, so the content spans the window width
        // and wraps its height.
        this.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val iv_bgview: ImageView = findViewById(R.id.iv_pup) as ImageView
        val iv_close: ImageView = findViewById(R.id.iv_close) as ImageView
        Glide.with(context).load(url).into(iv_bgview)

        iv_close.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
                onClickListener.onCloseListener()
            }

        })
        iv_bgview.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
                onClickListener.onClickListener()
            }

        })
        setCancelable(true)
    }



}
