/*
 * Lets the owner of a table adapter react when a row is clicked, receiving that row's daily
 * statistics bean.
 */
package com.elmelio.home_module.ui.attendance.table_adapter.interfaces;

import com.elmelio.network_library.model.home.GetClockDailyStatisticsListBean;

/**
 *  表格 回调
 * */
public interface TableContentAdapterCallback {
    void getClockDailyStatisticsListBeanClick(GetClockDailyStatisticsListBean getClockDailyStatisticsListBeans);
}
