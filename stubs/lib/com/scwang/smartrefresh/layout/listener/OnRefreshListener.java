// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): called when a pull down
// passes the header's height and is released.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
