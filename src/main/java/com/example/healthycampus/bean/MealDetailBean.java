/*
 * Serializable dish record with its name, description, a set meal name, a meals name and a flag
 * marking whether the entry is a meal.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class MealDetailBean implements Serializable {
    private String dishesName;
    /**
     * setMealName and mealsName are separate fields; setting one leaves the other unchanged.
     */
    private String setMealName;
    private boolean isMeal;
    private String mealsName;//所属的套餐
    private String dishesInfo;//描述

    public void setDishesInfo(String dishesInfo) {
        this.dishesInfo = dishesInfo;
    }

    public void setDishesName(String dishesName) {
        this.dishesName = dishesName;
    }

    public void setMeal(boolean meal) {
        isMeal = meal;
    }

    public void setMealsName(String mealsName) {
        this.mealsName = mealsName;
    }

    public void setSetMealName(String setMealName) {
        this.setMealName = setMealName;
    }

    public String getMealsName() {
        return mealsName;
    }

    public String getDishesName() {
        return dishesName;
    }

    public String getDishesInfo() {
        return dishesInfo;
    }

    public String getSetMealName() {
        return setMealName;
    }

    public boolean isMeal() {
        return isMeal;
    }

    /**
     * Fills name, set meal name and flag; mealsName and dishesInfo stay null until they are set.
     */
    public MealDetailBean(String dishesName, String setMealName, boolean isMeal){
        this.dishesName = dishesName;
        this.setMealName = setMealName;
        this.isMeal = isMeal;
    }

    /**
     * Leaves every String null and the flag false.
     */
    public MealDetailBean(){}
}
