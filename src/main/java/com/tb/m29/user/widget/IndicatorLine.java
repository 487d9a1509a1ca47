/*
 * Draws a banner's page position as a white segment on a translucent white bar. setViewPager
 * attaches one page-change listener to the pager and seeds offset with the current page. The
 * listener keeps offset up to date, and onDraw divides the width by the adapter's page count and
 * draws the segment at offset. Before setViewPager, or while the adapter is null or empty, only
 * the track is drawn.
 */
package com.tb.m29.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Page indicator for a banner: a faint track split into one part per page, with the current
 * page's part drawn solid. With follow set, the solid part slides along while the pages are
 * dragged; otherwise it jumps when a page is selected.
 */
public class IndicatorLine extends View {

    private ViewPager viewPager;
    private boolean follow;
    /**
     * Position measured in pages. It holds whole numbers after a selection, and fractions while
     * dragging with follow on; for example, 1.25 is a quarter of the way from page 1 to page 2.
     */
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (follow) {
                offset = position + positionOffset;
                invalidate();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // This also runs with follow on, snapping offset to the chosen page.
            offset = position;
            invalidate();
        }
    };

    public IndicatorLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, boolean follow) {
        // The listener is removed from the previous pager so that pager no longer moves this view.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        this.follow = follow;
        // viewPager must not be null here, since its current item is read at once.
        offset = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(pageListener);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 60dp by 4dp. resolveSize replaces it with the parent's size when
        // that is exact, and with the limit when the limit is smaller.
        setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec),
                resolveSize((int) (4 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        // White at alpha 0x66, which is about 40% opacity.
        paint.setColor(0x66FFFFFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        float part = w / count;
        // Clamping to the last page keeps the segment inside the bar. With 4 pages on 200px, part
        // is 50, and an offset of 3.4 gives left 150 rather than 170.
        float left = Math.min(offset, count - 1) * part;
        paint.setColor(Color.WHITE);
        rect.set(left, 0, left + part, h);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
