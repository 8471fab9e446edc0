/*
 * Serializable data holder for one grade, carrying two independent id and name pairs (id with
 * grade, gradeId with gradeName), a class list, a single class and a selection flag; each accessor
 * reads or writes one field with no checks or syncing.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 年级信息
 */
public class GradeBean implements Serializable {
    private int id;
    private String grade;
    /**
     * Independent of classNames; setting either never touches the other.
     */
    private List<ClassBean> classNameList;
    private ClassBean classNames;
    private int gradeId;
    private String gradeName;
    private boolean isCheck;//是否选中

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setClassNameList(List<ClassBean> classNameList) {
        this.classNameList = classNameList;
    }

    public void setClassNames(ClassBean classNames) {
        this.classNames = classNames;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getGrade() {
        return grade;
    }

    public List<ClassBean> getClassNameList() {
        return classNameList;
    }

    public ClassBean getClassNames() {
        return classNames;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    /**
     * Sets only id, grade and the flag; gradeId stays 0, and gradeName and both class fields stay
     * null.
     */
    public GradeBean(int id, String grade, boolean isCheck){
        this.id = id;
        this.grade = grade;
        this.isCheck = isCheck;
    }

    /**
     * Leaves every field at its default: null, 0 or false.
     */
    public GradeBean(){}
}
