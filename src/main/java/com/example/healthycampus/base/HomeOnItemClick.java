/*
 * Callback whose single method receives a view and an int position from the caller.
 */
package com.example.healthycampus.base;

import android.view.View;

public interface HomeOnItemClick {

    void onHomeItemClick(View view, int position);
}
