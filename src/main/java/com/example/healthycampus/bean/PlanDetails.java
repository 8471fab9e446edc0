/*
 * Serializable entry for one plan day, holding meal texts for breakfast, lunch, dinner and other,
 * plus a finish flag, an execution time and a start value, all set and read directly.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class PlanDetails implements Serializable {
    /**
     * startDate is an int while implementTime is a String; nothing here converts between them or
     * keeps them in step.
     */
    private int startDate;
    private String breakfast;//早餐
    private String lunch;//午餐
    private String dinner;//晚餐
    private String other;//其他
    /**
     * Kept as text, not a boolean, so a caller checks completion by comparing the stored string.
     */
    private String finishFlag;//完成标记
    private String implementTime;//执行时间
    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public void setFinishFlag(String finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setImplementTime(String implementTime) {
        this.implementTime = implementTime;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public int getStartDate() {
        return startDate;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public String getLunch() {
        return lunch;
    }

    public String getDinner() {
        return dinner;
    }

    public String getOther() {
        return other;
    }

    public String getFinishFlag() {
        return finishFlag;
    }

    public String getImplementTime() {
        return implementTime;
    }
}
