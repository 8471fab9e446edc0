// Stand-in for MPAndroidChart (com.github.mikephil.charting): a set of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** color with the alpha taken from the low 8 bits of alpha. */
    public void setColor(int color, int alpha) {
        setColor(((alpha & 0xFF) << 24) | (color & 0x00FFFFFF));
    }
}
