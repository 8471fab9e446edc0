/*
 * One row type shared by several statistics replies. Fields absent from a given reply stay null,
 * so callers read only those that reply fills.
 */
package com.example.healthycampus.bean;

/**
 * One row of the statistics replies (class survey, physical rating, BMI and vision shares).
 */
public class PercentBean {
    /**
     * Every value, counts and percentages included, is a string. Sort or sum them only after
     * parsing: as text, "12" sorts before "9".
     */
    private String name;
    private String tag;
    private String value;
    private String percent;
    private String classNum;
    private String className;
    private String studentNum;
    private String boyNum;
    private String girlNum;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    public String getPercent() {
        return percent;
    }

    public String getClassNum() {
        return classNum;
    }

    public String getClassName() {
        return className;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getBoyNum() {
        return boyNum;
    }

    public String getGirlNum() {
        return girlNum;
    }
}
