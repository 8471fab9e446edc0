/*
 * Holds one report's measurement results as Strings, together with int id and reportId, userId,
 * grade and gender, in a Serializable object filled through setters. Its measurement fields carry
 * the same names as in StudentBean, so values can be copied from getter to setter. reportId is the
 * exception, since its type differs.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class StudentReportBean implements Serializable{

    /**
     * id and reportId both default to 0, because no constructor sets them.
     */
    private int id;
    /**
     * reportId is an int here, while StudentBean keeps it as a String. Moving a value across, e.g.
     * "12" to 12, needs Integer.parseInt, which throws NumberFormatException on empty or
     * non-numeric text.
     */
    private int reportId;
    private String userId;
    private String grade;

    /**
     * grade and gender are free text, and nothing ties grade to any grade id.
     */
    private String gender;
    /**
     * All eleven measurement fields from height to oneEightRun are Strings with no validation
     * here. Numeric use requires parsing; for example, "3.5" becomes 3.5 through
     * Double.parseDouble.
     */
    private String height;
    private String weight;
    private String vitalCapacity;
    private String fiftyRun;
    private String sittingCrook;
    private String oneMinuteRopeSkipping;
    private String oneMinuteSitUp;
    private String fiftyRunEight;
    private String longJump;
    private String pullOneUp;
    private String oneEightRun;

    public void setFiftyRun(String fiftyRun) {
        this.fiftyRun = fiftyRun;
    }

    public void setFiftyRunEight(String fiftyRunEight) {
        this.fiftyRunEight = fiftyRunEight;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLongJump(String longJump) {
        this.longJump = longJump;
    }

    public void setOneEightRun(String oneEightRun) {
        this.oneEightRun = oneEightRun;
    }

    public void setOneMinuteRopeSkipping(String oneMinuteRopeSkipping) {
        this.oneMinuteRopeSkipping = oneMinuteRopeSkipping;
    }

    public void setOneMinuteSitUp(String oneMinuteSitUp) {
        this.oneMinuteSitUp = oneMinuteSitUp;
    }

    public void setPullOneUp(String pullOneUp) {
        this.pullOneUp = pullOneUp;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setSittingCrook(String sittingCrook) {
        this.sittingCrook = sittingCrook;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVitalCapacity(String vitalCapacity) {
        this.vitalCapacity = vitalCapacity;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getId() {
        return id;
    }

    public int getReportId() {
        return reportId;
    }

    public String getUserId() {
        return userId;
    }

    public String getGrade() {
        return grade;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getVitalCapacity() {
        return vitalCapacity;
    }

    public String getFiftyRun() {
        return fiftyRun;
    }

    public String getSittingCrook() {
        return sittingCrook;
    }

    public String getOneMinuteRopeSkipping() {
        return oneMinuteRopeSkipping;
    }

    public String getOneMinuteSitUp() {
        return oneMinuteSitUp;
    }

    public String getFiftyRunEight() {
        return fiftyRunEight;
    }

    public String getLongJump() {
        return longJump;
    }

    public String getPullOneUp() {
        return pullOneUp;
    }

    public String getOneEightRun() {
        return oneEightRun;
    }
}
