// Stand-in for MPAndroidChart (com.github.mikephil.charting): one slice of a pie, its value as y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }

    /** data is the app's own object for the slice; the app reads none back here. */
    public PieEntry(float value, Object data) {
        super(0f, value);
    }
}
