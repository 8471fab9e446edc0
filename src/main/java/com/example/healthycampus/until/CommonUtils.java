/*
 * Small static helpers: null-or-empty checks for strings and lists, collecting regex matches,
 * two-decimal formatting, and validating a user-entered min/max pair against allowed bounds, with
 * a toast on failure.
 */
package com.example.healthycampus.until;

import android.content.Context;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * 判断string是否为空
     *
     * @return
     */
    public static boolean isNull(String str) {
        // Only null or zero length counts as empty; a string of spaces returns false.
        return (str == null || str.length() == 0);

    }

    /**
     * 判断是否为空
     * @param strings
     * @return
     */
    public static boolean isNull(List<?> strings) {
        // Null or zero size only; a list holding only null elements is not empty.
        return strings == null || strings.size() == 0;
    }

    /**
     * 正则表达式
     * @param args
     * @param parten
     * @return
     */
    public static List<String> getRegEx(String args, String parten) {
        List<String> stringList = new ArrayList<>();
        // Each find() resumes after the previous match, so the result lists every non-overlapping
        // match in order. For example, [0-9]+ over "a12b3" gives ["12", "3"], and no match gives
        // an empty list.
        Pattern pattern = Pattern.compile(parten);
        Matcher matcher = pattern.matcher(args);

        while (matcher.find()) {
            stringList.add(matcher.group());
        }
        return stringList;
    }


    /**
     * 保留两位小数点
     * @param score
     * @return
     */
    public static String getNum(Float score){
        String result;
        // 构造方法的字符格式这里如果小数不足2位,会以0补足
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        // The pattern always keeps at least one integer digit and rounds to two decimals, for
        // example 3.14159 becomes "3.14".
        result = decimalFormat.format(score);
        return result;
    }

    public static String getNumDouble(Double score){
        String result;
        // 构造方法的字符格式这里如果小数不足2位,会以0补足
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        result = decimalFormat.format(score);
        return result;
    }

    /**
     * Returns true only when both strings are non-empty, lie within minValue..maxValue, and min
     * does not exceed max; every failed check shows the same toast. With bounds 0..10, ("2","8")
     * passes, ("8","2") fails the order check and ("-1","8") fails the range check. Non-numeric
     * text makes Float.valueOf throw NumberFormatException.
     */
    public static boolean getValueRange(String min,String max,float minValue,float maxValue,Context context){
        Float value = null;
        Float value1 = null;
        if(min.isEmpty() || max.isEmpty()){
            Toast.makeText(context,"请输入的范围在"+minValue+"~"+ maxValue+"之间的值",Toast.LENGTH_LONG).show();
            return false;
        }
        if(!min.isEmpty() && !max.isEmpty()){
            value = Float.valueOf(min);
            value1 = Float.valueOf(max);
        }
        if(minValue > value || maxValue < value1){
            Toast.makeText(context,"请输入的范围在"+minValue+"~"+ maxValue+"之间的值",Toast.LENGTH_LONG).show();
            return false;
        }
        if(value > value1){
            Toast.makeText(context,"请输入的范围在"+minValue+"~"+ maxValue+"之间的值",Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
}
