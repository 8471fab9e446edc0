package com.example.healthycampus.bean;

/**
 * One plan item id in a batch check-in (myItemList of myPlan/updateBatchFinishFlag).
 */
public class MealBatch {
    private String id;

    public MealBatch(String id) {
        this.id = id;
    }
}
