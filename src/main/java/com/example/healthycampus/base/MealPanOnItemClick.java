/*
 * Callback passing a view, a position and a food name string to its implementer.
 */
package com.example.healthycampus.base;

import android.view.View;

public interface MealPanOnItemClick {
    void onItemClick(View view, int position, String foodName);
}
