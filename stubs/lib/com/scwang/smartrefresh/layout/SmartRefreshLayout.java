// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout holding one
// content view, with a header shown on a pull down and a footer shown on a pull up. Releasing past
// the header's height calls the refresh listener, past the footer's height at the end of the
// content the load-more listener; finishRefresh and finishLoadMore end those states.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view with a built-in header above it and a plain TextView footer below it, and
 * moves all three by one shared offset while a finger drags and after release. In the library the
 * footer is a separate RefreshFooter view that can also be given in XML. In this stub only the
 * header can be replaced from XML, and the footer is always this text view.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private View header;
    private final TextView footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetByCaller = false;
    /**
     * Used here only after a load-more finishes, and off by default. In the library this setter
     * concerns the end of a refresh, a separate setter covers load-more, and both default to on.
     */
    private boolean scrollContentWhenLoaded = false;
    private boolean noMoreData = false;
    private int state = IDLE;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean draggingDown;
    private float offset;
    private ValueAnimator offsetAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ClassicsHeader(context);
        addView(header);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, padding, 0, padding);
        footer.setTextColor(Color.GRAY);
        footer.setText("上拉加载更多");
        addView(footer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View xmlHeader = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && child != header) {
                xmlHeader = child;
            } else if (child != header && child != footer && content == null) {
                content = child;
            }
        }
        if (xmlHeader != null) {
            removeView(header);
            header = xmlHeader;
        }
    }

    public RefreshHeader getRefreshHeader() {
        return (RefreshHeader) header;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Like the original, setting a load-more listener enables loading unless the caller chose. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByCaller) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByCaller = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        scrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    state = IDLE;
                    ((RefreshHeader) header).onStateChanged(RefreshHeader.STATE_REFRESH_FINISH);
                    animateOffsetTo(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) {
                    state = IDLE;
                    if (!noMoreData) {
                        footer.setText("上拉加载更多");
                    }
                    animateOffsetTo(0);
                    if (scrollContentWhenLoaded && content != null) {
                        scrollTarget(content).scrollBy(0, footer.getHeight());
                    }
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = content.getMeasuredWidth();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight();
            }
        }
        int edgeWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int edgeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(edgeWidth, edgeHeight);
        footer.measure(edgeWidth, edgeHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        header.layout(0, -header.getMeasuredHeight(), width, 0);
        footer.layout(0, height, width, height + footer.getMeasuredHeight());
        applyOffset(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                tryStartDrag(ev.getY());
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                tryStartDrag(ev.getY());
                if (dragging) {
                    // The content follows half the finger's travel with no limit. The library
                    // damps the pull and stops it at a maximum drag height.
                    float dy = (ev.getY() - downY) / 2f;
                    applyOffset(draggingDown ? Math.max(0f, dy) : Math.min(0f, dy));
                    if (offset > 0) {
                        ((RefreshHeader) header).onStateChanged(offset >= header.getHeight()
                                ? RefreshHeader.STATE_RELEASE_TO_REFRESH : RefreshHeader.STATE_PULL_DOWN);
                    } else if (offset < 0 && !noMoreData) {
                        footer.setText(-offset >= footer.getHeight() ? "释放立即加载" : "上拉加载更多");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void tryStartDrag(float y) {
        float dy = y - downY;
        if (dragging || state != IDLE || Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && enableRefresh && !canScroll(content, -1)
                || dy < 0 && enableLoadMore && !canScroll(content, 1)) {
            if (offsetAnimator != null) {
                offsetAnimator.cancel();
            }
            dragging = true;
            draggingDown = dy > 0;
            if (draggingDown != offset > 0) {
                applyOffset(0f);
            }
            downY = y - offset * 2f;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void release() {
        if (offset > 0 && offset >= header.getHeight()) {
            state = REFRESHING;
            setNoMoreData(false);
            ((RefreshHeader) header).onStateChanged(RefreshHeader.STATE_REFRESHING);
            animateOffsetTo(header.getHeight());
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            } else {
                finishRefresh(0);
            }
        } else if (offset < 0 && -offset >= footer.getHeight() && !noMoreData) {
            state = LOADING;
            footer.setText("正在加载...");
            animateOffsetTo(-footer.getHeight());
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore(0);
            }
        } else {
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(float target) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofFloat(offset, target);
        offsetAnimator.setDuration(250);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
                if (state == IDLE && offset == 0) {
                    ((RefreshHeader) header).onStateChanged(RefreshHeader.STATE_NONE);
                }
            }
        });
        offsetAnimator.start();
    }

    private void applyOffset(float value) {
        offset = value;
        header.setTranslationY(value);
        footer.setTranslationY(value);
        if (content != null) {
            content.setTranslationY(value);
        }
    }

    /** Whether view, or any visible view inside it, can still scroll in the given direction. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view inside view that scrolls, or view itself. */
    private static View scrollTarget(View view) {
        if (canScroll(view, 1) || canScroll(view, -1)) {
            if (view.canScrollVertically(1) || view.canScrollVertically(-1) || !(view instanceof ViewGroup)) {
                return view;
            }
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (canScroll(child, 1) || canScroll(child, -1)) {
                    return scrollTarget(child);
                }
            }
        }
        return view;
    }
}
