package com.example.healthycampus.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.AppTest;
import com.example.healthycampus.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Helpers for the teacher module tests. */
public abstract class TeacherTest extends AppTest {
    /** teacher1 (seed.json): 初一1班 and 初一2班; teacher2 (teacher.json): 初二1班. */
    static final String TEACHER1 = "510107198506124024";
    private static final AtomicInteger SERIAL = new AtomicInteger();

    /** Logs in and opens the home entry with this title ("教师首页" or "教师端"). */
    static Activity home(String teacher, String entry) {
        Activity main = login(teacher, "123456");
        openEntry(main, entry);
        return opened(main);
    }

    /** Taps the main screen's home entry with this title (its picture takes the tap). */
    static void openEntry(Activity main, String entry) {
        View title = find(main.getWindow().getDecorView(), entry);
        assertTrue("no home entry " + entry, title != null);
        for (View v : views((View) title.getParent())) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("home entry " + entry + " takes no tap");
    }

    /** The row of the list whose texts hold this text, waiting for it to be shown. */
    static View rowWith(RecyclerView list, String text) {
        View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = scrollTo(list, i);
                if (holder != null && texts(holder.itemView).contains(text)) {
                    found[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Whether any row of the list shows this text now. */
    static boolean listed(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = scrollTo(list, i);
            if (holder != null && texts(holder.itemView).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Brings the list's row at position on screen (the list laid out at a phone's size). */
    static RecyclerView.ViewHolder scrollTo(RecyclerView list, int position) {
        return scrollTo(list, position, 1920);
    }

    /** Brings the list's row at position on screen, the list laid out this many pixels high. */
    static RecyclerView.ViewHolder scrollTo(RecyclerView list, int position, int height) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The view of the fragment of this class that the screen shows. */
    static View page(Activity activity, Class<? extends Fragment> page) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Chooses the entry with this text in the option picker that is showing and confirms it. */
    static void pick(String option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no picker is showing", dialog != null && dialog.isShowing());
        NumberPicker picker = null;
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof NumberPicker && picker == null) {
                picker = (NumberPicker) v;
            }
        }
        int index = Arrays.asList(picker.getDisplayedValues()).indexOf(option);
        assertTrue("no option " + option, index >= 0);
        picker.setValue(index);
        confirm(dialog);
    }

    /** The view of the pager's page on show (the screens' pager adapters hold their fragments). */
    static View current(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null
                && ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView() != null);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** A valid ID card number of a child born in 2012 that no other test uses. */
    static String idCard(boolean male) {
        int n = SERIAL.incrementAndGet();
        String base = "510104" + LocalDate.of(2012, 1, 1).plusDays(n * 7L).toString().replace("-", "")
                + String.format("%02d", (n * 13) % 100) + (male ? "3" : "4");
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (base.charAt(i) - '0') * weights[i];
        }
        return base + "10X98765432".charAt(sum % 11);
    }

    /**
     * A student of the class the teacher added (in the class at once), as student/insert stores
     * it; returns the ID card number (the student's userId).
     */
    static String addStudent(String name, boolean male, int gradeId, int classId) {
        String idCard = idCard(male);
        Map<String, String> form = new HashMap<>();
        form.put("idCard", idCard);
        form.put("username", "t" + idCard.substring(8, 17));
        form.put("studentName", name);
        form.put("schoolId", "1");
        form.put("gradeId", String.valueOf(gradeId));
        form.put("classId", String.valueOf(classId));
        assertEquals(906.0, post("student/insert", form).get("messageCode"));
        return idCard;
    }

    /** A student who registered into the class and waits for the class teacher's approval. */
    static String applyToClass(String name, boolean male, int classId) {
        String idCard = idCard(male);
        Map<String, Object> form = new HashMap<>();
        form.put("username", "r" + idCard.substring(8, 17));
        form.put("password", "123456");
        form.put("studentName", name);
        form.put("idCard", idCard);
        form.put("schoolId", "1");
        form.put("classId", String.valueOf(classId));
        form.put("studentNo", "2024" + idCard.substring(14, 17));
        assertEquals(906.0, post("login/registeredStudent", form).get("messageCode"));
        return idCard;
    }
}
