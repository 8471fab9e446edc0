/*
 * Bundles a message, an int sex, class and grade ids and an int type into one object built in a
 * single constructor call. Unlike the other beans here, it does not implement Serializable.
 */
package com.example.healthycampus.bean;

public class StudentMessageEvent  {
    private String message;
    private int sex;
    private String classId;//班级
    private String gradeId;//年级
    private int type;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public int getSex() {
        return sex;
    }

    public String getClassId() {
        return classId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public int getType() {
        return type;
    }

    /**
     * This is the only constructor, so every instance must be given all five values in this order.
     * The setters can change them afterwards.
     */
    public StudentMessageEvent(String message, int sex, String classId, String gradeId, int type) {
        this.message = message;
        this.sex = sex;
        this.classId = classId;
        this.gradeId = gradeId;
        this.type = type;
    }
}
