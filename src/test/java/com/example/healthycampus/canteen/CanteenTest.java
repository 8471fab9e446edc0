/*
 * Checks the canteen screen reached from the home page: the list of canteens, the meal tabs and
 * the calendar days that choose a weekly menu. Expected meals depend on today's weekday, so
 * firstMenu picks which text to expect, and dayOfMonth finds a date in the current month for a
 * given weekday to tap in the calendar. The family test adds and approves a family link through
 * the server API. It runs the screen checks inside try, so the link is deleted afterwards even if
 * they fail.
 */
package com.example.healthycampus.canteen;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.healthycampus.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Campus canteen: a canteen's breakfast, lunch and dinner set meals on a day of its weekly menu. */
public class CanteenTest extends CampusTest {

    /** 第一食堂 serves one menu on Mondays, Wednesdays, Fridays and Sundays and another on the other days. */
    private static boolean firstMenu(LocalDate day) {
        // ISO weekday values run from Monday as 1 to Sunday as 7, so odd values are Monday,
        // Wednesday, Friday and Sunday; for example, Tuesday is 2, which is even, so the result is
        // false.
        return day.getDayOfWeek().getValue() % 2 == 1;
    }

    /** A day of this month on the given weekday. */
    private static LocalDate dayOfMonth(DayOfWeek weekday) {
        // The search starts from the 1st of the month and steps forward one day at a time, so it
        // stops within seven days. If the 1st is a Thursday, a search for Tuesday ends on the 6th.
        LocalDate day = LocalDate.now().withDayOfMonth(1);
        while (day.getDayOfWeek() != weekday) {
            day = day.plusDays(1);
        }
        return day;
    }

    @Test
    public void showsTheSetMealsOfTheDayPicked() {
        Activity canteen = home("student1", "校园食堂");
        String shown = texts(canteen);
        // The first canteen is selected by default, and both names are listed in order.
        assertTrue(shown, shown.contains("第一食堂\n第二食堂\n"));
        LocalDate today = LocalDate.now();
        // Breakfast is the default tab, and its set meals depend on which of the two menus today
        // falls under.
        assertTrue(shown, shown.contains(firstMenu(today) ? "早餐A套餐\n小米粥\n鸡蛋\n肉包\n早餐B套餐\n豆浆\n油条\n" : "早餐C套餐\n牛奶\n全麦面包\n煎蛋\n"));

        click(canteen, R.id.tv_wan);
        assertTrue(texts(canteen).contains(firstMenu(today) ? "晚餐A套餐\n清蒸鱼\n紫菜蛋花汤\n米饭\n" : "晚餐B套餐\n鸡肉面\n拌菠菜\n"));

        // A Tuesday serves the other menu; a new day shows its breakfast first.
        clickDay(canteen.findViewById(R.id.calendarView), dayOfMonth(DayOfWeek.TUESDAY).getDayOfMonth());
        assertTrue(texts(canteen).contains("早餐C套餐\n牛奶\n全麦面包\n煎蛋\n"));
        // After a new day is picked, the breakfast tab is highlighted and the dinner tab goes back
        // to the plain title colour.
        assertEquals(canteen.getColor(R.color.home_bg), ((TextView) canteen.findViewById(R.id.tv_zao)).getCurrentTextColor());
        assertEquals(canteen.getColor(R.color.titlebar_text_color), ((TextView) canteen.findViewById(R.id.tv_wan)).getCurrentTextColor());
        click(canteen, R.id.tv_zhong);
        assertTrue(texts(canteen).contains("午餐C套餐\n红烧排骨\n炒土豆丝\n米饭\n"));

        // 第二食堂 is open on weekdays only.
        clickText(canteen, "第二食堂");
        clickDay(canteen.findViewById(R.id.calendarView), dayOfMonth(DayOfWeek.MONDAY).getDayOfMonth());
        // A Monday in this month shows the second canteen's weekday breakfast.
        assertTrue(texts(canteen).contains("营养早餐\n玉米\n豆浆\n茶叶蛋\n"));
        clickDay(canteen.findViewById(R.id.calendarView), dayOfMonth(DayOfWeek.SATURDAY).getDayOfMonth());
        shown = texts(canteen);
        assertTrue(shown, shown.contains("暂无数据"));
        // On a Saturday, the second canteen shows the empty tip and none of its weekday meals.
        assertFalse(shown, shown.contains("营养早餐"));
    }

    @Test
    public void showsTheCanteenOfAFamilyMember() {
        // user1 (王强, no school) has 张小明 (student1, 第一食堂's school) as an accepted family member.
        String parent = "510107199009013037";
        Map<String, Object> add = new HashMap<>();
        add.put("userId", parent);
        add.put("idCard", "510107200803152013");
        add.put("familyName", "张小明");
        add.put("relationship", "父子");
        post("family/insert", add);
        String family = "";
        // The new link's ID is only known from the server's list, so the list is searched by
        // family name, and each match is approved with status 2.
        for (Object member : (List<?>) post("family/selectAll", Map.of("userId", parent)).get("data")) {
            Map<?, ?> m = (Map<?, ?>) member;
            if ("张小明".equals(m.get("familyName"))) {
                family = String.valueOf(((Number) m.get("id")).intValue());
                post("family/auditFamily", Map.of("id", family, "status", "2"));
            }
        }
        try {
            canteenOfFamily();
        } finally {
            // The link is removed even when the checks fail, so other tests still see this user
            // without family.
            post("family/delete", Map.of("id", family, "userId", parent));
        }
    }

    /** user1 sees no canteen of their own and switches to 张小明's. */
    private void canteenOfFamily() {
        Activity canteen = home("user1", "校园食堂");
        String shown = texts(canteen);
        assertTrue(shown, shown.contains("您尚无校园食堂数据，可尝试切换家人查看数据哦。"));
        assertFalse(shown, shown.contains("第一食堂"));

        click(canteen, R.id.tx_title_rightji);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView members = popup.getContentView().findViewById(R.id.ry_scale);
        // The popup list is searched for the row whose text matches the child's name; each row
        // view is built from the adapter so its texts can be read.
        int child = -1;
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            for (View v : views(members.getAdapter().getView(i, null, members))) {
                if (v instanceof TextView && "张小明".contentEquals(((TextView) v).getText())) {
                    child = i;
                }
            }
        }
        // Clicking the row switches the screen to the child's data.
        members.performItemClick(members, child, child);
        settle();
        shown = texts(canteen);
        assertTrue(shown, shown.contains("张小明\n"));
        assertTrue(shown, shown.contains("第一食堂\n第二食堂\n"));
        // The child's canteen follows the same weekday rule, so today's breakfast meal is checked.
        assertTrue(shown, shown.contains(firstMenu(LocalDate.now()) ? "早餐A套餐" : "早餐C套餐"));
    }
}
