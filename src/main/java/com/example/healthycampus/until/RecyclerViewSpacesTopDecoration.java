package com.example.healthycampus.until;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Like RecyclerViewSpacesItemDecoration, but top_decoration only separates an item from the one
 * above it: the first item gets no top spacing.
 */
public class RecyclerViewSpacesTopDecoration extends RecyclerView.ItemDecoration {
    private final HashMap<String, Integer> spaces;

    public RecyclerViewSpacesTopDecoration(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int top = parent.getChildAdapterPosition(view) == 0 ? 0 : space("top_decoration");
        outRect.set(space("left_decoration"), top, space("right_decoration"), space("bottom_decoration"));
    }

    private int space(String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }
}
