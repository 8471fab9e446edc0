// Stand-in for MPAndroidChart (com.github.mikephil.charting): draws the entries of the PieDataSet as
// slices in proportion to their values, clockwise from rotationAngle, with a hole, a ring around
// it and the centre text; a tap highlights the slice under it, which moves out by selectionShift.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean highlightPerTap = true;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether slice values are written as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    /** Pie entries here carry no labels, so there are none to draw; kept for the call only. */
    public void setDrawEntryLabels(boolean enabled) {
    }

    /** Pie entries here carry no labels, so there are none to draw; kept for the call only. */
    public void setEntryLabelColor(int color) {
    }

    /** Pie entries here carry no labels, so there are none to draw; kept for the call only. */
    public void setEntryLabelTextSize(float size) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /** Radius of the hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    /** Alpha (0 to 255) of the ring around the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /** Radius of the ring around the hole in percent of the pie's radius; drawn when past the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /** This stand-in does not turn the pie by dragging, so this is kept for the call only. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    private PieDataSet dataSet() {
        return mData.getDataSetByIndex(0);
    }

    private float total() {
        float total = 0;
        PieDataSet set = dataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        return total;
    }

    /** Start angle of slice index and, at [1], its sweep. */
    private float[] sliceAngles(int index) {
        float total = total();
        float start = rotationAngle;
        PieDataSet set = dataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getY()) / total * 360f * phaseY;
            if (i == index) {
                return new float[]{start, sweep};
            }
            start += sweep;
        }
        return new float[]{start, 0};
    }

    private boolean isHighlighted(int index) {
        if (highlighted != null) {
            for (Highlight highlight : highlighted) {
                if ((int) highlight.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = dataSet();
        float shift = dp(set.getSelectionShift());
        centerX = content.centerX();
        centerY = content.centerY();
        radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
        float total = total();

        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float[] angles = sliceAngles(i);
            float gap = radius > 0 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
            float sweep = angles[1] - gap;
            if (sweep <= 0) {
                continue;
            }
            float out = isHighlighted(i) ? shift : 0f;
            double mid = Math.toRadians(angles[0] + angles[1] / 2f);
            float cx = centerX + (float) Math.cos(mid) * out;
            float cy = centerY + (float) Math.sin(mid) * out;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), angles[0] + gap / 2f, sweep, true, paint);
        }

        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
                paint.setAlpha(255);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
        }

        if (set.isDrawValuesEnabled()) {
            textPaint.setTextSize(dp(mData.getValueTextSize()));
            textPaint.setColor(mData.getValueTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            float textRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] angles = sliceAngles(i);
                if (angles[1] <= 0) {
                    continue;
                }
                float value = set.getEntryForIndex(i).getY();
                if (usePercentValues && total != 0) {
                    value = value / total * 100f;
                }
                double mid = Math.toRadians(angles[0] + angles[1] / 2f);
                canvas.drawText(valueFormatter().getFormattedValue(value),
                        centerX + (float) Math.cos(mid) * textRadius, centerY + (float) Math.sin(mid) * textRadius, textPaint);
            }
        }

        if (drawCenterText && centerText != null && centerText.length() > 0) {
            TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            centerPaint.setTextSize(dp(centerTextSize));
            centerPaint.setColor(Color.BLACK);
            int width = (int) Math.max(1f, (drawHole ? radius * holeRadius / 100f : radius) * 2f * 0.9f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), centerPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            canvas.save();
            canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        if (!highlightPerTap) {
            return null;
        }
        float dx = x - centerX;
        float dy = y - centerY;
        if (Math.hypot(dx, dy) > radius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        PieDataSet set = dataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float[] angles = sliceAngles(i);
            float from = ((angle - angles[0]) % 360f + 360f) % 360f;
            if (from < angles[1]) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        int index = (int) highlight.getX();
        PieDataSet set = dataSet();
        return set != null && index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected float[] pointFor(Highlight highlight) {
        float[] angles = sliceAngles((int) highlight.getX());
        double mid = Math.toRadians(angles[0] + angles[1] / 2f);
        float r = radius * 0.75f;
        return new float[]{centerX + (float) Math.cos(mid) * r, centerY + (float) Math.sin(mid) * r};
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight) {
        // The highlighted slice is already drawn moved out in drawChart.
    }
}
