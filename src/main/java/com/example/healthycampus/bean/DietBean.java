/*
 * Serializable food description holding a name, content text and an image URL.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class DietBean implements Serializable {

    private String imageUrl;
    private String foodName;
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getContent() {
        return content;
    }

    /**
     * The only constructor sets name and content; imageUrl stays null until setImageUrl is called,
     * and no no-argument constructor exists.
     */
    public DietBean(String foodName, String content) {
        this.foodName = foodName;
        this.content = content;
    }
}
