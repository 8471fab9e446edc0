/*
 * Fills the fitness form for a fresh student and follows save to the result screen, which shows
 * the total score and level, then follows confirm to the per-item screen. The form stays open
 * underneath, so its title action opens the history, whose MphyFragment page holds the chart and
 * the record list. The second test first leaves fields empty to get the tip, then scores a full
 * record item by item.
 */
package com.example.healthycampus.records;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.fragment.MphyFragment;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Physical fitness: the measurements, the record's score and level, its items, history and chart. */
public class FitnessTest extends HealthDataTest {

    @Test
    public void scoresARecordAndShowsItsItemsAndHistory() {
        Activity self = healthData();
        click(self, R.id.iv_add9);
        Activity form = opened(self);
        type(form, R.id.ed_1, "60");
        type(form, R.id.ed_2, "170");
        type(form, R.id.ed_3, "6.7");
        type(form, R.id.ed_12, "3100");
        click(form, R.id.bt_save);

        Activity result = opened(form);
        assertEquals("88分", text(result, R.id.tv_number));
        assertEquals("良好", text(result, R.id.tv_state));
        assertTrue(texts(result).contains("体质测试良好，可针对薄弱项目加强练习。"));
        click(result, R.id.bt_confirm);
        Activity items = opened(result);
        assertEquals("50米跑:6.7秒", text(items, R.id.tv_5));
        assertEquals("100分", text(items, R.id.tv_tt5));
        assertEquals("肺活量:3100ml", text(items, R.id.tv_4));
        assertEquals("60分", text(items, R.id.tv_tt4));
        // BMI is weight over height squared: 60 / 1.70² = 20.76, shown to one decimal as 20.8.
        assertEquals("体重指数（BMI):20.8", text(items, R.id.tv_3));

        click(form, R.id.tx_title_rightji);
        Activity history = opened(form);
        LineChart chart = inPage(history, MphyFragment.class, R.id.chart);
        // The chart's first line holds each record's total score, so the new record shows as 88.
        assertTrue(values(chart).contains(88f));
        RecyclerView list = inPage(history, MphyFragment.class, R.id.ry_move);
        clickRow(list, 0, R.id.ll_click);
        Activity solve = opened(history);
        assertEquals("50米跑:6.7秒", text(solve, R.id.tv_5));
        assertEquals("100分", text(solve, R.id.tv_tt5));
    }

    @Test
    public void eachItemScoresByItsMarksAndTheRecordByTheirWeights() {
        Activity self = healthData();
        click(self, R.id.iv_add9);
        Activity form = opened(self);
        type(form, R.id.ed_2, "170");
        type(form, R.id.ed_12, "5040");
        click(form, R.id.bt_save);
        assertEquals("请完善信息！", lastTip());

        type(form, R.id.ed_1, "45");
        type(form, R.id.ed_3, "7.9");
        type(form, R.id.ed_8, "208");
        type(form, R.id.ed_11, "300");
        click(form, R.id.bt_save);
        Activity result = opened(form);
        // (80*15 + 80*20 + 100*15 + 60*10 + 54*20) / 80 = 74.75
        assertEquals("75分", text(result, R.id.tv_number));
        // The weighted sum of 74.75 is shown rounded to 75, and that score is rated 及格.
        assertEquals("及格", text(result, R.id.tv_state));
        click(result, R.id.bt_confirm);
        Activity items = opened(result);
        // 45 / 1.70² = 15.57, shown as 15.6; this BMI scores 80.
        assertEquals("体重指数（BMI):15.6", text(items, R.id.tv_3));
        assertEquals("80分", text(items, R.id.tv_tt3));
        assertEquals("80分", text(items, R.id.tv_tt5));
        assertEquals("100分", text(items, R.id.tv_tt4));
        assertEquals("立定跳远:208cm", text(items, R.id.tv_7));
        assertEquals("60分", text(items, R.id.tv_tt7));
        assertEquals("1000米跑:300秒", text(items, R.id.tv_8));
        // The 1000米跑 in 300 s is the lowest item here, at 54 points.
        assertEquals("54分", text(items, R.id.tv_tt8));
    }
}
