// Stand-in for XPopup (com.lxj.xpopup): a list of texts beside an anchor view; tapping one tells
// the OnSelectListener its position and text and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {

    private String[] data = new String[0];
    private OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context) {
        super(context);
    }

    /** The icons (drawable ids, may be empty) are taken for the call; the list shows the texts. */
    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
                dismiss();
            }
        });
        addView(list, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
