package com.mivador.luch.tools.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Sixty-second countdown shown on a skip button.
 */
public class Common {

    private static final long SIXTY_SECONDS_MS = 60 * 1000L;
    private static final long TICK_MS = 1000L;

    private Common() {
    }

    /** Called once when a countdown started by apptimingSixty runs out. */
    public interface TimeExitCallback {
        void onTimeExit();
    }

    /**
     * Starts a 60 s countdown that shows "跳过 60s", "跳过 59s" … on view once a second and then
     * calls callback.onTimeExit(). Each call starts a new, independent countdown, and nothing
     * cancels it, so callback must tolerate being called after the screen has already moved on.
     * Call it on the main thread. A null view only skips the text updates.
     */
    public static void apptimingSixty(final TextView view, final TimeExitCallback callback) {
        if (view != null) {
            view.setText(label(SIXTY_SECONDS_MS));
        }
        new CountDownTimer(SIXTY_SECONDS_MS, TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (view != null) {
                    view.setText(label(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onTimeExit();
                }
            }
        }.start();
    }

    /** Remaining time rounded up to whole seconds, so 59 001 ms shows "60s". */
    private static String label(long millisUntilFinished) {
        return "跳过 " + (millisUntilFinished + 999) / 1000 + "s";
    }
}
