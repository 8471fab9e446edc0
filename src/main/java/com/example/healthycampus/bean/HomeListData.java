/*
 * Serializable pair of a title and an int image value for one home-list row.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

/**
 * 首页列表数据
 */
public class HomeListData implements Serializable {
    private String homeTitle;
    private int homeImage;

    public void setHomeImage(int homeImage) {
        this.homeImage = homeImage;
    }

    public void setHomeTitle(String homeTitle) {
        this.homeTitle = homeTitle;
    }

    public String getHomeTitle() {
        return homeTitle;
    }

    public int getHomeImage() {
        return homeImage;
    }

    /**
     * This is the only constructor, so both values must be given at creation; setters can replace
     * either later.
     */
    public HomeListData(String homeTitle,int homeImage){
        this.homeTitle = homeTitle;
        this.homeImage = homeImage;
    }
}
