package com.elmelio.home_module.ui.attendance.widget.interfaces;

import com.elmelio.network_library.model.home.GetClockDailyStatisticsListBean;

/**
 * 表格行点击回调
 */
public interface TableLinearlayoutClickCallback {
    /**
     * 点击item回调
     */
    void onItemClick(GetClockDailyStatisticsListBean data);
}
