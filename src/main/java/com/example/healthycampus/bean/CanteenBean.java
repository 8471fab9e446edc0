/*
 * Serializable grouping of one canteen's id and name with three lists of MealCantBean entries, one
 * per meal, each stored and returned as given.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

public class CanteenBean implements Serializable {

    private int canteenId;
    private String canteenName;

    /**
     * Setters keep the caller's list and getters return that same object, so edits through either
     * side show in both; each list is null until set, and serializing needs its elements to be
     * serializable too.
     */
    private List<MealCantBean> showBreakfast;
    private List<MealCantBean> showDinner;
    private List<MealCantBean> showLunch;

    public void setCanteenId(int canteenId) {
        this.canteenId = canteenId;
    }

    public void setCanteenName(String canteenName) {
        this.canteenName = canteenName;
    }

    public void setShowBreakfast(List<MealCantBean> showBreakfast) {
        this.showBreakfast = showBreakfast;
    }

    public void setShowDinner(List<MealCantBean> showDinner) {
        this.showDinner = showDinner;
    }

    public void setShowLunch(List<MealCantBean> showLunch) {
        this.showLunch = showLunch;
    }

    public int getCanteenId() {
        return canteenId;
    }

    public String getCanteenName() {
        return canteenName;
    }

    public List<MealCantBean> getShowBreakfast() {
        return showBreakfast;
    }

    public List<MealCantBean> getShowLunch() {
        return showLunch;
    }

    public List<MealCantBean> getShowDinner() {
        return showDinner;
    }
}
