/*
 * Serializable record mixing a day's calorie figures with per-meal lists and plan-item fields such
 * as item id, sort key, plan id and finish flags, exposed through plain accessors. No value is
 * derived: totalCalories is stored text and is not computed from the three meal values, so keeping
 * them consistent is up to whoever sets them. There is no explicit constructor, so a new instance
 * has null objects, id 0 and both booleans false.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

public class EatFoodBean implements Serializable {

    private int id;
    private String dateName;
    /**
     * Calorie fields are Strings; breakfast "300", lunch "500" and dinner "400" only become a
     * total of 1200 if the caller parses and adds them and stores the result with
     * setTotalCalories.
     */
    private String totalCalories;
    private String breakfastCalories;
    private String lunchCalories;
    private String dinnerCalories;
    /**
     * The meal lists are raw List types, so element types are unchecked and callers cast on read;
     * setters keep the passed list itself, not a copy.
     */
    private List breakfast;
    private List lunch;
    private List dinner;
    private String logoUrl;
    private String itemId;
    private String item;
    private String itemSort;
    private String myPlanId;
    /**
     * The isExit field is written by setExit and read by isExit; allFinishFlag is a boolean while
     * finishFlag is a separate String, and nothing here keeps the two in step.
     */
    private boolean isExit;
    private boolean allFinishFlag;
    private String healthModule;
    private String finishFlag;

    public void setAllFinishFlag(boolean allFinishFlag) {
        this.allFinishFlag = allFinishFlag;
    }

    public void setBreakfast(List breakfast) {
        this.breakfast = breakfast;
    }

    public void setBreakfastCalories(String breakfastCalories) {
        this.breakfastCalories = breakfastCalories;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public void setDinner(List dinner) {
        this.dinner = dinner;
    }

    public void setDinnerCalories(String dinnerCalories) {
        this.dinnerCalories = dinnerCalories;
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }

    public void setFinishFlag(String finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setHealthModule(String healthModule) {
        this.healthModule = healthModule;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemSort(String itemSort) {
        this.itemSort = itemSort;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLunch(List lunch) {
        this.lunch = lunch;
    }

    public void setLunchCalories(String lunchCalories) {
        this.lunchCalories = lunchCalories;
    }

    public void setMyPlanId(String myPlanId) {
        this.myPlanId = myPlanId;
    }

    public void setTotalCalories(String totalCalories) {
        this.totalCalories = totalCalories;
    }

    public int getId() {
        return id;
    }

    public String getDateName() {
        return dateName;
    }

    public String getTotalCalories() {
        return totalCalories;
    }

    public String getBreakfastCalories() {
        return breakfastCalories;
    }

    public String getLunchCalories() {
        return lunchCalories;
    }

    public String getDinnerCalories() {
        return dinnerCalories;
    }

    public List getBreakfast() {
        return breakfast;
    }

    public List getLunch() {
        return lunch;
    }

    public List getDinner() {
        return dinner;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItem() {
        return item;
    }

    public String getItemSort() {
        return itemSort;
    }

    public String getMyPlanId() {
        return myPlanId;
    }

    public boolean isExit() {
        return isExit;
    }

    public String getFinishFlag() {
        return finishFlag;
    }

    public String getHealthModule() {
        return healthModule;
    }

    public boolean isAllFinishFlag() {
        return allFinishFlag;
    }
}
