/*
 * Enters vision for a fresh student: two eye values are typed and colour vision is chosen in an
 * option picker. Saving opens the advice screen while the entry clears its fields and updates its
 * count. Confirm opens the history, whose VisionFragment page holds the list, the chart and a
 * range spinner. The second test walks through the entry checks in the order they apply, then
 * saves a normal record.
 */
package com.example.healthycampus.records;

import android.app.Activity;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.fragment.VisionFragment;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Vision: both eyes and colour vision entered by hand, its advice, the history list and chart. */
public class VisionTest extends HealthDataTest {

    @Test
    public void savesVisionAndShowsAdviceAndHistory() {
        Activity self = healthData();
        click(self, R.id.iv_add10);
        Activity entry = opened(self);
        type(entry, R.id.ed_ssy, "4.7");
        type(entry, R.id.ed_szy, "5.1");
        click(entry, R.id.ed_xl);
        // Option index 2 in the colour vision picker is 色弱.
        pickOption(2);
        assertEquals("色弱", text(entry, R.id.ed_xl));

        click(entry, R.id.bt_save);
        Activity advice = opened(entry);
        String shown = texts(advice);
        assertTrue(shown, shown.contains("4.7\n5.1\n色弱"));
        // 4.7 is below 5.0, so the record is rated 近视.
        assertTrue(shown, shown.contains("近视"));
        assertTrue(shown, shown.contains("视力下降，读写时保持“一尺一拳一寸”，连续用眼40分钟后远眺休息。"));
        waitUntil(() -> text(entry, R.id.ed_ssy).isEmpty());
        assertEquals("1条记录", text(entry, R.id.tv_count));

        click(advice, R.id.bt_confirm);
        Activity history = opened(advice);
        assertTrue(texts(history).contains("4.7\n5.1\n色弱\n近视"));
        LineChart chart = inPage(history, VisionFragment.class, R.id.chart);
        // The chart's first line carries the ed_ssy value, 4.7, and the value stays after range
        // entry 0 is chosen.
        assertTrue(values(chart).contains(4.7f));
        clickView(inPage(history, VisionFragment.class, R.id.ll_spinner));
        pickFromList(0);
        assertTrue(values(chart).contains(4.7f));
    }

    @Test
    public void eyeValuesAreCheckedAndBelowFiveIsMyopia() {
        Activity self = healthData();
        click(self, R.id.iv_add10);
        Activity entry = opened(self);
        type(entry, R.id.ed_ssy, "5.0");
        click(entry, R.id.bt_save);
        assertEquals("请完善信息！", lastTip());
        type(entry, R.id.ed_ssy, "5.3");
        type(entry, R.id.ed_szy, "5.0");
        click(entry, R.id.bt_save);
        // 5.3 is over the 5.2 limit, and the tip names the left eye for ed_ssy; the next step gets
        // the right-eye tip for ed_szy.
        assertEquals("请输入左眼视力为0-5.2的数值", lastTip());
        type(entry, R.id.ed_ssy, "5.0");
        type(entry, R.id.ed_szy, "6");
        click(entry, R.id.bt_save);
        assertEquals("请输入右眼视力为0-5.2的数值", lastTip());
        // A lone dot is refused with the same range tip as a number out of range.
        type(entry, R.id.ed_szy, ".");
        click(entry, R.id.bt_save);
        assertEquals("请输入右眼视力为0-5.2的数值", lastTip());

        // 5.0 in both eyes is normal; the advice screen says so.
        type(entry, R.id.ed_szy, "5.0");
        click(entry, R.id.bt_save);
        Activity advice = opened(entry);
        waitUntil(() -> texts(advice).contains("5.0\n5.0\n"));
        waitUntil(() -> text(entry, R.id.tv_count).equals("1条记录"));
        String shown = texts(advice);
        assertTrue(shown, shown.contains("正常"));
        assertTrue(shown, shown.contains("视力正常，坚持每天做眼保健操。"));
    }
}
