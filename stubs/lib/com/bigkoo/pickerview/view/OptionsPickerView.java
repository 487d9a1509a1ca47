// Stand-in for Android-PickerView's OptionsPickerView (a wheel-picker library not served by any
// registry here): a dialog at the bottom of the screen with cancel and confirm above one wheel per
// list given to setPicker. The second wheel shows the second-level list of the first wheel's
// item. Confirm closes it and tells the OnOptionsSelectListener the picked indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;
import java.util.function.Consumer;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final WheelView first;
    private final WheelView second;
    private List<? extends List<? extends T>> secondItems;

    /** style is applied to each wheel; submitColor and cancelColor colour the two buttons. */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener,
                             Consumer<WheelView> style, int submitColor, int cancelColor) {
        dialog = new Dialog(context);
        first = new WheelView(context);
        second = new WheelView(context);
        for (WheelView wheel : new WheelView[] {first, second}) {
            wheel.setCyclic(false);
            style.accept(wheel);
        }
        first.setOnItemSelectedListener(index -> showSecond(index));

        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView cancel = button(context, "取消", cancelColor, padding);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(context, "确定", submitColor, padding);
        submit.setOnClickListener(v -> {
            dismiss();
            listener.onOptionsSelect(first.getCurrentItem(),
                    secondItems == null ? 0 : second.getCurrentItem(), 0, v);
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);

        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
    }

    private static TextView button(Context context, String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** Wildcards, so that Kotlin callers can pass lists of a narrower type than T. */
    public void setPicker(List<? extends T> firstItems, List<? extends List<? extends T>> secondItems) {
        this.secondItems = secondItems;
        first.setAdapter(new ArrayWheelAdapter<>(firstItems));
        first.setCurrentItem(0);
        second.setVisibility(secondItems == null ? View.GONE : View.VISIBLE);
        showSecond(0);
    }

    private void showSecond(int firstIndex) {
        if (secondItems != null && firstIndex < secondItems.size()) {
            second.setAdapter(new ArrayWheelAdapter<>(secondItems.get(firstIndex)));
            second.setCurrentItem(0);
        }
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
