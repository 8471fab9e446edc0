// Stand-in for MPAndroidChart (com.github.mikephil.charting): draws each entry as a bar from 0 to
// its y, barWidth wide (x units), with its icon and value at the end; a tap highlights a bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether a grey bar the full height of the chart is drawn behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /** Whether values are written past the end of their bars rather than inside. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    /** Whether the x range grows by half a bar on each side so the outer bars are whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    @Override
    protected YAxis.AxisDependency dependencyOf(IDataSet<? extends Entry> set) {
        // Every set is plotted on the left axis here, while the library uses each data set's own
        // axis dependency, so a right-axis set is placed by the right axis there.
        return YAxis.AxisDependency.LEFT;
    }

    @Override
    protected float xPadding() {
        return fitBars ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected boolean includesZero() {
        return true;
    }

    /** The whole column where the bar for e stands. */
    private RectF columnRect(BarEntry e) {
        float[] range = yRange(YAxis.AxisDependency.LEFT);
        return barRect(e, range[0], range[1]);
    }

    private RectF barRect(BarEntry e, float fromY, float toY) {
        float half = mData.getBarWidth() / 2f;
        float[] a = toPixel(e.getX() - half, fromY, YAxis.AxisDependency.LEFT);
        float[] b = toPixel(e.getX() + half, toY, YAxis.AxisDependency.LEFT);
        return new RectF(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float base = baseY(YAxis.AxisDependency.LEFT);
        canvas.save();
        canvas.clipRect(content);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    // The shadow grey is fixed in this stub, while the library reads each set's
                    // bar shadow colour, which only defaults to this grey.
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(columnRect(e), paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(barRect(e, base, e.getY() * phaseY), paint);
            }
        }
        canvas.restore();
        textPaint.setTextSize(dp(mData.getValueTextSize()));
        textPaint.setColor(mData.getValueTextColor());
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] end = toPixel(e.getX(), e.getY() * phaseY, YAxis.AxisDependency.LEFT);
                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int size = (int) dp(12);
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : size;
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : size;
                    icon.setBounds((int) end[0] - w / 2, (int) end[1] - h / 2, (int) end[0] + w / 2, (int) end[1] + h / 2);
                    icon.draw(canvas);
                }
                if (set.isDrawValuesEnabled() && valuesFit()) {
                    String text = valueFormatter().getFormattedValue(e.getY());
                    float gap = dp(4) * (drawValueAboveBar ? 1 : -1);
                    if (isHorizontal()) {
                        textPaint.setTextAlign(drawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                        canvas.drawText(text, end[0] + gap, end[1] + textPaint.getTextSize() / 3f, textPaint);
                    } else {
                        textPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(text, end[0], drawValueAboveBar ? end[1] - gap : end[1] - gap + textPaint.getTextSize(), textPaint);
                    }
                }
            }
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (columnRect(e).contains(x, y)) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        IBarDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] pointFor(Highlight highlight) {
        return toPixel(highlight.getX(), highlight.getY() * phaseY, YAxis.AxisDependency.LEFT);
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight) {
        IBarDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getHighLightColor());
        // The alpha is fixed at 120 here, while the library takes each set's highlight alpha,
        // which defaults to 120.
        paint.setAlpha(120);
        canvas.drawRect(barRect((BarEntry) entryFor(highlight), baseY(YAxis.AxisDependency.LEFT), highlight.getY() * phaseY), paint);
        paint.setAlpha(255);
    }
}
