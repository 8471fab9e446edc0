package com.example.healthycampus.readings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.AppTest;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.HorizontalSlipActivity_;
import com.example.healthycampus.fragment.NoticeFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the health data I tests: accounts of their own, screens, history pages and charts. */
public abstract class HealthDataTest extends AppTest {
    private static final Random RANDOM = new Random();

    /** A real-name verified student of the test's own, with no readings yet. */
    static Map<String, Object> newStudent() {
        Map<String, Object> u = new LinkedHashMap<>();
        String id = String.valueOf(10000000 + RANDOM.nextInt(90000000));
        u.put("username", "hd" + id);
        u.put("password", "123456");
        u.put("name", "测试" + "甲乙丙丁戊己庚辛".charAt(RANDOM.nextInt(8)));
        u.put("userType", "1");
        u.put("authStatus", "1");
        u.put("verifyStatus", "1");
        u.put("userId", "HD" + id);
        u.put("schoolId", 1);
        u.put("gradeId", 1);
        u.put("classId", 1);
        return StubServer.forApp().store().insert("users", u);
    }

    /** Logs in as u and opens the health data hub as the app does: 记录健康数据 on the home tab. */
    static Activity openHub(Map<String, Object> u) {
        Activity main = login(String.valueOf(u.get("username")), "123456");
        click(main, R.id.ll_record);
        return next(main);
    }

    /**
     * Logs in as u and taps the notice tab's newest warning, once it shows content; returns the
     * history screen that it opens.
     */
    static Activity openedWarning(Map<String, Object> u, String content) {
        Activity main = login(String.valueOf(u.get("username")), "123456");
        ((ViewGroup) main.findViewById(R.id.rg_tab)).getChildAt(1).performClick();
        settle();
        RecyclerView notices = page(main, NoticeFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> shown(main).contains(content));
        clickRow(notices, 0, R.id.ll_title);
        Activity warned = opened(main);
        assertTrue(warned instanceof HorizontalSlipActivity_);
        return warned;
    }

    /** The intent of the screen that from opened last, without starting it. */
    static Intent openedIntent(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The fragment of that class on the screen (a history page), with its view. */
    static <T extends Fragment> T page(Activity activity, Class<T> type) {
        waitUntil(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The y values of a history chart's data sets, each as a list (empty when it shows no data). */
    static List<List<Float>> chart(Fragment page) {
        LineData data = ((LineChart) page.getView().findViewById(R.id.chart)).getData();
        List<List<Float>> out = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.getDataSets().size(); i++) {
                List<Float> values = new ArrayList<>();
                for (int j = 0; j < data.getDataSetByIndex(i).getEntryCount(); j++) {
                    values.add(data.getDataSetByIndex(i).getEntryForIndex(j).getY());
                }
                out.add(values);
            }
        }
        return out;
    }

    /** Picks an entry of the list popup that is showing (the history pages' range menu). */
    static void pick(String entry) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no popup", dialog);
        ListView list = (ListView) views(dialog.getWindow().getDecorView()).stream()
                .filter(v -> v instanceof ListView).findFirst().orElse(null);
        assertNotNull("no list in the popup", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).equals(entry)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                settle();
                return;
            }
        }
        assertTrue("no entry " + entry, false);
    }

    /** Logs in as a student of the test's own. */
    static void loginNewStudent() {
        login(String.valueOf(newStudent().get("username")), "123456");
    }

    /**
     * Opens an entry screen as the app does (typeModule 0), types each value into the field with
     * the id before it and taps 保存.
     */
    static Activity enter(Class<? extends Activity> screen, Object... idsAndValues) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("typeModule", 0);
        Activity entry = start(screen, intent);
        for (int i = 0; i < idsAndValues.length; i += 2) {
            type(entry, (Integer) idsAndValues[i], (String) idsAndValues[i + 1]);
        }
        click(entry, R.id.bt_save);
        return entry;
    }

    /** The status that the entry screen hands to the advice screen it opened after saving. */
    static String savedStatus(Activity entry, Class<? extends Activity> advice) {
        Intent intent = openedIntent(entry);
        assertEquals(advice.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("status");
    }

    /** The tip of an entry screen that saved nothing. */
    static String refusal(Activity entry) {
        assertNull(shadowOf(entry).peekNextStartedActivity());
        return lastTip();
    }

    /** A reading of the user's put straight into the server's store, measured days ago. */
    static void reading(Map<String, Object> u, String table, int daysAgo, String... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", u.get("userId"));
        for (int i = 0; i < fields.length; i += 2) {
            row.put(fields[i], fields[i + 1]);
        }
        row.put("measureTime", LocalDateTime.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        row.put("status", "1");
        StubServer.forApp().store().insert(table, row);
    }
}
