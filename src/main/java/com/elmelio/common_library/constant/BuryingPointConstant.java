package com.elmelio.common_library.constant;

/**
 * 埋点常量类
 */
public class BuryingPointConstant {
    /**
     * 推送
     */
    public static String OUTMSG_CLICK = "outMsgClick";
    /**
     * 首页相机进入
     */
    public static String HOME_CAMERA_EVENT = "homeCameraEvent";

    /**
     * 首页摇一摇写日报入口
     */
    public static String SHAKE_WRITE_DAILY_EVENT = "shakeWriteDailyEvent";
    /**
     * 管理车辆按钮
     */
    public static String VEHICLE_MGT_CLICK = "vehicleMgtClick";
    /**
     * 运营概况按钮
     */
    public static String OPERATIONS_STATIS_CLICK = "operationsStatisClick";
    /**
     * 运营日报按钮
     */
    public static String OPERATIONS_DAILY_CLICK = "operationsDailyClick";
    /**
     * 运营排名按钮
     */
    public static String OPERATIONAL_RANKING_CLICK = "operationalRankingClick";
    /**
     * 人员管理按钮
     */
    public static String PERSONNEL_MGT_CLICK = "personnelMgtClick";

    /**
     * 公告按钮
     */
    public static String NOTICE_CLICK = "noticeClick";

    /**
     * 车辆调动按钮
     */
    public static String VEHICLE_MOBILIZATION_CLICK = "vehicleMobilizationClick";
    /**
     * 油卡管理按钮
     */
    public static String OIL_MGT_CLICK = "oilMgtClick";
    /**
     * 费用统计按钮
     */
    public static String BUDGET_REPORT_CLICK = "budgetReportClick";
    /**
     * 非业务收入按钮
     */
    public static String NONBUSINESS_INCOME_CLICK = "nonbusinessIncomeClick";
    /**
     * 安保管控按钮
     */
    public static String SECURITY_CONTROL_CLICK = "securityControlClick";
    /**
     * 维保管理按钮
     */
    public static String MAINTENANCE_MGT_CLICK = "maintenanceMgtClick";
    /**
     * 车辆轨迹按钮
     */
    public static String VEHICLE_TRAJECTORY_CLICK = "vehicleTrajectoryClick";
    /**
     * 站点调度按钮
     */
    public static String STATION_MONITORING_CLICK = "stationMonitoringClick";
    /**
     * 测量规划按钮
     */
    public static String SURVEY_PLANNING_CLICK = "surveyPlanningClick";
    /**
     * 除雪作业按钮
     */
    public static String SNOW_WORK_CLICK = "snowWorkClick";
    /**
     * 城管车辆巡查按钮
     */
    public static String CITY_PATROL_CLICK = "cityPatrolClick";
    /**
     * 经营简报按钮
     */
    public static String BUSINESS_BRIEFING_CLICK = "businessBriefingClick";
    /**
     * 非工作时间加班按钮
     */
    public static String OVERTIME_STATISTICS_CLICK = "overTimeStatisticsClick";
    /**
     * 补卡记录中心按钮
     */
    public static String CLOCK_RECORD_CENTER_CLICK = "clockRecordCenterClick";
    /**
     * 待办模块按钮
     */
    public static String TO_DO_MODULE_CLICK = "toDoModuleClick";
    /**
     * 考勤打卡模块按钮
     */
    public static String ATTENDANCE_CLOCK_MODULE_CLICK = "attendanceClockModuleClick";
    /**
     * 出勤确认底部按钮
     */
    public static String ATTENDANCE_CONFIRMATION_BOTTOM_CLICK = "attendanceConfirmationBottomClick";

    /**
     * 出勤统计按钮
     */
    public static String CLOCK_STATISTICS_CLICK = "clockStatisticsClick";
    /**
     * 管理区排名按钮
     */
    public static String QLY_WORKING_CIRCLE_CLICK = "qly_workingCircleClick";

