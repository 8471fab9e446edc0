/*
 * Covers the launcher's log-in screen. The tests check its labels and that seeded accounts of all
 * three user types reach the main screen with their type saved. They also check the tips for a
 * wrong password and empty fields, the SMS-code log-in of a seeded phone, and its rules. Some tips
 * appear straight after a click and others only after waiting, which separates the app's own
 * checks from the server's answers.
 */
package com.example.healthycampus.account;

import android.app.Activity;

import com.example.healthycampus.MainActivity_;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.personal.LoginActivity_;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: log-in by user name and password, and by phone and SMS code. */
public class LoginTest extends AccountTest {

    @Test
    public void launcherShowsTheLogInScreen() {
        Activity login = start(LoginActivity_.class);
        String shown = texts(login);
        assertTrue(shown, shown.contains("用户名") && shown.contains("密码") && shown.contains("登录"));
        assertTrue(shown, shown.contains("短信验证码登录") && shown.contains("忘记密码？") && shown.contains("注册账号"));
    }

    @Test
    public void eachUserTypeLogsInToTheMainScreen() {
        // Each row holds a seeded user name, the userType the app should save, and a text expected
        // on the profile tab.
        String[][] users = {{"student1", "1", "张小明"}, {"teacher1", "2", "李华"}, {"user1", "3", "王强"}};
        for (String[] user : users) {
            Activity main = login(user[0], "123456");
            assertTrue(main instanceof MainActivity_);
            // prefs() reads the app's private "HYWL" preferences, where the log-in keeps userType.
            assertEquals(user[1], prefs(main).getString("userType", ""));
            userTab(main);
            assertTrue(texts(main), texts(main).contains(user[2]));
        }
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndEmptyFieldsTheAppTip() {
        Activity login = start(LoginActivity_.class);
        type(login, R.id.ed_user, "student1");
        type(login, R.id.ed_password, "wrong1");
        click(login, R.id.bt_login);
        // The wrong-password tip arrives from the server, so the test waits for it; no screen is
        // started.
        waitUntil(() -> lastTip().equals("密码错误"));
        assertFalse(shadowOf(login).peekNextStartedActivity() != null);

        // The empty-field tips are checked without waiting: they come from the app, user name
        // before password.
        type(login, R.id.ed_user, "");
        click(login, R.id.bt_login);
        assertEquals("账号不能为空", lastTip());
        type(login, R.id.ed_user, "student1");
        type(login, R.id.ed_password, "");
        click(login, R.id.bt_login);
        assertEquals("密码不能为空", lastTip());
    }

    @Test
    public void logInByPhoneAndSmsCode() {
        Activity login = start(LoginActivity_.class);
        // tv_note switches the screen to the phone and SMS-code form.
        click(login, R.id.tv_note);
        type(login, R.id.ed_phone, "13800000003");
        click(login, R.id.tv_code);
        // The code is read from the stub server's smsCodes table, where it is stored when sent.
        String code = smsCode("13800000003");
        type(login, R.id.ed_note, code);
        click(login, R.id.bt_login_note);
        Activity main = opened(login);
        assertTrue(main instanceof MainActivity_);
        // The userId saved for this seeded phone is an 18-digit ID number.
        assertEquals("510107199009013037", prefs(main).getString("userId", ""));
    }

    @Test
    public void phoneLogInRules() {
        Activity login = start(LoginActivity_.class);
        click(login, R.id.tv_note);
        // A 7-digit phone is refused before any code is requested.
        type(login, R.id.ed_phone, "1380000");
        click(login, R.id.tv_code);
        assertEquals("请输入正确的手机号！", lastTip());
        type(login, R.id.ed_phone, "13800000001");
        // A 5-digit code is refused on log-in.
        type(login, R.id.ed_note, "12345");
        click(login, R.id.bt_login_note);
        assertEquals("请填写6位数的验证码", lastTip());

        click(login, R.id.tv_code);
        String code = smsCode("13800000001");
        // Chooses a code that surely differs from the one sent: if that code is 000000, 111111 is
        // used, otherwise 000000.
        type(login, R.id.ed_note, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.bt_login_note);
        waitUntil(() -> lastTip().equals("验证码错误或已失效"));
        // A phone that no account has gets a code, but no log-in.
        Activity again = start(LoginActivity_.class);
        click(again, R.id.tv_note);
        type(again, R.id.ed_phone, "13911112222");
        click(again, R.id.tv_code);
        type(again, R.id.ed_note, smsCode("13911112222"));
        click(again, R.id.bt_login_note);
        // The server sends a code to an unknown phone but refuses the log-in.
        waitUntil(() -> lastTip().equals("该手机号未注册"));
    }
}
