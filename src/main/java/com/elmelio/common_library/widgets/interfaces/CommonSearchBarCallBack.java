package com.elmelio.common_library.widgets.interfaces;

/**
 * Only getSearchStr and filterOnClick must be implemented; the date callbacks default to doing
 * nothing.
 */
public interface CommonSearchBarCallBack {
    /**
     * 搜索框字符串回调
     *
     * @param searchStr
     */
    void getSearchStr(String searchStr);

    /**
     * 搜索框时间回调
     *
     * @param date
     */
    default void getDate(String date) {
    }

    /**
     * 搜索框周期日期
     *
     * @param startDate
     * @param endDate
     */
    default void getWeekDate(String startDate, String endDate) {
    }
    ;

    /**
     * 筛选按钮点击回调
     */
    void filterOnClick();
}
