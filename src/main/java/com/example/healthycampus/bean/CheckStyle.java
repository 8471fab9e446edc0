/*
 * Serializable triple of classType, title and type strings, filled through one of two constructors
 * or through the setters.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class CheckStyle implements Serializable{
    private String classType;
    private String title;
    private String type;

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassType() {
        return classType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public CheckStyle(String classType, String title, String type) {
        this.classType = classType;
        this.title = title;
        this.type = type;
    }

    public CheckStyle(String title, String classType) {
        this.classType = classType;
        this.title = title;
    }
}
