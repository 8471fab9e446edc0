/*
 * Serializable record combining numeric class and grade ids, grade and class name strings, a
 * student number, an inCheck flag and a nested School. Several partial constructors fill only some
 * fields, leaving the rest at Java defaults of 0, null or false, so readers must not assume any
 * field beyond those a given constructor sets.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class ClassBean implements Serializable {

    /**
     * id is separate from classId; no constructor sets id, and only setId writes it, so it stays 0
     * otherwise.
     */
    private int id;

    private int classId;
    private int gradeId;
    private String grade;
    /**
     * className and clazzName are independent fields; setting one does not touch the other, and
     * only className is filled by constructors.
     */
    private String className;
    private String clazzName;
    private String studentNo;
    private boolean inCheck;
    /**
     * For a ClassBean with a non-null school to serialize, the School object must itself be
     * serializable.
     */
    private  School school;

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInCheck(boolean inCheck) {
        this.inCheck = inCheck;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public School getSchool() {
        return school;
    }

    public boolean isInCheck() {
        return inCheck;
    }

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public String getClazzName() {
        return clazzName;
    }

    public String getGrade() {
        return grade;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getClassId() {
        return classId;
    }

    public String getStudentNo() {
        return studentNo;
    }


    public ClassBean(int classId, int gradeId, String grade, String className) {
        this.classId = classId;
        this.gradeId = gradeId;
        this.grade = grade;
        this.className = className;
    }

    public ClassBean(String className, int classId) {
        this.className = className;
        this.classId = classId;
    }

    public ClassBean(String className) {
        this.className = className;
    }

    public ClassBean(int classId, int gradeId) {
        this.classId = classId;
        this.gradeId = gradeId;
    }

    public ClassBean() {
    }




}
