package com.example.healthycampus.bean;

/**
 * One banner page of the home screen.
 */
public class BannerBean {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
