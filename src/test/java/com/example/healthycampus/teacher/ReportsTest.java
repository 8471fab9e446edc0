package com.example.healthycampus.teacher;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.teachermodule.reportquery.ReportDetailsActivity_;
import com.example.healthycampus.activity.teachermodule.reportquery.ReportInputActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Physique reports: a new report for a class, its values and BMI entered, the list, the scores. */
public class ReportsTest extends TeacherTest {

    /** Fills the text field with this id in every row of the list (rows of unnamed students too). */
    static void fillAll(RecyclerView list, int id, String value) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            type(scrollTo(list, i).itemView, id, value);
        }
    }

    /**
     * The list's row at position, the list laid out one row high and keeping no spare rows, so
     * that its rows are recycled as in a class longer than the screen.
     */
    static View shortRow(RecyclerView list, int position) {
        list.setItemViewCacheSize(0);
        return scrollTo(list, position, 60).itemView;
    }

    @Test
    public void newReportTakesValuesAndShowsScores() {
        // a third student in the class, so that a row one high is recycled
        addStudent("郭晓东", true, 1, 2);
        Activity home = home("teacher1", "教师首页");
        click(home, R.id.teacher2);
        Activity add = opened(home);
        click(add, R.id.bt_save);
        assertEquals("请选择年级与班级！", lastTip());
        click(add, R.id.ll_grade);
        pick("初一");
        RecyclerView items = add.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter() != null);
        assertEquals(7, items.getAdapter().getItemCount());
        rowWith(items, "立定跳远");
        click(add, R.id.ll_grade1);
        pick("2班");
        click(add, R.id.bt_save);
        Activity input = opened(add);
        assertTrue(input instanceof ReportInputActivity_);

        // BMI page: one student only, then the dialog still lets the teacher submit
        RecyclerView bmi = current(input).findViewById(R.id.recyclerView);
        View zhou = rowWith(bmi, "周杰");
        type(zhou, R.id.ed_height, "300");
        type(zhou, R.id.ed_weight, "50");
        click(current(input), R.id.bt_save);
        String asked = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked, asked.contains("还有学生未录入，是否继续提交？\n取消\n提交"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
        waitUntil(() -> lastTip().equals("周杰：身高应为80~220的数值"));
        type(zhou, R.id.ed_height, "160");
        // recycled rows keep each student's own values
        int students = bmi.getAdapter().getItemCount();
        for (int i = 0; i < students; i++) {
            type(shortRow(bmi, i), R.id.ed_weight, String.valueOf(40 + i));
        }
        for (int i = 0; i < students; i++) {
            assertEquals(String.valueOf(40 + i), text(shortRow(bmi, i), R.id.ed_weight));
        }
        fillAll(bmi, R.id.ed_weight, "50");
        fillAll(bmi, R.id.ed_height, "160");
        type(rowWith(bmi, "吴敏"), R.id.ed_weight, "72");
        click(current(input), R.id.bt_save);
        waitUntil(() -> lastTip().equals("保存成功！"));

        // vital capacity, chosen in the item strip
        clickText(input, "肺活量(毫升)");
        RecyclerView capacity = current(input).findViewById(R.id.recyclerView);
        waitUntil(() -> capacity.getAdapter() != null);
        fillAll(capacity, R.id.ed_number, "3000");
        click(current(input), R.id.bt_save);
        waitUntil(() -> lastTip().equals("保存成功！"));

        // the report's scores
        click(input, R.id.tx_title_rightji);
        Activity details = opened(input);
        assertTrue(details instanceof ReportDetailsActivity_);
        ViewPager pager = details.findViewById(R.id.viewpager);
        assertEquals(8, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        settle();
        RecyclerView bmiScores = current(details).findViewById(R.id.recyclerView);
        String zhouBmi = texts(rowWith(bmiScores, "周杰"));
        assertTrue(zhouBmi, zhouBmi.contains("19.5") && zhouBmi.contains("正常") && zhouBmi.contains("100"));
        String wuBmi = texts(rowWith(bmiScores, "吴敏"));
        assertTrue(wuBmi, wuBmi.contains("28.1") && wuBmi.contains("肥胖"));
        pager.setCurrentItem(2);
        settle();
        // 3000 ml: boys 60 points at 2100 and 100 at 3400 give 88, girls (1600 to 2700) 100
        String zhouCapacity = texts(rowWith(current(details).findViewById(R.id.recyclerView), "周杰"));
        assertTrue(zhouCapacity, zhouCapacity.contains("3000") && zhouCapacity.contains("88") && zhouCapacity.contains("良好"));
        String wuCapacity = texts(rowWith(current(details).findViewById(R.id.recyclerView), "吴敏"));
        assertTrue(wuCapacity, wuCapacity.contains("100") && wuCapacity.contains("优秀"));
    }

    @Test
    public void reportListSearchedByNameAndDate() {
        Activity home = home("teacher1", "教师首页");
        click(home, R.id.teacher3);
        Activity check = opened(home);
        RecyclerView list = check.findViewById(R.id.recyclerView);
        String name = "初一1班 2024-09-20 体质测评";
        String seeded = texts(rowWith(list, name));
        assertTrue(seeded, seeded.contains("已测量学生数：4人") && seeded.contains("未测量学生数：2人"));

        type(check, R.id.ed_search, "初二");
        click(check, R.id.iv_search);
        assertFalse(listed(list, name));
        type(check, R.id.ed_search, "初一1班");
        click(check, R.id.iv_search);
        rowWith(list, name);

        // the date range: an end before the start is refused and cleared
        click(check, R.id.iv_time);
        click(check, R.id.ll_start_time);
        pickDate(LocalDate.of(2024, 9, 1));
        click(check, R.id.ll_end_time);
        pickDate(LocalDate.of(2024, 8, 31));
        assertEquals("结束时间要大于开始时间！", lastTip());
        assertEquals("", ((TextView) check.findViewById(R.id.tv_end_time)).getText().toString());
        click(check, R.id.ll_end_time);
        pickDate(LocalDate.of(2024, 9, 30));
        click(check, R.id.tv_through);
        rowWith(list, name);
        click(check, R.id.iv_time);
        click(check, R.id.ll_start_time);
        pickDate(LocalDate.of(2024, 9, 21));
        click(check, R.id.tv_through);
        assertFalse(listed(list, name));

        // the seeded report's total scores
        click(check, R.id.ll_start_time);
        pickDate(LocalDate.of(2024, 9, 20));
        click(check, R.id.tv_through);
        rowWith(list, name).findViewById(R.id.tv_check_report).performClick();
        Activity details = opened(check);
        waitUntil(() -> texts(details).contains(name));
        RecyclerView totals = current(details).findViewById(R.id.recyclerView);
        String li = texts(rowWith(totals, "李雷"));
        assertTrue(li, li.contains("83") && li.contains("良好"));
        String chen = texts(rowWith(totals, "陈浩"));
        assertTrue(chen, chen.contains("无"));
    }
}
