/*
 * Serializable wrapper holding a list of MapIntent objects; the accessors are named getMMap and
 * setMMap.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

public class MapIntentList implements Serializable {
    private List<MapIntent> mMap;

    public void setMMap(List<MapIntent> mMap) {
        this.mMap = mMap;
    }

    public List<MapIntent> getMMap() {
        return mMap;
    }
}
