package com.example.healthycampus.bean;

import java.util.List;

/**
 * The latest record(s) of a health measure with the total record count.
 */
public class TopBean<T> {
    private int count;
    private List<T> list;

    public int getCount() {
        return count;
    }

    public List<T> getList() {
        return list;
    }
}
