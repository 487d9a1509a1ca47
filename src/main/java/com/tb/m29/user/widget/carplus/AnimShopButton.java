/*
 * Draws a cart stepper and turns taps into listener calls without changing the count itself.
 * onDraw picks between a full-width hint pill and the circles layout, using the height for the
 * circle size and the replenish flag for the colour. onTouchEvent maps the point where a finger is
 * lifted to a zone: the right h-wide square adds, the left one deletes. onAdd then chooses between
 * a spec choice, a max-count failure and a plain add. The shown count changes only when setCount,
 * setAdd or setDel is called.
 */
package com.tb.m29.user.widget.carplus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Cart stepper: a "-" circle, the count and a "+" circle. Taps only report to the listener; the
 * count changes when the caller hands back the server's number through setAdd/setDel. At count 0
 * only the "+" shows, or the hint text over the whole button when one is set.
 */
public class AnimShopButton extends View {

    private static final int ADD_COLOR = Color.parseColor("#2FC666");
    private static final int OFF_COLOR = Color.parseColor("#CCCCCC");

    private int mCount;
    /**
     * Integer.MAX_VALUE means no cap until setMaxCount is called; onAdd reports COUNT_MAX once
     * mCount reaches this value.
     */
    private int mMaxCount = Integer.MAX_VALUE;
    private boolean selectSwitch;
    private boolean replenish;
    private String hintText;
    private IOnAddDelListener mOnAddDelListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimShopButton(Context context) {
        this(context, null);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    /** The count after a confirmed add. */
    public void setAdd(int count) {
        setCount(count);
    }

    /** The count left after a confirmed delete. */
    public void setDel(int count) {
        setCount(count);
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public void setMaxCount(int maxCount) {
        // No redraw here, since the cap only affects what a tap reports.
        mMaxCount = maxCount;
    }

    /** When on, a tap on "+" asks for a spec choice (onSelectClick) instead of adding. */
    public boolean getSelectSwitch() {
        return selectSwitch;
    }

    public void setSelectSwitch(boolean selectSwitch) {
        this.selectSwitch = selectSwitch;
    }

    /** Out of stock while being restocked: drawn grey and taps are ignored. */
    public boolean isReplenish() {
        return replenish;
    }

    public boolean getReplenish() {
        return replenish;
    }

    public void setReplenish(boolean replenish) {
        this.replenish = replenish;
        invalidate();
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        invalidate();
    }

    public void setOnAddDelListener(IOnAddDelListener listener) {
        mOnAddDelListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 90 by 28 dp, for example 180 by 56 px at density 2. resolveSize lets
        // an EXACTLY spec replace it and an AT_MOST spec cap it.
        setMeasuredDimension(resolveSize((int) (90 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    private boolean showHint() {
        // The hint replaces the stepper only at a count of zero or below and only when the hint is
        // non-empty.
        return mCount <= 0 && hintText != null && hintText.length() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Each circle has diameter h, so each end of the button takes up an h-by-h square.
        float r = h / 2f;
        int color = replenish ? OFF_COLOR : ADD_COLOR;
        paint.setTextSize(h * 0.5f);
        // ascent is negative, so this puts the middle of the glyphs on the centre line. For h = 56
        // the text size is 28 and the baseline sits below y = 28.
        float textY = r - (paint.descent() + paint.ascent()) / 2;
        if (showHint()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(hintText, w / 2f, textY, paint);
            return;
        }
        // For h = 56 the stroke is 4 px and each arm is 14 px, so the cross spans half the
        // circle's 56 px diameter.
        float stroke = h / 14f;
        float arm = r / 2;
        // "+" at the right end
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(w - r, r, r, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(stroke);
        canvas.drawLine(w - r - arm, r, w - r + arm, r, paint);
        canvas.drawLine(w - r, r - arm, w - r, r + arm, paint);
        if (mCount > 0) {
            // "-" at the left end and the count between
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            // The radius is shrunk by half the stroke so the outline stays inside the view's left
            // edge and its top and bottom.
            canvas.drawCircle(r, r, r - stroke / 2, paint);
            canvas.drawLine(r - arm, r, r + arm, r, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#333333"));
            canvas.drawText(String.valueOf(mCount), w / 2f, textY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so no later events of it arrive here.
        if (replenish || !isEnabled()) {
            return false;
        }
        // Only the lift of the finger acts. Returning true below for ACTION_DOWN is what makes the
        // later ACTION_UP arrive.
        if (event.getAction() == MotionEvent.ACTION_UP && mOnAddDelListener != null) {
            float x = event.getX();
            int h = getHeight();
            // For w = 180 and h = 56, x ≥ 124 adds and x ≤ 56 deletes when the count is above 0;
            // the middle does nothing. While the hint shows, every x adds.
            if (showHint() || x >= getWidth() - h) {
                onAdd();
            } else if (mCount > 0 && x <= h) {
                mOnAddDelListener.onDelClick();
            }
        }
        return true;
    }

    private void onAdd() {
        // The spec-choice mode is checked before the cap, so a maxed-out count still gets
        // onSelectClick.
        if (selectSwitch) {
            mOnAddDelListener.onSelectClick();
        } else if (mCount >= mMaxCount) {
            mOnAddDelListener.onAddFailed(mCount, IOnAddDelListener.FailType.COUNT_MAX);
        } else {
            mOnAddDelListener.onAddClick();
        }
    }
}
