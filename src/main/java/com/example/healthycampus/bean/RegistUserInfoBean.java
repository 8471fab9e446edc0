/*
 * Gathers registration input in one Serializable object: String fields such as idCard, password,
 * phoneNo and type, the school, grade, class and student identifiers, plus a list of ResidAddress
 * entries and a list of ClassBean entries. It declares no constructor, so an instance starts with
 * every field null and is filled only through its setters.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

public class RegistUserInfoBean implements Serializable{
    private String idCard;
    private String normalUserName;
    private String password;
    private String phoneNo;
    private String username;
    private String type;
    private String schoolId;
    private String teacherName;
    /**
     * Serializing the bean writes this list along with each ResidAddress element, a type that
     * implements Serializable.
     */
    private List<ResidAddress> residentialAddress;
    private String classId;
    private String gradeId;
    private String studentNo;
    private String studentName;
    /**
     * Serializing the bean also requires this list and each ClassBean in it to be serializable;
     * otherwise writeObject fails with NotSerializableException.
     */
    private List<ClassBean> gradeClassList;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Stores the caller's list reference itself, with no copy, so later changes to that list show
     * through getGradeClassList.
     */
    public void setGradeClassList(List<ClassBean> gradeClassList) {
        this.gradeClassList = gradeClassList;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setNormalUserName(String normalUserName) {
        this.normalUserName = normalUserName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * As with gradeClassList, the list is kept by reference rather than copied.
     */
    public void setResidentialAddress(List<ResidAddress> residentialAddress) {
        this.residentialAddress = residentialAddress;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getNormalUserName() {
        return normalUserName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getUsername() {
        return username;
    }

    public String getType() {
        return type;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public String getClassId() {
        return classId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public List<ResidAddress> getResidentialAddress() {
        return residentialAddress;
    }

    public List<ClassBean> getGradeClassList() {
        return gradeClassList;
    }
}
