/*
 * Serializable holder for one body-measurement result: a status tag and name, the measurement
 * time, readings for many kinds of check, and a list of advice entries. Every reading is kept as a
 * String exactly as set, with no parsing, unit handling or range checks. Any reading never set
 * stays null. Each getter and setter maps one-to-one onto a field.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 体格检测结果说明
 */
public class HealthAdvice implements Serializable {
    private String status;//状态：正常 -success 标记颜色 异常 -danger 标记颜色
    private String statusName;//状态名称
    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String measureTime;//测量时间
    /**
     * Blood pressure is held as two separate strings. A caller wanting numbers must parse each
     * one, for example "120" and "80", and must handle null or non-numeric text itself.
     */
    private String systolicPressure;//收缩压
    private String diastolicPressure;//舒张压
    private String heartRate;//心率
    /**
     * Fasting and non-fasting values are independent fields; nothing here requires one to be set
     * when the other is.
     */
    private String fasting;//空腹值
    private String nonFasting;//非空腹值
    private String temperature;//体温
    private String duration;//持续时间
    private String bloodOxygen;//血氧饱和度
    private String pulseRate;//脉率
    private String totalCalories;//总卡路里
    /**
     * Each eye has its own string, so left and right results never share a field.
     */
    private String leftEye;//左眼数据
    private String rightEye;//右眼数据
    private String colorDiscrimination;//色觉数据
    private String height;//身高
    private String weight;//体重
    /**
     * Stored as given, not computed from height and weight; updating either of those leaves this
     * value unchanged.
     */
    private String bmi;//体质
    /**
     * Score and level are separate strings, so nothing keeps them consistent with each other.
     */
    private String itemScore;//项目分数
    private String itemLevel;//项目等级
    private List<HealthAdviceBean> advise;//身体意见

    /**
     * Keeps the caller's list reference, so later additions or removals on that list show through
     * this bean.
     */
    public void setAdvise(List<HealthAdviceBean> advise) {
        this.advise = advise;
    }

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

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSystolicPressure(String systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTotalCalories(String totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns the held list itself, or null if it was never set; edits made through it change this
     * bean's advice.
     */
    public List<HealthAdviceBean> getAdvise() {
        return advise;
    }

    public String getTotalCalories() {
        return totalCalories;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getMeasureTime() {
        return measureTime;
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

    /**
     * Returns 0 when setId was never called.
     */
    public int getId() {
        return id;
    }
}
