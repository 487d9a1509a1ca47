// Stand-in for Android-PickerView's OptionsPickerBuilder (a wheel-picker library not served by any
// registry here): collects the wheel and button looks, then build() makes the OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

/**
 * Records only the looks that are set and applies them to each wheel when build() makes the view,
 * so every other look keeps this stub's own WheelView default; unlike the library's builder, it
 * takes no title text and no per-wheel cyclic setting.
 */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private Integer dividerColor;
    private Integer textColorCenter;
    private Integer textColorOut;
    private Float lineSpacingMultiplier;
    private Integer itemVisibleCount;
    private Integer contentTextSize;
    private boolean alphaGradient;
    private int submitColor = 0xFF333333;
    private int cancelColor = 0xFF333333;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        textColorOut = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public OptionsPickerBuilder isAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        return this;
    }

    public OptionsPickerBuilder setItemVisibleCount(int count) {
        itemVisibleCount = count;
        return this;
    }

    /** Text size in sp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, this::style, submitColor, cancelColor);
    }

    /** Applies what was set; anything not set keeps the wheel's own default. */
    private void style(WheelView wheel) {
        if (dividerColor != null) {
            wheel.setDividerColor(dividerColor);
        }
        if (textColorCenter != null) {
            wheel.setTextColorCenter(textColorCenter);
        }
        if (textColorOut != null) {
            wheel.setTextColorOut(textColorOut);
        }
        if (lineSpacingMultiplier != null) {
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        }
        if (itemVisibleCount != null) {
            wheel.setItemsVisibleCount(itemVisibleCount);
        }
        if (contentTextSize != null) {
            wheel.setTextSize(contentTextSize);
        }
        wheel.setAlphaGradient(alphaGradient);
    }
}
