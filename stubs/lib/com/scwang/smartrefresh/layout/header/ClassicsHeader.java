// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic header, a
// progress image beside a title and the time of the last update.
package com.scwang.smartrefresh.layout.header;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the same progress ring in every state and never shows an arrow, spinning it only while
 * refreshing. The library's classic header shows an arrow while the list is pulled and swaps it
 * for the progress image during the refresh.
 */
public class ClassicsHeader extends RelativeLayout implements RefreshHeader {

    /** Id of the progress ImageView; outside aapt's 0x7f range. */
    public static final int ID_IMAGE_PROGRESS = generateViewId();

    private final ImageView progressView;
    private final TextView titleText;
    private final TextView lastUpdateText;
    private final ObjectAnimator spin;
    private Date lastUpdateTime = new Date();
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(16);
        setPadding(0, padding, 0, padding);

        LinearLayout texts = new LinearLayout(context);
        texts.setId(generateViewId());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText = new TextView(context);
        titleText.setTextColor(Color.DKGRAY);
        titleText.setTextSize(16);
        lastUpdateText = new TextView(context);
        lastUpdateText.setTextColor(Color.GRAY);
        lastUpdateText.setTextSize(12);
        texts.addView(titleText);
        texts.addView(lastUpdateText);
        LayoutParams textsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textsParams.addRule(CENTER_IN_PARENT);
        addView(texts, textsParams);

        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(dp(2), Color.GRAY, dp(6), dp(3));
        ring.setSize(dp(20), dp(20));
        progressView = new ImageView(context);
        progressView.setId(ID_IMAGE_PROGRESS);
        progressView.setImageDrawable(ring);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.addRule(CENTER_VERTICAL);
        progressParams.addRule(LEFT_OF, texts.getId());
        progressParams.rightMargin = dp(20);
        addView(progressView, progressParams);

        spin = ObjectAnimator.ofFloat(progressView, "rotation", 0f, 360f);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());

        onStateChanged(STATE_NONE);
        showLastUpdate();
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        lastUpdateTime = time;
        showLastUpdate();
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        showLastUpdate();
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                titleText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                titleText.setText("正在刷新...");
                spin.start();
                break;
            case STATE_REFRESH_FINISH:
                titleText.setText("刷新完成");
                spin.cancel();
                progressView.setRotation(0f);
                // Stamps the time on every finish, because finishRefresh here carries no success
                // flag. The library's header updates the time only after a successful refresh.
                setLastUpdateTime(new Date());
                break;
            default:
                titleText.setText("下拉可以刷新");
                break;
        }
    }

    private void showLastUpdate() {
        lastUpdateText.setText(timeFormat.format(lastUpdateTime));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
