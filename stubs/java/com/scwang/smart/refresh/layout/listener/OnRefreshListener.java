// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout; the served 2.x builds link
// against the old support library, which this AndroidX build has not): OnRefreshListener, hears a pull-down refresh.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
