// Stand-in for MPAndroidChart (com.github.mikephil.charting): what a chart draws at a highlighted
// point.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /** Where the marker's top left goes relative to the point. */
    MPPointF getOffset();

    /** Called with the highlighted entry before the marker is drawn. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point at (posX, posY). */
    void draw(Canvas canvas, float posX, float posY);
}
