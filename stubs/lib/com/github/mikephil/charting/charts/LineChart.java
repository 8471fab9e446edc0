// Stand-in for MPAndroidChart (com.github.mikephil.charting): draws each LineDataSet as straight
// lines through its entries with a circle at each; a tap highlights the nearest entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected YAxis.AxisDependency dependencyOf(IDataSet<? extends Entry> set) {
        return ((LineDataSet) set).getAxisDependency();
    }

    /** How many entries of set the x animation has reached. */
    private int visibleCount(LineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * phaseX);
    }

    private float[] pixelOf(LineDataSet set, Entry e) {
        return toPixel(e.getX(), e.getY() * phaseY, set.getAxisDependency());
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            int count = visibleCount(set);
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                float[] p = pixelOf(set, set.getEntryForIndex(i));
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            float radius = dp(set.getCircleRadius());
            textPaint.setTextSize(dp(mData.getValueTextSize()));
            textPaint.setColor(mData.getValueTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = pixelOf(set, e);
                paint.setColor(set.getCircleColor());
                // The circles are drawn for every set here, unlike MPAndroidChart, which draws
                // them only while the set's circles are enabled.
                canvas.drawCircle(p[0], p[1], radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(p[0], p[1], radius / 2f, paint);
                }
                if (set.isDrawValuesEnabled() && valuesFit()) {
                    canvas.drawText(valueFormatter().getFormattedValue(e.getY()), p[0], p[1] - radius - dp(3), textPaint);
                }
            }
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < visibleCount(set); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = pixelOf(set, e);
                float distance = (float) Math.hypot(p[0] - x, p[1] - y);
                // The nearest entry is found by straight pixel distance with no limit, so any tap
                // picks one, unlike MPAndroidChart, which matches x first and ignores taps beyond
                // its maximum highlight distance.
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        LineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] pointFor(Highlight highlight) {
        LineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        return pixelOf(set, entryFor(highlight));
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight) {
        LineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        float[] p = pointFor(highlight);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(dp(1));
        paint.setColor(set.getHighLightColor());
        canvas.drawLine(p[0], content.top, p[0], content.bottom, paint);
        canvas.drawLine(content.left, p[1], content.right, p[1], paint);
    }
}
