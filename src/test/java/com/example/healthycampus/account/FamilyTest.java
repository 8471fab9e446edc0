/*
 * Exercises the family-member screens with accounts that each test creates in the server's store.
 * The first test has an ordinary user add a verified student through the add form. It checks that
 * the student's row appears as pending, deletes it, and confirms the store's family table has no
 * row left for the owner. The second test walks the add form's client-side checks in the order the
 * app applies them, then the server's three refusals, and checks that none of them closes the
 * screen.
 */
package com.example.healthycampus.account;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.personal.AddFramilyActivity_;
import com.example.healthycampus.activity.personal.FamilyManagementActivity_;

import org.junit.Test;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Family members: the list, adding one and deleting one. */
public class FamilyTest extends AccountTest {

    @Test
    public void memberIsAddedListedAndDeleted() {
        // Both accounts are verified so that each has an ID card number, which the member form
        // needs.
        Map<String, Object> owner = newUser("3", true, "abc123");
        Map<String, Object> member = newUser("1", true, "abc123");
        Activity family = open(profile(owner.get("username").toString(), "abc123"), R.id.ll_framily);
        assertTrue(family instanceof FamilyManagementActivity_);
        RecyclerView list = family.findViewById(R.id.ry_family);
        // Rows are joined with spaces, so matching the name plus a space requires that whole text
        // in a row.
        waitUntil(() -> rows(list).contains(owner.get("name") + " "));
        assertTrue(rows(list), rows(list).contains("本人"));

        Activity add = open(family, R.id.bt_addFamily);
        assertTrue(add instanceof AddFramilyActivity_);
        type(add, R.id.ed_name, member.get("name").toString());
        type(add, R.id.ed_carId, member.get("idCard").toString());
        click(add, R.id.tv_relation);
        pick("子女");
        click(add, R.id.bt_save);
        // After the success tip the add screen finishes and the list on return shows the member as
        // pending (待验证).
        waitUntil(() -> lastTip().equals("添加成功，等待家人审核"));
        assertTrue(add.isFinishing());
        waitUntil(() -> rows(list).contains(member.get("name") + " "));
        assertTrue(rows(list), rows(list).contains("待验证"));

        // Row 0 is the owner's own row (本人), so row 1 is the new member's.
        clickRow(list, 1, R.id.iv_clear);
        waitUntil(() -> lastTip().equals("删除成功"));
        waitUntil(() -> !rows(list).contains(member.get("name") + " "));
        // A verified account's userId is its ID card number, as newUser sets it.
        assertEquals(0, StubServer.forApp().store().filter("family", "userId", owner.get("userId")).size());
    }

    @Test
    public void addingRules() {
        Map<String, Object> owner = newUser("2", true, "abc123");
        Map<String, Object> member = newUser("3", true, "abc123");
        Activity add = open(open(profile(owner.get("username").toString(), "abc123"), R.id.ll_framily), R.id.bt_addFamily);
        // Order of client checks: name, ID number, relation, name format, ID format, phone.
        click(add, R.id.bt_save);
        assertEquals("请填写家人姓名", lastTip());
        type(add, R.id.ed_name, "Tom");
        click(add, R.id.bt_save);
        assertEquals("请填写家人身份证号", lastTip());
        // This number fails the check character (see FieldRulesTest), yet the relation tip comes
        // first, so relation is checked before ID validity.
        type(add, R.id.ed_carId, "510107200803152014");
        click(add, R.id.bt_save);
        assertEquals("请选择关系", lastTip());
        click(add, R.id.tv_relation);
        pick("配偶");
        click(add, R.id.bt_save);
        // With a relation chosen, the Latin name "Tom" is refused as not a real name.
        assertEquals("请输入真实姓名", lastTip());
        type(add, R.id.ed_name, "张三");
        click(add, R.id.bt_save);
        assertEquals("请输入正确格式的身份证号", lastTip());
        type(add, R.id.ed_carId, member.get("idCard").toString());
        type(add, R.id.ed_phone, "12345");
        click(add, R.id.bt_save);
        // The wrong ID format is caught before the phone check.
        assertEquals("请输入正确的手机号", lastTip());

        // The server: the name must be the member's, and the member must have an account.
        type(add, R.id.ed_phone, "");
        // With the phone field cleared the form passes its own checks, so an empty phone is
        // allowed and the request reaches the server.
        click(add, R.id.bt_save);
        // Real ID number, wrong name: the server refuses the mismatch.
        waitUntil(() -> lastTip().equals("姓名与身份证号不符"));
        // A freshly made valid number that no account holds.
        type(add, R.id.ed_carId, idCard());
        click(add, R.id.bt_save);
        waitUntil(() -> lastTip().equals("该家人尚未注册，无法添加"));
        // The owner's own name and number are refused as well.
        type(add, R.id.ed_name, owner.get("name").toString());
        type(add, R.id.ed_carId, owner.get("idCard").toString());
        click(add, R.id.bt_save);
        waitUntil(() -> lastTip().equals("不能添加自己为家人"));
        // None of the refusals closes the add screen.
        assertFalse(add.isFinishing());
    }
}
