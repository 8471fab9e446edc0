package com.example.healthycampus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.activity.personal.LoginActivity_;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the tests: the app runs against the backend replacement of stubs/server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Screens of earlier tests are never destroyed and stay subscribed to EventBus; a fresh bus
     * drops them, so their reloads don't slow this test's requests.
     */
    @Before
    public void startServer() throws Exception {
        StubServer.forApp();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending requests finish: runs the looper for a moment. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    /** The activity that the given one started last, created and resumed. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The screen that from opens next, once the server has answered. */
    public static Activity opened(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Lays the screen out at a phone's width and a tall height, so lists make all their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
    }

    /** What the screen shows, after laying it out. */
    public static String shown(Activity activity) {
        layout(activity);
        return texts(activity);
    }

    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown view whose text is this, or null. */
    public static View find(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    /** Clicks the shown view with this text, or the row or box around it that takes the click. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view with the id inside the list's row at position (scrolled into view). */
    public static void clickRow(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        assertTrue("no view to click in row " + position, view != null);
        view.performClick();
        settle();
    }

    /** Clicks the 确定 button of the dialog (the pickers' submit). */
    public static void confirm(Dialog dialog) {
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
        settle();
    }

    /** Sets the date in the date picker that is showing and confirms it. */
    public static void pickDate(LocalDate date) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no picker is showing", dialog != null && dialog.isShowing());
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof DatePicker) {
                ((DatePicker) v).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            }
        }
        confirm(dialog);
    }

    /** Posts to the app's server as the app does, for a test's own records; returns the answer. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> post(String path, Object body) {
        Request request = new Request.Builder().url(StubServer.forApp().baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), Map.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The text of the app's last tip (ToastUtil shows it in a custom toast view). */
    public static String lastTip() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        TextView text = toast.getView().findViewById(R.id.tvForToast);
        return text.getText().toString();
    }

    /** All texts that a screen shows, one per line. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** All texts shown under view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Logs in through the log-in screen, as a person would; returns the screen it opens. */
    public static Activity login(String user, String password) {
        LoginActivity_ login = start(LoginActivity_.class);
        type(login, R.id.ed_user, user);
        type(login, R.id.ed_password, password);
        click(login, R.id.bt_login);
        return opened(login);
    }
}
