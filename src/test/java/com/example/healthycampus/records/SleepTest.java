/*
 * Enters sleep by hand for a fresh student: enterSleep opens the entry, picks bedtime and wake-up
 * time in the picker dialogs, and the entry shows the duration. Saving opens the advice screen
 * while the entry stays open; the entry later shows the latest record time and count. Confirm or
 * the title action opens the history, whose SleepFragment page holds the chart and a range
 * spinner. Every time comes from time(daysAgo, hour, minute), relative to now, so each record
 * falls inside or outside the chart's ranges as the test needs.
 */
package com.example.healthycampus.records;

import android.app.Activity;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.fragment.SleepFragment;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sleep: entered by hand, then its advice, the latest record, the history list and chart. */
public class SleepTest extends HealthDataTest {

    /** Opens the sleep entry, picks bedtime and wake-up time, and shows the duration. */
    private static Activity enterSleep(Activity self, Calendar bed, Calendar wake) {
        click(self, R.id.iv_add8);
        Activity entry = opened(self);
        // Bedtime is picked before wake-up time, because the wake-up time is checked against it
        // when picked and is cleared if it is not later.
        click(entry, R.id.tv_1);
        pickTime(bed);
        click(entry, R.id.tv_2);
        pickTime(wake);
        return entry;
    }

    @Test
    public void savesSleepAndShowsAdviceLatestAndHistory() {
        // 22:47 yesterday to 07:00 today is 8 h 13 min.
        Activity entry = enterSleep(healthData(), time(1, 22, 47), time(0, 7, 0));
        assertEquals("8h13min", text(entry, R.id.tv_4));

        click(entry, R.id.bt_save);
        Activity advice = opened(entry);
        String shown = texts(advice);
        assertTrue(shown, shown.contains("8h13min"));
        assertTrue(shown, shown.contains("正常"));
        assertTrue(shown, shown.contains("睡眠时长适宜，继续保持规律作息。"));
        waitUntil(() -> text(entry, R.id.tv_time).startsWith("最近一次记录时间："));
        assertEquals("1条记录", text(entry, R.id.tv_count));

        click(advice, R.id.bt_confirm);
        Activity history = opened(advice);
        assertTrue(texts(history).contains("8h13min"));
        LineChart chart = inPage(history, SleepFragment.class, R.id.chart);
        // The chart stores hours: 8 + 13/60 = 8.2167, kept as 8.22.
        assertTrue(values(chart).contains(8.22f));
    }

    @Test
    public void chartShowsTheChosenRange() {
        Activity self = healthData();
        // A night two months ago: its measure time is picked on the entry screen.
        Activity entry = enterSleep(self, time(61, 23, 0), time(60, 6, 0));
        // The measure time, 06:05 sixty days ago, dates this record outside a one-month range.
        click(entry, R.id.tv_3);
        pickTime(time(60, 6, 5));
        click(entry, R.id.bt_save);
        opened(entry);
        // And last night, measured now.
        click(entry, R.id.tv_1);
        pickTime(time(1, 23, 0));
        click(entry, R.id.tv_2);
        pickTime(time(0, 7, 30));
        click(entry, R.id.bt_save);
        opened(entry);
        click(entry, R.id.tx_title_rightji);
        Activity history = opened(entry);
        LineChart chart = inPage(history, SleepFragment.class, R.id.chart);

        clickView(inPage(history, SleepFragment.class, R.id.ll_spinner));
        // Entry 0 is one month and keeps only last night's 8.5 hours (23:00 to 07:30). Entry 1
        // also takes in the older night's 7.0 hours (23:00 to 06:00), oldest first.
        pickFromList(0);
        assertEquals("一个月", ((TextView) inPage(history, SleepFragment.class, R.id.tv_spinner)).getText().toString());
        assertEquals("[8.5]", values(chart).toString());
        clickView(inPage(history, SleepFragment.class, R.id.ll_spinner));
        pickFromList(1);
        assertEquals("[7.0, 8.5]", values(chart).toString());
    }

    @Test
    public void durationRulesAndTips() {
        Activity self = healthData();
        click(self, R.id.iv_add8);
        Activity entry = opened(self);
        click(entry, R.id.bt_save);
        assertEquals("请选择时间！", lastTip());

        // Waking before going to bed is refused and the wake-up time is cleared.
        click(entry, R.id.tv_1);
        pickTime(time(0, 8, 0));
        click(entry, R.id.tv_2);
        pickTime(time(0, 7, 0));
        assertEquals("结束时间要大于开始时间！", lastTip());
        assertEquals("", text(entry, R.id.tv_2));
        // More than 20 hours is refused.
        click(entry, R.id.tv_1);
        // 08:00 two days ago to 07:00 today is 47 hours.
        pickTime(time(2, 8, 0));
        click(entry, R.id.tv_2);
        pickTime(time(0, 7, 0));
        assertEquals("请输入睡眠时长0-20小时之间！", lastTip());
        assertEquals("", text(entry, R.id.tv_2));

        // Over 9 hours is too much sleep, under 6 hours too little.
        Activity more = enterSleep(self, time(1, 21, 0), time(0, 6, 30));
        // 21:00 to 06:30 is 9.5 hours.
        click(more, R.id.bt_save);
        assertTrue(texts(opened(more)).contains("偏多"));
        // 01:00 to 06:50 is 5 h 50 min.
        Activity less = enterSleep(self, time(0, 1, 0), time(0, 6, 50));
        click(less, R.id.bt_save);
        assertTrue(texts(opened(less)).contains("偏少"));
    }
}
