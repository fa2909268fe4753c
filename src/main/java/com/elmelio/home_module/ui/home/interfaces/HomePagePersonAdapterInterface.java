package com.elmelio.home_module.ui.home.interfaces;

import com.elmelio.network_library.model.home.GetEmpCountListByImportantJodBean;

import java.util.List;

/**
 * 首页人员点击事件回调
 */
public interface HomePagePersonAdapterInterface {
    //项目人员出勤率点击
    void projectPersonAttendanceOnClick();
    //考勤打卡点击
    void attendanceClockInOnClick();
    //重点工种点击
    void importantAttendanceOnClick(GetEmpCountListByImportantJodBean getEmpCountListByImportantJodBean , List<GetEmpCountListByImportantJodBean>list);
    //加班统计点击
    void overtimeOnClick();
    //质量上报点击
    void qualityOnClick();
    //质量筛选点击
    void selectQualityOnClick();


}
