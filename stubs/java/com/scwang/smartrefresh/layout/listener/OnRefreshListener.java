/*
 * Stand-in for the SmartRefreshLayout library's listener.OnRefreshListener, which no registry
 * serves. Written from this app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /**
     * Called when a refresh starts; the listener ends it with finishRefresh.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
