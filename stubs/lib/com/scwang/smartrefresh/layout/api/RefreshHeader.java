// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): marks the view that
// SmartRefreshLayout shows above its content while it is pulled down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {

    int STATE_NONE = 0;
    int STATE_PULL_DOWN = 1;
    int STATE_RELEASE_TO_REFRESH = 2;
    int STATE_REFRESHING = 3;
    int STATE_REFRESH_FINISH = 4;

    /** Called by the layout when its state changes, with one of the STATE_ values. */
    void onStateChanged(int state);
}
