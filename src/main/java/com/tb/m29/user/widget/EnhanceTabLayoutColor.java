/*
 * Wraps a Material TabLayout inflated into this FrameLayout and gives each added tab a custom view
 * with a text label and an indicator bar. Colours and sizes come from styled attributes read once
 * during construction. addTab inflates each tab view, sizes its indicator from the measured title
 * width, and keeps the view in a list whose order matches the tab positions. A listener registered
 * in init restyles the tabs on each selection. setupWithViewPager adds a second listener that also
 * moves a ViewPager to the chosen page and recolours the same views from that list.
 */
package com.tb.m29.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tb.m29.user.R;
import com.mivador.luch.tools.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EnhanceTabLayoutColor extends FrameLayout {

    /**
     * Moves the pager to the tapped tab's position, then recolours the custom tab views held by
     * the owning layout.
     */
    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager mViewPager;
        /**
         * Held weakly, so this listener, which the TabLayout keeps, does not by itself keep the
         * enclosing layout reachable.
         */
        private final WeakReference<EnhanceTabLayoutColor> mTabLayoutRef;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager, EnhanceTabLayoutColor tabLayout) {
            mViewPager = viewPager;
            mTabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Runs before the reference check, so the pager still moves after the layout has been
            // cleared.
            mViewPager.setCurrentItem(tab.getPosition());

            EnhanceTabLayoutColor mEnhanceTabLayout = mTabLayoutRef.get();

            if (null == mEnhanceTabLayout) {
                return;
            }
            // Index i here matches the tab position because both addTab overloads append each view
            // to this list in the same order they add the tab.
            List<View> mCustomTabViewList = mEnhanceTabLayout.getCustomViewList();

            if (mCustomTabViewList == null || mCustomTabViewList.size() == 0) {
                return;
            }
            for (int i = 0; i < mCustomTabViewList.size(); i++) {
                final View mCustomTabView = mCustomTabViewList.get(i);
                // A null entry ends the whole pass, and later views keep their previous colours.
                if (null == mCustomTabView) {
                    return;
                }
                TextView mCustomTabViewText = mCustomTabView.findViewById(R.id.tab_item_text);
                View mCustomTabViewIndicator = mCustomTabView.findViewById(R.id.tab_item_indicator);
                // Only the selected index gets the select colour and the drawable-backed
                // indicator; the others hide the indicator with INVISIBLE, which still reserves
                // its space so labels don't shift.
                if (i == tab.getPosition()) {
                    mCustomTabViewText.setTextColor(mEnhanceTabLayout.mSelectTextColor);
                    mCustomTabViewIndicator.setBackground(mEnhanceTabLayout.getResources().getDrawable(R.drawable.pay_but_bg));
                    mCustomTabViewIndicator.setVisibility(VISIBLE);
                } else {
                    mCustomTabViewText.setTextColor(mEnhanceTabLayout.mUnSelectTextColor);
                    mCustomTabViewIndicator.setVisibility(INVISIBLE);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }


    private List<String> mTabList;
    private TabLayout mTabLayout;
    /**
     * Tab custom views in the order they were added, read by ViewPagerOnTabSelectedListener when
     * it restyles tabs.
     */
    private List<View> mCustomViewList;

    //********************************** 自定义属性  **********************************
    //选中指示器颜色
    private int mSelectIndicatorColor;
    //未选中文字颜色
    private int mUnSelectTextColor;
    //选中文字颜色
    private int mSelectTextColor;
    //tab mode
    private int mTabMode;
    //指示器宽
    private int mIndicatorWidth;
    //指示器高
    private int mIndicatorHeight;
    //tab text size
    private int mTabTextSize;
    //选中tab的大小
    private int mSelectTextSize;
    //********************************** 自定义属性  **********************************

    public EnhanceTabLayoutColor(Context context) {
        super(context);
        init(context, null);
    }

    public EnhanceTabLayoutColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EnhanceTabLayoutColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EnhanceTabLayoutColor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Reads the ActionBar styleable by raw index; each value falls back to the default given here
     * when the attribute is absent, for example a 1 px indicator height and 18 px text sizes.
     */
    private void readAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);
        mSelectIndicatorColor = a.getColor(0, context.getResources().getColor(R.color.btnColor1));
        mUnSelectTextColor = a.getColor(5, Color.parseColor("#969696"));
        mSelectTextColor = a.getColor(3, context.getResources().getColor(R.color.btnColor1));
        mIndicatorHeight = a.getDimensionPixelSize(1, 1);
        mIndicatorWidth = a.getDimensionPixelSize(2, 0);
        mTabTextSize = a.getDimensionPixelSize(6, 18);
        mSelectTextSize = a.getDimensionPixelSize(4, 18);
        mTabMode = a.getInt(7, 2);
        // The values are already copied into fields, so the TypedArray can be recycled here.
        a.recycle();
    }


    /**
     * Every constructor calls this: attributes are read before the lists are created and the
     * layout is inflated, and the selection listener added here reads those colour fields.
     */
    private void init(Context context, AttributeSet attrs) {
        readAttr(context, attrs);
        mTabList = new ArrayList<>();
        mCustomViewList = new ArrayList<>();

        // With attachToRoot true, inflate adds the layout as a child and returns this view, so the
        // TabLayout is then found by its id.
        mTabLayout = (TabLayout) LayoutInflater.from(getContext()).inflate(R.layout.enhance_tab_layout, this, true).findViewById(R.id.enhance_tab_view);

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabMode(mTabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles every tab rather than only the old and new ones, so the result never
                // depends on which tab was selected before.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View currentView = mTabLayout.getTabAt(i).getCustomView();
                    if (null == currentView) {
                        return;
                    }
                    TextView currentTv = currentView.findViewById(R.id.tab_item_text);
                    // Keeps each title on one line.
                    currentTv.setMaxLines(1);
                    currentTv.setInputType(InputType.TYPE_CLASS_TEXT);
                    View currentIndicator = currentView.findViewById(R.id.tab_item_indicator);
                    // After these calls, the selected label is 18 sp and the unselected labels are
                    // 14 sp, so the label grows on selection.
                    if (i == tab.getPosition()) {
                        currentTv.setTextColor(mSelectTextColor);
                        currentTv.setTextSize(mSelectTextSize);
                        currentTv.setTextSize(18);
                        currentIndicator.setBackground(context.getResources().getDrawable(R.drawable.pay_but_bg));
                        currentIndicator.setVisibility(VISIBLE);
                    } else {
                        currentTv.setTextColor(mUnSelectTextColor);
                        currentTv.setTextSize(14);
                        currentIndicator.setVisibility(INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Takes a TabLayout mode constant such as TabLayout.MODE_FIXED, not the raw attribute value
     * compared with 1 in init.
     */
    public void setTabMode(int tabMode) {
        mTabLayout.setTabMode(tabMode);
    }

    /**
     * Returns the live list, so changes made by callers affect the restyling done on selection.
     */
    public List<View> getCustomViewList() {
        return mCustomViewList;
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    public void removeAllTabs() {
        mTabLayout.removeAllTabs();
    }

    /**
     * Links one direction: selecting a tab sets the pager's current item. Each call registers one
     * more listener.
     */
    public void setupWithViewPager(ViewPager mViewPager) {
        mTabLayout.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(mViewPager, this));
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * The view is put in the list before the tab is added, because adding with setSelect true
     * fires the selection listeners, which read that list.
     */
    public void addTab(String tabStr, boolean setSelect) {
        mTabList.add(tabStr);
        // The indicator is three times the title's width measured with a default Paint and 10 px
        // tall; a title 40 px wide gives a 120 by 10 indicator.
        View mCustomTabView = getTabView(getContext(), tabStr, getStringWidth(tabStr, new Paint()) * 3, 10, mTabTextSize);
        mCustomViewList.add(mCustomTabView);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(mCustomTabView), setSelect);
    }

    public void addTab(String tabStr) {
        mTabList.add(tabStr);
        View mCustomTabView = getTabView(getContext(), tabStr, getStringWidth(tabStr, new Paint()) * 3, 10, mTabTextSize);
        mCustomViewList.add(mCustomTabView);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(mCustomTabView));
    }

    /**
     * Measures the pixel bounds of the whole string. When StringUtils.object2String yields an
     * empty string, zero characters are measured, the width is 0, and getTabView keeps the
     * indicator's layout size.
     */
    private int getStringWidth(String text, Paint paint) {
        Rect mRect = new Rect();
        paint.getTextBounds(text, 0, StringUtils.object2String(text).equals("") ? 0 : text.length(), mRect);
        return mRect.width();
    }

    /**
     * Inflates a tab item with no parent, so the root's XML layout params are not applied. A
     * positive dd sets the indicator's width to dd and its height to ddd; zero or less leaves both
     * as in the layout.
     */
    public static View getTabView(Context context, String title, int dd, int ddd, int textSize) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
        TextView mTextView = v.findViewById(R.id.tab_item_text);
        if (dd > 0) {
            View mIndicatorView = v.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams layoutParams = mIndicatorView.getLayoutParams();
            layoutParams.width = dd;
            layoutParams.height = ddd;
            mIndicatorView.setLayoutParams(layoutParams);
        }

        // TextView.setTextSize reads this number as sp.
        mTextView.setTextSize(textSize);
        mTextView.setText(title);
        return v;
    }

}
