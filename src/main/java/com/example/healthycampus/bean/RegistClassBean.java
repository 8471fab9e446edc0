package com.example.healthycampus.bean;

/**
 * A class picked at registration, under the name the registration screens use; ClassBean holds
 * the fields.
 */
public class RegistClassBean extends ClassBean {

    public RegistClassBean(int classId, int gradeId) {
        super(classId, gradeId);
    }

    public RegistClassBean(int classId, int gradeId, String grade, String className) {
        super(classId, gradeId, grade, className);
    }
}
