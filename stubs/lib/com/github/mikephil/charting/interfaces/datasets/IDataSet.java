// Stand-in for MPAndroidChart (com.github.mikephil.charting): what the renderers read of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    /** The colour for entry index; the colours repeat when there are fewer. */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    int getHighLightColor();

    boolean isDrawIconsEnabled();
}
