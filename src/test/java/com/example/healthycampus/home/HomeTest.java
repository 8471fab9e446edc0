package com.example.healthycampus.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.AppTest;
import com.example.healthycampus.MainActivity_;
import com.example.healthycampus.R;

import org.junit.After;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Helpers for the home area's tests: the main screen's tabs, list rows, and records of their own
 * that a test puts into the server's store (removed again after the test).
 */
public abstract class HomeTest extends AppTest {
    static final String STUDENT = "510107200803152013";

    private final List<Object[]> made = new ArrayList<>();

    /** A row of the test's own in a server table; it is removed after the test. */
    Map<String, Object> put(String table, Object... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        if (!row.containsKey("id")) {
            StubServer.forApp().store().insert(table, row);
        } else {
            StubServer.forApp().store().table(table).add(row);
        }
        made.add(new Object[]{table, row});
        return row;
    }

    static Map<String, Object> row(String table, Object id) {
        return StubServer.forApp().store().byId(table, id);
    }

    @After
    public void removeOwnRows() {
        for (Object[] m : made) {
            StubServer.forApp().store().table((String) m[0]).remove(m[1]);
        }
    }

    /** Logs in and opens the main screen's tab (0 home, 1 notices, 2 friends, 3 user). */
    static MainActivity_ tab(String user, int index) {
        MainActivity_ main = (MainActivity_) login(user, "123456");
        ViewGroup tabs = main.findViewById(R.id.rg_tab);
        if (index > 0) {
            tabs.getChildAt(index).performClick();
        }
        settle();
        return main;
    }

    /** Waits until the screen shows the text (other screens' requests may be ahead of its own). */
    static String showing(Activity activity, String text) {
        long end = System.currentTimeMillis() + 5000;
        waitUntil(() -> shown(activity).contains(text) || System.currentTimeMillis() > end);
        String screen = shown(activity);
        assertTrue(screen, screen.contains(text));
        return screen;
    }

    /** Waits for the app's tip. */
    static void tipped(String tip) {
        long end = System.currentTimeMillis() + 5000;
        waitUntil(() -> tip.equals(lastTip()) || System.currentTimeMillis() > end);
        assertEquals(tip, lastTip());
    }

    /** Clicks the view with the id in the list's first row that shows the text. */
    static void clickRow(Activity activity, RecyclerView list, String text, int id) {
        showing(activity, text);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (holds(row, text)) {
                View target = row.getId() == id ? row : row.findViewById(id);
                assertTrue("no view to click in the row of " + text, target != null);
                target.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The fragment of the type that the activity shows (also inside another fragment). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        assertTrue("no " + type.getSimpleName(), found != null);
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
