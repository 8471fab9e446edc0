// Stand-in for MPAndroidChart (com.github.mikephil.charting): turns a value into the text drawn for
// it, on an axis or beside a data point.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public abstract class ValueFormatter {

    /** By default one decimal, e.g. 12.5 gives "12.5". */
    public String getFormattedValue(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
