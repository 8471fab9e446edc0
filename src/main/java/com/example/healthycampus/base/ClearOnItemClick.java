/*
 * Callback that takes a view, a position and an extra int code chosen by the caller.
 */
package com.example.healthycampus.base;

import android.view.View;

public interface ClearOnItemClick {
    void onItemClick(View view, int position, int code);
}
