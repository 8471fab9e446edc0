/*
 * Turns an X-axis position into a label from the given list, and returns an empty string for
 * positions past its end.
 */
package com.example.healthycampus.view;

import android.util.Log;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class MyXAxisFormatter extends ValueFormatter {
    private List<String> list;

    public MyXAxisFormatter(List<String> list) {
        this.list = list;
    }

    @Override
    public String getFormattedValue(float value) {
        Log.d("UUU",""+value);
        Log.d("UUUTT",""+list.size());
        // The float position is cut down to an index, so 1.7 with three labels shows the second
        // label and 3.0 shows nothing.
        if (list.size() > value) {
            // a single label is shown only at position 0
            if (list.size() == 1) {
                if (value == 0f) {
                    return list.get(0);
                }
                return "";
            }
            return list.get((int) value);
        } else {
            return "";
        }
    }
}
