/*
 * Shows a popup marker over a touched point of a single-series line chart, with the point's value
 * labelled as blood sugar and the matching time label from xvalue. refreshContent finds the
 * entry's position in data set 0, reads the entry at that position, fills both text views and then
 * lets the base class lay out the marker. getOffset centers the marker above the point.
 */
package com.example.healthycampus.view;

import android.content.Context;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class MarkerSugarViews extends MarkerView {
    LineChart lineChart;
    List<String> xvalue;
    private TextView tvContent, tvValue;
    private int type=1;


    public MarkerSugarViews(Context context, int layoutResource, LineChart lineChart, List<String> xvalue, int type) {
        super(context, layoutResource);
        this.lineChart = lineChart;
        this.xvalue = xvalue;
        this.type= type;

        tvContent = findViewById(R.id.tvContent);
        tvValue = findViewById(R.id.tvValue);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        LineData lineData = lineChart.getLineData();

        LineDataSet lineDataSet1 = (LineDataSet) lineData.getDataSetByIndex(0); // 第0组数据

        int xIndex=0;

            // Only a highlight on data set 0 sets the position, and any other keeps 0, so the
            // first entry and first time label are shown.
            if (highlight.getDataSetIndex() == 0) {
                xIndex=  lineDataSet1.getEntryIndex(e);
            }
        Entry entry =lineDataSet1.getEntryForIndex(xIndex);

        // Type 1 labels the value as fasting, type 2 as after a meal; other values set no text and
        // leave the previous one.
        if (type == 1) {
            tvContent.setText("空腹血糖："+entry.getY());
        }else if (type == 2) {
            tvContent.setText("餐后血糖："+entry.getY());
        }

        tvValue.setText("时间："+xvalue.get(xIndex));

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