    /**
     * 定位界面--人按钮
     */
    public static String LOC_PERSON_CLICK = "loc_personClick";
    /**
     * 定位界面--车按钮
     */
    public static String LOC_VEHICLE_CLICK = "loc_vehicleClick";
    /**
     * 定位界面--设施按钮
     */
    public static String LOC_FACILITIES_CLICK = "loc_facilitiesClick";
    /**
     * 定位界面--网格按钮
     */
    public static String LOC_ROSTER_GRID_CLICK = "loc_rosterGridClick";
    /**
     * 定位界面--轨迹按钮
     */
    public static String LOC_P_TRAJECTORY_CLICK = "loc_pTrajectoryClick";
    /**
     * 车辆定位--呼叫按钮
     */
    public static String LOC_C_CALL_CLICK = "loc_cCallClick";
    /**
     * 车辆定位--轨迹按钮
     */
    public static String LOC_C_TRAJECTORY_CLICK = "loc_cTrajectoryClick";
    /**
     * 车辆定位--导航按钮
     */
    public static String LOC_C_NAV_CLICK = "loc_cNavClick";
    /**
     * 定位界面--图层按钮
     */
    public static String LOC_LAYER_CLICK = "loc_layerClick";
    /**
     * 待办模块（出勤/加班/保洁）
     */
    public static String HOME_TO_DO_CLICK = "homeToDoClick";

    /**
     * 绩效评估：评估中心按钮
     */
    public static String QLY_EVALUATION_CENTER_CLICK = "qly_evaluationCenterClick";
    /**
     * 绩效评估：评分查询按钮
     */
    public static String QLY_EVALUATION_SCORE_CLICK = "qly_evaluationScoreClick";
    /**
     * 绩效评估：采集记录按钮
     */
    public static String QLY_EVENT_MGT_CLICK = "qly_eventMgtClick";

    //专题二级指标详情埋点
    /**
     * 二级指标详情埋点 车辆出勤
     */
    public static String SUB_INDEX_EVEN_VEH_ATT = "subIndexEvenVehAtt";
    /**
     * 二级指标详情埋点  人员出勤
     */
    public static String SUB_INDEX_EVENT_PERSON_ATT = "subIndexEventPersonAtt";
    /**
     * 二级指标详情埋点  人员重点点位到岗率
     */
    public static String SUB_INDEX_EVENT_IMPORTANT_PERSON_ATT = "subIndexEventImportantPersonAtt";
    /**
     * 二级指标详情埋点  人员点位覆盖情况
     */
    public static String SUB_INDEX_EVEN_PERSON_POINT = "subIndexEvenPersonPoint";
    /**
     * 二级指标详情埋点  车辆运行异常
     */
    public static String SUB_INDEX_EVEN_VEH_ABNORMAL_WARNING = "subIndexEvenVehAbnormalWarning";
    /**
     * 二级指标详情埋点  车辆运行提醒
     */
    public static String SUB_INDEX_EVEN_VEH_ABNORMAL_TIP = "subIndexEvenVehAbnormalTip";
    /**
     * 二级指标详情埋点  加班
     */
    public static String SUB_INDEX_EVEN_OVER_WORK_STATISTICS = "subIndexEvenOverworkStatistics";
    /**
     * 二级指标详情埋点  加班费
     */
    public static String SUB_INDEX_EVEN_OVER_WORK_COST = "subIndexEvenOverworkCost";
    /**
     * 二级指标详情埋点  维保费
     */
    public static String SUB_INDEX_EVEN_MAINTENANCE_COST = "subIndexEvenMaintenanceCost";
    /**
     * 二级指标详情埋点  燃油费
     */
    public static String SUB_INDEX_EVEN_OIL_COST = "subIndexEvenOilCost";
    /**
     * 二级指标详情埋点  巡查
     */
    public static String SUB_INDEX_EVEN_PATROL = "subIndexEvenPatrol";

}
