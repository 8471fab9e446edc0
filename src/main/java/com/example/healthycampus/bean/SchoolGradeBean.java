package com.example.healthycampus.bean;

import java.util.List;

/**
 * A school with its grades (and their classes).
 */
public class SchoolGradeBean<T> {
    private School school;
    private List<T> gradeList;

    public School getSchool() {
        return school;
    }

    public List<T> getGradeList() {
        return gradeList;
    }
}
