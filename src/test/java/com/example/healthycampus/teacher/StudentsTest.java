/*
 * Drives teacher1's student management screen through its list, search, audit, removal and add
 * flows. The static helpers turn the class ListView into "letter|name" strings, check that the
 * index headings are in order, and keep only the rows for given names. Other test classes also add
 * students to these classes, so checks look only at known names. Data the flows need, such as
 * applicants or extra students, is created through the API before the screen opens. Each screen
 * the flow opens is caught with opened() and followed in order.
 */
package com.example.healthycampus.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.teachermodule.studentmanage.AuditDetailsActivity_;
import com.example.healthycampus.activity.teachermodule.studentmanage.FamilyInformationActivity_;
import com.example.healthycampus.activity.teachermodule.studentmanage.ResultsDetailsActivity_;
import com.example.healthycampus.activity.teachermodule.studentmanage.StudentDetailsActivity_;
import com.example.healthycampus.activity.teachermodule.teachfragment.ApprovedStudentListFragment;
import com.example.healthycampus.activity.teachermodule.teachfragment.AuditStudentListFragment;
import com.example.healthycampus.activity.teachermodule.teachfragment.StudentListFragment;
import com.example.healthycampus.until.indexeslist.IndexView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Student management: the class list, search, details and family, audits, removal, adding. */
public class StudentsTest extends TeacherTest {

    /** The student management screen of teacher1, from the teacher home. */
    static Activity students() {
        // Logs in teacher1 and taps the teacher1 entry on the teacher home.
        Activity home = home("teacher1", "教师首页");
        click(home, R.id.teacher1);
        return opened(home);
    }

