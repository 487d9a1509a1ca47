/*
 * Supplies the pager with one centered TextView per string in the list. The pager calls
 * instantiateItem to create a page, which adds the view to the container and returns that same
 * view as the page's key. destroyItem removes it again, and isViewFromObject matches pages to keys
 * through that identity.
 */
package com.tb.m29.user.widget.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One plain page per title, each showing its title; the pager mainly drives a tab indicator.
 */
public class ExamplePagerAdapter extends PagerAdapter {

    /**
     * The list is kept as passed; getCount and instantiateItem both read it directly.
     */
    private final List<String> mDataList;

    public ExamplePagerAdapter(List<String> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so comparing references is
        // enough to match them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView textView = new TextView(container.getContext());
        textView.setText(mDataList.get(position));
        textView.setGravity(Gravity.CENTER);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
