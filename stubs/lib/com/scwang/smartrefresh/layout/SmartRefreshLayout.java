// Stand-in for SmartRefreshLayout 1.x (a pull-to-refresh library not served by any registry
// here): a ViewGroup around one content child, with the header set by setRefreshHeader kept just
// above it and the footer set by setRefreshFooter just below. Dragging down while the content is
// at its top (or up while at its bottom) moves all three by half the drag; letting go with the
// header (footer) fully shown holds it there and calls the refresh (load-more) listener, otherwise
// everything slides back. finishRefresh/finishLoadmore slide back after the given delay.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Drags a header down or a footer up over one content child and calls the matching listener when
 * it is let go fully shown. Unlike SmartRefreshLayout, this stub reads no XML attributes, so the
 * header, footer and listeners take effect only when set from code. It also ignores every touch
 * from the listener call until a finish call's delay has run.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private float downY;
    private int direction; // 1 while pulling down, -1 while pulling up, 0 when not dragging
    private boolean busy;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(View header) {
        this.header = replace(this.header, header);
    }

    public void setRefreshFooter(View footer) {
        this.footer = replace(this.footer, footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void finishRefresh(int delayed) {
        // Both finish calls run the same settle, so either one closes whatever header or footer is
        // open and lets touches back in; SmartRefreshLayout closes only the state that the call
        // names.
        handler.postDelayed(this::settle, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        handler.postDelayed(this::settle, delayed);
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setTranslationY(offset);
        return view;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View content = content();
        if (content != null) {
            measureChild(content, widthSpec, heightSpec);
        }
        int width = resolveSize(content == null ? 0 : content.getMeasuredWidth(), widthSpec);
        int height = resolveSize(content == null ? 0 : content.getMeasuredHeight(), heightSpec);
        setMeasuredDimension(width, height);
        int edgeWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int edgeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            header.measure(edgeWidth, edgeHeight);
        }
        if (footer != null) {
            footer.measure(edgeWidth, edgeHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (header != null) {
            header.layout(0, -header.getMeasuredHeight(), width, 0);
        }
        if (footer != null) {
            footer.layout(0, height, width, height + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (busy) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            direction = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            direction = pullDirection(event.getY() - downY);
        }
        return direction != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (busy) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (direction == 0) {
                    direction = pullDirection(dy);
                }
                if (direction != 0) {
                    setOffset(direction > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
            default:
                break;
        }
        return true;
    }

    private int pullDirection(float dy) {
        if (Math.abs(dy) < touchSlop) {
            return 0;
        }
        View content = content();
        // Pulling down needs a refresh listener in this stub; SmartRefreshLayout lets the header
        // be pulled without one.
        if (dy > 0 && header != null && refreshListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < 0 && footer != null && loadmoreListener != null
                && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    private void release() {
        int pulled = direction;
        direction = 0;
        if (pulled > 0 && offset >= header.getHeight()) {
            busy = true;
            setOffset(header.getHeight());
            refreshListener.onRefresh(this);
        } else if (pulled < 0 && -offset >= footer.getHeight()) {
            busy = true;
            setOffset(-footer.getHeight());
            loadmoreListener.onLoadmore(this);
        } else {
            settle();
        }
    }

    private void settle() {
        busy = false;
        ValueAnimator back = ValueAnimator.ofFloat(offset, 0);
        back.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        back.start();
    }

    private void setOffset(float offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
