/*
 * Serializable record of one history entry, holding its time, type, image address and movement
 * time as plain strings with direct accessors.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class HistoryRecordBean implements Serializable {
    /**
     * time and movementTime are independent text fields; nothing derives one from the other.
     */
    private String time;
    private String type;
    private String imageUrl;
    private String movementTime;//运动时间

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMovementTime(String movementTime) {
        this.movementTime = movementTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getMovementTime() {
        return movementTime;
    }
}
