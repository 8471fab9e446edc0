package com.example.healthycampus.canteen;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.AppTest;
import com.example.healthycampus.R;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/** Helpers for the canteen, food library, health plan and consulting tests. */
public abstract class CampusTest extends AppTest {

    /** Logs in and opens the home entry with this title. */
    static Activity home(String user, String title) {
        Activity main = login(user, "123456");
        View entry = find(main.findViewById(R.id.ry_home), title);
        assertTrue("no home entry " + title + " in\n" + texts(main), entry != null);
        ((View) entry.getParent()).findViewById(R.id.iv_title).performClick();
        return opened(main);
    }

    /** Logs in and opens 健康计划 from the user tab. */
    static Activity healthPlan(String user) {
        Activity main = login(user, "123456");
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        settle();
        click(main, R.id.ll_plan);
        return opened(main);
    }

    /** Leaves every plan the user has joined, so a test starts from none (and drops plan items other tests put in). */
    static void leavePlans(String userId) {
        for (int type = 1; type <= 4; type++) {
            Map<String, Object> mine = post("myPlan/selectByPage", Map.of("userId", userId, "typeId", "" + type));
            for (Object plan : (List<?>) mine.get("data")) {
                post("myPlan/deleteMyPlanId", Map.of("id", "" + ((Number) ((Map<?, ?>) plan).get("id")).intValue()));
            }
        }
        Store store = StubServer.forApp().store();
        synchronized (store) {
            store.table("myPlanItems").removeIf(item -> userId.equals(item.get("userId")));
        }
    }

    /** Joins the plan from the day given, as the plan list's join button does. */
    static void joinPlan(String userId, int plan, int type, LocalDate from) {
        Map<String, Object> answer = post("myPlan/insert",
                Map.of("userId", userId, "detailsId", "" + plan, "typeId", "" + type, "joinTime", from.toString()));
        assertTrue(String.valueOf(answer), ((Number) answer.get("messageCode")).intValue() == 906);
    }

    /** The texts in the list's row at position. */
    static String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        StringBuilder out = new StringBuilder();
        for (View v : views(list.findViewHolderForAdapterPosition(position).itemView)) {
            if (v instanceof TextView && v.isShown()) {
                out.append(((TextView) v).getText()).append('\n');
            }
        }
        return out.toString();
    }

    /** Taps the day of the month on show in a calendar. */
    static void clickDay(View calendar, int day) {
        for (View v : views(calendar)) {
            if (v instanceof TextView && v.getTag() != null && String.valueOf(day).contentEquals(((TextView) v).getText())) {
                v.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** The view of the pager's current page, a fragment of this class. */
    @SuppressWarnings("deprecation")
    static View page(Activity activity, Class<? extends Fragment> page) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.isVisible() && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

}
