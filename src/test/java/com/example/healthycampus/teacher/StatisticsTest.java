/*
 * Builds a class data set through the server API and then checks the three tabs of teacher2's
 * statistics screen. It adds three students and creates a report, then looks up each student's
 * result row id by name. It enters every item's values with enter() and records vision for two
 * students. Only after all that does it log in and read the overall, physical and vision tabs in
 * pager order. Each tab is read only after waitUntil sees a known figure, because the screen's
 * numbers arrive after it opens.
 */
package com.example.healthycampus.teacher;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Data statistics of teacher2's class 初二1班 (no other test uses it): three students, a report of
 * this year with their results and their vision records, then the three tabs.
 */
public class StatisticsTest extends TeacherTest {

    /**
     * Indexed by physique item id. Item 1 is handled apart because it takes height and weight, and
     * the empty slots are ids this test never enters.
     */
    private static final String[] FIELDS = {"", "height", "vitalCapacity", "fiftyRun", "sittingCrook", "", "", "", "longJump", "pullOneUp", "oneEightRun"};

    /** Enters one item's values (by result row id) into the report as the input screen does. */
    private static void enter(int reportId, int itemId, Map<Object, String[]> values) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Object, String[]> e : values.entrySet()) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", e.getKey());
            // For item 1 the array holds height first, then weight.
            if (itemId == 1) {
                row.put("height", e.getValue()[0]);
                row.put("weight", e.getValue()[1]);
            } else {
                // For any other item, the one value goes under that item's field name.
                row.put(FIELDS[itemId], e.getValue()[0]);
            }
            rows.add(row);
        }
        Map<String, Object> body = new HashMap<>();
        // The report and item ids are sent as strings, as the input screen does.
        body.put("id", String.valueOf(reportId));
        body.put("physiqueItemId", String.valueOf(itemId));
        body.put("physiqueList", rows);
        // The reply's messageCode must equal the Double 906.0. Any other reply stops the test
        // before the screens are opened.
        assertEquals(906.0, post("physiqueReport/insertData", body).get("messageCode"));
    }

    private static void vision(String userId, String left, String right) {
        Map<String, String> body = new HashMap<>();
        body.put("userId", userId);
        body.put("leftEye", left);
        body.put("rightEye", right);
        body.put("colorDiscrimination", "正常");
        // The measure time is today plus a fixed hour, so the record always falls in the current
        // year.
        body.put("measureTime", LocalDate.now() + " 09:00");
        assertEquals(906.0, post("vision/insert", body).get("messageCode"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void overallPhysicalAndVisionTabs() {
        String hao = addStudent("郑浩", true, 2, 3);
        String lin = addStudent("郑琳", false, 2, 3);
        addStudent("郑凯", true, 2, 3);
        Map<String, String> form = new HashMap<>();
        form.put("gradeId", "2");
        form.put("grade", "初二");
        form.put("classId", "3");
        form.put("className", "1班");
        // The new report's id is read from data.id. It is cast through Number so that any numeric
        // JSON type works.
        int report = ((Number) ((Map<String, Object>) post("physiqueReport/insert", form).get("data")).get("id")).intValue();
        Map<String, Object> rows = new HashMap<>();
        // Maps each student name to that student's result row id in the report, which enter()
        // needs as the row "id".
        for (Object r : (List<Object>) post("physiqueReport/selectStudentById", form(report)).get("data")) {
            rows.put((String) ((Map<String, Object>) r).get("studentName"), ((Number) ((Map<String, Object>) r).get("id")).intValue());
        }
        // 郑浩 at the full marks of every item, 郑琳 at the pass marks, 郑凯 only weighed
        Map<Object, String[]> bmi = new HashMap<>();
        // 50 kg at 1.60 m gives a BMI of about 19.5, 70 kg at 1.50 m about 31.1, and 45 kg at 1.70
        // m about 15.6.
        bmi.put(rows.get("郑浩"), new String[]{"160", "50"});
        bmi.put(rows.get("郑琳"), new String[]{"150", "70"});
        bmi.put(rows.get("郑凯"), new String[]{"170", "45"});
        enter(report, 1, bmi);
        // Each pair matches the item at the same position in items: full marks first, pass marks
        // second. The item ids 2, 3, 4, 8, 9 and 10 map through FIELDS to vitalCapacity, fiftyRun,
        // sittingCrook, longJump, pullOneUp and oneEightRun.
        String[][] marks = {{"3400", "2700"}, {"7.1", "10.8"}, {"17.6", "3.0"}, {"225", "146"}, {"13", "16"}, {"230", "268"}};
        int[] items = {2, 3, 4, 8, 9, 10};
        for (int i = 0; i < items.length; i++) {
            Map<Object, String[]> values = new HashMap<>();
            values.put(rows.get("郑浩"), new String[]{marks[i][0]});
            values.put(rows.get("郑琳"), new String[]{marks[i][1]});
            enter(report, items[i], values);
        }
        // Only two of the three students get a vision record.
        vision(hao, "5.0", "5.1");
        vision(lin, "4.6", "4.8");

        Activity home = home("teacher2", "教师首页");
        // The teacher4 entry opens the statistics screen, whose ViewPager holds the three tabs.
        click(home, R.id.teacher4);
        Activity stats = opened(home);
        ViewPager pager = stats.findViewById(R.id.viewpager);

        View overall = current(stats);
        // Waits for the student count of 3, so the other figures are read only once loaded.
        waitUntil(() -> text(overall, R.id.tv_overall2).equals("3"));
        assertEquals("1|3|2|1", text(overall, R.id.tv_overall1) + "|" + text(overall, R.id.tv_overall2) + "|"
                + text(overall, R.id.tv_overall3) + "|" + text(overall, R.id.tv_overall4));
        String row = texts(rowWith(overall.findViewById(R.id.recyclerView), "初二1班"));
        // texts() joins a row's texts with a newline after each one: class, then the three counts.
        assertEquals("初二1班\n3\n2\n1\n", row);

        pager.setCurrentItem(1);
        // settle() lets the pager create the new page before current() reads it.
        settle();
        View physical = current(stats);
        // One student in one band is 1/3 of the class, which is shown as 33.3%.
        waitUntil(() -> text(physical, R.id.tv_pass).equals("33.3%"));
        // Empty bands read "0%", with no decimal, unlike the 33.3% ones.
        assertEquals("1人 33.3%|0人 0%|1人 33.3%|0人 0%|1人 33.3%",
                text(physical, R.id.tv_number) + " " + text(physical, R.id.tv_pass) + "|" + text(physical, R.id.tv_number1) + " " + text(physical, R.id.tv_pass1) + "|"
                        + text(physical, R.id.tv_number2) + " " + text(physical, R.id.tv_pass2) + "|" + text(physical, R.id.tv_number3) + " " + text(physical, R.id.tv_pass3) + "|"
                        + text(physical, R.id.tv_number4) + " " + text(physical, R.id.tv_pass4));
        PieChart pie = physical.findViewById(R.id.pieChart);
        // The pie has one slice per band, five in all.
        assertEquals(5, pie.getData().getEntryCount());
        // per item pass rates (60 points and up among those measured): all passed
        HorizontalBarChart bars = physical.findViewById(R.id.horizontalBarChart);
        waitUntil(() -> bars.getData() != null);
        // Seven bars, one per item.
        assertEquals(7, bars.getData().getEntryCount());
        // Index 10 on the axis gives the second item, by the same step of ten checked in
        // RulesTest.
        assertEquals("肺活量", bars.getXAxis().getValueFormatter().getFormattedValue(10f));
        // The bar at entry index 1 is at 100: both students measured on that item passed.
        assertEquals(100f, bars.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);

        pager.setCurrentItem(2);
        settle();
        View vision = current(stats);
        // Waits for a vision figure, because the tab loads after the page switch.
        waitUntil(() -> text(vision, R.id.tv9).equals("50%"));
        // Counts per vision band. Each band holding one student shows 33.3% on the next line,
        // which is one of the class's three.
        assertEquals("0|1|1|1|0", text(vision, R.id.tv1) + "|" + text(vision, R.id.tv2) + "|" + text(vision, R.id.tv3) + "|"
                + text(vision, R.id.tv) + "|" + text(vision, R.id.tv_4));
        assertEquals("0%|33.3%|33.3%|33.3%|0%", text(vision, R.id.tv4) + "|" + text(vision, R.id.tv5) + "|" + text(vision, R.id.tv6) + "|"
                + text(vision, R.id.tv_0) + "|" + text(vision, R.id.tv_5));
        // The last pair of counts, 1 and 1, each show 50%, which is one of two.
        assertEquals("1|1|50%|50%", text(vision, R.id.tv7) + "|" + text(vision, R.id.tv8) + "|" + text(vision, R.id.tv9) + "|" + text(vision, R.id.tv10));
    }

    /**
     * Builds the one-field form {"id": reportId} that selectStudentById takes.
     */
    private static Map<String, String> form(int reportId) {
        Map<String, String> form = new HashMap<>();
        form.put("id", String.valueOf(reportId));
        return form;
    }
}
