/*
 * Tests the notice tab and the message list as student1 with rows of the test's own in the stub
 * server's store: a warning, system notices, and a family request. Reading a notice sets its
 * stored read status, which the tests check on the returned row maps. The family request is
 * approved through the dialog its notice opens. The message list is checked for each kind of
 * notice and for the screen each one opens.
 */
package com.example.healthycampus.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.MainActivity_;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.MessageMoreActivity_;
import com.example.healthycampus.fragment.NoticeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notice tab (warning, system and personal notices) and the message list. */
public class NoticesTest extends HomeTest {

    static RecyclerView notices(MainActivity_ main) {
        // The list is looked up inside NoticeFragment's own view, so a recyclerView with the same
        // id elsewhere in the activity is not picked.
        return fragment(main, NoticeFragment.class).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void warningAndSystemNoticesAreListedReadAndDeleted() {
        Map<String, Object> warning = put("warningNotice", "id", 2902, "receiveUserId", STUDENT, "warningType", "0",
                "readStatus", "0", "title", "测试预警", "content", "<p>测试预警内容</p>", "createTime", "2030-01-01 08:00:00");
        put("systemNotice", "id", 1901, "visibleCrowd", "1", "title", "测试公告", "content", "测试公告内容",
                "createTime", "2030-01-01 09:00:00");
        MainActivity_ main = tab("student1", 1);
        RecyclerView list = notices(main);
        showing(main, "测试预警内容");
        // iv_gonggao is visible while this unread warning exists.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_gonggao).getVisibility());

        clickRow(main, list, "测试预警内容", R.id.ll_title);
        Activity more = opened(main);
        assertTrue(more instanceof MessageMoreActivity_);
        String screen = showing(more, "测试预警内容");
        assertTrue(screen, screen.contains("预警通知") && screen.contains("测试预警\n"));
        // Opening the warning marks it read in the store.
        assertEquals("1", warning.get("readStatus"));

        // the system tab shows the student's notices, not the teachers'
        click(main, R.id.ll_gonggao);
        screen = showing(main, "测试公告");
        assertFalse(screen, screen.contains("教师健康讲座"));
        clickRow(main, list, "测试公告", R.id.ll_title);
        showing(opened(main), "公告通知\n测试公告\n测试公告内容");
        // Deleting is done from the row's own delete view, and the row then leaves the list.
        clickRow(main, list, "测试公告", R.id.ll_delete);
        tipped("删除成功");
        waitUntil(() -> !shown(main).contains("测试公告"));
    }

    @Test
    public void familyRequestIsApprovedFromThePersonalTab() {
        // The family request starts at status 1, and the returned map's id links the personal
        // notice to it.
        Map<String, Object> family = put("family", "userId", "510107199009013037", "familyUserId", STUDENT,
                "familyName", "张小明", "relationship", "兄弟", "status", "1");
        put("personalNotice", "receiveUserId", STUDENT, "familyId", family.get("id"), "auditStatus", "0",
                "readStatus", "0", "title", "家人验证", "content", "测试王强申请添加您为家人", "createTime", "2030-01-01 10:00:00");
        MainActivity_ main = tab("student1", 1);
        click(main, R.id.ll_tishi);
        showing(main, "未审核\n测试王强申请添加您为家人");

        clickRow(main, notices(main), "测试王强申请添加您为家人", R.id.ll_title);
        // The dialog the notice opened is read through Robolectric; its refuse button shows, so
        // the request is still open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_refuse).getVisibility());
        dialog.findViewById(R.id.tv_agree).performClick();
        settle();
        tipped("审核成功！");
        // Agreeing sets the family row's status to 2, and the notice turns audited.
        assertEquals("2", family.get("status"));
        showing(main, "已审核\n测试王强申请添加您为家人");
    }

    @Test
    public void messageListShowsEveryKindAndOpensOne() {
        Map<String, Object> warning = put("warningNotice", "id", 2903, "receiveUserId", STUDENT, "warningType", "0",
                "readStatus", "0", "title", "测试血压预警", "content", "测试血压偏高", "createTime", "2030-01-02 08:00:00");
        put("systemNotice", "id", 1903, "visibleCrowd", "1", "title", "测试消息公告", "content", "测试消息公告内容",
                "createTime", "2030-01-02 09:00:00");
        // A blood oxygen warning, of warningType 4, that is already read.
        put("warningNotice", "id", 2904, "receiveUserId", STUDENT, "warningType", "4", "readStatus", "1",
                "title", "测试血氧预警", "content", "测试血氧偏低", "createTime", "2030-01-02 07:00:00");
        MainActivity_ main = tab("student1", 0);
        clickRow(main, main.findViewById(R.id.ry_home), "消息", R.id.iv_title);
        Activity messages = opened(main);
        String screen = showing(messages, "预警通知\n测试血压偏高");
        assertTrue(screen, screen.contains("公告通知"));

        clickRow(messages, messages.findViewById(R.id.recyclerView), "测试血压偏高", R.id.ll_title);
        showing(opened(messages), "预警通知\n测试血压预警");
        // Opening the unread warning marks it read, as on the notice tab.
        assertEquals("1", warning.get("readStatus"));
        // a read blood oxygen warning opens the blood oxygen history
        clickRow(messages, messages.findViewById(R.id.recyclerView), "测试血氧偏低", R.id.ll_title);
        // The read blood oxygen warning starts a screen with 5 in its "blood" extra.
        assertEquals(5, opened(messages).getIntent().getIntExtra("blood", -1));
        // a system notice opens under its own heading, unread and read alike
        Activity list = messages;
        for (int i = 0; i < 2; i++) {
            clickRow(list, list.findViewById(R.id.recyclerView), "测试消息公告内容", R.id.ll_title);
            showing(opened(list), "公告通知\n测试消息公告");
            // The message screen is started again with its first intent, so the second pass reads
            // a fresh list in which the notice is now read.
            list = start(messages.getClass(), messages.getIntent());
        }
    }
}
