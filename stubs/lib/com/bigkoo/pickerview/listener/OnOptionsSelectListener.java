// Stand-in for Android-PickerView's OnOptionsSelectListener (a wheel-picker library not served by
// any registry here): told the index picked on each wheel (0 for a wheel not shown) and the
// confirm view that was tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
