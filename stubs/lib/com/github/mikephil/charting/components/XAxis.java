// Stand-in for MPAndroidChart (com.github.mikephil.charting): the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** The axis is drawn at the bottom (the one position the app uses). */
    public void setPosition(XAxisPosition position) {
    }
}
