/*
 * Callback for push state changes; the boxed Boolean argument may be null.
 */
package com.tb.m29;

public interface IPushListener {
    void onStateChanged(Boolean success);
}
