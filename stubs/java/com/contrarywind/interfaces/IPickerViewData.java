// Stand-in for the unserved WheelView library used by Android-PickerView: the text an option shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
