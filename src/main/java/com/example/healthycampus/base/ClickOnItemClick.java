/*
 * Callback with the same view, position and int code signature as ClearOnItemClick, but as a
 * distinct type.
 */
package com.example.healthycampus.base;

import android.view.View;

public interface ClickOnItemClick {
    void onItemClick(View view, int position, int code);
}
