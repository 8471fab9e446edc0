/*
 * Builds the update prompt entirely in code, with no layout file: a white rounded card holding a
 * centred title, the release notes passed in as content, and a row of two equal-width text
 * buttons. Both buttons close the popup. The update button first passes its view to the
 * BaseCustomClick, if one was set through setBaseCustomClick before the tap. The card is added to
 * the popup itself, centred, at four fifths of the screen width.
 */
package com.example.healthycampus.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.healthycampus.base.BaseCustomClick;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Version update prompt: a card with the release notes and the buttons 以后再说 (close) and 立即更新
 * (hands the click to the BaseCustomClick, then closes).
 */
public class CustomPopup extends BasePopupView {
    /**
     * Read when the update button is tapped, not at construction, so it may be set after the popup
     * is built; while it is null the update button only closes the popup.
     */
    private BaseCustomClick baseCustomClick;

    public CustomPopup(Context context, Activity activity, String content) {
        super(context);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(20), dp(20), dp(20), dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        card.setBackground(background);

        TextView title = text(activity, "发现新版本", 18, Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        card.addView(title);
        TextView notes = text(activity, content, 14, Color.parseColor("#666666"));
        notes.setPadding(0, dp(16), 0, dp(16));
        card.addView(notes);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = text(activity, "以后再说", 16, Color.parseColor("#999999"));
        TextView update = text(activity, "立即更新", 16, Color.parseColor("#3C88FE"));
        for (TextView button : new TextView[]{cancel, update}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(10), 0, dp(10));
            // Width 0 with weight 1 makes the two buttons split the row equally, whatever the
            // length of their texts.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        card.addView(buttons);

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseCustomClick != null) {
                    baseCustomClick.onItemCustomClick(v);
                }
                dismiss();
            }
        });

        // The width is four fifths of the screen in pixels, so a screen 1080 px wide gives 864.
        // The height follows the card's content.
        LayoutParams params = new LayoutParams(getResources().getDisplayMetrics().widthPixels * 4 / 5,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(card, params);
    }

    public void setBaseCustomClick(BaseCustomClick baseCustomClick) {
        this.baseCustomClick = baseCustomClick;
    }

    private TextView text(Context context, String value, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setText(value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        return textView;
    }

    private int dp(float dp) {
        // Converts dp to pixels by the display density and truncates the result: at density 2.75,
        // dp(10) gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
