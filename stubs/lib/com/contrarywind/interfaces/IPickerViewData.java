// Stand-in for Android-PickerView's IPickerViewData (a wheel-picker library not served by any
// registry here): an item that a picker wheel shows by its text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
