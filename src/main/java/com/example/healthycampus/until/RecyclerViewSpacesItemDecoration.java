/*
 * Gives every item the same four offsets, looked up by key in the map held from the constructor
 * each time getItemOffsets runs.
 */
package com.example.healthycampus.until;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Spacing in pixels around every item, read from the keys top_decoration, bottom_decoration,
 * left_decoration and right_decoration (a missing key gives 0).
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final HashMap<String, Integer> spaces;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaces) {
        // The map is kept by reference, so entries changed later apply at the next layout pass.
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space("left_decoration"), space("top_decoration"),
                space("right_decoration"), space("bottom_decoration"));
    }

    /**
     * An absent key and a null value both give 0. For example, a map holding only
     * top_decoration=10 yields offsets (0, 10, 0, 0).
     */
    private int space(String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }
}
