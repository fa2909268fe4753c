/*
 * Callbacks a permission request reports through; both default to doing nothing.
 */
package com.elmelio.common_library.utils.permiss;

/**
 * 申请权限回调接口
 *
 */
public interface IPermissionService {
    default void Successful() {
    }

    /**
     * 当前权限不存在的话会弹出带有“去设置”的对话框，点击后回调此方法（当前方法）
     */
    default void settingUp() {
    }
}
