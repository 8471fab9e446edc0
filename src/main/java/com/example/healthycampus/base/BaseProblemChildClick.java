/*
 * Callback for a child click in a grouped list, with group and child positions.
 */
package com.example.healthycampus.base;

import android.view.View;

public interface BaseProblemChildClick {
    void problemChildClick(View view, int groupPosition, int childPosition);
}
