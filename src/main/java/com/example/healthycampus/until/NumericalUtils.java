package com.example.healthycampus.until;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Input checks of the account and profile forms.
 */
public class NumericalUtils {

    /**
     * User names and passwords: 6 to 15 letters and digits, with at least one of each.
     */
    public static boolean IsStrLength(String str) {
        return str != null && str.matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,15}");
    }

    /**
     * Real names: Chinese characters only.
     */
    public static boolean IsChinese(String str) {
        return str != null && str.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * Same rule as isMobileNO.
     */
    public static boolean IsHandset(String handset) {
        return isMobileNO(handset);
    }

    public static boolean checkEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    /**
     * The form of an identity card number: 15 digits, or 17 digits and a digit or X.
     */
    public static boolean IsIDcard(String idCard) {
        return idCard != null && idCard.matches("\\d{15}|\\d{17}[0-9Xx]");
    }

    /**
     * The birth date in an identity card number as yyyy-MM-dd (15-digit numbers are of the 1900s).
     */
    public static String strData(String idCard) {
        String date = idCard.length() == 15 ? "19" + idCard.substring(6, 12) : idCard.substring(6, 14);
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /**
     * True for a real calendar date in yyyy-MM-dd form.
     */
    public static boolean isDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            format.parse(date);
            return date.matches("\\d{4}-\\d{2}-\\d{2}");
        } catch (ParseException e) {
            return false;
        }
    }
}
