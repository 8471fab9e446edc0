/*
 * Drives the blood sugar measure, which holds a fasting and an after-meal value, through the app
 * against the stub server. The first test saves both values from the combined entry-and-latest
 * screen, then checks the advice, the reset form, the history's two series and the separate latest
 * screen. The second seeds two readings and shows that each series keeps its own points and range
 * choice. The third fixes the status bands and shows that either value alone is enough. Each test
 * uses a new student.
 */
package com.example.healthycampus.readings;

import android.app.Activity;
import android.content.Intent;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.BloodSugarActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualSugarActivity_;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveSugarActivity_;
import com.example.healthycampus.activity.home.healthdata.fragment.BloodSugarFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Blood sugar, fasting and after a meal: latest reading, entry by hand, advice, history. */
public class BloodSugarTest extends HealthDataTest {

    @Test
    public void enteredReadingShowsAsLatestWithAdviceAndInHistory() {
        Activity hub = openHub(newStudent());
        // This add button opens the entry screen directly, and that screen also counts the
        // readings.
        click(hub, R.id.iv_add4);
        Activity entry = next(hub);
        waitUntil(() -> text(entry, R.id.tv_count).equals("暂无记录"));

        // ed_type holds the fasting value and ed_sugar the after-meal value.
        type(entry, R.id.ed_type, "6.5");
        type(entry, R.id.ed_sugar, "7.0");
        click(entry, R.id.bt_save);
        Activity advice = opened(entry);
        waitUntil(() -> texts(advice).contains("6.5mmol/L"));
        assertTrue(texts(advice).contains("7.0mmol/L"));
        // A fasting value of 6.5 is above the normal range (6.2 saves as high in the status test),
        // so the reading is high.
        assertTrue(texts(advice).contains("偏高"));
        assertTrue(texts(advice).contains("血糖偏高，控制主食分量"));

        // the entry screen stays, counts the reading and empties its fields
        waitUntil(() -> text(entry, R.id.tv_count).equals("1条记录"));
        assertTrue(text(entry, R.id.tv_time).startsWith("最近一次记录时间：20"));
        // After the save the fasting field is emptied, and the form stays open for the next
        // reading.
        assertEquals("", text(entry, R.id.ed_type));

        click(entry, R.id.tx_title_rightji);
        BloodSugarFragment page = page(next(entry), BloodSugarFragment.class);
        waitUntil(() -> texts(page.getView()).contains("6.5\n7.0\n"));
        // The history starts on the fasting series, 6.5, and tv_useful switches it to after meal,
        // 7.0.
        assertEquals(Collections.singletonList(Collections.singletonList(6.5f)), chart(page));
        click(page.getView(), R.id.tv_useful);
        waitUntil(() -> chart(page).equals(Collections.singletonList(Collections.singletonList(7.0f))));

        // BloodSugarActivity (no screen opens it) shows the same latest reading
        Activity latest = start(BloodSugarActivity_.class, new Intent(RuntimeEnvironment.getApplication(), BloodSugarActivity_.class));
        waitUntil(() -> text(latest, R.id.tv_type).equals("6.5"));
        assertEquals("7.0", text(latest, R.id.tv_sugar));
    }

    @Test
    public void fastingAndAfterMealHistoriesKeepTheirOwnReadings() {
        Map<String, Object> u = newStudent();
        // The reading from 3 days ago has no fasting value, so the fasting series shows only 5.0
        // from 70 days ago.
        reading(u, "bloodSugar", 70, "fasting", "5.0", "nonFasting", "6.0");
        reading(u, "bloodSugar", 3, "fasting", "", "nonFasting", "8.0");
        Activity hub = openHub(u);
        click(hub, R.id.ll_4);
        BloodSugarFragment page = page(next(hub), BloodSugarFragment.class);
        waitUntil(() -> chart(page).equals(values(5.0f)));

        click(page.getView(), R.id.ll_spinner);
        pick("一个月");
        // With 一个月, the fasting series keeps nothing, because its only point is 70 days old.
        waitUntil(() -> chart(page).isEmpty());
        click(page.getView(), R.id.tv_useful);
        // After switching to after meal, both 6.0 and 8.0 show, so the one-month range has not
        // carried over and is picked again below.
        waitUntil(() -> chart(page).equals(values(6.0f, 8.0f)));
        click(page.getView(), R.id.ll_spinner);
        pick("一个月");
        waitUntil(() -> chart(page).equals(values(8.0f)));
    }

    @Test
    public void fastingDecidesFirstThenAfterMeal() {
        loginNewStudent();
        // With after meal at a normal 6.0, a fasting 3.8 or 4.3 is low and 19.1 or 6.2 is high.
        // With fasting at 5.0, an after-meal 3.8 or 4.3 is low and 19.1 or 7.9 is high. 6.1 with
        // 7.8 is normal.
        assertEquals("3", status("3.8", "6.0"));
        assertEquals("2", status("19.1", "6.0"));
        assertEquals("2", status("6.2", "6.0"));
        assertEquals("3", status("4.3", "6.0"));
        assertEquals("3", status("5.0", "3.8"));
        assertEquals("2", status("5.0", "19.1"));
        assertEquals("2", status("5.0", "7.9"));
        assertEquals("3", status("5.0", "4.3"));
        assertEquals("1", status("6.1", "7.8"));
        // one of the two is enough
        assertEquals("2", status("", "8.0"));
        assertEquals("1", status("5.0", ""));
        // Both fields empty gives one tip, and a "." that is not a number gives another.
        assertEquals("请填写的血糖", refusal(entry("", "")));
        assertEquals("请填写正确的血糖", refusal(entry(".", "")));
    }

    /**
     * Wraps the values as the single data set that the chart is expected to hold.
     */
    private static List<List<Float>> values(Float... v) {
        return Collections.singletonList(Arrays.asList(v));
    }

    /**
     * Types the fasting and after-meal values into the entry screen and saves.
     */
    private static Activity entry(String fasting, String afterMeal) {
        return enter(ManualSugarActivity_.class, R.id.ed_type, fasting, R.id.ed_sugar, afterMeal);
    }

    /**
     * The status that the save hands to the blood sugar advice screen.
     */
    private static String status(String fasting, String afterMeal) {
        return savedStatus(entry(fasting, afterMeal), ExcessiveSugarActivity_.class);
    }
}
