package com.elmelio.home_module.ui.home.interfaces;

/**
 * 首页车队点击事件回调
 */
public interface HomePageCarAdapterInterface {
    //车辆用油量点击
    void useOilOnClick(int position);
    //大修点击
    void bigFixOnClick(int position);
    //保养维护点击
    void maintenanceOnClick(int position);
    //车辆出勤率点击
    void carAttendanceOnClick();
    //车辆异常点击
    void carExceptionOnClick();
}
