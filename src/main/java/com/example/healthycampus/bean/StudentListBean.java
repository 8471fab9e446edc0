/*
 * Wraps a List of StudentBean in one Serializable object. Both its only constructor and the setter
 * store the given list reference as is, without copying.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

public class StudentListBean implements Serializable {

    private List<StudentBean> studentBeans;

    public void setStudentBeans(List<StudentBean> studentBeans) {
        this.studentBeans = studentBeans;
    }

    public List<StudentBean> getStudentBeans() {
        return studentBeans;
    }

    public StudentListBean(List<StudentBean> studentBeans) {
        this.studentBeans = studentBeans;
    }
}
