// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): called when a pull up at
// the end of the content passes the footer's height and is released.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
