// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (a pull-to-refresh library not served by
// any registry here): what a refresh or load-more listener is handed to close the header or
// footer again after the given delay in milliseconds.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayed);

    void finishLoadmore(int delayed);
}
