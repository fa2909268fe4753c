/*
 * Integer codes that tell which screen a doodle result is handled for, numbered 0 through 6
 * without gaps.
 */
package com.elmelio.common_library.ui.camera.config;

/**
 * desc   : 涂鸦处理类型
 */

public class DoodleSetType {

    /**
     * Each code is distinct, so one int is enough to tell the screens apart.
     */
    public static final int ADD_OIL              = 0;    //司机加油界面
    public static final int MAINTENANCE          = 1;    //车辆维护界面
    public static final int ADD_OVERTIME         = 2;    //司机加班界面
    public static final int SAFE_MODULE          = 3;    //安全模块界面
    public static final int ACCIDENT             = 4;    //异常事件界面
    public static final int SAFE_EVENT           = 5;    //安全隐患界面
    public static final int QUALITY_INSPECTION   = 6;    //质检模块界面


}
