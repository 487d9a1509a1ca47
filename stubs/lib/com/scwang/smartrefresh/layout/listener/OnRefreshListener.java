// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (a pull-to-refresh library not served
// by any registry here): called when a pull down past the header is let go.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
