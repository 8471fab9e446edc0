/*
 * Drives the profile tab and its screens against the stub server, then checks what the screens
 * show and what the server and shared preferences hold afterwards. Tests that only read data log
 * in with seeded accounts. Tests that change data first create a user with newUser and keep the
 * returned map. Later assertions read server-side changes such as authStatus, userId and avatarUrl
 * from that map. Each step that waits for a server reply is polled with waitUntil. Input checks
 * are asserted straight after the click, so they are expected to show their tip without waiting.
 */
package com.example.healthycampus.account;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.personal.MoreInfoActivity_;
import com.example.healthycampus.activity.personal.PersonalIconActivity_;
import com.example.healthycampus.activity.personal.UserinfoActivity_;

import org.junit.Test;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The profile tab, user info, real-name verification, more info and avatar. */
public class ProfileTest extends AccountTest {

    @Test
    public void userInfoShowsTheStudentAndTeacherDetailsFromTheServer() {
        Activity main = profile("student1", "123456");
        // The text dump is passed as the assertion message, so a failure shows everything the tab
        // rendered.
        assertTrue(texts(main), texts(main).contains("张小明\n已认证"));
        Activity info = open(main, R.id.ll_userInfo);
        assertTrue(info instanceof UserinfoActivity_);
        // The details arrive from the server after the screen opens, so the test waits for the
        // province before reading the other fields.
        waitUntil(() -> text(info, R.id.tv_province).equals("四川省"));
        assertEquals("学生", text(info, R.id.tv_type));
        // The four fields are joined with spaces so that a single assertion compares them all, and
        // a mismatch prints the whole line.
        assertEquals("成都市 武侯区 成都市武侯实验中学 20230101", text(info, R.id.tv_city) + " " + text(info, R.id.tv_qu)
                + " " + text(info, R.id.tv_schoolName) + " " + text(info, R.id.ed_studentId));
        assertTrue(rows(info.findViewById(R.id.ry_grade_class)).contains("初一1班"));

        Activity teacherInfo = open(profile("teacher1", "123456"), R.id.ll_userInfo);
        RecyclerView classes = teacherInfo.findViewById(R.id.ry_grade_class);
        // A teacher has two classes; waiting for the second row makes sure the list has loaded
        // before the first row is checked.
        waitUntil(() -> rows(classes).contains("初一2班"));
        assertEquals("教师", text(teacherInfo, R.id.tv_type));
        assertTrue(rows(classes).contains("初一1班"));
    }

    @Test
    public void teacherCompletesTheDetailsAndKeepsTheClassesShown() {
        Map<String, Object> u = newUser("2", true, "abc123");
        // Dropping the phone leaves the teacher's details incomplete, so the form asks for one
        // before the save can succeed.
        u.remove("phoneNo");
        Activity info = open(profile(u.get("username").toString(), "abc123"), R.id.ll_userInfo);
        waitUntil(() -> rows(info.findViewById(R.id.ry_grade_class)).contains("初一2班"));
        type(info, R.id.ed_phone, phone());
        click(info, R.id.bt_nextStep);
        waitUntil(() -> lastTip().equals("信息完善成功！"));
        // After the save, the server record keeps exactly the one class that was shown, in the
        // form stored by the server.
        assertEquals("[{gradeId=1, classId=2}]", u.get("gradeClassList").toString());
    }

