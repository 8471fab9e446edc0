package com.example.healthycampus.base;

import java.util.List;

/**
 * Reply envelope whose data is a list. The statistics server answers with code instead of
 * messageCode.
 */
public class BaseListData<T> {
    private int messageCode;
    private String message;
    private int code;
    private List<T> data;

    public int getMessageCode() {
        return messageCode;
    }

    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }
}
