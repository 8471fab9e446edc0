/*
 * Serializable wrapper around one map from food library entries to lists of food details, exposed
 * through a plain getter and setter.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MapIntent implements Serializable {
    private Map<FoodLibraryBean, List<FoodDetailsl>> mMap;

    public void setMap(Map<FoodLibraryBean, List<FoodDetailsl>> mMap) {
        this.mMap = mMap;
    }

    public Map<FoodLibraryBean, List<FoodDetailsl>> getMap() {
        return mMap;
    }
}
