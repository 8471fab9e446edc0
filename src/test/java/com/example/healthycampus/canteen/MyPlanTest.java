/*
 * Tests the My Plans area as student1: today's to-do and done lists, a plan type's calendar, meal
 * check-ins, and leaving a plan. Plans are joined through the server helper first, then the screen
 * is opened through healthPlan and its my-plan entry. Day marks are read from the calendar's text
 * views, and list rows are found by their first line. Each test starts and ends with no joined
 * plans.
 */
package com.example.healthycampus.canteen;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthplan.fragment.MealPlanFragment;
import com.example.healthycampus.activity.home.healthplan.fragment.MealPlanOtherFragment;
import com.example.healthycampus.activity.home.healthplan.fragment.TodayPlanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My plans: today's to-do and done items, a plan type's days on the calendar, marking done, leaving a plan. */
public class MyPlanTest extends CampusTest {

    private static final String STUDENT = "510107200803152013";
    /**
     * ARGB values compared with a day mark: red while the day still has undone items, blue once
     * every item of the day is done.
     */
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;

    @Before
    @After
    public void noPlans() {
        leavePlans(STUDENT);
    }

    /**
     * Opens the health plan screen, taps its my-plan entry and returns the screen that tap opened.
     */
    private static Activity myPlans() {
        Activity plans = healthPlan("student1");
        click(plans, R.id.ll_myPlan);
        return opened(plans);
    }

    /** The colour of the mark under a day of the calendar's month, or 0 for none. */
    private static int mark(View calendar, int day) {
        // Looks for the first view whose text equals the day number and that carries a tag;
        // contentEquals compares the whole text, so day 5 does not match a "15".
        for (View v : views(calendar)) {
            if (v instanceof TextView && v.getTag() != null && String.valueOf(day).contentEquals(((TextView) v).getText())) {
                // Index 3 of getCompoundDrawables is the bottom drawable, the one drawn under the
                // number.
                Drawable dot = ((TextView) v).getCompoundDrawables()[3];
                // A mark that is not a GradientDrawable, or no mark at all, counts as 0.
                return dot instanceof GradientDrawable ? ((GradientDrawable) dot).getColor().getDefaultColor() : 0;
            }
        }
        // A day the calendar does not show fails the test instead of looking unmarked.
        throw new AssertionError("no day " + day);
    }

    /** The position of the list's row that shows the item, or -1. */
    private static int position(RecyclerView list, String item) {
        // Matching on item plus a newline means the row's first line must be the item itself, not
        // just start with it; the first matching row wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (row(list, i).startsWith(item + "\n")) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void marksTodaysItemsDone() {
        // Joins plan 8 of type 4 from today, which gives today two items.
        joinPlan(STUDENT, 8, 4, LocalDate.now());
        Activity my = myPlans();
        View today = page(my, TodayPlanFragment.class);
        RecyclerView todo = today.findViewById(R.id.recyclerView);
        assertEquals("23点前入睡\n打卡\n详情\n", row(todo, 0));
        assertEquals("7点前起床\n打卡\n详情\n", row(todo, 1));

        // Checking in row 0 takes it off the to-do list, so the other item moves up to position 0.
        clickRow(todo, 0, R.id.tv_heat);
        assertEquals("操作成功", lastTip());
        assertEquals("7点前起床\n打卡\n详情\n", row(todo, 0));
        assertEquals(1, todo.getAdapter().getItemCount());

        // Switching to the done tab is followed by settle so the done list's load finishes before
        // it is read.
        today.findViewById(R.id.tv_completed).performClick();
        settle();
        RecyclerView done = today.findViewById(R.id.recyclerView2);
        assertEquals("23点前入睡\n详情\n", row(done, 0));

        // an exercise or a measurement item is done by recording it on the screen its 打卡 opens
        joinPlan(STUDENT, 1, 1, LocalDate.now());
        joinPlan(STUDENT, 6, 3, LocalDate.now());
        Activity again = myPlans();
        RecyclerView todo2 = page(again, TodayPlanFragment.class).findViewById(R.id.recyclerView);
        // The list fills in after the screen opens, so the test waits for the last expected item
        // before reading positions.
        waitUntil(() -> position(todo2, "测量体温") >= 0);
        // The position is looked up at click time, since earlier check-ins shift the rows.
        clickRow(todo2, position(todo2, "快走30分钟"), R.id.tv_heat);
        Activity walk = opened(again);
        type(walk, R.id.ed_time, "35");
        click(walk, R.id.bt_save);
        // The walk item leaves the list only after the record screen saves, so the test waits
        // rather than checking at once.
        waitUntil(() -> position(todo2, "快走30分钟") < 0);
        clickRow(todo2, position(todo2, "测量体温"), R.id.tv_heat);
        Activity temperature = opened(again);
        type(temperature, R.id.ed_type, "36.5");
        click(temperature, R.id.bt_save);
        waitUntil(() -> position(todo2, "测量体温") < 0);
        // The stretching item is not recorded here and stays on the list, so recording one item
        // does not clear the others.
        assertTrue(position(todo2, "拉伸10分钟") >= 0);
    }

