// Stand-in for Android-PickerView's wheel (com.contrarywind): an item that names the text an
// options picker shows for it. Items that don't implement it are shown by toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
