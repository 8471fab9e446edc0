/*
 * Tests the home tab as student1: the banner, headline category tabs, the unread notice count, and
 * the day's plan items with their check-ins. The plan items and the warning are the test's own
 * rows, put into the stub server's store through the put helper and removed after each test.
 */
package com.example.healthycampus.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.MainActivity_;
import com.example.healthycampus.R;
import com.example.healthycampus.adapter.BannerImageAdapter;
import com.youth.banner.Banner;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab: banner, headlines, the day's plan items with their check-in, unread count. */
public class HomeTabTest extends HomeTest {

    @Test
    public void homeTabShowsBannerHeadlinesByCategoryAndUnreadCount() {
        MainActivity_ main = tab("student1", 0);
        Banner banner = main.findViewById(R.id.banner);
        // getRealCount gives the banner's three items, not counting any pages the banner adds for
        // looping.
        assertEquals(3, banner.getRealCount());
        // the pictures' addresses lead to the server
        String picture = ((BannerImageAdapter) banner.getAdapter()).getData(0).getImageUrl();
        // The first picture's URL has to start with the stub server's base URL.
        assertTrue(picture, picture.startsWith(StubServer.forApp().baseUrl()));
        showing(main, "推荐\n饮食\n运动\n心理");
        String screen = showing(main, "跳绳的正确姿势");
        // the first category shows the most read headlines
        assertTrue(screen, screen.indexOf("课间十分钟动起来") < screen.indexOf("跳绳的正确姿势"));

        clickRow(main, main.findViewById(R.id.ry_horizontal), "运动", R.id.tv_name);
        // Switching category reloads the list, so the test waits until the old category's headline
        // is gone before reading it.
        waitUntil(() -> !shown(main).contains("早餐怎么吃才营养"));
        screen = showing(main, "跳绳的正确姿势");
        assertTrue(screen, screen.contains("课间十分钟动起来"));
        assertFalse(screen, screen.contains("早餐怎么吃才营养"));

        // a new warning counts once the notices are looked at again
        TextView count = main.findViewById(R.id.tv_message);
        // The count is filled in by a request, so it is read only once it shows text.
        waitUntil(() -> count.getText().length() > 0);
        int before = Integer.parseInt(count.getText().toString());
        // Given with an id, the row goes into the table as it is, and becomes one more unread
        // warning for the student.
        put("warningNotice", "id", 2901, "receiveUserId", STUDENT, "warningType", "0", "readStatus", "0",
                "title", "心率预警", "content", "心率偏高", "createTime", "2024-10-01 08:00:00");
        // Tapping the more-messages entry is what makes the count be fetched again.
        main.findViewById(R.id.message_more).performClick();
        settle();
        waitUntil(() -> String.valueOf(before + 1).equals(count.getText().toString()));
    }

    @Test
    public void dietItemsOfTheDayAreCheckedInByMealAndHealthItemsOneByOne() {
        // Today's date makes the rows belong to the day's list the home tab shows.
        String today = LocalDate.now().toString();
        // Two diet items of one plan with itemSort 1 and 2, then one type-4 item, all unfinished.
        put("myPlanItems", "userId", STUDENT, "typeId", "2", "myPlanId", 9001, "item", "测试燕麦粥", "itemSort", "1",
                "healthModule", "13", "implementTime", today, "finishFlag", "0");
        put("myPlanItems", "userId", STUDENT, "typeId", "2", "myPlanId", 9001, "item", "测试清蒸鱼", "itemSort", "2",
                "healthModule", "13", "implementTime", today, "finishFlag", "0");
        put("myPlanItems", "userId", STUDENT, "typeId", "4", "myPlanId", 9002, "item", "测试读书打卡", "itemSort", "1",
                "healthModule", "21", "implementTime", today, "finishFlag", "0");
        MainActivity_ main = tab("student1", 0);
        RecyclerView meals = main.findViewById(R.id.ry_left);
        String screen = showing(main, "测试燕麦粥");
        // Only the itemSort 1 item shows at first; the itemSort 2 item appears once its meal is
        // picked below.
        assertFalse(screen, screen.contains("测试清蒸鱼"));

        // lunch: the batch button checks in the meal's items, which then leave the day's list
        clickRow(main, meals, "中餐", R.id.tv_name);
        showing(main, "测试清蒸鱼");
        // bt_save checks in all of the meal's shown items at once, with no per-row click.
        main.findViewById(R.id.bt_save).performClick();
        settle();
        tipped("打卡成功");
        waitUntil(() -> !shown(main).contains("测试清蒸鱼"));
        // Going back to breakfast shows its item still there, so the batch touched only lunch.
        clickRow(main, meals, "早餐", R.id.tv_name);
        showing(main, "测试燕麦粥");

        // a health item is checked in by its own button
        RecyclerView clockIn = main.findViewById(R.id.recyclerView2);
        clickRow(main, clockIn, "测试读书打卡", R.id.bt_complete_click);
        tipped("操作成功");
        // The health item stays listed, now marked done, unlike the meal items that leave the
        // list.
        showing(main, "测试读书打卡\n已完成");
    }
}
