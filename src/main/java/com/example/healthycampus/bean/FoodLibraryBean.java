/*
 * One food category whose id and name are fixed at construction. click is the only mutable state,
 * and its setter flips it.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

/**
 * A food category of the food library; click marks the selected category.
 */
public class FoodLibraryBean implements Serializable {
    private int id;
    private String name;
    private boolean click;

    /**
     * Leaves id 0, name null and click false.
     */
    public FoodLibraryBean() {
    }

    /**
     * The argument order is name, click, id, which differs from the field order.
     */
    public FoodLibraryBean(String name, boolean click, int id) {
        this.name = name;
        this.click = click;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
