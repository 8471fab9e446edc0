/*
 * Read-only student record covering identity, placement and verification. It holds both a flat
 * schoolName string and a nested School object, each filled from its own field, so each must be
 * read where it is stored.
 */
package com.example.healthycampus.bean;

/**
 * A student's record: identity, school, grade and class, and its verification state.
 */
public class UserDetail {
    /**
     * id is a primitive int, so an absent value reads as 0; studentId is a separate string key.
     */
    private int id;
    private String studentId;
    private String studentName;
    private String username;
    private String gender;
    /**
     * age is text, not a number, so parse it before comparing or doing arithmetic.
     */
    private String age;
    private String idCard;
    private String phoneNo;
    private String avatarUrl;
    private String studentNo;
    private String schoolName;
    /**
     * school is set independently of schoolName, so check it for null before reading its id or
     * address.
     */
    private School school;
    /**
     * grade and gradeName are two separate strings, and nothing here derives one from the other.
     */
    private String grade;
    private String gradeName;
    private String className;
    private String joinDate;
    /**
     * verifyStatus, verifyTime and verifyOpinion stay raw strings; nothing converts the time into
     * a date or the status into a flag.
     */
    private String verifyStatus;
    private String verifyTime;
    private String verifyOpinion;

    public int getId() {
        return id;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getUsername() {
        return username;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public School getSchool() {
        return school;
    }

    public String getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public String getVerifyOpinion() {
        return verifyOpinion;
    }
}
