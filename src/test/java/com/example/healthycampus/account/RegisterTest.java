/*
 * Registers new accounts by walking the real screens from the log-in page. The path runs through
 * the registration form, the optional region, school and class pickers, and the password step,
 * which ends back on the log-in screen. Each test then logs in as the new user, or reads the
 * stored record with user, to check what the server saved. Shared steps are kept in helpers and
 * must run in order: registration opens the form, schoolAndClasses fills the school and classes
 * for students and teachers, and finish is always the last step. Each test makes a fresh user
 * name, phone and ID card, so repeated runs do not collide.
 */
package com.example.healthycampus.account;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.MainActivity_;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.personal.LinkageActivity_;
import com.example.healthycampus.activity.personal.LoginActivity_;
import com.example.healthycampus.activity.personal.NextStepActivity_;
import com.example.healthycampus.activity.personal.RegisteredActivity_;
import com.example.healthycampus.activity.personal.UserAgreementActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration from the log-in screen, after which the new user can log in. */
public class RegisterTest extends AccountTest {

    /** The registration screen, opened from the log-in screen as a person would. */
    private static Activity registration() {
        // The form is reached by tapping the link on the log-in screen rather than by starting the
        // activity directly, so the real navigation is tested too.
        Activity login = start(LoginActivity_.class);
        click(login, R.id.tv_registered);
        Activity registered = next(login);
        assertTrue(registered instanceof RegisteredActivity_);
        return registered;
    }

    /** Ticks the agreement, goes on, sets the password and registers; back on the log-in screen. */
    private static void finish(Activity registered, String password) {
        ((CheckBox) registered.findViewById(R.id.checkbox)).setChecked(true);
        // The agreement box is ticked first because the next button is not clickable until then,
        // as registrationRules shows.
        click(registered, R.id.bt_nextStep);
        Activity nextStep = opened(registered);
        assertTrue(nextStep instanceof NextStepActivity_);
        type(nextStep, R.id.ed_newPassword, password);
        // The same password is typed into both fields, so the step gets past its check that the
        // two match.
        type(nextStep, R.id.ed_password, password);
        click(nextStep, R.id.bt_confirm);
        // Registration is confirmed by the server, so the test waits for the success tip before
        // checking where the app went.
        waitUntil(() -> lastTip().equals("注册成功，请登录！"));
        assertTrue(next(nextStep) instanceof LoginActivity_);
    }

