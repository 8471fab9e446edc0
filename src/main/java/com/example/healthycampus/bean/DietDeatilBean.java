/*
 * Serializable pair of food name and weight text, built through the default constructor and
 * setters, with both fields null until set.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class DietDeatilBean implements Serializable {

    private String foodName;
    private String weight;

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getWeight() {
        return weight;
    }
}
