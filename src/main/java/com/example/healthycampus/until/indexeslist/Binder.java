package com.example.healthycampus.until.indexeslist;

import android.widget.ListView;

/**
 * Links a ListView sorted by index letter to an IndexView: picking a letter scrolls the list to
 * the first item filed under it. getListItemKey gives the text an item is filed by.
 */
public abstract class Binder {
    private final ListView listView;
    private final IndexView indexView;

    public Binder(ListView listView, IndexView indexView) {
        this.listView = listView;
        this.indexView = indexView;
    }

    public abstract String getListItemKey(int position);

    public void bind() {
        indexView.setOnIndexSelectListener(new IndexView.OnIndexSelectListener() {
            @Override
            public void onIndexSelect(char letter) {
                int count = listView.getAdapter() == null ? 0 : listView.getAdapter().getCount();
                for (int i = 0; i < count; i++) {
                    if (Util.getIndex(getListItemKey(i)) == letter) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }
}
