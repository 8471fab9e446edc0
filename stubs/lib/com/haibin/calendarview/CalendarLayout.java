// Stand-in for CalendarView (com.haibin.calendarview): the layout around a CalendarView and the
// content under it. Here the month view is always shown whole (expanded).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the whole month is shown; this stand-in never folds it to one week. */
    public boolean isExpand() {
        return true;
    }
}
