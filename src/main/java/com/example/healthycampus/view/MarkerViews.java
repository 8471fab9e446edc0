/*
 * Shows a popup marker for a line chart with up to three series, listing the values at the touched
 * x position with its time label. count says how many data sets to fetch, from 1 to 3. type picks
 * the labels and how many sets are read: type 1 reads three (systolic, diastolic, heart rate),
 * type 8 reads two (left and right eye), and types 3 to 7 read one. count must be at least what
 * the type reads, because sets that are not fetched stay null.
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

public class MarkerViews extends MarkerView {
    LineChart lineChart;
    List<String> xvalue;
    private TextView tvContent, tvValue;
    private int count = 1;
    private int type=1;


    public MarkerViews(Context context, int layoutResource, LineChart lineChart, List<String> xvalue, int count, int type) {
        super(context, layoutResource);
        this.lineChart = lineChart;
        this.xvalue = xvalue;
        this.count = count;
        this.type= type;

        tvContent = findViewById(R.id.tvContent);
        tvValue = findViewById(R.id.tvValue);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        LineData lineData = lineChart.getLineData();
        LineDataSet lineDataSet1 = null; // 第一组数据
        LineDataSet lineDataSet2 = null; // 第二组数据
        LineDataSet lineDataSet3 = null; // 第三组数据
        // Sets beyond count stay null, and a count outside 1 to 3 leaves all three null.
        if (count == 3) {
            lineDataSet1 = (LineDataSet) lineData.getDataSetByIndex(0); // 第0组数据
            lineDataSet2 = (LineDataSet) lineData.getDataSetByIndex(1); // 第1组数据
            lineDataSet3 = (LineDataSet) lineData.getDataSetByIndex(2); // 第2组数据
        } else if (count == 2) {
            lineDataSet1 = (LineDataSet) lineData.getDataSetByIndex(0); // 第0组数据
            lineDataSet2 = (LineDataSet) lineData.getDataSetByIndex(1); // 第1组数据
        } else if (count == 1) {
            lineDataSet1 = (LineDataSet) lineData.getDataSetByIndex(0); // 第0组数据
        }

        int xIndex=0;

            // The position comes from whichever set the highlight belongs to and is then used on
            // every set read, so the series must line up entry by entry; touching the third point
            // of set 1 gives xIndex 2, and entry 2 of each set is shown.
            if (highlight.getDataSetIndex() == 0) {
                xIndex=  lineDataSet1.getEntryIndex(e);
            } else if (highlight.getDataSetIndex() == 1) {
                xIndex=lineDataSet2.getEntryIndex(e);
            } else if (highlight.getDataSetIndex() == 2) {
                xIndex=lineDataSet3.getEntryIndex(e);
            }

        // Type 2 and any other unlisted value set no content text, so tvContent keeps what the
        // previous refresh wrote.
        if (type == 1) {
            Entry entry1 = lineDataSet1.getEntryForIndex(xIndex);
            Entry entry2 = lineDataSet2.getEntryForIndex(xIndex);
            Entry entry3 = lineDataSet3.getEntryForIndex(xIndex);
            tvContent.setText("收缩压："+entry1.getY() + "\n"+"舒张压："+entry2.getY() + "\n"+"心率："+entry3.getY());
        } else if (type == 3) {
            Entry entry1 = lineDataSet1.getEntryForIndex(xIndex);
            tvContent.setText("体温："+entry1.getY());
        } else if (type == 4) {
            Entry entry1 = lineDataSet1.getEntryForIndex(xIndex);
            tvContent.setText("血氧："+entry1.getY());
        } else if (type == 5) {
            Entry entry1 = lineDataSet1.getEntryForIndex(xIndex);
            tvContent.setText("BMI："+entry1.getY());
        }else if (type == 6) {
            Entry entry1 = lineDataSet1.getEntryForIndex(xIndex);
            tvContent.setText("睡眠："+entry1.getY());
        } else if (type == 7) {
            Entry entry1 = lineDataSet1.getEntryForIndex(xIndex);
            tvContent.setText("体质运动："+entry1.getY());
        } else if (type == 8) {
            Entry entry1 = lineDataSet1.getEntryForIndex(xIndex);
            Entry entry2 = lineDataSet2.getEntryForIndex(xIndex);
            tvContent.setText("左眼视力："+entry1.getY() + "\n"+"右眼视力："+entry2.getY());
        }


        // xvalue needs at least xIndex + 1 items, or get throws.
        tvValue.setText("时间："+xvalue.get(xIndex));

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // For a 200 by 80 marker the offset is (-100, -80), which centers it horizontally with its
        // bottom edge on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
