/*
 * Shows an hours:minutes:seconds countdown in three text fields inflated from a layout. setTime
 * loads the values, and start schedules a Timer tick every second that posts to a Handler, so
 * countDown runs on the Handler's thread rather than the timer thread. countDown decrements
 * seconds and borrows from minutes and hours; when hours would go below zero it stops the timer,
 * fires onComplete and resets the display to 00:00:00. Call setTime before start, since start does
 * not reset the counts.
 */
package com.tb.m29.user.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tb.m29.user.R;

import java.util.Timer;
import java.util.TimerTask;

public class DayCountDownTimerView extends LinearLayout {

    private int hour, min, sec;
    private TextView tv_hour_decade, tv_min_decade, tv_sec_decade;
    private Timer timer;
    private OnCountDownTimerListener onCountDownTimerListener;
    private Context context;

    public DayCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.day_countdown_timer, this);
        tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour_decade);
        tv_min_decade = (TextView) view.findViewById(R.id.tv_min_decade);
        tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec_decade);
        // Reads index 0 of the styleable as an integer text size, defaulting to 12, and applies it
        // to the digits and both colons.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerView);
        int textSize = typedArray.getInteger(0, 12);
        typedArray.recycle();
        tv_hour_decade.setTextSize(textSize);
        tv_min_decade.setTextSize(textSize);
        tv_sec_decade.setTextSize(textSize);
        ((TextView) view.findViewById(R.id.colon_minute)).setTextSize(textSize);
        ((TextView) view.findViewById(R.id.colon_hour)).setTextSize(textSize);
    }

    /**
     * The null check makes a second start while running do nothing, so onStart fires once per run.
     */
    public void start() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread; sending a message hands the work
                    // to the Handler so the TextViews are changed on that Handler's thread.
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
            if (onCountDownTimerListener != null) {
                onCountDownTimerListener.onStart();
            }
        }
    }

    /**
     * Cancels quietly without notifying the listener, and nulling the timer lets start create a
     * new one later.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * j == 0 reports onComplete, any other value reports onStop; countDown only passes 0.
     */
    private void stop(int j) {
        stop();
        if (j == 0) {
            if (onCountDownTimerListener != null) {
                onCountDownTimerListener.onComplete();
            }
        } else {
            if (onCountDownTimerListener != null) {
                onCountDownTimerListener.onStop();
            }
        }
    }

    public DayCountDownTimerView setTime(int hour, int min, int sec) {
        // Minutes and seconds must be 0–59 and nothing may be negative, but hours have no upper
        // bound, and addZero does not truncate, so 123 hours shows "123".
        if (min >= 60 || sec >= 60 || hour < 0 || min < 0 || sec < 0) {
            throw new RuntimeException("时间格式错误,请检查你的代码");
        }
        this.hour = hour;
        this.min = min;
        this.sec = sec;
        tv_hour_decade.setText(addZero(hour));
        tv_min_decade.setText(addZero(min));
        tv_sec_decade.setText(addZero(sec));
        return this;
    }

    /**
     * The nesting borrows only when the lower unit underflows. Example: 01:00:00 becomes seconds
     * 59 (borrow), minutes 59 (borrow), hours 0 (no borrow), showing 0:59:59. After setTime(0, 0,
     * 1), the first tick shows 00:00:00 and the next tick underflows all three, so completion
     * fires one tick after zero appears.
     */
    private void countDown() {
        if (isCarry4Decade(tv_sec_decade)) {
            if (isCarry4Decade(tv_min_decade)) {
                if (isCarry4Decade(tv_hour_decade)) {
                    stop(0);
                    setTime(0, 0, 0);
                }
            }
        }
    }

    /**
     * Decrements the unit matching the view's id and returns true only on underflow. It wraps
     * seconds and minutes to 59 and clamps hours at 0, writing the wrapped value without padding;
     * a view with any other id changes nothing and returns false.
     */
    private boolean isCarry4Decade(TextView tv) {
        switch (tv.getId()) {
            case R.id.tv_hour_decade:
                if (--hour < 0) {
                    hour = 0;
                    tv.setText(hour + "");
                    return true;
                } else {
                    tv.setText(addZero(hour));
                }
                break;
            case R.id.tv_min_decade:
                if (--min < 0) {
                    min = 59;
                    tv.setText(min + "");
                    return true;
                } else {
                    tv.setText(addZero(min));
                }
                break;
            case R.id.tv_sec_decade:
                if (--sec < 0) {
                    sec = 59;
                    tv.setText(sec + "");
                    return true;
                } else {
                    tv.setText(addZero(sec));
                }
                break;
        }
        return false;
    }

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countDown();
        }
    };

    /**
     * Pads single digits only: 5 becomes "05" and 12 stays "12".
     */
    private String addZero(int num) {
        return num < 10 ? "0" + num : num + "";
    }

    /**
     * Returns this so it can be chained with setTime before start.
     */
    public DayCountDownTimerView setOnCountDownTimerListener(OnCountDownTimerListener onCountDownTimerListener) {
        this.onCountDownTimerListener = onCountDownTimerListener;
        return this;
    }

    public interface OnCountDownTimerListener {
        void onStart();

        void onStop();

        void onComplete();
    }
}
