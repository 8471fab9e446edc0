/*
 * Serializable row describing one dish by type, name, calories and weight, all held as Strings.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class DietListBean implements Serializable {

    private String type;
    private String dishesName;
    private String dishesCalories;
    private String dishesWeight;

    public void setDishesCalories(String dishesCalories) {
        this.dishesCalories = dishesCalories;
    }

    public void setDishesName(String dishesName) {
        this.dishesName = dishesName;
    }

    public void setDishesWeight(String dishesWeight) {
        this.dishesWeight = dishesWeight;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This is the only constructor, so every instance starts with all four values given and no
     * no-argument constructor exists; calories and weight are text, so "300" and "200" must be
     * parsed to sum to 500 rather than concatenated to "300200".
     */
    public DietListBean(String type, String dishesName, String dishesCalories, String dishesWeight) {
        this.type = type;
        this.dishesName = dishesName;
        this.dishesCalories = dishesCalories;
        this.dishesWeight = dishesWeight;
    }

    public String getType() {
        return type;
    }

    public String getDishesName() {
        return dishesName;
    }

    public String getDishesCalories() {
        return dishesCalories;
    }

    public String getDishesWeight() {
        return dishesWeight;
    }
}