    /** The rows the class list shows: "index letter|name" ("|name" without a letter). */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Asks the adapter for each row with a null convertView, so every row is inflated fresh
        // whatever the list has scrolled to.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView index = row.findViewById(R.id.index);
            // A hidden index letter counts as empty, so only rows that start a group carry a
            // letter.
            out.add((index.getVisibility() == View.VISIBLE ? index.getText() : "") + "|" + ((TextView) row.findViewById(R.id.username)).getText());
        }
        return out;
    }

    /**
     * The rows as "letter of the index heading they stand under|name", checking that the headings
     * run in index order and each letter heads only the first row of its group (other test classes
     * add students to these classes, so a name known here need not head its group).
     */
    static List<String> grouped(List<String> rows) {
        // A to Z, then '#': the order the side index shows its letters in.
        String order = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        List<String> out = new ArrayList<>();
        String letter = "";
        for (String row : rows) {
            // The heading is whatever comes before the first '|'; it is empty for rows that start
            // no group.
            String head = row.substring(0, row.indexOf('|'));
            // A row with no heading must follow some heading. A heading must be the first one, or
            // come strictly later in order than the one before it, so a repeated or backward
            // letter fails and the message shows all rows.
            assertTrue(rows.toString(), head.isEmpty() ? !letter.isEmpty() : letter.isEmpty() || order.indexOf(head) > order.indexOf(letter));
            // Carries the last heading down to the rows beneath it.
            letter = head.isEmpty() ? letter : head;
            out.add(letter + row.substring(row.indexOf('|')));
        }
        return out;
    }

    /** The rows of the list that show one of these names, in list order. */
    static List<String> only(List<String> rows, String... names) {
        List<String> out = new ArrayList<>();
        for (String row : rows) {
            for (String name : names) {
                // Matches the "|name" suffix, so a name only matches when it is the whole text
                // after the bar.
                if (row.endsWith("|" + name)) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    @Test
    public void classListSortedByPinyinWithIndexAndFilters() {
        Activity manage = students();
        ListView list = page(manage, StudentListFragment.class).findViewById(R.id.listview);
        // The adapter is set only after the list data loads.
        waitUntil(() -> list.getAdapter() != null);
        // both classes of the teacher, by the pinyin of the names; a letter heads its first row
        List<String> rows = only(grouped(rows(list)), "艾米", "陈浩", "李雷", "欧阳娜娜", "王芳", "吴敏", "周杰");
        assertEquals("[A|艾米, C|陈浩, L|李雷, O|欧阳娜娜, W|王芳, W|吴敏, Z|周杰]", rows.toString());

        // touching W on the side index scrolls the list to the first name under W
        IndexView index = page(manage, StudentListFragment.class).findViewById(R.id.indexView);
        // The 27 letters split the index height evenly. W is at position 22, so y = height × 22.5
        // / 27, the middle of W's cell.
        float y = index.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf('W') + 0.5f) / 27;
        // A down then up at the same point, as a tap on the index.
        index.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, y, 0));
        // Lays the list out again so getFirstVisiblePosition reflects the scroll.
        list.layout(0, 0, list.getWidth(), list.getHeight());
        String first = rows(list).get(list.getFirstVisiblePosition());
        assertTrue(first, first.startsWith("W|"));

        // the drawer's filter: grade 初一 and class 1班 with no sex ticked lists boys and girls
        click(manage, R.id.iv_shanxuan);
        // Choosing a class before a grade only shows a tip.
        click(manage, R.id.ll_grade1);
        assertEquals("请选择年级！", lastTip());
        click(manage, R.id.ll_grade);
        pick("初一");
        click(manage, R.id.ll_grade1);
        pick("1班");
        click(manage, R.id.tv_through);
        // Waits until a student of the other class has gone, which marks the filter as applied.
        waitUntil(() -> only(rows(list), "周杰").isEmpty());
        // Both known students of 1班 stay listed.
        assertEquals(2, only(rows(list), "李雷", "王芳").size());

        // class 2班, girls
        click(manage, R.id.iv_shanxuan);
        click(manage, R.id.ll_grade1);
        // The grade 初一 stays from the last filter, so only the class changes.
        pick("2班");
        click(manage, R.id.rb_woman);
        click(manage, R.id.tv_through);
        waitUntil(() -> only(rows(list), "李雷").isEmpty());
        List<String> girls = grouped(rows(list));
        // Only the girl of 2班 is listed; the boy of 2班 and the 1班 student are not.
        assertTrue(girls.toString(), girls.contains("W|吴敏") && !girls.toString().contains("周杰") && !girls.toString().contains("王芳"));

        // 重置 clears the sex too: 初一 2班 again lists boys and girls
        click(manage, R.id.iv_shanxuan);
        // tv_rejected is the reset button, so the grade, class and sex all have to be chosen
        // again.
        click(manage, R.id.tv_rejected);
        click(manage, R.id.ll_grade);
        pick("初一");
        click(manage, R.id.ll_grade1);
        pick("2班");
        click(manage, R.id.tv_through);
        waitUntil(() -> !only(rows(list), "周杰").isEmpty());
        // The girl of 2班 appears exactly once.
        assertEquals(1, only(rows(list), "吴敏").size());
    }

    @Test
    public void searchShowsDetailsAndFamily() {
        Activity manage = students();
        click(manage, R.id.ll_buju);
        Activity search = opened(manage);
        click(search, R.id.iv_search);
        // Searching with an empty box only shows a tip.
        assertEquals("请输入学生姓名进行搜索！", lastTip());
        type(search, R.id.ed_search, "李雷");
        click(search, R.id.iv_search);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        rowWith(list, "李雷").findViewById(R.id.ll_bg).performClick();
        Activity details = opened(search);
        assertTrue(details instanceof StudentDetailsActivity_);
        // Waits for the student's account name, which comes from the server.
        waitUntil(() -> texts(details).contains("stu901"));
        String shown = texts(details);
        assertTrue(shown, shown.contains("李雷") && shown.contains("510xxxxxxxxx0112") && shown.contains("成都市武侯实验中学")
                && shown.contains("初一") && shown.contains("1班") && shown.contains("20230102") && shown.contains("13900000901"));

        // with no student found, a row tapped opens nothing
        Activity unknown = start(StudentDetailsActivity_.class, new Intent(details.getIntent()).putExtra("id", "0"));
        unknown.findViewById(R.id.ll_4).performClick();
        // Tapping its row starts no activity at all.
        assertNull(shadowOf(unknown).getNextStartedActivity());

        clickText(details, "家人信息");
        Activity family = opened(details);
        assertTrue(family instanceof FamilyInformationActivity_);
        RecyclerView members = family.findViewById(R.id.recyclerView);
        assertTrue(texts(rowWith(members, "李建国")).contains("父亲"));
        assertTrue(texts(rowWith(members, "韩梅")).contains("13900009012"));
    }

    @Test
    public void approvedStudentJoinsTheClassAndShowsInTheRecords() {
        // Registers an applicant to class 1 through the API, so a pending audit exists.
        applyToClass("冯晓峰", true, 1);
        Activity manage = students();
        ViewPager pager = manage.findViewById(R.id.viewpager);
        // Tab 1 of the pager holds the pending applications.
        pager.setCurrentItem(1);
        settle();
        RecyclerView pending = page(manage, AuditStudentListFragment.class).findViewById(R.id.recyclerView);
        View row = rowWith(pending, "冯晓峰");
        assertTrue(texts(row).contains("申请加入初一1班"));
        row.findViewById(R.id.ll_bg).performClick();
        Activity audit = opened(manage);
        assertTrue(audit instanceof AuditDetailsActivity_);
        waitUntil(() -> texts(audit).contains("冯晓峰"));
        assertTrue(texts(audit).contains("男"));

        // Approving shows a tip, closes the audit screen and drops the row from the pending list.
        click(audit, R.id.tv_through);
        waitUntil(() -> lastTip().equals("审核通过"));
        assertTrue(audit.isFinishing());
        // The same pending list is checked again, after its refresh.
        assertFalse(listed(pending, "冯晓峰"));

        // Tab 2 lists audit records, approved and rejected alike.
        pager.setCurrentItem(2);
        settle();
        RecyclerView records = page(manage, ApprovedStudentListFragment.class).findViewById(R.id.recyclerView);
        View record = rowWith(records, "冯晓峰");
        assertTrue(texts(record).contains("已通过"));
        record.findViewById(R.id.ll_bg).performClick();
        Activity result = opened(manage);
        assertTrue(result instanceof ResultsDetailsActivity_);
        waitUntil(() -> texts(result).contains("通过时间："));
        pager.setCurrentItem(0);
        settle();
        ListView list = page(manage, StudentListFragment.class).findViewById(R.id.listview);
        // Back on tab 0, the approved student is now in the class list under F.
        waitUntil(() -> grouped(rows(list)).contains("F|冯晓峰"));
    }

    @Test
    public void rejectedStudentNeedsAReason() {
        // This applicant asks to join class 2.
        applyToClass("蒋欣怡", false, 2);
        Activity manage = students();
        ViewPager pager = manage.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        settle();
        RecyclerView pending = page(manage, AuditStudentListFragment.class).findViewById(R.id.recyclerView);
        rowWith(pending, "蒋欣怡").findViewById(R.id.ll_bg).performClick();
        Activity audit = opened(manage);
        waitUntil(() -> texts(audit).contains("蒋欣怡"));
        click(audit, R.id.tv_rejected);
        Activity reject = opened(audit);
        // Saving with no reason only shows a tip.
        click(reject, R.id.bt_save);
        assertEquals("请填写驳回理由", lastTip());
        type(reject, R.id.ed_content, "学号填写有误");
        click(reject, R.id.bt_save);
        waitUntil(() -> lastTip().equals("成功驳回"));
        // A rejection closes both the reason screen and the audit screen.
        assertTrue(reject.isFinishing() && audit.isFinishing());

        pager.setCurrentItem(2);
        settle();
        RecyclerView records = page(manage, ApprovedStudentListFragment.class).findViewById(R.id.recyclerView);
        View record = rowWith(records, "蒋欣怡");
        assertTrue(texts(record).contains("驳回"));
        record.findViewById(R.id.ll_bg).performClick();
        Activity result = opened(manage);
        // The record's result screen shows the reason that was typed.
        waitUntil(() -> texts(result).contains("驳回意见：学号填写有误"));
    }

    @Test
    public void removedStudentLeavesTheClass() {
        // Adds a student straight into 初一2班 through the API (grade 1, class 2).
        addStudent("韩立", true, 1, 2);
        Activity manage = students();
        click(manage, R.id.ll_buju);
        Activity search = opened(manage);
        type(search, R.id.ed_search, "韩立");
        click(search, R.id.iv_search);
        rowWith(search.findViewById(R.id.recyclerView), "韩立").findViewById(R.id.ll_bg).performClick();
        Activity details = opened(search);
        // Waits for the details to load before removing.
        waitUntil(() -> texts(details).contains("2班"));

        clickText(details, "移除班级");
        Activity remove = opened(details);
        // Picks the rb_clear3 option. Saving then asks for a written reason.
        click(remove, R.id.rb_clear3);
        click(remove, R.id.bt_save);
        waitUntil(() -> lastTip().equals("请填写移除原因"));
        type(remove, R.id.ed_content, "随父母迁居外地");
        click(remove, R.id.bt_save);
        waitUntil(() -> lastTip().equals("移除成功！"));
        // Removal closes both the removal screen and the details screen.
        assertTrue(remove.isFinishing() && details.isFinishing());

        ListView list = page(manage, StudentListFragment.class).findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null && !rows(list).toString().contains("韩立"));
        // Another student of the same class is still listed under C.
        assertEquals("[C|陈浩]", only(grouped(rows(list)), "陈浩").toString());
    }

    @Test
    public void addStudentChecksTheForm() {
        Activity manage = students();
        click(manage, R.id.iv_rigg);
        Activity add = opened(manage);
        // An empty form only shows a tip.
        click(add, R.id.bt_save);
        assertEquals("请完善信息！", lastTip());
        click(add, R.id.tv_class);
        assertEquals("请选择年级！", lastTip());
        click(add, R.id.tv_grade);
        pick("初一");
        click(add, R.id.tv_class);
        pick("1班");
        String idCard = idCard(true);
        // Swaps the check digit for 2 if it is 1, and for 1 otherwise. It never matches the valid
        // one, so the number fails the format check.
        type(add, R.id.ed_carId, idCard.substring(0, 17) + (idCard.charAt(17) == '1' ? "2" : "1"));
        // "qin" plus seven digits is ten letters and digits.
        type(add, R.id.ed_user, "qin" + idCard.substring(10, 17));
        type(add, R.id.ed_name, "秦朗");
        click(add, R.id.bt_save);
        assertEquals("请输入正确的身份证格式！", lastTip());
        type(add, R.id.ed_carId, idCard);
        // "qinlang" has no digits, so the account rule rejects it.
        type(add, R.id.ed_user, "qinlang");
        click(add, R.id.bt_save);
        assertEquals("设置6~15位字母和数字组合！", lastTip());
        type(add, R.id.ed_user, "qin" + idCard.substring(10, 17));
        // A Latin name is refused.
        type(add, R.id.ed_name, "Qin");
        click(add, R.id.bt_save);
        assertEquals("请输入真实姓名!", lastTip());
        type(add, R.id.ed_name, "秦朗");
        // A seven-digit phone is refused.
        type(add, R.id.ed_phone, "1380000");
        click(add, R.id.bt_save);
        assertEquals("请输入正确的手机号！", lastTip());
        // With the phone cleared the form goes on, so the phone is optional.
        type(add, R.id.ed_phone, "");
        // The server already holds this number, so saving shows that it is already registered.
        type(add, R.id.ed_carId, "510107201205120112");
        click(add, R.id.bt_save);
        waitUntil(() -> lastTip().equals("该身份证号已注册"));
        type(add, R.id.ed_carId, idCard);
        click(add, R.id.bt_save);
        waitUntil(() -> lastTip().equals("添加学生成功！"));
        assertTrue(add.isFinishing());

        ListView list = page(manage, StudentListFragment.class).findViewById(R.id.listview);
        // The new student appears in the class list under Q.
        waitUntil(() -> grouped(rows(list)).contains("Q|秦朗"));
    }
}
