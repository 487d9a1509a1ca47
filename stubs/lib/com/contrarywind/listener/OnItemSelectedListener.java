// Stand-in for Android-PickerView's OnItemSelectedListener (a wheel-picker library not served by
// any registry here): told the index a WheelView settled on after the user turned it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
