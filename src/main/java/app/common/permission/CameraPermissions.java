/*
 * Names the permission groups requested for camera, location and storage use; the three camera
 * names all hold the same group and the two location names hold another, so callers may use any of
 * them.
 */
package app.common.permission;

import com.elmelio.common_library.utils.permiss.PermissionData;

/**
 * 拍照、选图和定位用到的权限组
 */
public class CameraPermissions {
    public static final String[] CAMERA = PermissionData.Group.CAMERA;
    public static final String[] CAMERA_PERMISSIONS = PermissionData.Group.CAMERA;
    public static final String[] PERMISSIONS = PermissionData.Group.CAMERA;
    public static final String[] LOCATION = PermissionData.Group.LOCATION;
    public static final String[] LOCATION_PERMISSIONS = PermissionData.Group.LOCATION;
    public static final String[] STORAGE = PermissionData.Group.STORAGE;
}
