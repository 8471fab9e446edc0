// Stand-in for CalendarView (com.haibin.calendarview): a month as a grid of day TextViews under a
// row of weekday names. A tap on a day inside the range selects it and tells the select listener;
// scrollToPre/scrollToNext (and, while scrollable, a horizontal fling) change the month and tell
// the month and year listeners; days given by setSchemeDate carry a dot in their scheme colour.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout grid;
    private final GestureDetector gestureDetector;
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int showYear;
    private int showMonth;
    private int minYear = 1971, minMonth = 1, minDay = 1;
    private int maxYear = 2055, maxMonth = 12, maxDay = 31;
    private boolean monthViewScrollable = true;
    private Calendar selected;
    private final List<Calendar> schemes = new ArrayList<>();
    private int selectedThemeColor = Color.parseColor("#4083D5");
    private int selectedTextColor = Color.WHITE;
    private OnCalendarSelectListener calendarSelectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = curYear;
        showMonth = curMonth;

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView text = newCell();
            text.setText(name);
            text.setTextColor(Color.GRAY);
            weekBar.addView(text, cellParams());
        }
        column.addView(weekBar);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        column.addView(grid);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // A horizontal fling steps a whole month at once here, whereas the library's month pager
        // follows the finger as it scrolls.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    scrollToNext(true);
                } else {
                    scrollToPre(true);
                }
                return true;
            }
        });
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /** Today's year. */
    public int getCurYear() {
        return curYear;
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return curMonth;
    }

    /** The days of the month on show. */
    public List<Calendar> getCurrentMonthCalendars() {
        List<Calendar> days = new ArrayList<>();
        int count = daysInMonth(showYear, showMonth);
        for (int day = 1; day <= count; day++) {
            days.add(day(showYear, showMonth, day));
        }
        return days;
    }

    /** Limits the days that can be shown and selected (months 1 to 12). */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        this.minYear = minYear;
        this.minMonth = minYearMonth;
        this.minDay = minYearDay;
        this.maxYear = maxYear;
        this.maxMonth = maxYearMonth;
        this.maxDay = maxYearDay;
        render();
    }

    /** Whether a horizontal fling changes the month. */
    public void setMonthViewScrollable(boolean scrollable) {
        monthViewScrollable = scrollable;
    }

    /**
     * smoothScroll is ignored in this stub and the month changes at once, both here and in
     * scrollToNext; the library animates its pager when the flag is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        if (showYear * 12 + showMonth > minYear * 12 + minMonth) {
            showMonth(showMonth == 1 ? showYear - 1 : showYear, showMonth == 1 ? 12 : showMonth - 1);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        if (showYear * 12 + showMonth < maxYear * 12 + maxMonth) {
            showMonth(showMonth == 12 ? showYear + 1 : showYear, showMonth == 12 ? 1 : showMonth + 1);
        }
    }

    public void clearSingleSelect() {
        selected = null;
        render();
    }

    /** Marks the days given as the map's values, in place of earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        schemes.addAll(schemeDates.values());
        render();
    }

    /** Colours of the selected day's circle and text; there is no lunar text here. */
    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        // selectedLunarTextColor is dropped here because no lunar line is drawn, whereas the
        // library uses it for the selected day's lunar text.
        this.selectedThemeColor = selectedThemeColor;
        this.selectedTextColor = selectedTextColor;
        render();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return monthViewScrollable && gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return monthViewScrollable && gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != showYear;
        showYear = year;
        showMonth = month;
        render();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    private void select(Calendar calendar) {
        if (!inRange(calendar)) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        render();
        // Only a tap reaches this call in the stub, so isClick is always true; the library also
        // reports a selection with isClick false when the month changes without a tap.
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private boolean inRange(Calendar calendar) {
        return calendar.compareDay(minYear, minMonth, minDay) >= 0 && calendar.compareDay(maxYear, maxMonth, maxDay) <= 0;
    }

    private void render() {
        grid.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(showYear, showMonth - 1, 1);
        int leading = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int count = daysInMonth(showYear, showMonth);
        LinearLayout row = null;
        for (int cell = 0; cell < 42; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            TextView text = newCell();
            int day = cell - leading + 1;
            if (day >= 1 && day <= count) {
                bindDay(text, day(showYear, showMonth, day));
            } else {
                text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dot(null));
            }
            row.addView(text, cellParams());
        }
    }

    private void bindDay(TextView text, final Calendar calendar) {
        text.setText(String.valueOf(calendar.day));
        text.setTag(calendar);
        if (calendar.isSameDay(selected)) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectedThemeColor);
            text.setBackground(circle);
            text.setTextColor(selectedTextColor);
        } else if (!inRange(calendar)) {
            text.setTextColor(Color.LTGRAY);
        } else {
            text.setTextColor(Color.DKGRAY);
        }
        if (calendar.year == curYear && calendar.month == curMonth && calendar.day == curDay) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dot(findScheme(calendar, schemes)));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(calendar);
            }
        });
    }

    /** The mark under a day: a dot in the scheme's colour, or a clear one so all rows match. */
    private GradientDrawable dot(Calendar scheme) {
        int size = dp(5);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(scheme != null ? scheme.schemeColor : Color.TRANSPARENT);
        dot.setSize(size, size);
        return dot;
    }

    private static Calendar findScheme(Calendar day, Collection<Calendar> schemes) {
        for (Calendar scheme : schemes) {
            if (scheme.isSameDay(day)) {
                return scheme;
            }
        }
        return null;
    }

    private TextView newCell() {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(14);
        int padding = dp(6);
        text.setPadding(0, padding, 0, padding);
        return text;
    }

    private static LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        return calendar;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
