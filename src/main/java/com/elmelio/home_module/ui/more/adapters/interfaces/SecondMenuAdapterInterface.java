/*
 * Click callbacks that a second-level menu adapter forwards to its host. The maintenance, big-fix,
 * oil and overtime callbacks pass an int type. importantAttendanceOnClick passes the tapped bean
 * together with the whole list it came from. The other five callbacks take no arguments.
 */
package com.elmelio.home_module.ui.more.adapters.interfaces;

import com.elmelio.network_library.model.home.GetEmpCountListByImportantJodBean;

import java.util.List;

public interface SecondMenuAdapterInterface {
    /**
     * 修护维修回调
     */
    void maintenanceOnClick(int type);

    /**
     * 大小修回调
     */
    void bigFixOnClick(int type);

    /**
     * 加油回调
     */
    void useOilOnClick(int type);

    /**
     * 加班回调
     */
    void overtimeOnClick(int type);

    /**
     * 质检回调
     */
    void qualityOnClick();

    /**
     * 选择质检回调
     */
    void selectQualityOnClick();

    /**
     * 车辆出勤详情回调
     */
    void carAttendanceOnClick();

    /**
     * 重点项目出勤情况回调
     */
    void importantAttendanceOnClick(GetEmpCountListByImportantJodBean bean, List<GetEmpCountListByImportantJodBean> list);

    /**
     * 考勤打卡
     */
    void attendanceClockInOnClick();

    /**
     * 项目人员出勤情况回调
     */
    void projectPersonAttendanceOnClick();

}
