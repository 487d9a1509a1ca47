/*
 * Reports reaching either end of the scrolled content to one listener. onScrollChanged compares
 * the new top offset with the first child's height. Nothing is reported without a listener or a
 * child.
 */
package com.tb.m29.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it reaches the top (onScrollToStart) or the bottom
 * (onScrollToEnd) of its content.
 */
public class ScrollBottomScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollToStart();

        void onScrollToEnd();
    }

    private OnScrollChangeListener mOnScrollChangeListener;

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // This fires on each scroll change that lands at an edge, so leaving an edge and returning
        // calls the listener again.
        if (t <= 0) {
            mOnScrollChangeListener.onScrollToStart();
        } else if (t + getHeight() >= child.getHeight()) {
            mOnScrollChangeListener.onScrollToEnd();
        }
    }
}
