/*
 * Bottom sheet holding a non-cyclic wheel of the given strings. Scrolling reports the selected
 * index through onSelectNum, while confirm and cancel each dismiss the dialog and send a bare
 * signal. Because onConfirm carries no value, a caller has to keep the last index from onSelectNum
 * to know what was picked.
 */
package com.tb.m29.user.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.tb.m29.user.R

/**
 * 滚轮选择弹窗
 */
class WheelDialog(context: Context, list: ArrayList<String>, click: OnClickReturn) : Dialog(context, R.style.DialogTheme) {
    var listData = list

    var onClick: OnClickReturn = click

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_industry)
        // Outside taps do not close the sheet, so it ends through the two buttons or the back key.
        setCanceledOnTouchOutside(false);
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        val tv_cancel = findViewById<TextView>(R.id.tv_cancel)
        val tv_confirm = findViewById<TextView>(R.id.tv_confirm)

        tv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                onClick.onCancel()
            }
        })
        tv_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                onClick.onConfirm()
            }
        })
        val industry = findViewById<WheelView>(R.id.wv_industry)
        industry.setTextSize(20f);
        industry.setLineSpacingMultiplier(2.0f);
        industry.setCyclic(false)
        // The wheel shows listData as passed in, so each index sent to onSelectNum is a position
        // in that list.
        industry.setAdapter(ArrayWheelAdapter<String>(listData as ArrayList<String>))
        industry.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                onClick.onSelectNum(index)
            }
        })

    }

    public interface OnClickReturn {
        fun onCancel()
        fun onConfirm()
        fun onSelectNum(num: Int)         //当前选中项的下标
    }
}
