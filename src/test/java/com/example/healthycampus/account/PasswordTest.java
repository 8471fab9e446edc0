/*
 * Covers the password and phone screens with accounts made in the server's store for each test. A
 * forgotten password is reset by ID number and SMS code, and an account with no password sets its
 * first one after an SMS log-in. A password is changed with the old one, and a phone with a code
 * sent to the new number. After each password change the app returns to log-in, and the test logs
 * in again with the new password. The tests also check the store's row, read from the map newUser
 * returned.
 */
package com.example.healthycampus.account;

import android.app.Activity;
import android.view.View;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.personal.AccountSettingsActivity_;
import com.example.healthycampus.activity.personal.ForgetActivity_;
import com.example.healthycampus.activity.personal.LoginActivity_;
import com.example.healthycampus.activity.personal.ModifyActivity_;
import com.example.healthycampus.activity.personal.ReplacePhoneActivity_;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgotten and first password, change of password and of phone. */
public class PasswordTest extends AccountTest {

    /** Logs in and opens 账号设置 from the profile tab. */
    static Activity settings(String username, String password) {
        // Opens the settings screen from the profile tab and checks its type before returning it.
        Activity settings = open(profile(username, password), R.id.ll_setting);
        assertTrue(settings instanceof AccountSettingsActivity_);
        return settings;
    }

