/*
 * Opens the settings screen from the profile tab and checks the cache size and its clearing, the
 * version check and log-out, plus the About screen. popupText reads whatever message popup the app
 * showed last and fails if none is showing. The version test changes the shared stub store and
 * puts the old value back in a finally block, so the tests that follow still see the original
 * version.
 */
package com.example.healthycampus.account;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.personal.AboutActivity_;
import com.example.healthycampus.activity.personal.LoginActivity_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account settings: cache size and clearing, version check, log-out; about. */
public class SettingsTest extends AccountTest {

    private static String popupText() {
        // The popup is taken from the application shadow, since the message is not a view of the
        // activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup is showing", popup != null && popup.isShowing());
        return ((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws IOException {
        // Storage permissions are granted up front, because the measurement and clearing would
        // otherwise not be done.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, Object> u = newUser("3", true, "abc123");
        Activity main = profile(u.get("username").toString(), "abc123");
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "cached.bin"))) {
            // The cache is given 3 MiB of zero bytes, so the size on show must start with 3 and
            // have two decimal places, as in 3.00MB.
            out.write(new byte[3 * 1024 * 1024]);
        }
        Activity settings = open(main, R.id.ll_setting);
        assertEquals(u.get("username"), text(settings, R.id.tv_name));
        assertTrue(text(settings, R.id.tv_clear_cache), text(settings, R.id.tv_clear_cache).matches("3\\.\\d\\dMB"));

        click(settings, R.id.tv_clear_cache);
        assertEquals("正在清理缓存", popupText());
        // Clearing finishes after a delay; idling the main looper for three seconds runs it
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Once the cache is cleared, the size is shown in plain bytes, with no MB unit.
        assertTrue(text(settings, R.id.tv_clear_cache), text(settings, R.id.tv_clear_cache).matches("\\d+B"));
        assertTrue(!new File(main.getCacheDir(), "cached.bin").exists());
    }

    @Test
    public void versionIsCheckedAgainstTheServers() {
        Activity settings = open(profile("user1", "123456"), R.id.ll_setting);
        assertEquals("当前版本：V1.0.0", text(settings, R.id.tv_version));
        click(settings, R.id.ll_version_update);
        // With the server on the same version, the popup says the app is up to date.
        assertEquals("当前是最新版本", popupText());

        // A newer version on the server: the red point and the prompt to update.
        Map<String, Object> version = StubServer.forApp().store().table("appVersion").get(0);
        // Editing the stored row in place changes what the server reports, so a fresh settings
        // screen sees the newer version.
        version.put("version", "1.0.1");
        try {
            Activity again = open(profile("user1", "123456"), R.id.ll_setting);
            // The red point is shown only after the server's version has been fetched and
            // compared, so the test waits for it.
            waitUntil(() -> again.findViewById(R.id.iv_point).getVisibility() == View.VISIBLE);
            click(again, R.id.ll_version_update);
            assertEquals("当前APP不是最新版本，请在相关市场下载最新版本的！", popupText());
        } finally {
            // The version is reset even if an assertion fails, because the store is shared with
            // the other tests.
            version.put("version", "1.0.0");
        }

        Activity about = open(profile("user1", "123456"), R.id.ll_about);
        assertTrue(about instanceof AboutActivity_);
        // The About screen shows the installed version, not the server's.
        assertEquals("当前版本：V1.0.0", text(about, R.id.tv_version));
    }

    @Test
    public void logOutGoesBackToTheLogInScreen() {
        Activity settings = open(profile("student1", "123456"), R.id.ll_setting);
        // The user ID is checked as set before logging out, so that its being empty afterwards
        // means something.
        assertNotEquals("", prefs(settings).getString("userId", ""));
        click(settings, R.id.bt_exit);
        Activity login = next(settings);
        assertTrue(login instanceof LoginActivity_);
        // Log-out clears the saved user ID but leaves the user name filled in on the log-in
        // screen.
        assertEquals("", prefs(login).getString("userId", ""));
        assertEquals("student1", text(login, R.id.ed_user));
    }
}
