/*
 * Collects string codes for alert and reminder types, along with key strings for batch
 * alarm-handling actions and for values passed between screens. Codes are compared as text, not
 * parsed as numbers.
 */
package com.elmelio.common_library.constant;

/**
 * Every member is a public static final String literal, so the compiler inlines it into callers,
 * and changing a value means recompiling them. The alert codes cover 1 to 34 plus 76. The
 * source-type value "3" equals the alert code for monthly reimbursement above last month, so a
 * bare "3" only has meaning together with the field it was read from.
 */
public class AlertConstant {
    /**
     * 预警来源类型(2报警资源中心;3;运行异常)
     */
    public static final String OPERATIONAL_EXCEPTION_SOURCE_TYPE = "3";
    /**
     * 迟滞反馈
     */
    public static final String ABNORMAL_FEEDBACK_CODE = "19";
    /**
     *燃油费月度合计超标预警
     */
    public static final String MONTH_GAS_BILL_ALERT_CODE = "1";
    /**
     * 燃油费单月累计预警
     */
    public static final String GAS_BILL_MONTH_GRAND_TOTAL_ALERT_CODE = "2";
    /**
     * 单月报销费用高于上月预警
     */
    public static final String GAS_BILL_MONTH_HEIGHT_ALERT_CODE = "3";
    /**
     * 单月单车加油4次
     */
    public static final String SINGLE_ADD_OIL_HEIGHT_ALERT_CODE = "32";
    /**
     * 油卡报销时间晚于加油时间预警
     */
    public static final String GAS_BILL_MONTH_PROJECT_ALERT_CODE = "4";
    /**
     * 维保费横网预警
     */
    public static final String MAINTENANCE_ALERT_CODE = "5";
    /**
     * 行驶异常预警
     */
    public static final String CAR_USE_ALERT_CODE = "6";
    /**
     * 车辆怠速预警
     */
    public static final String IDLE_ALERT_CODE = "7";
    /**
     * GPS预警
     */
    public static final String GPS_ALERT_CODE = "8";
    /**
     *安全设备预警
     */
    public static final String SAFE_EQUIPMENT_ALERT_CODE = "9";
    /**
     * 保养超标预警
     */
    public static final String KEEP_OVER_ALERT_CODE = "10";
    /**
     * 行驶异常特殊预警
     */
    public static final String ANOMALY_SPECIAL_ALERT_CODE = "11";
    /**
     * 车辆超速预警
     */
    public static final String SPEED_WARNING_CODE = "12";
    /**
     * 安全快捷维保预警
     */
    public static final String SAFE_ALERT_CODE = "13";
    /**
     *挂靠站超时预警
     */
    public static final String DOCKED_OVERTIME_CODE = "14";
    /**
     * 出围栏预警
     */
    public static final String OUT_FENCE_CODE = "15";
    /**
     * 年检超标预警
     */
    public static final String YEAR_CHECK_OVER_ALERT_CODE = "16";
    /**
     * 抛锚预警
     */
    public static final String OIL_SPILL_CODE = "17";
    /**
     * 报警超时预警
     */
    public static final String TIMEOUT_OFFLINE_CODE = "18";
    /**
     * 低电量预警
     */
    public static final String LOW_POWER_CODE = "76";

    /**
     *保险超标预警
     */
    public static final String INSURANCE_OVER_ALERT_CODE = "20";

    /**
     * 提醒路况信息
     */
    public static final String ACCIDENT_REMINDER_CODE = "27";
    /**
     *保险费提醒
     */
    public static final String INSURANCE_TIPS_CODE = "25";
    /**
     * 年检费提醒
     */
    public static final String YEAR_CHECK_TIPS_CODE = "26";

    /**
     * 保养里程、天数提醒
     */
    public static final String MAINTENANCE_DAY_REMIND_CODE = "21";
    /**
     *燃油费单月项目超支提醒
     */
    public static final String GAS_BILL_MONTH_REMIND_CODE = "22";
    /**
     * 维保费单月项目超支提醒
     */
    public static final String GAS_BILL_MONTH_PROJECT_REMIND_CODE = "23";
    /**
     * 保养提醒（燃油费。维保费）
     */
    public static final String KEEP_TIPS_CODE = "24";
    /**
     * 燃油费单日提醒
     */
    public static final String GAS_BILL_DAY_REMIND_CODE = "28";

    /**
     * 运营超时预警
     */
    public static final String CAR_USE_LOW_ALERT_CODE = "30";
    /**
     * 车辆超速预警
     */
    public static final String SPEED_ALERT_CODE = "31";
    /**
     * 合规异常提醒
     */
    public static final String COMPLIANCE_EXCEPTION_TIPS_CODE = "33";
    /**
     * 小区内是否全员维保，是否完全正确横网预警
     */
    public static final String GARDEN_MAINTENANCE_TIPS_CODE = "34";

    /**
     * 车辆停保预警
     */
    public static final String CAR_KEEP_ALERT_CODE = "29";
    /**
     * 用论导航需要的常量
     * 报警批处理确认
     **/

    public static final String CHECK_BATCH_HANDLE_ALARM_CONFIRM= "checkBatchHandleAlarmConfirm";

    /**
     *  'EVENT_WARNING_GO_PROCESSING',          '去处理';
     *  'EVENT_WARNING_GO_FEED_BACK',           '去反馈';
     *  'EVENT_WARNING_GO_FEED_BACK_APPEAL',   '去申诉';
     */

    public static final String CHECK_BATCH_HANDLE_ALARM_FEED_BACK = "checkBatchHandleAlarmFeedBack";
    /**
     * The appeal key's text begins with the whole feedback key's text, so a prefix test for the
     * feedback key would also match the appeal key; only an exact equals check keeps the two
     * apart.
     */
    public static final String CHECK_BATCH_HANDLE_ALARM_APPEAL = "checkBatchHandleAlarmFeedBackAppeal";

    /**
     * These six strings are key names, not values. The side that stores a value and the side that
     * reads it must both use the same constant, and the type of each value is not fixed here.
     */
    public static final String PROJECT_ID = "projectId";
    public static final String ALARM_ID = "alarmId";
    /**
     * The name says this key carries a read-only mode for the receiving screen; the value itself
     * is set and checked outside this class.
     */
    public static final String READ_ONLY_MODE = "readOnlyMode";
    public static final String ALARM_REMIND_MODEL = "alarmRemindModel";
    public static final String ALARM_REMIND_MODEL_NAME = "alarmRemindModelName";
    /**
     * The source-type comment above lists 2 for the alarm resource center and 3 for operational
     * exceptions, the types a value under this key would hold.
     */
    public static final String ALARM_SOURCE_TYPE = "alarmSourceType";

}
