// Stand-in for Android-PickerView (com.bigkoo.pickerview): told when a picker goes away, on submit
// and on cancel alike; o is the picker.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
