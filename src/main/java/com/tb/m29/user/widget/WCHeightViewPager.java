/*
 * Sizes the pager to the height of one registered page instead of the tallest child. Pages
 * register their root views by position, resetHeight records which one is on show and asks for a
 * new layout, and onMeasure then measures that view and pins the pager's height to it.
 */
package com.tb.m29.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager as tall as the page on show. Pages hand in their root views with
 * setObjectForPosition, and resetHeight(position) re-measures to that page.
 */
public class WCHeightViewPager extends ViewPager {

    /**
     * Keyed by page position; registering a second view for the same position replaces the first.
     */
    private final Map<Integer, View> pageViews = new HashMap<>();
    /**
     * Starts at 0, so the page registered at position 0 sets the height until resetHeight is
     * called.
     */
    private int current;

    public WCHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(current);
        if (page != null) {
            // An UNSPECIFIED height lets the page report the full height of its content rather
            // than the pager's current height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // With no view registered for current, the parent's height spec reaches super
            // unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
