/*
 * Declares a callback interface with a single no-argument method, success.
 */
package permission.callback;

/**
 * 权限全部授予后回调
 */
public interface PermissionCallback {
    void success();
}
