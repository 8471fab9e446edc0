/*
 * Switches a frame between its own content children and one status view at a time: loading, empty,
 * error, no network or no permission. Each status view is built on its first request and then kept
 * as an extra child. All the show methods go through show, which decides visibility only by
 * membership in statusViews. A child in that list is visible just when it is the requested status,
 * and every other child counts as content. The empty, error and no-network views forward taps to
 * the retry listener; the loading and permission views take no clicks.
 */
package com.example.healthycampus.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Status layout: shows either its own children (the content) or one status view: loading, empty,
 * error, no network or no permission. Tapping the empty, error or no-network view calls the retry
 * listener.
 */
public class MultipleLayout extends FrameLayout {
    /**
     * Status views that this layout created. Any other child counts as content, even a view added
     * later.
     */
    private final List<View> statusViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    private View permissionsView;
    /**
     * Looked up when a status view is tapped, so setting it after the views exist still takes
     * effect.
     */
    private OnClickListener onRetryClickListener;

    public MultipleLayout(Context context) {
        super(context);
    }

    public MultipleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = statusView(new ProgressBar(getContext()), "加载中...", false);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = statusView(null, "暂无数据", true);
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = statusView(null, "加载失败，点击重试", true);
        }
        show(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = statusView(null, "网络连接失败，请检查网络后点击重试", true);
        }
        show(noNetworkView);
    }

    public void showPermissions() {
        if (permissionsView == null) {
            permissionsView = statusView(null, "暂无权限", false);
        }
        show(permissionsView);
    }

    /**
     * Shows status (or the content when null) and hides everything else.
     */
    private void show(View status) {
        // Example: with content children A and B, after showEmpty and then showLoading the
        // children are A, B, empty and loading. showLoading leaves only loading visible and sets
        // the other three to GONE.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (statusViews.contains(child)) {
                child.setVisibility(child == status ? VISIBLE : GONE);
            } else {
                child.setVisibility(status == null ? VISIBLE : GONE);
            }
        }
    }

    private View statusView(View icon, String text, boolean retry) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (icon != null) {
            layout.addView(icon);
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        if (retry) {
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
        }
        // Without this registration, show would treat the new view as content and display it along
        // with the real content.
        statusViews.add(layout);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }
}
