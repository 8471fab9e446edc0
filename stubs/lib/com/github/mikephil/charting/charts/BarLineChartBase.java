// Stand-in for MPAndroidChart (com.github.mikephil.charting): the base of charts with an x axis
// and a left and right y axis. It fits the axes to the data (or to their fixed minimum and
// maximum), draws axis lines, grid lines and labels, and leaves the entries to the subclass.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private static final int EDGE_LEFT = 0;
    private static final int EDGE_TOP = 1;
    private static final int EDGE_RIGHT = 2;
    private static final int EDGE_BOTTOM = 3;

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private boolean drawBorders;
    private int maxVisibleValueCount = 100;
    protected float xMin;
    protected float xMax;
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** This stand-in always shows the whole range, without dragging; kept for the call only. */
    public void setDragEnabled(boolean enabled) {
    }

    /** This stand-in always shows the whole range, without zooming; kept for the call only. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This stand-in always shows the whole range, without zooming; kept for the call only. */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** This stand-in always shows the whole range, without zooming; kept for the call only. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** This stand-in always shows the whole range, without zooming; kept for the call only. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Whether the area behind the data is painted light grey. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Whether a frame is drawn around the area of the data. */
    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    /** Values are written beside the entries only while there are at most this many. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    protected boolean valuesFit() {
        return mData.getEntryCount() <= maxVisibleValueCount;
    }

    /** Whether x runs up the chart and y across it. */
    protected boolean isHorizontal() {
        return false;
    }

    /** Room added on both sides of the x range. */
    protected float xPadding() {
        return 0f;
    }

    /** Whether the y ranges must reach 0 (bars grow from 0). */
    protected boolean includesZero() {
        return false;
    }

    protected abstract YAxis.AxisDependency dependencyOf(IDataSet<? extends Entry> set);

    /** The pixel position of (x, y) against the y axis on side. */
    protected float[] toPixel(float x, float y, YAxis.AxisDependency side) {
        float[] range = side == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
        float fx = (x - xMin) / (xMax - xMin);
        float fy = (y - range[0]) / (range[1] - range[0]);
        if (isHorizontal()) {
            return new float[]{content.left + fy * content.width(), content.bottom - fx * content.height()};
        }
        return new float[]{content.left + fx * content.width(), content.bottom - fy * content.height()};
    }

    /** The y range {min, max} on side. */
    protected float[] yRange(YAxis.AxisDependency side) {
        return (side == YAxis.AxisDependency.LEFT ? leftRange : rightRange).clone();
    }

    /** The lower end of the y range on side, or 0 when it is inside the range. */
    protected float baseY(YAxis.AxisDependency side) {
        float[] range = side == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
        return Math.max(range[0], Math.min(0f, range[1]));
    }

    private void computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            float[] range = dependencyOf(set) == YAxis.AxisDependency.LEFT ? left : right;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                range[0] = Math.min(range[0], e.getY());
                range[1] = Math.max(range[1], e.getY());
            }
        }
        if (left[0] > left[1]) {
            System.arraycopy(right, 0, left, 0, 2);
        }
        if (right[0] > right[1]) {
            System.arraycopy(left, 0, right, 0, 2);
        }
        xMin -= xPadding();
        xMax += xPadding();
        float[] x = new float[2];
        fit(getXAxis(), xMin, xMax, false, x);
        xMin = x[0];
        xMax = x[1];
        fit(axisLeft, left[0], left[1], includesZero(), leftRange);
        fit(axisRight, right[0], right[1], includesZero(), rightRange);
    }

    /**
     * The range of an axis: the data's, through 0 if asked, then the axis's fixed ends. A y axis
     * gets a tenth of its range as room past the data's ends (none below a bar's 0).
     */
    private static void fit(AxisBase axis, float min, float max, boolean zero, float[] out) {
        if (zero) {
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        if (axis instanceof YAxis) {
            float space = (max - min) / 10f;
            max += space;
            min -= zero && min == 0f ? 0f : space;
        }
        if (axis.getAxisMinimum() != null) {
            min = axis.getAxisMinimum();
        }
        if (axis.getAxisMaximum() != null) {
            max = axis.getAxisMaximum();
        }
        if (max <= min) {
            max = min + 1f;
            min -= 1f;
        }
        out[0] = min;
        out[1] = max;
    }

    /** About labelCount round values from min to max, at least granularity apart. */
    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        float raw = (max - min) / axis.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = magnitude * 10;
        for (double factor : new double[]{1, 2, 5, 10}) {
            if (magnitude * factor >= raw) {
                step = magnitude * factor;
                break;
            }
        }
        step = Math.max(step, axis.getGranularity());
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6 && values.size() < 100; v += step) {
            values.add((float) v);
        }
        return values;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        boolean horizontal = isHorizontal();
        int xEdge = horizontal ? EDGE_LEFT : EDGE_BOTTOM;
        int leftEdge = horizontal ? EDGE_TOP : EDGE_LEFT;
        int rightEdge = horizontal ? EDGE_BOTTOM : EDGE_RIGHT;
        List<Float> xLabels = labelValues(getXAxis(), xMin, xMax);
        List<Float> leftLabels = labelValues(axisLeft, leftRange[0], leftRange[1]);
        List<Float> rightLabels = labelValues(axisRight, rightRange[0], rightRange[1]);
        reserve(getXAxis(), xLabels, xEdge);
        reserve(axisLeft, leftLabels, leftEdge);
        reserve(axisRight, rightLabels, rightEdge);

        paint.setPathEffect(null);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        drawAxis(canvas, getXAxis(), xLabels, xMin, xMax, xEdge);
        drawAxis(canvas, axisLeft, leftLabels, leftRange[0], leftRange[1], leftEdge);
        drawAxis(canvas, axisRight, rightLabels, rightRange[0], rightRange[1], rightEdge);
        drawData(canvas);
    }

    /** Draws the entries inside content. */
    protected abstract void drawData(Canvas canvas);

    private String label(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter() != null ? axis.getValueFormatter() : DEFAULT_FORMATTER;
        return formatter.getFormattedValue(value);
    }

    /** Takes the room for the axis's labels from content on its edge. */
    private void reserve(AxisBase axis, List<Float> values, int edge) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        float gap = dp(5);
        if (edge == EDGE_LEFT || edge == EDGE_RIGHT) {
            float width = 0;
            for (float value : values) {
                width = Math.max(width, textPaint.measureText(label(axis, value)));
            }
            if (edge == EDGE_LEFT) {
                content.left += width + gap;
            } else {
                content.right -= width + gap;
            }
        } else {
            float height = textPaint.getFontSpacing() + gap;
            if (edge == EDGE_TOP) {
                content.top += height;
            } else {
                content.bottom -= height;
            }
        }
    }

    private void drawAxis(Canvas canvas, AxisBase axis, List<Float> values, float min, float max, int edge) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean vertical = edge == EDGE_LEFT || edge == EDGE_RIGHT;
        float gap = dp(5);
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(edge == EDGE_LEFT ? Paint.Align.RIGHT : edge == EDGE_RIGHT ? Paint.Align.LEFT : Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        paint.setStyle(Paint.Style.STROKE);
        for (float value : values) {
            float pos = vertical
                    ? content.bottom - (value - min) / (max - min) * content.height()
                    : content.left + (value - min) / (max - min) * content.width();
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(dp(1));
                paint.setPathEffect(axis.getGridDashPathEffect());
                if (vertical) {
                    canvas.drawLine(content.left, pos, content.right, pos, paint);
                } else {
                    canvas.drawLine(pos, content.top, pos, content.bottom, paint);
                }
            }
            String text = label(axis, value);
            if (edge == EDGE_LEFT) {
                canvas.drawText(text, content.left - gap, pos - (metrics.ascent + metrics.descent) / 2f, textPaint);
            } else if (edge == EDGE_RIGHT) {
                canvas.drawText(text, content.right + gap, pos - (metrics.ascent + metrics.descent) / 2f, textPaint);
            } else if (edge == EDGE_TOP) {
                canvas.drawText(text, pos, content.top - gap - metrics.descent, textPaint);
            } else {
                canvas.drawText(text, pos, content.bottom + gap - metrics.ascent, textPaint);
            }
        }
        paint.setPathEffect(null);
        if (axis instanceof YAxis && ((YAxis) axis).isDrawZeroLineEnabled() && min < 0 && max > 0) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1));
            float zero = vertical ? content.bottom + min / (max - min) * content.height() : content.left - min / (max - min) * content.width();
            if (vertical) {
                canvas.drawLine(content.left, zero, content.right, zero, paint);
            } else {
                canvas.drawLine(zero, content.top, zero, content.bottom, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            if (edge == EDGE_LEFT) {
                canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
            } else if (edge == EDGE_RIGHT) {
                canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
            } else if (edge == EDGE_TOP) {
                canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            } else {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }
    }
}
