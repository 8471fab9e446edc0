/*
 * Serializable holder for one food entry: a name, a weight kept as text and an integer heat value,
 * set through the constructor or the setters.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class AddFoodBean implements Serializable {

    private String foodName;
    private String foodWeight;
    private int foodHeat;

    public void setFoodHeat(int foodHeat) {
        this.foodHeat = foodHeat;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setFoodWeight(String foodWeight) {
        this.foodWeight = foodWeight;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getFoodWeight() {
        return foodWeight;
    }

    public int getFoodHeat() {
        return foodHeat;
    }

    /**
     * This is the only constructor, so the class has no no-argument constructor; foodWeight stays
     * a String while foodHeat is an int, so any numeric work on the weight needs parsing first.
     */
    public AddFoodBean(String foodName, String foodWeight, int foodHeat) {
        this.foodName = foodName;
        this.foodWeight = foodWeight;
        this.foodHeat = foodHeat;
    }
}
