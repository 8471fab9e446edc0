/*
 * Callback contract receiving a view, an int position and a RecyclerView from its caller.
 */
package com.example.healthycampus.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface BaseRecycleOnItemClick {

    void onItemClick(View view, int position,RecyclerView recycleView);
}
