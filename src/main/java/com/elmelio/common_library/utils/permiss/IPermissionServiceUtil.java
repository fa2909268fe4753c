/*
 * Three-callback contract for the granted, denied and settings outcomes of a permission request.
 */
package com.elmelio.common_library.utils.permiss;

public interface IPermissionServiceUtil {
    void onGranted();

    void onDenied();

    void onSetting();
}
