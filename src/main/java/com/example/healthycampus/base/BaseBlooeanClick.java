/*
 * Callback for a list item click that also reports a checked state.
 */
package com.example.healthycampus.base;

import android.view.View;

public interface BaseBlooeanClick {
    void onItemClick(View view, int position, boolean checked);
}
