/*
 * Callback for a click on a custom view, receiving only that view.
 */
package com.example.healthycampus.base;

import android.view.View;

public interface BaseCustomClick {
    void onItemCustomClick(View view);
}
