/*
 * Splits the view's height into 27 equal bands, one per letter, and maps the touch position to a
 * band. The band under the finger is kept in selected, which onDraw highlights. The listener fires
 * only when the band changes, and a popup built on first use shows that letter. When the gesture
 * ends or is cancelled, selected returns to -1 and the popup closes.
 */
package com.example.healthycampus.until.indexeslist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Side bar of index letters (A to Z, then #). Touching or sliding over it reports the letter under
 * the finger and shows that letter large in the middle of the screen until the finger lifts.
 */
public class IndexView extends View {
    static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    interface OnIndexSelectListener {
        void onIndexSelect(char letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexSelectListener listener;
    private PopupWindow tipWindow;
    private TextView tipView;
    /**
     * -1 means no letter is pressed, so onDraw highlights none.
     */
    private int selected = -1;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    void setOnIndexSelectListener(OnIndexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter owns an equal band; at 540px high, each of the 27 letters gets 20px.
        float cell = (float) getHeight() / LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == selected ? Color.parseColor("#3C88FE") : Color.parseColor("#666666"));
            // Shifting by half of descent plus ascent centres the glyph in its band, instead of
            // putting its baseline at the band's middle.
            float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Touch y is scaled to a band index. For example, y=310 at height 540 gives
                // (int)(310/540*27) = 15, the letter P. The clamp keeps drags above or below the
                // view on A or #.
                int index = (int) (event.getY() / getHeight() * LETTERS.length());
                index = Math.max(0, Math.min(LETTERS.length() - 1, index));
                // Further MOVE events inside the same band are ignored, so the tip, listener and
                // redraw run once per letter change.
                if (index != selected) {
                    selected = index;
                    char letter = LETTERS.charAt(index);
                    showTip(letter);
                    if (listener != null) {
                        listener.onIndexSelect(letter);
                    }
                    invalidate();
                }
                // Returning true for DOWN keeps the gesture's later MOVE and UP events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                hideTip();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void showTip(char letter) {
        if (tipWindow == null) {
            // The popup is an 80dp square, created once and reused for every later letter.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
            tipView = new TextView(getContext());
            tipView.setGravity(Gravity.CENTER);
            tipView.setTextColor(Color.WHITE);
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            tipView.setBackgroundColor(Color.parseColor("#99000000"));
            tipWindow = new PopupWindow(tipView, size, size);
            tipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tipView.setText(String.valueOf(letter));
        // Showing needs a window token; while the view is detached, the text is updated but
        // nothing pops up.
        if (!tipWindow.isShowing() && getWindowToken() != null) {
            tipWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Hides the big letter, if it is showing.
     */
    public void hideTip() {
        if (tipWindow != null && tipWindow.isShowing()) {
            tipWindow.dismiss();
        }
    }
}
