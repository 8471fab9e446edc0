/*
 * Callback for a list item click with the view and its position.
 */
package com.example.healthycampus.base;

import android.view.View;

public interface BaseOnItemClick {
    void onItemClick(View view, int position);
}
