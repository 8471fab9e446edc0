/*
 * Chart marker for a highlighted entry that shows the entry's Y value in its text view and sits
 * centered above the touched point.
 */
package com.example.healthycampus.view;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MyMarkerView extends MarkerView {

    private TextView textView;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        textView = findViewById(R.id.tv_content);
    }

    /**
     * The offset puts the marker's bottom-center on the point, so a 100x40 marker gets (-50, -40).
     * The width is halved with integer division before it becomes a float.
     */
    @Override
    public MPPointF getOffset() {
        Log.d("长宽：：",getWidth()+"&&&&"+getHeight());
        return new MPPointF(-getWidth() / 2, -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        textView.setText("当前数值:\n" + highlight.getY());
        super.refreshContent(e, highlight);
    }

}
