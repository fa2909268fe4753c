// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout; the served 2.x builds link
// against the old support library, which this AndroidX build has not): OnLoadMoreListener, hears a pull-up load-more.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
