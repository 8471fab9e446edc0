/*
 * Read-only result row. Every field, height, weight and score included, is a string, so numeric
 * comparison needs parsing, and a missing field reads as null.
 */
package com.example.healthycampus.bean;

/**
 * One student's result in a physique report item.
 */
public class StudentScoreBean {
    private String userName;
    private String gender;
    private String height;
    private String weight;
    private String itemData;
    private String itemScore;
    /**
     * itemLevel is stored as received and is not derived here from itemScore.
     */
    private String itemLevel;

    public String getUserName() {
        return userName;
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

    public String getItemData() {
        return itemData;
    }

    public String getItemScore() {
        return itemScore;
    }

    public String getItemLevel() {
        return itemLevel;
    }
}