    /**
     * Picks 成都市武侯实验中学 by its region and, in the grade/class picker, the classes of 初一 at
     * the given rows (1班 is row 0).
     */
    private static void schoolAndClasses(Activity registered, int... rows) {
        // The region picker opens once assets/province.json has been read.
        waitUntil(() -> {
            // Each poll taps the province field again, so the tap that finally opens the picker is
            // the one that counts.
            click(registered, R.id.tv_province);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // The three levels are chosen in order, and each choice fills the list for the next level.
        pick("四川省", "成都市", "武侯区");
        click(registered, R.id.tv_schoolName);
        pick("成都市武侯实验中学");
        // Only this school is picked, so the field must show its name exactly.
        assertEquals("成都市武侯实验中学", text(registered, R.id.tv_schoolName));

        click(registered, R.id.tv_grade);
        Activity linkage = next(registered);
        assertTrue(linkage instanceof LinkageActivity_);
        RecyclerView classes = linkage.findViewById(R.id.ry_right);
        // The class list loads asynchronously; once the second class appears, every row index
        // passed in can be clicked.
        waitUntil(() -> rows(classes).contains("初一2班"));
        // Rows are 0-based, so the call with 0 and 1 adds both classes, while the call with 1
        // alone adds only the second class.
        for (int row : rows) {
            clickRow(classes, row, R.id.bt_add);
        }
        click(linkage, R.id.tx_title_rightji);
        // The picked classes return to the registration form as an activity result, and the form
        // then lists them.
        returnResult(registered, linkage);
    }

    @Test
    public void ordinaryUserRegistersAndLogsIn() {
        Activity registered = registration();
        // With no type chosen, the form starts as an ordinary user, so only a user name and a
        // phone are needed.
        assertEquals("普通用户", text(registered, R.id.tv_type));
        String name = username();
        type(registered, R.id.ed_user, name);
        type(registered, R.id.ed_phone, phone());
        finish(registered, "pass123");

        Activity main = login(name, "pass123");
        assertTrue(main instanceof MainActivity_);
        // After log-in, the preferences hold the type code and the unverified status the server
        // gave this ordinary account.
        assertEquals("3", prefs(main).getString("userType", ""));
        assertEquals("0", prefs(main).getString("authStatus", ""));
    }

    @Test
    public void studentRegistersWithSchoolAndClassAndLogsIn() {
        Activity registered = registration();
        click(registered, R.id.tv_type);
        pick("学生");
        String name = username();
        String idCard = idCard();
        type(registered, R.id.ed_name, "赵同学");
        type(registered, R.id.ed_carId, idCard);
        type(registered, R.id.ed_user, name);
        type(registered, R.id.ed_studentId, "20239999");
        // Row 1 is the second class, which matches the classId of 2 asserted on the stored record
        // below.
        schoolAndClasses(registered, 1);
        assertTrue(rows(registered.findViewById(R.id.ry_grade_class)).contains("初一2班"));

        finish(registered, "pass123");
        Map<String, Object> stored = user(name);
        assertEquals("1", stored.get("userType"));
        // classId is compared as an Integer, so the server stores it as a number, unlike userType,
        // which is a string.
        assertEquals(2, stored.get("classId"));
        assertEquals("20239999", stored.get("studentNo"));

        Activity main = login(name, "pass123");
        assertEquals("1", prefs(main).getString("userType", ""));
        // A student registers with an ID card, and after log-in that number is kept as the userId
        // preference.
        assertEquals(idCard, prefs(main).getString("userId", ""));
    }

    @Test
    public void teacherRegistersWithTwoClasses() {
        Activity registered = registration();
        click(registered, R.id.tv_type);
        pick("教师");
        String name = username();
        type(registered, R.id.ed_name, "孙老师");
        type(registered, R.id.ed_carId, idCard());
        type(registered, R.id.ed_user, name);
        type(registered, R.id.ed_phone, phone());
        schoolAndClasses(registered, 0, 1);
        String chosen = rows(registered.findViewById(R.id.ry_grade_class));
        // The row text is also the failure message, so a missing class shows what was actually
        // listed.
        assertTrue(chosen, chosen.contains("初一1班") && chosen.contains("初一2班"));
        finish(registered, "pass123");

        // Both chosen classes reach the server as separate entries in gradeClassList.
        assertEquals(2, ((List<?>) user(name).get("gradeClassList")).size());
        Activity info = open(profile(name, "pass123"), R.id.ll_userInfo);
        waitUntil(() -> rows(info.findViewById(R.id.ry_grade_class)).contains("初一2班"));
        assertEquals("教师", text(info, R.id.tv_type));
    }

    @Test
    public void registrationRules() {
        Activity registered = registration();
        // Next waits for the agreement; its text opens the agreement page.
        assertFalse(registered.findViewById(R.id.bt_nextStep).isClickable());
        ((CheckBox) registered.findViewById(R.id.checkbox)).setChecked(true);
        // Ticking the box is enough to make the button clickable; nothing else is required.
        assertTrue(registered.findViewById(R.id.bt_nextStep).isClickable());

        click(registered, R.id.bt_nextStep);
        // With the required fields empty, the completeness tip comes before any format check.
        assertEquals("请将信息填写完整！", lastTip());
        type(registered, R.id.ed_user, "abcdef");
        type(registered, R.id.ed_phone, "13700000000");
        click(registered, R.id.bt_nextStep);
        // A name in this form is refused by a format check made on the screen, before the phone is
        // looked at.
        assertEquals("请输入格式正确的用户名", lastTip());
        type(registered, R.id.ed_user, "student1");
        type(registered, R.id.ed_phone, "1370000000");
        click(registered, R.id.bt_nextStep);
        // Ten digits are too few for a phone number, and this is also caught on the screen.
        assertEquals("请输入正确的手机号", lastTip());
        // The server refuses a user name or phone that another account has.
        type(registered, R.id.ed_phone, "13700000000");
        click(registered, R.id.bt_nextStep);
        // The inputs now pass every local check, so the server is asked, and it reports the seeded
        // name as taken.
        waitUntil(() -> lastTip().equals("用户名已存在"));
        type(registered, R.id.ed_user, "abc12345678");
        type(registered, R.id.ed_phone, "13800000002");
        click(registered, R.id.bt_nextStep);
        // The name is now free, but the phone belongs to another account, and the server refuses
        // it with its own tip.
        waitUntil(() -> lastTip().equals("该手机号已注册"));

        click(registered, R.id.tv_type);
        pick("教师");
        type(registered, R.id.ed_name, "钱老师");
        type(registered, R.id.ed_carId, "510107198506124025");
        click(registered, R.id.bt_nextStep);
        // Switching to teacher adds required fields, here the school and classes, so the form is
        // incomplete again even with a name and ID card.
        assertEquals("请将信息填写完整！", lastTip());
    }

    @Test
    public void agreementLinkOpensTheUserAgreementPage() {
        Activity registered = registration();
        Spanned content = (Spanned) ((TextView) registered.findViewById(R.id.tv_content)).getText();
        // The agreement text is a span in the text view; calling the first clickable span's
        // onClick has the same effect as a tap on the link.
        content.getSpans(0, content.length(), ClickableSpan.class)[0].onClick(registered.findViewById(R.id.tv_content));
        Activity agreement = next(registered);
        assertTrue(agreement instanceof UserAgreementActivity_);
        assertEquals("用户协议与隐私政策", text(agreement, R.id.tx_title_center));
        // The page shows a bundled HTML asset, which the shadow WebView records as the last URL it
        // loaded.
        assertEquals("file:///android_asset/user_agreement.html", shadowOf((WebView) agreement.findViewById(R.id.wb_view)).getLastLoadedUrl());
    }
}
