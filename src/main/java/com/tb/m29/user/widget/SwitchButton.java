/*
 * Draws an on/off state and flips it on tap. setClickable in the constructor lets taps reach
 * performClick. performClick toggles checked through setChecked, tells the listener the new value
 * and then runs the base click handling. onDraw picks its colours and thumb position from checked
 * alone.
 */
package com.tb.m29.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a track with a round thumb. A tap flips it and tells the listener;
 * setChecked from code changes the look only and does not call the listener.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void OnCheckedChanged(boolean checked);
    }

    private boolean checked;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain View does not treat touches as clicks unless it is clickable, so without this
        // line performClick would not run on a tap.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so OnCheckedChanged receives the new value: a
        // switch that was off reports true.
        setChecked(!checked);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.OnCheckedChanged(checked);
        }
        // The base performClick runs after the toggle, so any OnClickListener also sees the new
        // state.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        paint.setColor(checked ? Color.parseColor("#2FC666") : Color.parseColor("#DDDDDD"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb's radius is the track radius minus h/12. At h=48 the track radius is 24 and
        // the thumb radius is 20, centred at 24 when off and at w-24 when on.
        canvas.drawCircle(checked ? w - r : r, r, r - h / 12, paint);
    }
}
