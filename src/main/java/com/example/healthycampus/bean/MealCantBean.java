/*
 * Serializable set meal holding its name and the list of dishes it contains.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

public class MealCantBean implements Serializable {
    /**
     * The setter stores the caller's list and the getter returns it as is, so changes made on
     * either side are shared.
     */
    private List<MealDetailBean> dishesList;

    private String setMealName;

    public void setDishesList(List<MealDetailBean> dishesList) {
        this.dishesList = dishesList;
    }

    public void setSetMealName(String setMealName) {
        this.setMealName = setMealName;
    }

    public String getSetMealName() {
        return setMealName;
    }

    public List<MealDetailBean> getDishesList() {
        return dishesList;
    }
}
