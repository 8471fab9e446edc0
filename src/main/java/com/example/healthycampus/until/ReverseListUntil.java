package com.example.healthycampus.until;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List helpers for chart data and the saved search history.
 */
public class ReverseListUntil {

    /**
     * A reversed copy of list (newest-first server data becomes oldest-first for the charts).
     */
    public static List<String> reverseList(List<String> list) {
        List<String> reversed = new ArrayList<>(list);
        Collections.reverse(reversed);
        return reversed;
    }

    /**
     * The items joined with commas.
     */
    public static String getJointStr(List<String> list) {
        return TextUtils.join(",", list);
    }
}
