/*
 * Walks the health plan screen as student1: the type tabs, one type's plan list, a plan's
 * day-by-day details, and joining a plan through the date picker. It also posts straight to the
 * join endpoint to check the refusals for a past start and a repeat join. Each test clears the
 * student's joined plans before and after it runs, so no test depends on another's joins.
 */
package com.example.healthycampus.canteen;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthplan.fragment.CommonPlanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Health plans: the plan types, the plans of a type, a plan's days, and joining one on a picked date. */
public class HealthPlanTest extends CampusTest {

    /**
     * The user id sent in the direct server requests and passed to leavePlans, for the same
     * student the screens log in as.
     */
    private static final String STUDENT = "510107200803152013";

    /**
     * Running on both sides of each test means a plan joined here never turns a later row into
     * "joined" elsewhere.
     */
    @Before
    @After
    public void noPlans() {
        leavePlans(STUDENT);
    }

    @Test
    public void joinsAPlanOfATypeOnThePickedDay() {
        Activity plans = healthPlan("student1");
        String shown = texts(plans);
        assertTrue(shown, shown.contains("运动计划\n膳食计划\n健康监测\n生活习惯\n"));
        assertTrue(shown, shown.contains("七天快走入门\n加入计划\n详情\n21天跑步进阶\n加入计划\n详情\n"));

        // Index 3 picks the fourth type tab, whose plans are later queried with typeId 4.
        clickRow(plans.findViewById(R.id.ry_horizontal), 3, R.id.tv_name);
        RecyclerView list = page(plans, CommonPlanFragment.class).findViewById(R.id.recyclerView);
        assertEquals("早睡早起\n加入计划\n详情\n", row(list, 1));

        // The plan's days.
        clickRow(list, 1, R.id.tv_details);
        Activity details = opened(plans);
        shown = texts(details);
        assertTrue(shown, shown.contains("早睡早起\n"));
        assertTrue(shown, shown.contains("1\n第1天\n23点前入睡、7点前起床\n2\n第2天\n"));

        // Joined from tomorrow: the row turns to joined, and the plan's days begin tomorrow.
        clickRow(list, 1, R.id.tv_heat);
        // Tomorrow is picked, so the stored joinTime can be told apart from a default of today.
        pickDate(LocalDate.now().plusDays(1));
        assertEquals("添加计划成功，请在我的计划查看详情！", lastTip());
        assertEquals("早睡早起\n已加入\n详情\n", row(list, 1));
        Map<String, Object> mine = post("myPlan/selectByPage", Map.of("userId", STUDENT, "typeId", "4"));
        // The check relies on each plan's map printing as key=value pairs, so "joinTime=" followed
        // by the ISO date (yyyy-MM-dd) has to appear in the data.
        assertTrue(String.valueOf(mine), mine.get("data").toString().contains("joinTime=" + LocalDate.now().plusDays(1)));
    }

    @Test
    public void refusesAStartBeforeTodayAndASecondJoin() {
        // Yesterday is one day before today, so the server refuses it before anything is stored.
        Map<String, Object> past = post("myPlan/insert",
                Map.of("userId", STUDENT, "detailsId", "7", "typeId", "4", "joinTime", LocalDate.now().minusDays(1).toString()));
        assertEquals("计划开始日期不能早于今天", past.get("message"));
        // Joining plan 7 once through the helper makes the next identical insert a duplicate.
        joinPlan(STUDENT, 7, 4, LocalDate.now());
        Map<String, Object> again = post("myPlan/insert",
                Map.of("userId", STUDENT, "detailsId", "7", "typeId", "4", "joinTime", LocalDate.now().toString()));
        assertEquals("该计划已经加入了", again.get("message"));

        // The plan list shows it joined, and its join button only tells so.
        Activity plans = healthPlan("student1");
        clickRow(plans.findViewById(R.id.ry_horizontal), 3, R.id.tv_name);
        RecyclerView list = page(plans, CommonPlanFragment.class).findViewById(R.id.recyclerView);
        // Row 0 of the fourth type's list is plan 7, joined above only through the server, so the
        // list takes its joined state from the server's records.
        assertEquals("21天读书打卡\n已加入\n详情\n", row(list, 0));
        clickRow(list, 0, R.id.tv_heat);
        assertEquals("该计划已经加入了!", lastTip());
    }
}
