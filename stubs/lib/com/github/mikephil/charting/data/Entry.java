// Stand-in for MPAndroidChart (com.github.mikephil.charting): one data point, x and y.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {

    private float x;
    private float y;
    private Drawable icon;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    Entry(float x, float y, Drawable icon) {
        this.x = x;
        this.y = y;
        this.icon = icon;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** The icon drawn at this point, or null. */
    public Drawable getIcon() {
        return icon;
    }
}
