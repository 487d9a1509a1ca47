package com.tb.m29.user.utils.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded bar with a label. In state 1 (in progress) the bar is filled to progress out of 100 and
 * the label is the text given to setProgressText followed by the whole progress value; in any
 * other state only the label shows on the empty bar.
 */
public class AnimDownloadProgressButton extends View {

    private static final float MAX_PROGRESS = 100f;

    private int state;
    private float progress;
    private String label = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressText(String text, float progress) {
        this.progress = progress;
        label = text + (int) progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFE0D6"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        if (state == 1) {
            float part = Math.max(0f, Math.min(progress, MAX_PROGRESS)) / MAX_PROGRESS;
            paint.setColor(Color.parseColor("#FF6813"));
            rect.set(0, 0, w * part, h);
            canvas.drawRoundRect(rect, r, r, paint);
        }
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(h * 0.6f);
        canvas.drawText(label, w / 2, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
