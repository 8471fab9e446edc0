/*
 * Drives the body temperature measure through the app against the stub server. The first test
 * enters a reading and follows it to the advice, the latest-reading screen and the history. It
 * also opens a history and leaves it at once, then saves a second, lower reading dated five days
 * back and checks that its advice reports it. The second test fixes the high and low thresholds
 * and the accepted range of 34 to 43. Each test uses a new student.
 */
package com.example.healthycampus.readings;

import android.app.Activity;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.HorizontalSlipActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualTemperatureActivity_;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveTemperatureActivity_;
import com.example.healthycampus.activity.home.healthdata.fragment.BodyTemperatureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Body temperature: latest reading, entry by hand, advice, history. */
public class BodyTemperatureTest extends HealthDataTest {

    @Test
    public void enteredReadingShowsAsLatestWithAdviceAndInHistory() {
        Activity hub = openHub(newStudent());
        click(hub, R.id.iv_add5);
        Activity temperature = next(hub);
        waitUntil(() -> text(temperature, R.id.tv_count).equals("暂无记录"));

        click(temperature, R.id.tv_manual_entry);
        Activity entry = next(temperature);
        type(entry, R.id.ed_type, "37.8");
        click(entry, R.id.bt_save);
        Activity advice = opened(entry);
        // The entry screen finishes as it opens the advice, leaving the temperature screen under
        // it.
        assertTrue(entry.isFinishing());
        waitUntil(() -> texts(advice).contains("37.8℃"));
        assertTrue(texts(advice).contains("偏高"));
        assertTrue(texts(advice).contains("体温偏高，多休息、多饮温开水"));

        // 37.8 becomes the latest reading on the temperature screen behind, with a count of one.
        waitUntil(() -> text(temperature, R.id.tv_temp).equals("37.8"));
        assertEquals("1条记录", text(temperature, R.id.tv_count));

        click(advice, R.id.bt_confirm);
        // the history left at once, before its pages' answers come, closes quietly
        Robolectric.buildActivity(HorizontalSlipActivity_.class, shadowOf(advice).peekNextStartedActivity())
                .setup().pause().stop().destroy();
        // Lets pending work run so that answers aimed at the destroyed history land now.
        // peekNextStartedActivity left the started intent in place, so next(advice) then opens the
        // history again, this time kept open.
        settle();
        BodyTemperatureFragment page = page(next(advice), BodyTemperatureFragment.class);
        waitUntil(() -> texts(page.getView()).contains("37.8\n"));
        assertEquals(Collections.singletonList(Collections.singletonList(37.8f)), chart(page));

        // a reading dated five days back, entered last, is the one its advice shows
        click(temperature, R.id.tv_manual_entry);
        Activity older = next(temperature);
        type(older, R.id.ed_type, "35.5");
        click(older, R.id.tv_pickTime);
        // The date picker is set five days back. The reading is saved last all the same, and 35.5,
        // below 36, shows as low.
        pickDate(LocalDate.now().minusDays(5));
        click(older, R.id.bt_save);
        Activity olderAdvice = opened(older);
        waitUntil(() -> texts(olderAdvice).contains("35.5℃"));
        assertTrue(texts(olderAdvice).contains("偏低"));
    }

    @Test
    public void above37Point3IsHighBelow36IsLowAndOnly34To43IsTaken() {
        loginNewStudent();
        // 37.4 is high ("2"), 37.3 and 36 are the edges of normal ("1"), and 35.9 is low ("3").
        assertEquals("2", savedStatus(entry("37.4"), ExcessiveTemperatureActivity_.class));
        assertEquals("1", savedStatus(entry("37.3"), ExcessiveTemperatureActivity_.class));
        assertEquals("1", savedStatus(entry("36"), ExcessiveTemperatureActivity_.class));
        assertEquals("3", savedStatus(entry("35.9"), ExcessiveTemperatureActivity_.class));
        // An empty field gets its own tip, while 33.9 and 43.1, just outside 34 to 43, share the
        // range tip.
        assertEquals("请填写体温", refusal(entry("")));
        assertEquals("请填写体温为34-43的数字", refusal(entry("33.9")));
        assertEquals("请填写体温为34-43的数字", refusal(entry("43.1")));
    }

    /**
     * Types the temperature into the hand-entry screen and saves.
     */
    private static Activity entry(String temperature) {
        return enter(ManualTemperatureActivity_.class, R.id.ed_type, temperature);
    }
}
