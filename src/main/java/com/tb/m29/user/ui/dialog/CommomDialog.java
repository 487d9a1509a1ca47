/*
 * Builds a confirm dialog whose texts and button labels are collected through chained setters.
 * They are pushed into the inflated layout once, when onCreate runs on first show. Either button
 * reports to the OnCloseListener with a flag that tells confirm from cancel, and only the cancel
 * path closes the dialog itself. Touches outside the dialog do not dismiss it.
 */
package com.tb.m29.user.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tb.m29.user.R;

/**
 * 自定义
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private String positiveName;
    private String negativeName;
    private String title;
    private String leftText;
    private String content;
    private String bodyText;
    private String bodyBlueText;
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView bodyTxt;
    private TextView bodyBlueTxt;
    private TextView cancelTxt;
    private View v_line;
    private OnCloseListener listener;
    private Integer positiveColor;
    private Boolean cancelGONE = false;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public CommomDialog(Context context, String message, OnCloseListener listener) {
        super(context);
        this.content = message;
        this.mContext = context;
        this.listener = listener;
    }

    protected CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it. A String argument picks
     * this version, which only stores the text for the custom title view and returns the dialog
     * for chaining.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }
    /**
     * This text replaces the cancel button's label. It is applied after the negative name in
     * initView, so it wins when both are set.
     */
    public CommomDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }
    public CommomDialog setBodyText(String bodyText) {
        this.bodyText = bodyText;
        return this;
    }

    public CommomDialog setBodyBlueText(String bodyBlueText) {
        this.bodyBlueText = bodyBlueText;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    /**
     * A color of 0 counts as unset, so the button keeps its layout color.
     */
    public CommomDialog setPositiveButton(String name, int color) {
        this.positiveName = name;
        this.positiveColor = color;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /**
     * Passing true hides the cancel button and the divider and gives the confirm button a
     * different background drawable.
     */
    public CommomDialog cancelVisibility(Boolean isGONE) {
        this.cancelGONE = isGONE;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * The content text is always applied. Every other value is applied only when non-empty, so
     * unset fields keep the layout's own texts. Setters called after the first show never reach
     * the views.
     */
    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        v_line = findViewById(R.id.v_line);
        submitTxt.setOnClickListener(this);
        bodyTxt = findViewById(R.id.body_text);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        bodyBlueTxt = findViewById(R.id.body_blue_text);
        contentTxt.setText(content);
        if (!TextUtils.isEmpty(positiveName)) {
            if (positiveColor !=null && positiveColor !=0){
                submitTxt.setTextColor(positiveColor);
            }
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        if (!TextUtils.isEmpty(leftText)) {
            cancelTxt.setText(leftText);
        }
        // The two body lines keep their layout visibility unless they are given text, and then
        // they become visible.
        if (!TextUtils.isEmpty(bodyText)) {
            bodyTxt.setVisibility(View.VISIBLE);
            bodyTxt.setText(bodyText);
        }
        if (!TextUtils.isEmpty(bodyBlueText)) {
            bodyBlueTxt.setVisibility(View.VISIBLE);
            bodyBlueTxt.setText(bodyBlueText);
        }
        if (cancelGONE){

            cancelTxt.setVisibility(View.GONE);
            submitTxt.setBackgroundResource(R.drawable.bg_dialog_left_right_white);
            v_line.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.submit:
                // Confirm leaves the dialog open, so the listener has to dismiss it if it should
                // close.
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                // Cancel notifies the listener first and then dismisses, so the listener still
                // sees a showing dialog.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the dialog, with true for the confirm button and false for cancel.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }


}