    @Test
    public void ordinaryUserVerifiesWithIdCard() {
        Map<String, Object> u = newUser("3", false, "abc123");
        Activity main = profile(u.get("username").toString(), "abc123");
        assertTrue(texts(main), texts(main).contains("未认证"));
        // An unverified user does not get the health data entry on the profile tab.
        assertFalse(texts(main), texts(main).contains("健康数据"));
        Activity info = open(main, R.id.ll_userInfo);
        assertEquals("普通用户", text(info, R.id.tv_type));
        assertEquals(u.get("name"), text(info, R.id.ed_name));
        type(info, R.id.ed_carId, "51010719900901303X");
        click(info, R.id.bt_nextStep);
        // This ID number is refused with the format tip. The tip is read with no wait, so the
        // check happens on the screen before anything is sent.
        assertEquals("请输入正确格式的身份证！！", lastTip());

        String idCard = idCard();
        type(info, R.id.ed_carId, idCard);
        click(info, R.id.bt_nextStep);
        waitUntil(() -> lastTip().equals("信息完善成功！"));
        // A successful verification closes the info screen.
        assertTrue(info.isFinishing());
        // The verification is checked in three places: the server record, the saved preference and
        // the refreshed profile tab.
        assertEquals("1", u.get("authStatus"));
        assertEquals(idCard, u.get("userId"));
        assertEquals(idCard, prefs(main).getString("userId", ""));
        assertTrue(texts(main), texts(main).contains("已认证") && texts(main).contains("健康数据"));
    }

    @Test
    public void moreInfoIsSavedAndShownAgain() {
        Map<String, Object> u = newUser("1", true, "abc123");
        Activity main = profile(u.get("username").toString(), "abc123");
        Activity more = open(main, R.id.iv_enter);
        assertTrue(more instanceof MoreInfoActivity_);
        type(more, R.id.ed_QQ, "12345678");
        type(more, R.id.iv_wenxin, "wx_zhang");
        type(more, R.id.ed_emergency_contact, "张父");
        type(more, R.id.ed_contact_phone, "13700001111");
        click(more, R.id.tv_relationship);
        pick("父母");
        type(more, R.id.ed_email, "zhang@example");
        click(more, R.id.bt_save);
        // An address without a domain part is refused, and the whole form stays on screen to be
        // corrected.
        assertEquals("请输入正确的邮箱！", lastTip());
        type(more, R.id.ed_email, "zhang@example.com");
        click(more, R.id.bt_save);
        waitUntil(() -> lastTip().equals("保存成功"));
        // A successful save closes the more-info screen.
        assertTrue(more.isFinishing());

        Activity again = open(main, R.id.iv_enter);
        // Reopening the screen reloads the saved values from the server, so each field is waited
        // on and then compared.
        waitUntil(() -> text(again, R.id.ed_QQ).equals("12345678"));
        assertEquals("父母 13700001111 zhang@example.com", text(again, R.id.tv_relationship) + " "
                + text(again, R.id.ed_contact_phone) + " " + text(again, R.id.ed_email));
    }

    @Test
    public void avatarIsChosenFromTheServersList() {
        Map<String, Object> u = newUser("2", true, "abc123");
        Activity main = profile(u.get("username").toString(), "abc123");
        Activity more = open(main, R.id.iv_enter);
        click(more, R.id.ll_toux);
        Activity icons = next(more);
        assertTrue(icons instanceof PersonalIconActivity_);
        RecyclerView grid = icons.findViewById(R.id.ry_persona);
        // The grid fills in only after the server's avatar list arrives, and it must hold exactly
        // six entries.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        click(icons, R.id.tx_title_rightji);
        // Confirming before choosing is refused with a tip, and the screen stays open.
        assertEquals("请选择一个头像！", lastTip());
        // Row 1 is the second avatar, which is why the stored URL below ends in 2.png.
        clickRow(grid, 1, R.id.ll_item);
        click(icons, R.id.tx_title_rightji);
        // The chosen avatar goes back to the more-info screen as an activity result, and that
        // screen then sends it to the server.
        returnResult(more, icons);
        waitUntil(() -> lastTip().equals("更换头像成功！"));
        String url = StubServer.forApp().baseUrl() + "imageBank/avatar/2.png";
        assertEquals(url, u.get("avatarUrl"));
        // The same URL is also written to the ImageUrl preference, so the app can show it without
        // asking the server.
        assertEquals(url, prefs(main).getString("ImageUrl", ""));
    }
}
