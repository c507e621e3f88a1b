/*
 * Stand-in for the SmartRefreshLayout library's api.RefreshLayout, which no registry serves: the
 * pull-to-refresh container as its refresh listener sees it. Written from this app's callers; only
 * what they use.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    /**
     * Starts refreshing as if the content had been pulled down, calling the listener.
     */
    void autoRefresh();

    /**
     * Ends the refreshing state after a successful load.
     */
    void finishRefresh();

    /**
     * Ends the refreshing state; success false tells a failed load.
     */
    void finishRefresh(boolean success);
}
