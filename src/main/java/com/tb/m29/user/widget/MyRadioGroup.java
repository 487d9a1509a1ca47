/*
 * Lays out the group's children in wrapping rows instead of LinearLayout's stacking. onMeasure and
 * onLayout use the same wrap test: a child starts a new row when its width plus margins would run
 * past the available width minus padding. Because both use it, the measured size and the placed
 * positions agree. Each row is as tall as its tallest child.
 */
package com.tb.m29.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class MyRadioGroup extends RadioGroup {

    public MyRadioGroup(final Context context) {
        super(context);
    }


    public MyRadioGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //计算所有childview的width和height
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width = 0; //自己测量的宽
        int height = 0; //自己测量的高
        int cWidth = 0; //当前行的长度
        int cHeight = 0; //当前行的高度
        MarginLayoutParams cParams = null; //子元素的参数值
        //获取子元素 的个数
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Each child's margins are read through MarginLayoutParams and added to its measured
            // size.
            cParams = (MarginLayoutParams) childView.getLayoutParams(); //获取子元素的布局参数
            int cw = childView.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
            int ch = childView.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin;

            int finalWidth = cWidth + cw;
            int maxWidth;

            //换行的条件
            if (getPaddingLeft() + finalWidth + getPaddingRight() > mWidth) {
                // On a wrap, the finished row's width competes for the widest row, and its height
                // is added to the total.
                maxWidth = Math.max(cWidth, width);
                height += cHeight;
                cHeight = ch;
                cWidth = cw;

            } else {//不换行， 累加宽， 找最大的高
                cHeight = Math.max(cHeight, ch);
                maxWidth = width;
                cWidth = finalWidth;
            }
            // No wrap ever closes the last row, so its height and width are added here. With no
            // children, both stay 0 and only padding remains.
            if (i == childCount - 1) {
                height += cHeight;
                width = Math.max(cWidth, maxWidth);
            } else {
                width = maxWidth;
            }

        }

        //设置最后确定的width和height值
        width = width + (getPaddingLeft() + getPaddingRight());
        height = height + (getPaddingTop() + getPaddingBottom());

        // An EXACTLY spec keeps the parent's size; any other mode uses the computed content size
        // plus padding.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? mWidth : width,
                heightMode == MeasureSpec.EXACTLY ? mHeight : height);
    }


    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int height = 0;
        int childCount = getChildCount();
        MarginLayoutParams marginLayoutParams = null;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();

            // Same wrap test as onMeasure, but against the width actually assigned (r - l). A new
            // row starts at the left padding, below the tallest child of the row above.
            if (left + child.getMeasuredWidth() + marginLayoutParams.leftMargin
                    + marginLayoutParams.rightMargin + getPaddingRight() > (r - l)) {
                left = getPaddingLeft();
                top += height;
                height = getChildAt(i).getMeasuredHeight() + marginLayoutParams.topMargin
                        + marginLayoutParams.bottomMargin;

            } else {
                height = Math.max(height, child.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
            }
            //定位child的位置

            int cl = left + marginLayoutParams.leftMargin;
            int ct = top + marginLayoutParams.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());

            left += marginLayoutParams.leftMargin + child.getMeasuredWidth() + marginLayoutParams.rightMargin;
        }

    }
}