    /** Types the new password twice and confirms; the screen goes back to log-in. */
    private static void newPassword(Activity screen, String password, String tip) {
        // The same password goes into both fields so that only the server's answer decides the
        // outcome; on success the next screen must be log-in.
        type(screen, R.id.ed_newPassword, password);
        type(screen, R.id.ed_password, password);
        click(screen, R.id.bt_confirm);
        waitUntil(() -> lastTip().equals(tip));
        assertTrue(next(screen) instanceof LoginActivity_);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToThePhone() {
        Map<String, Object> u = newUser("3", true, "abc123");
        Activity login = start(LoginActivity_.class);
        click(login, R.id.tv_forget);
        Activity forget = next(login);
        assertTrue(forget instanceof ForgetActivity_);
        assertEquals("忘记密码", text(forget, R.id.tx_title_center));
        // The forget screen's phone field takes the account's ID number; the code goes to the
        // account's phone.
        type(forget, R.id.ed_phone, (String) u.get("idCard"));
        click(forget, R.id.tv_code);
        type(forget, R.id.ed_note, smsCode((String) u.get("phoneNo")));
        newPassword(forget, "new456", "操作成功！");

        // Logging in with new456 must succeed, and the map newUser returned is expected to show
        // the new password.
        assertTrue(texts(login(u.get("username").toString(), "new456")).length() > 0);
        assertEquals("new456", u.get("password"));
    }

    @Test
    public void forgottenPasswordRules() {
        Activity login = start(LoginActivity_.class);
        click(login, R.id.tv_forget);
        Activity forget = next(login);
        // This number fails its check character and is refused before any request.
        type(forget, R.id.ed_phone, "510107200803152014");
        click(forget, R.id.tv_code);
        assertEquals("请检查身份证号是否正确！", lastTip());
        // A valid number that no account has: the server's refusal.
        type(forget, R.id.ed_phone, idCard());
        click(forget, R.id.tv_code);
        waitUntil(() -> lastTip().equals("该身份证号未注册"));
        // The client checks in order: a 6-digit code, matching passwords, then the
        // letters-and-digits rule that refuses 123456.
        type(forget, R.id.ed_note, "123");
        click(forget, R.id.bt_confirm);
        assertEquals("请填写6位数的验证码", lastTip());
        type(forget, R.id.ed_note, "123456");
        type(forget, R.id.ed_newPassword, "abc123");
        type(forget, R.id.ed_password, "abc124");
        click(forget, R.id.bt_confirm);
        assertEquals("两次输入的密码不一致，请重新输入！", lastTip());
        type(forget, R.id.ed_newPassword, "123456");
        type(forget, R.id.ed_password, "123456");
        click(forget, R.id.bt_confirm);
        assertEquals("密码输入是6-15位数字字母的组合！", lastTip());
    }

    @Test
    public void userWithoutPasswordSetsTheFirstOne() {
        // A null password is stored as empty, so the account can only get in by SMS code.
        Map<String, Object> u = newUser("3", true, null);
        Activity login = start(LoginActivity_.class);
        click(login, R.id.tv_note);
        type(login, R.id.ed_phone, (String) u.get("phoneNo"));
        click(login, R.id.tv_code);
        type(login, R.id.ed_note, smsCode((String) u.get("phoneNo")));
        click(login, R.id.bt_login_note);
        Activity main = opened(login);
        userTab(main);
        Activity settings = open(main, R.id.ll_setting);
        // Without a password the settings entry reads 设置密码 instead of 修改密码.
        assertEquals("设置密码", text(settings, R.id.tv_modify));
        click(settings, R.id.tv_modify);
        Activity first = next(settings);
        assertEquals("设置密码", text(first, R.id.tx_title_center));
        // The first-password screen hides its forgotten-password link.
        assertEquals(View.GONE, first.findViewById(R.id.ll_forget).getVisibility());
        newPassword(first, "first12", "操作成功！");

        // Logging in with the new password must now work.
        login(u.get("username").toString(), "first12");
        assertEquals("first12", u.get("password"));
    }

    @Test
    public void passwordIsChangedWithTheOldOne() {
        Map<String, Object> u = newUser("1", true, "abc123");
        Activity settings = settings(u.get("username").toString(), "abc123");
        assertEquals("修改密码", text(settings, R.id.tv_modify));
        click(settings, R.id.tv_modify);
        Activity modify = next(settings);
        assertTrue(modify instanceof ModifyActivity_);
        // The mismatch of the two new passwords is reported before the wrong old password is sent
        // to the server.
        type(modify, R.id.ed_oldPassword, "abc999");
        type(modify, R.id.ed_newPassword, "new789");
        type(modify, R.id.ed_password, "new788");
        click(modify, R.id.bt_confirm);
        assertEquals("两次输入的密码不一致，请重新输入！", lastTip());
        type(modify, R.id.ed_password, "new789");
        click(modify, R.id.bt_confirm);
        // The server refuses the wrong old password.
        waitUntil(() -> lastTip().equals("原密码错误"));

        type(modify, R.id.ed_oldPassword, "abc123");
        click(modify, R.id.bt_confirm);
        waitUntil(() -> lastTip().equals("修改密码成功！"));
        // A successful change sends the user back to log-in, where the new password works.
        assertTrue(next(modify) instanceof LoginActivity_);
        login(u.get("username").toString(), "new789");
    }

    @Test
    public void phoneIsChangedWithACodeSentToTheNewOne() {
        Map<String, Object> u = newUser("2", true, "abc123");
        // A second account supplies a phone number that is already in use.
        String taken = (String) newUser("3", true, "abc123").get("phoneNo");
        Activity settings = settings(u.get("username").toString(), "abc123");
        click(settings, R.id.tv_replace);
        Activity replace = next(settings);
        assertTrue(replace instanceof ReplacePhoneActivity_);
        // A number that another account has is refused.
        type(replace, R.id.ed_phone, taken);
        click(replace, R.id.tv_code);
        // A code is sent and entered, so the refusal comes from the server when confirming.
        type(replace, R.id.ed_code, smsCode(taken));
        click(replace, R.id.bt_confirm);
        waitUntil(() -> lastTip().equals("该手机号已注册"));

        // A fresh screen is used for the successful change.
        Activity again = start(ReplacePhoneActivity_.class);
        String phone = phone();
        type(again, R.id.ed_phone, phone);
        type(again, R.id.ed_code, "1234");
        click(again, R.id.bt_confirm);
        // A 4-digit code is refused without a request.
        assertEquals("请填写6位数字验证码", lastTip());
        click(again, R.id.tv_code);
        type(again, R.id.ed_code, smsCode(phone));
        click(again, R.id.bt_confirm);
        waitUntil(() -> lastTip().equals("修改手机号成功！"));
        // On success the screen finishes, and the account's row holds the new phone.
        assertTrue(again.isFinishing());
        assertEquals(phone, u.get("phoneNo"));
    }
}
