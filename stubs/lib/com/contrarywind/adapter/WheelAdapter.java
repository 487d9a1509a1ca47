// Stand-in for Android-PickerView's WheelAdapter (a wheel-picker library not served by any
// registry here): the items a WheelView turns through.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
