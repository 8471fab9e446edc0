/*
 * Checks teacher2's two home screens. On 教师首页, opening a notice clears its dot and deleting one
 * removes it for good, both checked again after a fresh start. On 教师端, notices are opened and
 * deleted too, and 切换普通版本 closes that screen.
 */
package com.example.healthycampus.teacher;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.MainActivity_;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.MessageMoreActivity_;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The teacher's two home screens: notices listed, read and deleted; back to the ordinary version. */
public class TeacherHomeTest extends TeacherTest {

    @Test
    public void teacherHomeReadsAndDeletesNotices() {
        Activity home = home("teacher2", "教师首页");
        RecyclerView list = home.findViewById(R.id.recyclerView);
        View read = rowWith(list, "体质测评数据录入提醒");
        // The unread dot shows before the notice is opened.
        assertEquals(View.VISIBLE, read.findViewById(R.id.iv_point).getVisibility());

        // Tapping the title opens the notice's detail screen.
        read.findViewById(R.id.ll_title).performClick();
        Activity notice = opened(home);
        assertTrue(notice instanceof MessageMoreActivity_);
        assertTrue(texts(notice).contains("公告通知\n体质测评数据录入提醒\n请各班主任于本月底前完成本学期学生体质测评数据的录入。"));

        // The delete control sits in the row, next to the title.
        rowWith(list, "班主任例会通知").findViewById(R.id.ll_delete).performClick();
        waitUntil(() -> lastTip().equals("删除成功"));
        assertFalse(listed(list, "班主任例会通知"));

        // opened again, the read notice shows no dot and the deleted one stays away
        home.finish();
        // Starts the same home class with the same intent, so the list is loaded again.
        Activity again = start(home.getClass(), home.getIntent());
        RecyclerView list2 = again.findViewById(R.id.recyclerView);
        // The dot becomes INVISIBLE, not GONE, once the notice is read.
        assertEquals(View.INVISIBLE, rowWith(list2, "体质测评数据录入提醒").findViewById(R.id.iv_point).getVisibility());
        assertFalse(listed(list2, "班主任例会通知"));
    }

    @Test
    public void demoHomeReadsDeletesAndSwitchesBack() {
        // Logs in directly, then opens the 教师端 entry instead of 教师首页.
        Activity main = login("teacher2", "123456");
        openEntry(main, "教师端");
        Activity home = opened(main);
        RecyclerView list = home.findViewById(R.id.recyclerView);

        rowWith(list, "学生视力筛查安排").findViewById(R.id.ll_title).performClick();
        Activity notice = opened(home);
        assertTrue(texts(notice).contains("学生视力筛查安排"));

        rowWith(list, "秋季运动会报名").findViewById(R.id.ll_delete).performClick();
        waitUntil(() -> lastTip().equals("删除成功"));
        assertFalse(listed(list, "秋季运动会报名"));

        assertTrue(texts(home).contains("切换普通版本"));
        clickText(home, "切换普通版本");
        // Switching back finishes this home and leaves the main screen beneath.
        assertTrue(home.isFinishing());
        assertTrue(main instanceof MainActivity_);
    }
}
