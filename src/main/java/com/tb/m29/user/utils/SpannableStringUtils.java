/*
 * Collects styled runs into one SpannableStringBuilder: each run's text and styles wait in the
 * Builder's fields until append or create flushes them through applyLast, so styles set after a
 * run's text still apply to it. Calling create again returns the same builder with nothing added.
 */
package com.tb.m29.user.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text of runs: getBuilder(first run), then append(next run); setForegroundColor and
 * setClickSpan style the run given last.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        /**
         * Integer so that null means no colour is set.
         */
        private Integer foregroundColor;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder setClickSpan(ClickableSpan span) {
            clickSpan = span;
            return this;
        }

        public Builder append(CharSequence text) {
            applyLast();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        private void applyLast() {
            // A null run is skipped, and its pending styles carry over to the next run.
            if (text == null) {
                return;
            }
            // With "Hi" built and "!" pending, start is 2 and end is 3, so the spans cover only
            // "!".
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Clearing stops one run's styles from reaching the next.
            text = null;
            foregroundColor = null;
            clickSpan = null;
        }
    }
}
