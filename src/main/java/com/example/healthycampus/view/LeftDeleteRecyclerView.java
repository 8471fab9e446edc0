package com.example.healthycampus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to reveal a delete button. A row is a horizontal layout whose
 * first child fills the row and whose last child (the button) lies beyond the right edge; dragging
 * the row left scrolls it by up to the button's width. Released past half of that it stays open,
 * otherwise it closes. Touching another row, or scrolling the list, closes the open row.
 */
public class LeftDeleteRecyclerView extends RecyclerView {
    private final int touchSlop;
    private final Scroller scroller;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private ViewGroup touchedRow;
    private ViewGroup openRow;
    private ViewGroup animatingRow;

    public LeftDeleteRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LeftDeleteRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // A recycled row comes back closed.
                if (view != openRow) {
                    view.scrollTo(0, 0);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                if (view == openRow) {
                    openRow = null;
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                dragging = false;
                View child = findChildViewUnder(e.getX(), e.getY());
                touchedRow = child instanceof ViewGroup ? (ViewGroup) child : null;
                if (openRow != null && openRow != touchedRow) {
                    smoothScroll(openRow, 0);
                    openRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(e)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging && !(e.getAction() == MotionEvent.ACTION_MOVE && startDrag(e))) {
            if (e.getAction() == MotionEvent.ACTION_MOVE && openRow != null
                    && Math.abs(e.getY() - downY) > touchSlop) {
                smoothScroll(openRow, 0);
                openRow = null;
            }
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int scrollX = touchedRow.getScrollX() + (int) (lastX - e.getX());
                touchedRow.scrollTo(Math.max(0, Math.min(deleteWidth(touchedRow), scrollX)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int width = deleteWidth(touchedRow);
                if (touchedRow.getScrollX() >= width / 2) {
                    smoothScroll(touchedRow, width);
                    openRow = touchedRow;
                } else {
                    smoothScroll(touchedRow, 0);
                }
                dragging = false;
                break;
        }
        return true;
    }

    /**
     * Starts dragging the touched row once the finger has moved sideways more than up or down.
     */
    private boolean startDrag(MotionEvent e) {
        float dx = e.getX() - downX;
        float dy = e.getY() - downY;
        if (touchedRow != null && deleteWidth(touchedRow) > 0
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = e.getX();
        }
        return dragging;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (animatingRow != null && scroller.computeScrollOffset()) {
            animatingRow.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    private void smoothScroll(ViewGroup row, int toX) {
        if (animatingRow != null && animatingRow != row && !scroller.isFinished()) {
            animatingRow.scrollTo(scroller.getFinalX(), 0);
        }
        scroller.forceFinished(true);
        animatingRow = row;
        scroller.startScroll(row.getScrollX(), 0, toX - row.getScrollX(), 0, 200);
        invalidate();
    }

    /**
     * Width of the row's delete button: its last child, when it has more than one.
     */
    private int deleteWidth(ViewGroup row) {
        return row.getChildCount() > 1 ? row.getChildAt(row.getChildCount() - 1).getWidth() : 0;
    }
}
