package com.example.healthycampus.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.AppTest;
import com.example.healthycampus.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the account tests: pickers, list rows, SMS codes and accounts of their own. */
public abstract class AccountTest extends AppTest {
    private static final Random RANDOM = new Random();

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("HYWL", Context.MODE_PRIVATE);
    }

    /** Shows the main screen's last tab, 我的 (UserFragment). */
    static void userTab(Activity main) {
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        tabs.check(tabs.getChildAt(tabs.getChildCount() - 1).getId());
        settle();
    }

    /** Logs in and shows the profile tab. */
    static Activity profile(String username, String password) {
        Activity main = login(username, password);
        userTab(main);
        return main;
    }

    /** Opens a screen from the profile tab (or any entry of the screen). */
    static Activity open(Activity main, int id) {
        main.findViewById(id).performClick();
        return next(main);
    }

    /** The code that the server last sent to the phone (it logs it and keeps it in "smsCodes"). */
    static String smsCode(String phone) {
        waitUntil(() -> StubServer.forApp().store().find("smsCodes", "phoneNo", phone) != null);
        return String.valueOf(StubServer.forApp().store().find("smsCodes", "phoneNo", phone).get("code"));
    }

    static Map<String, Object> user(String username) {
        return StubServer.forApp().store().find("users", "username", username);
    }

    /**
     * An account of the test's own in the server's store: the type ("1" student of 初一2班, "2"
     * teacher, "3" ordinary user), a new user name, phone and (unless ordinary and unverified) ID
     * card number; password "abc123" unless given (null: none set).
     */
    static Map<String, Object> newUser(String type, boolean verified, String password) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("username", username());
        u.put("password", password == null ? "" : password);
        u.put("name", "测试" + "甲乙丙丁戊己庚辛".charAt(RANDOM.nextInt(8)) + "甲乙丙丁戊己庚辛".charAt(RANDOM.nextInt(8)));
        u.put("userType", type);
        u.put("authStatus", verified ? "1" : "0");
        u.put("verifyStatus", "1");
        u.put("phoneNo", phone());
        u.put("avatarUrl", "");
        if (verified) {
            u.put("idCard", idCard());
        }
        if (!type.equals("3")) {
            u.put("schoolId", 1);
            u.put("gradeId", 1);
            u.put("classId", 2);
            u.put("gradeClassList", new ArrayList<>(Arrays.asList(row("gradeId", 1, "classId", 2))));
        }
        Map<String, Object> row = StubServer.forApp().store().insert("users", u);
        row.put("userId", verified ? row.get("idCard") : "U" + row.get("id"));
        return row;
    }

    /** A new user name (letters and digits, as the app asks). */
    static String username() {
        return "ac" + (10000000 + RANDOM.nextInt(90000000));
    }

    /** A new mobile number. */
    static String phone() {
        return "139" + (10000000 + RANDOM.nextInt(90000000));
    }

    /** A new valid 18-digit ID card number (Chengdu, born 1970-2009). */
    static String idCard() {
        String body = "510107" + (1970 + RANDOM.nextInt(40)) + String.format("%02d%02d%03d",
                1 + RANDOM.nextInt(12), 1 + RANDOM.nextInt(28), RANDOM.nextInt(1000));
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** In the picker that is showing, chooses the given items level by level, and confirms. */
    static void pick(String... items) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> levels = new ArrayList<>();
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof NumberPicker) {
                levels.add((NumberPicker) v);
            }
        }
        for (int i = 0; i < items.length; i++) {
            NumberPicker level = levels.get(i);
            int index = Arrays.asList(level.getDisplayedValues()).indexOf(items[i]);
            assertTrue(items[i] + " is not in " + Arrays.toString(level.getDisplayedValues()), index >= 0);
            int old = level.getValue();
            level.setValue(index);
            if (shadowOf(level).getOnValueChangeListener() != null) {
                shadowOf(level).getOnValueChangeListener().onValueChange(level, old, index);
            }
        }
        confirm(dialog);
    }

    /** The texts shown in the list's rows. */
    static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (View v : views(list.getChildAt(i))) {
                if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                    out.append(((TextView) v).getText()).append(' ');
                }
            }
            out.append('\n');
        }
        return out.toString();
    }

    /** Hands the result that child set to parent, which started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        assertTrue("the screen did not finish", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

}
