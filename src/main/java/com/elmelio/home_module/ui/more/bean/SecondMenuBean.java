/*
 * Wraps one entry of a second-level menu: an untyped payload plus a permission code and name. As a
 * MultiItemEntity it supplies the view type that a multi-type list adapter uses to pick a row
 * layout. That type depends only on the permission code and is recomputed on every getItemType
 * call, so changing the code changes the layout. Unrecognized codes fall back to DEFAULT_MODEL.
 */
package com.elmelio.home_module.ui.more.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 描述: 二级菜单实体<br/>
 */
public class SecondMenuBean implements Serializable, MultiItemEntity {

    // 样式分类变量
    public static final int DEFAULT_MODEL = 0;
    /**
     * These constants are the view types returned by getItemType; each non-default value pairs
     * with exactly one permission code there.
     */
    public static final int DEFAULT_MODEL_100 = 1;
    public static final int PROJECT_ATTENDANCE_MODEL = 2;
    public static final int IMPORTANT_ATTENDANCE_MODEL = 3;
    public static final int ATTENDANCE_CLOCK_MODEL = 4;
    public static final int QUALITY_MODEL = 5;
    public static final int OVERTIME_MODEL = 6;
    public static final int CAR_ATTENDANCE_MODEL = 7;
    public static final int CAR_EXCEPTION_MODEL = 8;
    public static final int USE_OIL_MODEL = 9;
    public static final int MAINTENANCE_MODEL = 10;
    public static final int BIG_FIX_MODEL = 11;
    public static final int OPERATION_ANALYSIS_MODEL = 12;
    public static final int LC_EVENT_MODEL = 13;
    public static final int LC_DAILY_EVENT_MODEL = 14;

    /**
     * Untyped payload for the row; its real type depends on the view type, so readers must cast
     * it.
     */
    private Object object;

    private String permissionCode;
    /**
     * permissionName is set only through constructors, and nothing shown here reads it.
     */
    private String permissionName;

    public SecondMenuBean(Object object, String permissionCode, String permissionName) {
        this.object = object;
        this.permissionCode = permissionCode;
        this.permissionName = permissionName;
    }


    /**
     * Compares with TextUtils.equals, which is exact, case-sensitive and accepts null; a null or
     * unlisted code yields DEFAULT_MODEL (0). For example, "APPCONTENT0008" returns QUALITY_MODEL
     * (5), but "appcontent0008" returns 0. The branch order differs from the constant order, but
     * each code appears only once, so the order does not change any result.
     */
    @Override
    public int getItemType() {
        if (TextUtils.equals(permissionCode, "default_100")) {
            return DEFAULT_MODEL_100;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0006")) {
            return PROJECT_ATTENDANCE_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0007")) {
            return IMPORTANT_ATTENDANCE_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0010")) {
            return ATTENDANCE_CLOCK_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0008")) {
            return QUALITY_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0009")) {
            return OVERTIME_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0001")) {
            return CAR_ATTENDANCE_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0002")) {
            return CAR_EXCEPTION_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0003")) {
            return USE_OIL_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0004")) {
            return MAINTENANCE_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0005")) {
            return BIG_FIX_MODEL;
        } else if (TextUtils.equals(permissionCode, "SECOND_ANALYSIS_OF_OPERATION_TOTAL_MODULE_CODE")) {
            return OPERATION_ANALYSIS_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0018")) {
            return LC_EVENT_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCONTENT0019")) {
            return LC_DAILY_EVENT_MODEL;
        } else {
            return DEFAULT_MODEL;
        }
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    /**
     * Changing the code changes the view type that getItemType reports on its next call.
     */
    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }

    /**
     * Leaves object null, so getObject returns null for rows built this way.
     */
    public SecondMenuBean(String permissionCode, String permissionName) {
        this.permissionCode = permissionCode;
        this.permissionName = permissionName;
    }

    /**
     * All fields start null, so getItemType reports DEFAULT_MODEL.
     */
    public SecondMenuBean() {
    }

    public SecondMenuBean(String permissionCode) {
        this.permissionCode = permissionCode;
    }
}
