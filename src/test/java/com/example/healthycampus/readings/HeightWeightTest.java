/*
 * Drives the height, weight and BMI measure through the app against the stub server. The first
 * test enters height and weight and follows the derived BMI to the advice screen, the
 * latest-reading screen and the history chart. The second fixes the status for each BMI band and
 * the tips for a missing value or one out of range. Each test uses a new student.
 */
package com.example.healthycampus.readings;

import android.app.Activity;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.ManulBMIActivity_;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveBMIActivity_;
import com.example.healthycampus.activity.home.healthdata.fragment.WeightFragment;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Height, weight and BMI: latest reading, entry by hand, advice, history. */
public class HeightWeightTest extends HealthDataTest {

    @Test
    public void enteredReadingShowsAsLatestWithAdviceAndInHistory() {
        Activity hub = openHub(newStudent());
        click(hub, R.id.iv_add7);
        Activity bmi = next(hub);
        waitUntil(() -> text(bmi, R.id.tv_count).equals("暂无记录"));

        click(bmi, R.id.tv_manual_entry);
        Activity entry = next(bmi);
        // On this screen ed_sugar holds the height in cm and ed_type the weight in kg.
        type(entry, R.id.ed_sugar, "170");
        type(entry, R.id.ed_type, "75");
        click(entry, R.id.bt_save);
        Activity advice = opened(entry);
        // The BMI is 75 / 1.70² = 75 / 2.89 ≈ 25.95, which is shown with one decimal as 26.0, in
        // the overweight band.
        waitUntil(() -> texts(advice).contains("170cm\n75kg\n26.0\n"));
        assertTrue(texts(advice).contains("超重"));
        assertTrue(texts(advice).contains("体重超重，减少高油高糖食物"));

        waitUntil(() -> text(bmi, R.id.tv_bmi).equals("26.0"));
        assertEquals("170", text(bmi, R.id.tv_height));
        assertEquals("75", text(bmi, R.id.tv_weight));
        assertEquals("1条记录", text(bmi, R.id.tv_count));

        click(bmi, R.id.tx_title_rightji);
        WeightFragment page = page(next(bmi), WeightFragment.class);
        // The history row writes the height and weight joined by a single backslash.
        waitUntil(() -> texts(page.getView()).contains("170\\75\n"));
        assertTrue(texts(page.getView()).contains("超重"));
        assertEquals(Collections.singletonList(Collections.singletonList(26.0f)), chart(page));
    }

    @Test
    public void bmiBandsAndTheHeightAndWeightRanges() {
        loginNewStudent();
        // The BMI in each trailing note is the weight divided by 2.89. Under 18.5 gives "3", 18.7
        // to 23.9 gives "1", 24.0 gives "2", and 28.0 gives "4".
        assertEquals("3", status("170", "53"));    // 18.3
        assertEquals("1", status("170", "54"));    // 18.7
        assertEquals("1", status("170", "69"));    // 23.9
        assertEquals("2", status("170", "69.4"));  // 24.0
        assertEquals("4", status("170", "81"));    // 28.0
        // A missing weight, a height over 250 and a weight under 10 each get their own tip.
        assertEquals("请填写身高和体重", refusal(entry("170", "")));
        assertEquals("请填写身高为50-250的数字", refusal(entry("251", "60")));
        assertEquals("请填写体重为10-300的数字", refusal(entry("170", "9")));
    }

    /**
     * Types the height into ed_sugar and the weight into ed_type, then saves.
     */
    private static Activity entry(String height, String weight) {
        return enter(ManulBMIActivity_.class, R.id.ed_sugar, height, R.id.ed_type, weight);
    }

    /**
     * The status that the save hands to the BMI advice screen.
     */
    private static String status(String height, String weight) {
        return savedStatus(entry(height, weight), ExcessiveBMIActivity_.class);
    }
}
