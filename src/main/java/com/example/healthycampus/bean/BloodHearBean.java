/*
 * Serializable flat record of measurement readings such as pressure, heart rate, eyesight and body
 * size values, plus a score, a level, a status and a measure time, each with a plain setter and
 * getter. Every reading is held as a String, so the class does no unit conversion, range check or
 * parsing, and callers that compare or compute must convert the text themselves and handle null
 * for any field never set. There is no explicit constructor, so the default one builds an instance
 * with all String fields null and id 0.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class BloodHearBean implements Serializable {

    /**
     * Readings are stored as text, so compared as strings "120" sorts before "90" because '1'
     * comes before '9'; convert to numbers before ordering or doing arithmetic.
     */
    private String systolicPressure;
    private String diastolicPressure;
    private String heartRate;
    private String fasting;
    private String nonFasting;
    private String bloodOxygen;
    private String pulseRate;
    private String duration;
    private String leftEye;
    private String rightEye;
    private String colorDiscrimination;
    private String bmi;
    private String height;
    private String weight;
    private String itemScore;
    private String itemLevel;
    /**
     * The only int field; it reads 0 until setId is called, so 0 can mean either never set or a
     * real id of zero.
     */
    private int id;
    /**
     * measureTime is kept as an unparsed String, so any date ordering depends on the format of
     * whatever text is passed to setMeasureTime.
     */
    private String measureTime;
    private String status;
    private String temperature;

    public void setBloodOxygen(String bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setColorDiscrimination(String colorDiscrimination) {
        this.colorDiscrimination = colorDiscrimination;
    }

    public void setDiastolicPressure(String diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFasting(String fasting) {
        this.fasting = fasting;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemLevel(String itemLevel) {
        this.itemLevel = itemLevel;
    }

    public void setItemScore(String itemScore) {
        this.itemScore = itemScore;
    }

    public void setLeftEye(String leftEye) {
        this.leftEye = leftEye;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setNonFasting(String nonFasting) {
        this.nonFasting = nonFasting;
    }

    public void setPulseRate(String pulseRate) {
        this.pulseRate = pulseRate;
    }

    public void setRightEye(String rightEye) {
        this.rightEye = rightEye;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSystolicPressure(String systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSystolicPressure() {
        return systolicPressure;
    }

    public String getDiastolicPressure() {
        return diastolicPressure;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getFasting() {
        return fasting;
    }

    public String getNonFasting() {
        return nonFasting;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getBloodOxygen() {
        return bloodOxygen;
    }

    public String getPulseRate() {
        return pulseRate;
    }

    public String getDuration() {
        return duration;
    }

    public String getLeftEye() {
        return leftEye;
    }

    public String getRightEye() {
        return rightEye;
    }

    public String getColorDiscrimination() {
        return colorDiscrimination;
    }

    public String getBmi() {
        return bmi;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getItemScore() {
        return itemScore;
    }

    public String getItemLevel() {
        return itemLevel;
    }

    public int getId() {
        return id;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public String getStatus() {
        return status;
    }
}
