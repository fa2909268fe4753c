/*
 * String constants that tag which module a custom camera screen is opened for.
 */
package com.elmelio.common_library.ui.camera.config;

/**
 * desc   : 相机类型，自定义相机
 */

public class CameraType {

    public static final String QUALITY_CAMERA        = "qualityCamera";       //质检模块自定义相机
    public static final String SAFE_MODULE_CAMERA    = "safeModuleCamera";    //安全模块自定义相机


}
