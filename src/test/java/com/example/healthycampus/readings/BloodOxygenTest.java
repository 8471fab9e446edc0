/*
 * Drives the blood oxygen measure through the app's screens against the stub server. The first
 * test enters one reading and follows it to the advice screen, the oxygen screen behind it, the
 * history chart and the notice tab's warning. The second checks the saved status and the refusal
 * tips around the low threshold of 95 and the accepted range of 50 to 100. Each test starts from a
 * fresh student from newStudent, so no other test's readings show. The entry helper opens the
 * hand-entry screen directly and saves, and savedStatus or refusal then read what came of the
 * save.
 */
package com.example.healthycampus.readings;

import android.app.Activity;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.ManualOxygenActivity_;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveOxygenActivity_;
import com.example.healthycampus.activity.home.healthdata.fragment.BloodOxyFragment;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Blood oxygen: latest reading, entry by hand, advice, history. */
public class BloodOxygenTest extends HealthDataTest {

    @Test
    public void enteredReadingShowsAsLatestWithAdviceAndInHistory() {
        Map<String, Object> u = newStudent();
        Activity hub = openHub(u);
        click(hub, R.id.iv_add6);
        Activity oxygen = next(hub);
        // A new account shows 暂无记录, so the count of one checked later comes from this entry alone.
        waitUntil(() -> text(oxygen, R.id.tv_count).equals("暂无记录"));

        click(oxygen, R.id.tv_manual_entry);
        Activity entry = next(oxygen);
        type(entry, R.id.ed_type, "93");
        click(entry, R.id.bt_save);
        Activity advice = opened(entry);
        // The advice text fills in after the save, so the test polls rather than asserting at
        // once.
        waitUntil(() -> texts(advice).contains("93%"));
        assertTrue(texts(advice).contains("偏低"));
        assertTrue(texts(advice).contains("血氧偏低，保持室内空气流通"));

        // The oxygen screen still open behind the entry screen refreshes to the new latest
        // reading.
        waitUntil(() -> text(oxygen, R.id.tv_ssy).equals("93"));
        assertEquals("1条记录", text(oxygen, R.id.tv_count));
        assertTrue(text(oxygen, R.id.tv_time).startsWith("上一次记录的时间：20"));

        click(oxygen, R.id.tx_title_rightji);
        BloodOxyFragment page = page(next(oxygen), BloodOxyFragment.class);
        waitUntil(() -> texts(page.getView()).contains("93\n"));
        // The history chart holds a single data set with the single point 93.
        assertEquals(Collections.singletonList(Collections.singletonList(93f)), chart(page));

        // the low reading warns on the notice tab, and the warning opens the blood oxygen page
        assertEquals(5, openedWarning(u, "血氧 93%，偏低").getIntent().getIntExtra("blood", -1));
    }

    @Test
    public void below95IsLowAndOnly50To100IsTaken() {
        loginNewStudent();
        // 94.9, just under 95, and 50, the lowest value taken, both save as "3" (low), while 95
        // and 100 save as "1". An empty field gets its own tip, while 49.9, 100.5 and the
        // non-number "." share the range tip.
        assertEquals("3", savedStatus(entry("94.9"), ExcessiveOxygenActivity_.class));
        assertEquals("3", savedStatus(entry("50"), ExcessiveOxygenActivity_.class));
        assertEquals("1", savedStatus(entry("95"), ExcessiveOxygenActivity_.class));
        assertEquals("1", savedStatus(entry("100"), ExcessiveOxygenActivity_.class));
        assertEquals("请填写的相关信息", refusal(entry("")));
        assertEquals("请填写血氧的百分比为50-100的数字", refusal(entry("49.9")));
        assertEquals("请填写血氧的百分比为50-100的数字", refusal(entry("100.5")));
        assertEquals("请填写血氧的百分比为50-100的数字", refusal(entry(".")));
    }

    /**
     * Opens the hand-entry screen, types the percentage into ed_type and taps save.
     */
    private static Activity entry(String oxygen) {
        return enter(ManualOxygenActivity_.class, R.id.ed_type, oxygen);
    }
}
