/*
 * Bottom sheet for sharing to a WeChat chat or WeChat Moments, or for saving an image, plus a
 * cancel button. Each of the four buttons first dismisses the dialog and then calls the matching
 * OnClickReturn method. showSaveImg, showWx and showWxpyq hide or show single options, but they
 * only work once onCreate has set the layout.
 */
package com.tb.m29.user.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.tb.m29.user.R

/**
 * 分享微信/微信朋友圈/保存图片
 */
class WeixinShareDialog(context: Context, click: OnClickReturn) : Dialog(context, R.style.DialogTheme) {
    var onClick: OnClickReturn = click

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_weixinshare)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.main_menu_animStyle)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            onClick.onCancel()
        }
        findViewById<LinearLayout>(R.id.lin_wxpyq).setOnClickListener {
            dismiss()
            onClick.onConfirmPyq()
        }
        findViewById<LinearLayout>(R.id.lin_wx).setOnClickListener {
            dismiss()
            onClick.onConfirmWx()
        }
        findViewById<LinearLayout>(R.id.lin_save).setOnClickListener {
            dismiss()
            onClick.onConfirmSave()
        }

    }


    /**
     * Each button press produces exactly one of these calls, made after the dialog has been
     * dismissed.
     */
    public interface OnClickReturn {
        fun onCancel()
        fun onConfirmWx()
        fun onConfirmPyq()
        fun onConfirmSave()
    }

    /**
     * Any exception from the view lookup, such as a call made before the layout is set, is caught
     * and printed, so an early call silently does nothing.
     */
    public fun showSaveImg(showPhone: Boolean) {
        try {
            if (showPhone)
                findViewById<LinearLayout>(R.id.lin_save).visibility = View.VISIBLE
            else
                findViewById<LinearLayout>(R.id.lin_save).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as showSaveImg, applied to the WeChat chat option.
     */
    public fun showWx(showWxFlag: Boolean) {
        try {
            if (showWxFlag)
                findViewById<LinearLayout>(R.id.lin_wx).visibility = View.VISIBLE
            else
                findViewById<LinearLayout>(R.id.lin_wx).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern, applied to the Moments option; while hidden, its onConfirmPyq callback cannot
     * be reached.
     */
    public fun showWxpyq(showWxpyqFlag: Boolean) {
        try {
            if (showWxpyqFlag)
                findViewById<LinearLayout>(R.id.lin_wxpyq).visibility = View.VISIBLE
            else
                findViewById<LinearLayout>(R.id.lin_wxpyq).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
