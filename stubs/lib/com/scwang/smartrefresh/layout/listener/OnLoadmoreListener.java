// Stand-in for SmartRefreshLayout 1.x's OnLoadmoreListener (a pull-to-refresh library not served
// by any registry here): called when a pull up past the footer is let go.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}
