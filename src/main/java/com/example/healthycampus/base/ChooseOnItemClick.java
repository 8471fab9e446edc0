/*
 * Single-method callback that receives a view and an int position from its caller.
 */
package com.example.healthycampus.base;

import android.view.View;

public  interface ChooseOnItemClick {
    void onChooseOnItemClick(View view,int position);
}
