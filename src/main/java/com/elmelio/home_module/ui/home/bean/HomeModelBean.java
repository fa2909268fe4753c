/*
 * Describes one module of the home page: its permission code picks the view type the home list
 * uses, its name is carried for display, and object holds the module's data. getItemType derives
 * the type from the code alone each time it is called. Since permissionCode has no setter, an
 * entry's type never changes after construction, though object can be replaced.
 */
package com.elmelio.home_module.ui.home.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 首页模块实体：模块编码决定列表样式，object 为该模块的数据
 */
public class HomeModelBean implements Serializable, MultiItemEntity {

    /**
     * These values are the view types registered in HomePageAdapter; an unknown code falls back to
     * DEFAULT_MODEL.
     */
    public static final int DEFAULT_MODEL = 0;
    /**
     * No constant here has the value 13 or 14; DRIVER_MODEL follows MINI_BANNER_MODEL at 15.
     */
    public static final int DEFAULT_MODEL_100 = 1;
    public static final int DEFAULT_MODEL_29 = 2;
    public static final int DEFAULT_MODEL_1 = 3;
    public static final int PERSON_MODEL = 4;
    public static final int QUALITY_MODEL = 5;
    public static final int STATISTICAL_MODEL = 6;
    public static final int MENU_MODEL = 7;
    public static final int BIG_BANNER_MODEL = 8;
    public static final int SMALL_BANNER_MODEL = 9;
    public static final int DAILY_OPERATIONS_MODEL = 10;
    public static final int SMALL_TODAY_CLOCK_DAILY_MODEL = 11;
    public static final int MINI_BANNER_MODEL = 12;
    public static final int DRIVER_MODEL = 15;
    public static final int BASIC_MODEL = 16;
    public static final int DO_CARD_MODEL = 17;
    public static final int TASK_ORDER_MODEL = 18;
    public static final int TO_DO_MODEL = 19;
    public static final int TO_BE_READ_MODEL = 20;

    /**
     * Untyped: each module stores its own data type here, and the reader must cast it to what that
     * module's view expects.
     */
    private Object object;
    private String permissionCode;
    private String permissionName;

    /**
     * Neither argument is checked. A null code is allowed and maps to DEFAULT_MODEL.
     */
    public HomeModelBean(String permissionCode, String permissionName) {
        this.permissionCode = permissionCode;
        this.permissionName = permissionName;
    }

    @Override
    public int getItemType() {
        // Compares the code exactly, case included, against each known code in turn.
        // TextUtils.equals returns false for a null code, so a null code ends in DEFAULT_MODEL.
        // For example, "APPCGJ0609000" gives DRIVER_MODEL, 15, while "appcgj0609000" gives
        // DEFAULT_MODEL, 0.
        if (TextUtils.equals(permissionCode, "default_100")) {
            return DEFAULT_MODEL_100;
        } else if (TextUtils.equals(permissionCode, "default_29")) {
            return DEFAULT_MODEL_29;
        } else if (TextUtils.equals(permissionCode, "default_1")) {
            return DEFAULT_MODEL_1;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0606000")) {
            return PERSON_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0601000")) {
            return QUALITY_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0602000")) {
            return STATISTICAL_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0603000")) {
            return MENU_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0607000")) {
            return BIG_BANNER_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0604000")) {
            return SMALL_BANNER_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0605000")) {
            return DAILY_OPERATIONS_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0611000")) {
            return SMALL_TODAY_CLOCK_DAILY_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0615000")) {
            return MINI_BANNER_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0609000")) {
            return DRIVER_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0610000")) {
            return BASIC_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0612000")) {
            return DO_CARD_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0616000")) {
            return TASK_ORDER_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0618000")) {
            return TO_DO_MODEL;
        } else if (TextUtils.equals(permissionCode, "APPCGJ0620000")) {
            return TO_BE_READ_MODEL;
        } else {
            return DEFAULT_MODEL;
        }
    }

    public Object getObject() {
        return object;
    }

    /**
     * Setting data does not affect getItemType, which reads only permissionCode.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
