/*
 * Serializable holder of an image URL, image name and parent id, all Strings with no explicit
 * constructor, so each is null until its setter runs; parentId is text here, unlike the int
 * parentId in FoodDetailsls.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class FileImageBean implements Serializable {

    private String imageUrl;
    private String imageName;
    private String parentId;

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public String getParentId() {
        return parentId;
    }
}
