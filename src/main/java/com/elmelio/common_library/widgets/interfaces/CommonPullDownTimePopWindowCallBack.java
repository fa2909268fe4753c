package com.elmelio.common_library.widgets.interfaces;

/**
 * Delivers the chosen start and end time as strings.
 */
public interface CommonPullDownTimePopWindowCallBack {
    /**
     * 筛选结果回调
     *
     * @param startTime
     * @param endTime
     */
    void getFilterList(String startTime, String endTime);
}
