/*
 * Read-only exercise record. type, measureTime and duration are strings, so any time or length
 * arithmetic must parse them first.
 */
package com.example.healthycampus.bean;

/**
 * One exercise record (motion/selectByPage).
 */
public class MoveBean {
    private String type;
    private String measureTime;
    private String duration;

    public String getType() {
        return type;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public String getDuration() {
        return duration;
    }
}
