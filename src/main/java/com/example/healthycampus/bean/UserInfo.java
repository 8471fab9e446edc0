/*
 * Carries a user's profile and contact details together with four message counts, as plain data
 * behind getters and setters with no checks or computed values. It is Serializable, so Java
 * serialization can write an instance out whole.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, so every String starts null and every int starts
 * 0 until its setter is called.
 */
public class UserInfo implements Serializable {

    private String username;
    /**
     * Unlike the four int counts below, this count is kept as text and is not parsed here.
     */
    private String count;
    private String qqNum;
    private String wechat;
    private String email;
    private String contactPerson;
    private String contactRelationship;
    private String contactPhone;
    /**
     * These four counts default to 0 when never set.
     */
    private int systemCount;
    private int personalCount;
    private int warningCount;
    /**
     * Stored on its own through setTotalCount; nothing here adds the system, personal and warning
     * counts to produce it, so the four values can disagree.
     */
    private int totalCount;

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactRelationship(String contactRelationship) {
        this.contactRelationship = contactRelationship;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPersonalCount(int personalCount) {
        this.personalCount = personalCount;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWarningCount(int warningCount) {
        this.warningCount = warningCount;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getUsername() {
        return username;
    }

    public String getCount() {
        return count;
    }

    public String getQqNum() {
        return qqNum;
    }

    public String getWechat() {
        return wechat;
    }

    public String getEmail() {
        return email;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactRelationship() {
        return contactRelationship;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getSystemCount() {
        return systemCount;
    }

    public int getPersonalCount() {
        return personalCount;
    }

    public int getWarningCount() {
        return warningCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
