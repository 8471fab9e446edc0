package com.example.healthycampus.base;

/**
 * Reply envelope whose data is a plain string (ids, codes, messages).
 */
public class BaseData {
    private int messageCode;
    private String message;
    private String data;

    public int getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
