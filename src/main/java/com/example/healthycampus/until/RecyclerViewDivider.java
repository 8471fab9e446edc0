/*
 * Reserves room for a line after every item in getItemOffsets, then paints a solid rectangle into
 * that room in onDraw, using the one Paint set up in the constructor. Both methods branch on the
 * same orientation test, so the space reserved and the rectangle drawn always match in size and
 * side.
 */
package com.example.healthycampus.until;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between list items. orientation is the direction of the line:
 * LinearLayoutManager.HORIZONTAL draws a line of the given height below each item (a vertical
 * list), VERTICAL a line of that width right of each item (a horizontal list).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The height argument is the line's thickness in pixels for either orientation, so for
     * VERTICAL it becomes the line's width.
     */
    public RecyclerViewDivider(Context context, int orientation, int height, int colorRes) {
        this.orientation = orientation;
        this.size = height;
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // No position check is made, so the last item also gets the offset and a line after it.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts below the child's bottom margin, which puts it in the inset area
                // that getItemOffsets reserved rather than over the margin. It spans the parent's
                // width less its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // Mirrors the case above: right of the right margin, spanning the height less top
                // and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
