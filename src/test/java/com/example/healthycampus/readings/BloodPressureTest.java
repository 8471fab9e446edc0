/*
 * Drives the blood pressure and heart rate measure through the app against the stub server. The
 * first test enters a reading by hand and follows it to the advice screen, the latest-reading
 * screen, the history page and the notice tab's warning. The second seeds two readings straight
 * into the store and checks which of them the history's range menu keeps. The last two check the
 * status chosen from the systolic and diastolic thresholds and the tips for fields that are empty
 * or out of range. Each test starts from its own new student.
 */
package com.example.healthycampus.readings;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.BloodHeartActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualEntryActivity_;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveHeartActivity_;
import com.example.healthycampus.activity.home.healthdata.fragment.BloodHeartFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Blood pressure and heart rate: latest reading, entry by hand, advice, history. */
public class BloodPressureTest extends HealthDataTest {

    @Test
    public void enteredReadingShowsAsLatestWithAdviceAndInHistory() {
        Map<String, Object> u = newStudent();
        Activity hub = openHub(u);
        click(hub, R.id.iv_add3);
        Activity heart = next(hub);
        // The hub's third add button opens the latest-reading screen, not the entry form.
        assertTrue(heart instanceof BloodHeartActivity_);
        waitUntil(() -> text(heart, R.id.tv_count).equals("暂无记录"));

        click(heart, R.id.tv_manual_entry);
        Activity entry = next(heart);
        type(entry, R.id.ed_ssy, "152");
        type(entry, R.id.ed_szy, "85");
        type(entry, R.id.ed_xl, "77");
        click(entry, R.id.bt_save);
        Activity advice = opened(entry);
        // The entry screen finishes as it opens the advice, so the heart screen is what lies under
        // the advice.
        assertTrue(entry.isFinishing());
        waitUntil(() -> texts(advice).contains("152mmHg"));
        // Diastolic pressure and heart rate must appear one after the other, in that order, on the
        // advice screen.
        assertTrue(texts(advice).contains("85mmHg\n77bpm\n"));
        assertTrue(texts(advice).contains("偏高"));
        assertTrue(texts(advice).contains("血压偏高，每日食盐不超过5克"));

        // the screen behind shows it as the latest reading
        waitUntil(() -> text(heart, R.id.tv_ssy).equals("152"));
        assertEquals("85", text(heart, R.id.tv_szy));
        assertEquals("77", text(heart, R.id.tv_xl));
        assertEquals("1条记录", text(heart, R.id.tv_count));

        // 确定 opens the history on the blood pressure page
        click(advice, R.id.bt_confirm);
        Activity history = next(advice);
        BloodHeartFragment page = page(history, BloodHeartFragment.class);
        waitUntil(() -> texts(page.getView()).contains("152/85"));
        assertTrue(texts(page.getView()).contains("偏高"));
        // The chart holds three data sets, namely systolic, diastolic and heart rate, each with
        // the one point.
        assertEquals(Arrays.asList(Arrays.asList(152f), Arrays.asList(85f), Arrays.asList(77f)), chart(page));

        // the high reading warns on the notice tab, and the warning opens the blood pressure page
        assertEquals(2, openedWarning(u, "血压/心率 152mmHg 85mmHg 77bpm，偏高").getIntent().getIntExtra("blood", -1));
    }

    @Test
    public void historyRangeKeepsTheReadingsOfTheLastMonths() {
        Map<String, Object> u = newStudent();
        // Readings from 70 and 3 days ago: the default range shows both, while 一个月 keeps only the
        // one from 3 days ago.
        reading(u, "bloodPressure", 70, "systolicPressure", "131", "diastolicPressure", "81", "heartRate", "71");
        reading(u, "bloodPressure", 3, "systolicPressure", "121", "diastolicPressure", "82", "heartRate", "72");
        Activity hub = openHub(u);
        click(hub, R.id.ll_3);
        Activity history = next(hub);
        BloodHeartFragment page = page(history, BloodHeartFragment.class);
        // The first of the three data sets is systolic, oldest first: 131 from 70 days ago, then
        // 121.
        waitUntil(() -> chart(page).size() == 3);
        assertEquals(Arrays.asList(131f, 121f), chart(page).get(0));

        click(page.getView(), R.id.ll_spinner);
        pick("一个月");
        assertEquals("一个月", text(page.getView(), R.id.tv_spinner));
        // With 一个月 picked, only the reading from 3 days ago, 121, is left in the systolic series.
        waitUntil(() -> chart(page).get(0).equals(Collections.singletonList(121f)));
        click(page.getView(), R.id.ll_spinner);
        pick("三个月");
        waitUntil(() -> chart(page).get(0).equals(Arrays.asList(131f, 121f)));
        // the list below keeps every reading
        assertEquals(2, ((RecyclerView) page.getView().findViewById(R.id.ry_move)).getAdapter().getItemCount());
    }

    @Test
    public void statusFollowsSystolicThenDiastolicThresholds() {
        loginNewStudent();
        // "2" is high and "3" is low. Systolic 141 is high and 89 is low, while diastolic 91 is
        // high and 59 is low. 140/90 and 90/60 lie on the edges and still save as "1".
        assertEquals("2", status("141", "80", "70"));
        assertEquals("3", status("89", "80", "70"));
        assertEquals("2", status("120", "91", "70"));
        assertEquals("3", status("120", "59", "70"));
        assertEquals("1", status("140", "90", "70"));
        assertEquals("1", status("90", "60", "70"));
        // systolic decides first: high systolic with low diastolic is high
        assertEquals("2", status("150", "50", "70"));
    }

    @Test
    public void emptyOrOutOfRangeFieldsAreRefusedWithTips() {
        loginNewStudent();
        // The diastolic field is left empty, so the screen refuses with the incomplete-information
        // tip.
        assertEquals("请完善信息！", refusal(enter(ManualEntryActivity_.class, R.id.ed_ssy, "120", R.id.ed_xl, "70")));
        // Each of these entries has one field out of range, and the tip names that field. A heart
        // rate of 101 is over its limit of 100, and a "." that is not a number gets the incomplete
        // tip rather than a range tip.
        assertEquals("请输入的舒张压的范围在0-300", refusal(entry("120", "301", "70")));
        assertEquals("请输入的收缩压的范围在0-300", refusal(entry("301", "80", "70")));
        assertEquals("请输入的心率的范围在0-100 bpm", refusal(entry("120", "80", "101")));
        assertEquals("请完善信息！", refusal(entry("120", ".", "70")));
    }

    /**
     * Fills the systolic, diastolic and heart rate fields of the hand-entry screen and saves.
     */
    private static Activity entry(String systolic, String diastolic, String heartRate) {
        return enter(ManualEntryActivity_.class, R.id.ed_ssy, systolic, R.id.ed_szy, diastolic, R.id.ed_xl, heartRate);
    }

    /**
     * The status that the save hands to the blood pressure advice screen.
     */
    private static String status(String systolic, String diastolic, String heartRate) {
        return savedStatus(entry(systolic, diastolic, heartRate), ExcessiveHeartActivity_.class);
    }
}
