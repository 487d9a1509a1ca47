/*
 * An ImageView that reports a press to an IOnAddListener as soon as the finger touches down. The
 * selectSpec switch, set through the chainable setSelectSwitch, picks which callback fires:
 * onSelectClick when true, onAddClick otherwise. Nothing fires while no listener is set, and the
 * touch is still passed on to ImageView's own handling.
 */
package com.tb.m29.user.widget.carplus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageViewOnClick extends ImageView {


    protected int mCount;
    protected int mMaxCount;
    protected IOnAddListener mOnAddListener;
    protected boolean selectSpec = false;


    public ImageViewOnClick(Context context) {
        super(context);
    }

    public ImageViewOnClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewOnClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageViewOnClick(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed into
     * the field.
     */
    public ImageViewOnClick setSelectSwitch(Boolean selectSpec) {
        this.selectSpec = selectSpec;
        return this;
    }

    public ImageViewOnClick setOnAddListener(IOnAddListener onAddListener) {
        mOnAddListener = onAddListener;
        return this;
    }

    public IOnAddListener getOnAddListener() {
        return mOnAddListener;
    }


    protected void onAddClick() {
       if (selectSpec) {
           if (mOnAddListener != null) {
               mOnAddListener.onSelectClick();
           }
       }else {
           if (mOnAddListener != null) {
               mOnAddListener.onAddClick();
           }
       }

    }

    /**
     * Fires the listener on every ACTION_DOWN, before any tap or lift is detected, then returns
     * ImageView's own result so its usual touch handling still runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onAddClick();
                break;
        }
        return super.onTouchEvent(event);
    }



}
