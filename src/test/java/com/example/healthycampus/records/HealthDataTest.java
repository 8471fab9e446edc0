package com.example.healthycampus.records;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.healthycampus.AppTest;
import com.example.healthycampus.R;
import com.github.mikephil.charting.charts.LineChart;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the health data II tests: the app's pickers, list rows and screen results. */
public abstract class HealthDataTest extends AppTest {
    private static final Random RANDOM = new Random();

    /** Sets the date and time in the picker dialog that is showing and confirms it. */
    static void pickTime(Calendar c) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no picker is showing", dialog != null && dialog.isShowing());
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof DatePicker) {
                ((DatePicker) v).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            } else if (v instanceof TimePicker) {
                ((TimePicker) v).setHour(c.get(Calendar.HOUR_OF_DAY));
                ((TimePicker) v).setMinute(c.get(Calendar.MINUTE));
            }
        }
        confirm(dialog);
    }

    /** Chooses the item at index in the option picker that is showing and confirms it. */
    static void pickOption(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no picker is showing", dialog != null && dialog.isShowing());
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(index);
                break;
            }
        }
        confirm(dialog);
    }

    static void clickView(View view) {
        view.performClick();
        settle();
    }

    /**
     * Hands the result that child set to parent, which started it for a result. The result goes
     * through a Parcel, as between two screens of the app on a device, so parent gets a copy.
     */
    static void returnResult(Activity parent, Activity child) {
        assertTrue("the screen did not finish", child.isFinishing());
        Parcel parcel = Parcel.obtain();
        shadowOf(child).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent result = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), result);
        settle();
    }

    /**
     * Logs in as a student of the test's own (no records yet) and opens 健康数据 as the app does:
     * the 我的 tab, then its health data entry.
     */
    static Activity healthData() {
        Map<String, Object> u = new LinkedHashMap<>();
        String id = String.valueOf(10000000 + RANDOM.nextInt(90000000));
        u.put("username", "hd2" + id);
        u.put("password", "123456");
        u.put("name", "学生" + id.substring(0, 2));
        u.put("userType", "1");
        u.put("authStatus", "1");
        u.put("verifyStatus", "1");
        u.put("userId", "HDB" + id);
        u.put("schoolId", 1);
        u.put("gradeId", 1);
        u.put("classId", 1);
        StubServer.forApp().store().insert("users", u);
        Activity main = login("hd2" + id, "123456");
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        tabs.check(tabs.getChildAt(tabs.getChildCount() - 1).getId());
        settle();
        click(main, R.id.ll_data);
        return next(main);
    }

    /** The view with the id in the page of the history screen that shows the fragment class. */
    static <T extends View> T inPage(Activity history, Class<? extends Fragment> page, int id) {
        for (Fragment f : ((FragmentActivity) history).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Chooses the entry at position in the popup list that is showing. */
    static void pickFromList(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no popup is showing", dialog != null && dialog.isShowing());
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof ListView) {
                ((ListView) v).performItemClick(v, position, position);
            }
        }
        settle();
    }

    /** The y values of the chart's first line. */
    static List<Float> values(LineChart chart) {
        List<Float> out = new ArrayList<>();
        if (chart.getData() != null) {
            for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
                out.add(chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY());
            }
        }
        return out;
    }

    static Calendar time(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

}
