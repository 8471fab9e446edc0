// Stand-in for MPAndroidChart (com.github.mikephil.charting): a BarChart turned on its side: x runs
// up the left edge, the bars grow to the right, the left y axis is along the top and the right
// one along the bottom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        this(context, null);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
