// Stand-in for CalendarView (com.haibin.calendarview): one day (month 1 to 12) with the mark
// (scheme) the app gives it. toString() is the day as yyyyMMdd, so equal days give equal keys.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calendar implements Serializable {

    int year;
    int month;
    int day;
    int schemeColor;
    String scheme;
    final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    /** Midnight at the start of this day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /** Compares days: negative when this day comes before other. */
    int compareDay(int otherYear, int otherMonth, int otherDay) {
        return (year * 10000 + month * 100 + day) - (otherYear * 10000 + otherMonth * 100 + otherDay);
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }

    /** One more mark of a day. */
    public static final class Scheme implements Serializable {
    }
}
