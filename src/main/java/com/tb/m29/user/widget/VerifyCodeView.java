/*
 * Collects a six-digit code through one number field laid over a row of six bordered boxes. The
 * field's text is transparent and its cursor hidden, so the boxes are the only visible copy. A
 * TextWatcher copies each character into its box and stores the text in content, which
 * getEditContent returns. The watcher compares the length before and after each edit to decide
 * which listener call to make, and clearText empties the field through the same path.
 */
package com.tb.m29.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for an SMS code. Typing goes to a transparent EditText over the boxes, and each digit
 * is shown in its box. Filling the last box calls inputComplete; deleting from a full code calls
 * invalidContent.
 */
public class VerifyCodeView extends FrameLayout {

    private static final int LENGTH = 6;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    private final EditText editText;
    private final TextView[] boxes = new TextView[LENGTH];
    private InputCompleteListener inputCompleteListener;
    /**
     * Holds the last text seen by the watcher. getEditContent returns it, and the watcher uses its
     * old length to tell when a full code loses a digit.
     */
    private String content = "";

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#212121"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            // The border is one pixel per dp, truncated: at density 2.75 the stroke is 2px.
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            // Zero width with weight 1 splits the row evenly among the six boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the field at six characters, so longer pasted text is cut and
        // content never exceeds six.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is read before content is overwritten, so it records whether the code was
                // complete before this edit.
                boolean wasFull = content.length() == LENGTH;
                content = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    // inputComplete fires on each change that leaves six characters. For example,
                    // replacing one selected digit in a full code calls it again.
                    if (content.length() == LENGTH) {
                        inputCompleteListener.inputComplete();
                    } else if (wasFull) {
                        inputCompleteListener.invalidContent();
                    }
                }
            }
        });
        // The field is added after the row, so it sits on top and receives the taps and focus.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    public String getEditContent() {
        return content;
    }

    public void clearText() {
        // This goes through the watcher: the boxes are emptied, and invalidContent is called if
        // the code was full.
        editText.setText("");
    }
}
