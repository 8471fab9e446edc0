package com.example.healthycampus.base;

/**
 * Error reply body (messageCode and message only), parsed from the text onFailure receives.
 */
public class BaseMessaage {
    private int messageCode;
    private String message;

    public int getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }
}
