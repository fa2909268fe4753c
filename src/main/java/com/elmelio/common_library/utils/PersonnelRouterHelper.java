/*
 * Answers personnel-screen routing questions from the state kept in Storage; the class holds no
 * state of its own.
 */
package com.elmelio.common_library.utils;

import android.text.TextUtils;

import com.elmelio.common_library.utils.storage.Storage;

/**
 * 人员管理的路由判断：当前项目是否直属项目，是否有编辑人员档案的权限。
 */
public class PersonnelRouterHelper {
    /** 直属项目的部门类型 */
    private static final String DEPARTMENT_TYPE_DIRECTLY = "10";

    /**
     * 当前项目是否直属项目
     */
    public boolean isDirectlyProject() {
        // A string comparison, so a null department type simply yields false.
        return TextUtils.equals(Storage.getInstance().getProjectInfo().getDepartmentType(), DEPARTMENT_TYPE_DIRECTLY);
    }

    /**
     * 是否可编辑人员档案（工作台查询后保存）
     */
    public boolean isEdit() {
        return Storage.getInstance().getInsidePersonEdit();
    }

    /**
     * 是否有人员统计的权限（人员管理模块的统计项）
     */
    public boolean isHasStatistics() {
        // Delegates to the permission-list check, so this is false when no login info is stored.
        return PermissionCodeUtils.checkPermissionCodeList("APPCGJ0133004");
    }
}
