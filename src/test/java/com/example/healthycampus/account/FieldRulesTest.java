/*
 * Pins the field checks of IDCard and NumericalUtils with valid inputs and one failing input per
 * rule. It then drives the real-name form to show the order of its tips: complete input first,
 * then name format, then the ID number, including a 15-digit one. The form is started directly,
 * without logging in.
 */
package com.example.healthycampus.account;

import android.app.Activity;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.personal.ApproveActivity_;
import com.example.healthycampus.until.IDCard;
import com.example.healthycampus.until.NumericalUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The field checks that the account forms rest on (NumericalUtils, IDCard). */
public class FieldRulesTest extends AccountTest {

    @Test
    public void idCardNeedsProvinceRealBirthDateAndCheckCharacter() {
        // Both an uppercase and a lowercase x check character pass.
        assertTrue(IDCard.IDCardValidate("510107200803152013"));
        assertTrue(IDCard.IDCardValidate("11010519491231002X"));
        assertTrue(IDCard.IDCardValidate("11010519491231002x"));
        // Same as the first valid number except for the final check digit.
        assertFalse("check character", IDCard.IDCardValidate("510107200803152014"));
        assertFalse("province 99", IDCard.IDCardValidate("990107200803152013"));
        // 2008-02-31 is not a date, so a number that is right in every other way is refused.
        assertFalse("31 February", IDCard.IDCardValidate("510107200802312018"));
        // A 2099 birth date lies in the future.
        assertFalse("born in the future", IDCard.IDCardValidate("510107209901012010"));
        assertFalse("17 digits", IDCard.IDCardValidate("51010720080315201"));
        assertFalse("letters", IDCard.IDCardValidate("5101072008031520AB"));
    }

    @Test
    public void namesPasswordsPhonesAndEmails() {
        // IsStrLength accepts 6 to 15 characters that mix letters and digits; too short, too long,
        // a single kind or any other character such as "_" fail.
        assertTrue(NumericalUtils.IsStrLength("abc123"));
        assertTrue(NumericalUtils.IsStrLength("abcdefghij12345"));
        assertFalse("5 characters", NumericalUtils.IsStrLength("abc12"));
        assertFalse("16 characters", NumericalUtils.IsStrLength("abcdefghij123456"));
        assertFalse("digits only", NumericalUtils.IsStrLength("123456"));
        assertFalse("letters only", NumericalUtils.IsStrLength("abcdef"));
        assertFalse("other characters", NumericalUtils.IsStrLength("abc_123"));

        // IsChinese needs Chinese characters only; a space or Latin letters fail.
        assertTrue(NumericalUtils.IsChinese("张小明"));
        assertFalse(NumericalUtils.IsChinese("张 明"));
        assertFalse(NumericalUtils.IsChinese("Tom"));

        // Mobile numbers are 11 digits; a 12 prefix or 10 digits fail.
        assertTrue(NumericalUtils.isMobileNO("13800000001"));
        assertTrue(NumericalUtils.IsHandset("19912345678"));
        assertFalse("starts with 12", NumericalUtils.isMobileNO("12800000001"));
        assertFalse("10 digits", NumericalUtils.isMobileNO("1380000000"));

        // An email needs an @ and a dotted domain.
        assertTrue(NumericalUtils.checkEmail("zhang.san@school.edu.cn"));
        assertFalse(NumericalUtils.checkEmail("zhang@school"));
        assertFalse(NumericalUtils.checkEmail("zhang.school.cn"));
    }

    @Test
    public void realNameFormTips() {
        Activity approve = start(ApproveActivity_.class);
        assertEquals("实名认证", text(approve, R.id.tx_title_center));
        // Empty fields give the complete-information tip before any format check.
        click(approve, R.id.bt_confirm);
        assertEquals("请填写完整信息", lastTip());
        type(approve, R.id.ed_name, "Zhang");
        type(approve, R.id.ed_carId, "510107200803152013");
        click(approve, R.id.bt_confirm);
        // The name format is checked before the ID number, which is valid here.
        assertEquals("请填写正确的姓名格式", lastTip());
        type(approve, R.id.ed_name, "张小明");
        type(approve, R.id.ed_carId, "51010720080315201");
        click(approve, R.id.bt_confirm);
        assertEquals("请填写正确的身份证号", lastTip());
        // A 15-digit number is of the 1900s: 1990-02-30 is no date.
        type(approve, R.id.ed_carId, "510107900230201");
        click(approve, R.id.bt_confirm);
        assertEquals("请填写正确的身份证号", lastTip());
    }
}
