/*
 * Fixed string keys, one per feature module, each a short name with a "Module" suffix, such as
 * "carModule" for CAR_TYPE.
 */
package com.elmelio.common_library.utils;

public class ModuleConstUtil {
    //车辆
    public static final String CAR_TYPE="carModule";

    //人员考勤
    public static final String ATT_TYPE="attModule";
    //设施
    public static final String FACILITY_TYPE="facilityModule";
    //保养
    public static final String MT_TYPE="mtModule";

    public static final String SEAL_TYPE="sealModule";
    //车辆信息
    public static final String CAR_INF_TYPE="carInfoModule";
    //安全
    public static final String SAFE_TYPE="safeModule";
    //事故
    public static final String ACCIDENT_RECORD_TYPE="accidentModule";
    //质量
    public static final String QUALITY_TYPE="qualityModule";

    //油量
    public static final String OIL_TYPE="oilModule";

    //考勤打卡
    public static final String CLOCK_IN_TYPE="clockInModule";

}