    @Test
    public void showsAPlanTypesDaysMarksThemDoneAndLeavesThePlan() {
        joinPlan(STUDENT, 8, 4, LocalDate.now());
        Activity my = myPlans();
        // Index 4 of the type tabs opens the page built by MealPlanFragment for this plan type.
        clickRow(my.findViewById(R.id.ry_horizontal), 4, R.id.tv_name);
        View type = page(my, MealPlanFragment.class);
        View calendar = type.findViewById(R.id.calendarView);
        int day = LocalDate.now().getDayOfMonth();
        assertEquals(RED, mark(calendar, day));
        // On the first day of a month there is no day before it in the same month, and mark would
        // throw.
        if (day > 1) {
            assertEquals(0, mark(calendar, day - 1));
        }

        // Today's items: marking both done turns the day's mark blue.
        RecyclerView items = type.findViewById(R.id.recyclerView1);
        clickRow(items, 0, R.id.tv_heat);
        assertEquals("操作成功", lastTip());
        assertEquals("23点前入睡\n已完成\n", row(items, 0));
        // After one of the two items is done the mark stays red; it turns blue only once the
        // second is done.
        assertEquals(RED, mark(calendar, day));
        clickRow(items, 1, R.id.tv_heat);
        assertEquals(BLUE, mark(calendar, day));

        // The plan list, and leaving the plan.
        type.findViewById(R.id.tv_completed).performClick();
        settle();
        // the day's items stay the day's two
        assertEquals(2, items.getAdapter().getItemCount());
        RecyclerView mine = type.findViewById(R.id.recyclerView);
        String plan = row(mine, 0);
        // The start time shows today in ISO form, which is what LocalDate.toString gives.
        assertTrue(plan, plan.startsWith("早睡早起\n开始时间：" + LocalDate.now() + "\n"));
        clickRow(mine, 0, R.id.tv_heat);
        assertEquals("移除成功", lastTip());
        assertTrue(texts(my).contains("暂无数据"));
        // After leaving the plan the day has no items left, and its mark is gone.
        assertEquals(0, mark(calendar, day));
    }

    @Test
    public void checksInAMealOfAMealPlan() {
        // Plan 3 of type 2 is a meal plan, and the type tab at index 2 shows it through
        // MealPlanOtherFragment.
        joinPlan(STUDENT, 3, 2, LocalDate.now());
        Activity my = myPlans();
        clickRow(my.findViewById(R.id.ry_horizontal), 2, R.id.tv_name);
        View meals = page(my, MealPlanOtherFragment.class);
        RecyclerView items = meals.findViewById(R.id.recyclerView1);
        assertEquals("早餐\n打卡\n燕麦粥\n", row(items, 0));
        // A row that follows a meal row holds only a food, with no meal name and no button.
        assertEquals("水煮蛋\n", row(items, 1));
        assertEquals("中餐\n打卡\n清蒸鸡胸肉\n", row(items, 2));

        clickRow(items, 0, R.id.bt_complete_click);
        assertEquals("打卡成功", lastTip());
        assertEquals("早餐\n已完成\n燕麦粥\n", row(items, 0));
        Map<String, Object> done = post("myPlan/selectTodayFinishById",
                Map.of("userId", STUDENT, "selectDate", LocalDate.now().toString()));
        // The one breakfast check-in marks two items done for today, the breakfast's two foods
        // shown above.
        assertEquals(2, ((List<?>) done.get("data")).size());
    }

    @Test
    public void refusesCheckingInBeforeTheDayAndAnEmptyBatch() {
        // The plan starts tomorrow, so its first items are dated tomorrow.
        joinPlan(STUDENT, 7, 4, LocalDate.now().plusDays(1));
        Map<String, Object> items = post("myPlan/selectItemByDateAndId",
                Map.of("userId", STUDENT, "typeId", "4", "selectDate", LocalDate.now().plusDays(1).toString()));
        // The first of tomorrow's items is read through Number so any numeric type the parser
        // gives works, then made a whole-number string.
        String id = "" + ((Number) ((Map<?, ?>) ((List<?>) items.get("data")).get(0)).get("id")).intValue();
        assertEquals("还未到计划执行日期，不能打卡", post("myPlan/updateFinishFlag", Map.of("id", id)).get("message"));
        assertEquals("还未到计划执行日期，不能打卡",
                post("myPlan/updateBatchFinishFlag", Map.of("myItemList", List.of(Map.of("id", id)))).get("message"));
        // An empty batch is refused with its own message, before any date check could apply.
        assertEquals("请选择要打卡的计划项", post("myPlan/updateBatchFinishFlag", Map.of("myItemList", List.of())).get("message"));
    }
}
