// Stand-in for MPAndroidChart (com.github.mikephil.charting): the base of the charts: keeps the
// data, draws it through the subclass (or the no-data text), the legend and the description, and
// on a tap highlights the nearest entry and draws the marker there. animateX/animateY grow the
// drawing from 0 to its full extent.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    /** Used where the app set no formatter. */
    protected static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    protected T mData;
    protected Highlight[] highlighted;
    protected IMarker marker;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected final RectF content = new RectF();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private float downX;
    private float downY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the no-data text shows. */
    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    /** Removes every data set from the data. */
    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        highlighted = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /** Whether a tap highlights an entry. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** This stand-in neither drags nor flings, so this is kept for the call only. */
    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    /** Extra space (dp) around the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = offset;
        invalidate();
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset;
        invalidate();
    }

    /** Highlights these entries (null or empty for none) and readies the marker for the first. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        if (highlighted != null && marker != null) {
            Entry e = entryFor(highlighted[0]);
            if (e != null) {
                marker.refreshContent(e, highlighted[0]);
            }
        }
        invalidate();
    }

    public void animateX(int durationMillis) {
        animatePhase(durationMillis, null, true);
    }

    public void animateY(int durationMillis) {
        animatePhase(durationMillis, null, false);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animatePhase(durationMillis, easing, false);
    }

    private void animatePhase(int durationMillis, TimeInterpolator easing, final boolean onX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        // When no easing is given the animator keeps ValueAnimator's default accelerate-decelerate
        // interpolator, unlike MPAndroidChart, whose animateX and animateY without an easing run
        // linearly.
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (onX) {
                    phaseX = (Float) animation.getAnimatedValue();
                } else {
                    phaseY = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    /** Draws the axes and the data inside content, which it may first make smaller. */
    protected abstract void drawChart(Canvas canvas);

    /** The entry nearest to the tap, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    /** The entry a highlight names, or null. */
    protected abstract Entry entryFor(Highlight highlight);

    /** The pixel position of a highlighted entry. */
    protected abstract float[] pointFor(Highlight highlight);

    /** Marks the highlighted entry in the drawing. */
    protected abstract void drawHighlight(Canvas canvas, Highlight highlight);

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected ValueFormatter valueFormatter() {
        return mData.getValueFormatter() != null ? mData.getValueFormatter() : DEFAULT_FORMATTER;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) dp(300), widthMeasureSpec), resolveSize((int) dp(200), heightMeasureSpec));
    }

    /**
     * Child views are not laid out here, unlike MPAndroidChart, which lays each child out over the
     * whole chart.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        content.set(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight), getHeight() - getPaddingBottom() - dp(extraBottom));
        drawLegend(canvas);
        drawChart(canvas);
        if (highlighted != null) {
            for (Highlight highlight : highlighted) {
                if (entryFor(highlight) != null) {
                    drawHighlight(canvas, highlight);
                }
            }
            if (marker != null && entryFor(highlighted[0]) != null) {
                float[] point = pointFor(highlighted[0]);
                marker.draw(canvas, point[0], point[1]);
            }
        }
        drawDescription(canvas);
    }

    /** Draws a row with each named data set's colour and label; takes its room from content. */
    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = legend.getForm() == Legend.LegendForm.NONE ? 0f : dp(legend.getFormSize());
        float formSpace = formSize > 0 ? dp(legend.getFormToTextSpace()) : 0f;
        float gap = dp(8);
        float width = 0;
        int count = 0;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                width += formSize + formSpace + textPaint.measureText(set.getLabel()) + (count > 0 ? gap : 0);
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float rowHeight = Math.max(metrics.descent - metrics.ascent, formSize) + dp(4);
        boolean top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float rowTop = top ? content.top : content.bottom - rowHeight;
        if (!legend.isDrawInsideEnabled()) {
            if (top) {
                content.top += rowHeight;
            } else {
                content.bottom -= rowHeight;
            }
        }
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? content.right - width : content.left;
        float centerY = rowTop + rowHeight / 2f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            if (formSize > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(null);
                paint.setStrokeWidth(dp(legend.getFormLineWidth()));
                paint.setColor(set.getColor(0));
                // Every legend form is drawn here as a short line, unlike MPAndroidChart, which
                // draws a square, circle or line according to the legend's form.
                canvas.drawLine(x, centerY, x + formSize, centerY, paint);
            }
            x += formSize + formSpace;
            textPaint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x, centerY - (metrics.ascent + metrics.descent) / 2f, textPaint);
            x += textPaint.measureText(set.getLabel()) + gap;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || description.getText() == null || description.getText().isEmpty()) {
            return;
        }
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setColor(description.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    Highlight highlight = highlightAt(event.getX(), event.getY());
                    // A tap on the entry that is already highlighted highlights it again here,
                    // unlike MPAndroidChart, where such a tap clears the highlight.
                    highlightValues(highlight == null ? null : new Highlight[]{highlight});
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
