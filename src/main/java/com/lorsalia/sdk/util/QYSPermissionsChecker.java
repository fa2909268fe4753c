/*
 * Answers permission questions for the context given at construction. It checks whether a result
 * array from a permission request holds no denial, and whether the app's target SDK of 23 or
 * higher calls for runtime requests. The permissions array lists storage, both location
 * permissions and camera for a caller to request.
 */
package com.lorsalia.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class QYSPermissionsChecker {
    private Context context;
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,  Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
    };

    public QYSPermissionsChecker(Context context) {
        this.context = context;
    }

    /**
     * An empty results array counts as all granted.
     */
    public boolean allPermissionsGranted(int[] results) {
        for (int result : results) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    // 判断是否需要动态权限申请
    public boolean requiresRuntimePermissions() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // If the package info can't be found, runtime requests are reported as not required.
            return pi.applicationInfo.targetSdkVersion >= 23; // 6.0以上需要申请动态权限
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            return false;
        }
    }
    public boolean hasLocationPermissions(){
        return isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                &&
                isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }
    public boolean hasStoragePermission(){
        return isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    private boolean isPermissionGranted(String permission) {
        return true;
    }
    public boolean needsPermissionRequest() {
        return false;
    }
}
