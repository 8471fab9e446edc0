/*
 * Robolectric tests of the main screen, run after logging in through the log-in screen. The first
 * test walks through the tabs, the recommended headline and its details screen, and the EventBus
 * message that selects the notice tab. It then recreates the activity. The second test checks
 * which home entries a plain user and a teacher see, and which screens their entries start. The
 * helper shown finds the tab fragment that is currently visible.
 */
package com.example.healthycampus;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.activity.headlines.HeadlinesDetailsActivity_;
import com.example.healthycampus.activity.home.diningroom.CampusCanteenActivity_;
import com.example.healthycampus.activity.teachermodule.TeachDemoActivity_;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.TableFoodBean;
import com.example.healthycampus.fragment.FriendsFragment_;
import com.example.healthycampus.fragment.HeadLinesFragment_;
import com.example.healthycampus.fragment.NoticeFragment_;
import com.example.healthycampus.fragment.UserFragment_;
import com.example.healthycampus.http.BaseUrl;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: its tabs host the fragments, the home tab the recommended headline, and its
 * home entries open the screens nothing else starts.
 */
public class MainTest extends AppTest {

    /**
     * Only fragments in fl_content count, so the recommended fragment in fl_recommend is skipped.
     * Returns null when no tab fragment is visible.
     */
    private static Fragment shown(MainActivity_ main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_content && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheirFragmentsAndMoreMessagesOpensTheNoticeTab() {
        MainActivity_ main = (MainActivity_) login("student1", "123456");
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        assertTrue(shown(main) instanceof HeadLinesFragment_);
        // The headline text comes from the server, so the test waits for it before touching the
        // recommended list.
        waitUntil(() -> texts(main).contains("每天运动一小时"));
        // the recommended headline opens its details
        clickRow(main.findViewById(R.id.fl_recommend).findViewById(R.id.ry_fra), 0, R.id.ll_heath);
        Activity details = opened(main);
        assertTrue(details instanceof HeadlinesDetailsActivity_);
        assertEquals("每天运动一小时", ((TableFoodBean) details.getIntent().getSerializableExtra("bean")).getHeadlinesName());
        Class<?>[] expected = {HeadLinesFragment_.class, NoticeFragment_.class, FriendsFragment_.class, UserFragment_.class};
        // Going from the last tab down makes every click a change of tab and ends on the home tab.
        // Only the home tab shows the home entries and the recommendation.
        for (int i = expected.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            settle();
            assertEquals(expected[i], shown(main).getClass());
            assertEquals(i == 0, main.findViewById(R.id.ry_home).isShown());
            assertEquals(i == 0, main.findViewById(R.id.fl_recommend).isShown());
        }
        // Sent while main is subscribed; the assertion below expects this message to select the
        // notice tab.
        EventBus.getDefault().post(new MessageEvent(BaseUrl.MAINACTIVITY));
        settle();
        assertTrue(shown(main) instanceof NoticeFragment_);

        // made again (as on a turn of the phone), it keeps one of each fragment
        ActivityController<MainActivity_> again = Robolectric.buildActivity(MainActivity_.class, main.getIntent()).setup();
        // Recreating must restore the fragments from saved state. The counts below fail if the
        // activity adds a second recommended fragment or shows two tab fragments at once.
        again.recreate();
        settle();
        int recommended = 0;
        int shownTabs = 0;
        for (Fragment fragment : again.get().getSupportFragmentManager().getFragments()) {
            recommended += fragment.getId() == R.id.fl_recommend ? 1 : 0;
            shownTabs += fragment.getId() == R.id.fl_content && fragment.isVisible() ? 1 : 0;
        }
        assertEquals(1, recommended);
        assertEquals(1, shownTabs);
    }

    @Test
    public void homeEntriesOpenTheirScreensAndATeacherGetsTheTeacherModule() {
        Activity main = login("user1", "123456");
        String shown = texts(main);
        assertTrue(shown, shown.contains("校园食堂") && shown.contains("健康百科"));
        assertFalse(shown, shown.contains("教师端"));
        RecyclerView home = main.findViewById(R.id.ry_home);
        // Row 0 of a plain user's home is expected to open the canteen. The started intent is read
        // straight after the click, with no wait.
        home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_title).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CampusCanteenActivity_.class.getName(), started.getComponent().getClassName());

        Activity teacher = login("teacher1", "123456");
        RecyclerView teacherHome = teacher.findViewById(R.id.ry_home);
        // The teacher module is expected as the last home entry, so its position is taken from the
        // adapter's item count.
        int last = teacherHome.getAdapter().getItemCount() - 1;
        assertTrue(texts(teacher).contains("教师端"));
        teacherHome.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv_title).performClick();
        assertEquals(TeachDemoActivity_.class.getName(), shadowOf(teacher).getNextStartedActivity().getComponent().getClassName());
    }
}
