package com.example.healthycampus.until.indexeslist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin keys for the name index: Chinese characters by their (first) pinyin reading, other
 * characters as themselves, upper case.
 */
public class Util {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * The sort key of str, e.g. "张三" gives "ZHANGSAN"; null gives "".
     */
    public static String getStringForSort(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : str.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                builder.append(pinyin[0]);
            } else {
                builder.append(Character.toUpperCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * The index letter of str: the first letter of its sort key, or '#' when that is not A to Z.
     */
    public static char getIndex(String str) {
        String key = getStringForSort(str);
        if (key.length() > 0 && key.charAt(0) >= 'A' && key.charAt(0) <= 'Z') {
            return key.charAt(0);
        }
        return '#';
    }
}
