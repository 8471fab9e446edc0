/*
 * Holds an id, a name, a check flag and an int imageurl, with a no-arg constructor and a name-only
 * constructor.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class ScaleTypeBean implements Serializable {
    private int id;
    private String name;
    private boolean isCheck;
    /**
     * imageurl is an int despite its name, so it cannot hold a URL string.
     */
    private int imageurl;

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageurl(int imageurl) {
        this.imageurl = imageurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getImageurl() {
        return imageurl;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public int getId() {
        return id;
    }

    public ScaleTypeBean() {
    }

    /**
     * Sets only name; id and imageurl stay 0 and isCheck stays false.
     */
    public ScaleTypeBean(String name) {
        this.name = name;
    }
}
