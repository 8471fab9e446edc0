// Stand-in for CircleProgress (com.littlejie.circleprogress): a 270 degree ring, its background arc
// in mBgArcColor and the part value / 100 of it in the progress colour, with the hint and the
// value written in the middle.
package com.littlejie.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircleProgress extends View {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final float MAX_VALUE = 100f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float value;
    private CharSequence hint = "";
    private int mHintColor = Color.DKGRAY;
    private int mBgArcColor = Color.LTGRAY;
    private final int progressColor = Color.parseColor("#4083D5");

    public CircleProgress(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View here, so XML settings such as the maximum value, the hint or
     * the colours have no effect, unlike the library's view, which reads them from its own
     * styleable attributes.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(dp(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The ring is redrawn at the new value at once in this stub, while the library's view animates
     * from the old value to the new one.
     */
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        invalidate();
    }

    public void setmHintColor(int color) {
        mHintColor = color;
        invalidate();
    }

    public void setmBgArcColor(int color) {
        mBgArcColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(150);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        arcBounds.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);

        arcPaint.setColor(mBgArcColor);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        float part = Math.max(0f, Math.min(value / MAX_VALUE, 1f));
        if (part > 0) {
            arcPaint.setColor(progressColor);
            canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * part, false, arcPaint);
        }

        textPaint.setColor(mHintColor);
        textPaint.setTextSize(diameter / 7);
        canvas.drawText(String.valueOf(hint), cx, cy, textPaint);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(diameter / 10);
        canvas.drawText(String.valueOf(Math.round(value)), cx, cy + diameter / 5, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
