/*
 * Time helpers built on Calendar, SimpleDateFormat and the system clock. They compute a past
 * instant by subtracting hours, days or years, and format the current or a given time with a
 * pattern. They also convert between epoch timestamps and date strings, and turn a seconds count
 * into text like "1h5min" and back into decimal hours. data and dataDD parse date text into a
 * 10-character seconds string or null, and comPareTime uses dataDD to tell whether one day comes
 * after another.
 */
package com.example.healthycampus.until;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Describe:时间的工具类
 */
public class TimeUtil {

    /**
     * @param flag  1 hour, 2 day, 3 year
     * @param value 间隔
     * @return
     */
    public static long setIntervalTime(int flag, int value) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a negative field rolls back into the previous unit:
        // at 01:30, flag 1 with value 3 sets the hour to -2, which resolves to 22:30 of the
        // previous day. Any other flag leaves the calendar untouched and returns the current time.
        switch (flag) {
            case 1:
                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - value);
                break;
            case 2:
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - value);
                break;
            case 3:
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - value);
                break;
        }
        return calendar.getTimeInMillis();
    }

    /**
     * 随意设置日期返回格式
     *
     * @param formatTime
     * @return
     */
    public static final String getTimeString(final String formatTime) {

        // An invalid pattern throws IllegalArgumentException; the time is formatted in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(formatTime);
        Date currentTime = new Date(getTimeLong());
        String result = sdf.format(currentTime);
        return result;
    }

    /**
     * 获取毫秒数
     *
     * @return
     */
    public static long getTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * 时间戳转字符串
     *
     * @param time
     * @param format
     * @return
     */
    public static String stampToDate(String time, String format) {//format = "yyyy年MM月dd日 hh:mm:ss"
        String res;
        //当传入的时间戳是10位时，后面加上三个零
        if (time.length() == 10)
            time = time + "000";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // After the padding step a 10-digit seconds value such as "1600000000" becomes the
        // millisecond value "1600000000000"; text that is not a number throws
        // NumberFormatException.
        long lt = new Long(time);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 设置日期展示格式
     *
     * @param date
     * @param format
     * @return
     */
    public static String getTime(Date date, String format) {//format = "yyyy年MM月dd日 hh:mm:ss"
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String strTime = sdf.format(date);
        return strTime;
    }

    /* 设置日期点击展示格式
             * @param date
             * @return*/
    public static String getTime2(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String hms = sdf.format(date);
        return hms;
    }

    /**
     * 时间的格式
     *
     * @param date
     * @return
     */
    public static String getStandardDate(String date) {
        // date is a count of seconds. For "3900", hour is 1 and 300 seconds remain, so 300/60
        // gives "1h5min"; "7200" gives "2h"; "150" gives "2min". Integer division drops leftover
        // seconds, so "3630" gives "1h0min".
        int hour = (Integer.valueOf(date)) / 3600;
        if (hour > 0) {
            if ((Integer.valueOf(date)) - hour * 3600 > 0) {
                return hour + "h" + ((Integer.valueOf(date)) - hour * 60 * 60) / 60 + "min";
            } else {
                return hour + "h";
            }

        } else {
            int min = (Integer.valueOf(date)) / 60;
            Log.d("TTTT", "" + min);
            return min + "min";
        }
    }

    /**
     * 小时数的计算
     *
     * @param date
     * @return
     */
    public static String setDataHour(String date) {
        // Turns the text from getStandardDate into decimal hours. For "1h30min", hour is 1 and the
        // minute part 30/60 = 0.5 is passed through CommonUtils.getNum, parsed back and added.
        // "2h" splits into one piece, so min is 0 and "2.0" is returned, because float formatting
        // always shows a decimal.
        if (date.contains("h")) {
            float hour = Float.valueOf(date.split("h")[0]);
            float min;
            if (date.split("h").length > 1) {
                min = Float.valueOf(CommonUtils.getNum(Float.valueOf(Float.valueOf(date.split("h")[1].split("min")[0]) / 60)));
            } else {
                min = 0;
            }
            if (min > 0) {
                float temp = hour + min;
                return temp + "";
            } else {
                return hour + "";
            }
        } else {
            // Without an h the text before min is divided by 60; for example, "45min" gives 0.75
            // before CommonUtils.getNum.
            float result = Float.valueOf(CommonUtils.getNum(Float.valueOf(Float.valueOf(date.split("min")[0]) / 60)));
            return "" + result;
        }
    }

    /**
     * 时间转时间戳
     */
    public static String data(String timeData) {
        // Parsing uses the device's default time zone; Locale.CHINA only affects locale-dependent
        // symbols.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String data = null;
        try {
            Date date = sdf.parse(timeData);
            // Keeps the first 10 characters of the millisecond value, which drops the last three
            // digits of a 13-digit value to give seconds. A parse failure or a shorter value ends
            // in the catch, and null is returned.
            data = String.valueOf(date.getTime()).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 时间转时间戳
     */
    public static String dataDD(String timeData) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String data = null;
        try {
            Date date = sdf.parse(timeData);
            data = String.valueOf(date.getTime()).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns true only when end's day is strictly after start's: equal days give a difference of
     * 0 and false, and either text failing to parse as yyyy-MM-dd also gives false.
     */
    public static boolean comPareTime(String timeDataStart, String timeDataEnd) {
        String end = dataDD(timeDataEnd);
        String start = dataDD(timeDataStart);
        if (end == null || start == null) {
            return false;
        }
        long time = Long.valueOf(end) - Long.valueOf(start);
        if (time > 0) {
            return true;
        } else {
            return false;
        }
    }
}
