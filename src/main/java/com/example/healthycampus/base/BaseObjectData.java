/*
 * Carries a reply whose data is one object of type T. With no setters or constructor, its fields
 * are filled only by reflective parsing.
 */
package com.example.healthycampus.base;

/**
 * Reply envelope whose data is one object.
 */
public class BaseObjectData<T> {
    private int messageCode;
    private String message;
    private T data;

    public int getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
