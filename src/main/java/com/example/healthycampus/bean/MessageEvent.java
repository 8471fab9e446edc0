package com.example.healthycampus.bean;

/**
 * EventBus event; message names the screen that should reload (BaseUrl constants).
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
