// Stand-in for MPAndroidChart (com.github.mikephil.charting): one bar, at x with height y.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** icon is drawn at the end of the bar. */
    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }
}
