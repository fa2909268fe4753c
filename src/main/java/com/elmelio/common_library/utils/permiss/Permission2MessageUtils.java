/*
 * Maps a requested permission set to the title and message of the explanation dialog shown before
 * asking for it. The single method tests the argument against fixed permission groups in turn and
 * fills a new PermissionMessageBean. The static strings it picks from are built once at class
 * load, and each tip starts with its own title.
 */
package com.elmelio.common_library.utils.permiss;

import android.Manifest;

import com.blankj.utilcode.util.ArrayUtils;

import java.util.Arrays;

public class Permission2MessageUtils {

    /**
     * 根据权限或者权限组返回申请权限时的提示信息
     *
     * @param permission 权限可以是权限组、也可以是单个
     * @return 返回提示信息
     */
    public static PermissionMessageBean p2MessageAction(String... permission) {
        PermissionMessageBean permissionMessageBean = new PermissionMessageBean();
        String message;
        // Stays the title when nothing matches or the argument is null.
        String title = "温馨提示";
        if (permission != null) {
            // Arrays.equals needs the same length and the same order, so a group with one
            // permission dropped or reordered matches none of the exact-group branches.
            if (Arrays.equals(permission, PermissionData.Group.BASE)) {
                message = BASE_TIPS;
                title = BASE_TTL;
            } else if (Arrays.equals(permission, PermissionData.Group.WORK)) {
                message = WORK_TIPS;
                title = WORK_TTL;
            } else if (Arrays.equals(permission, PermissionData.Group.AUDIO)) {
                message = AUDIO_TIPS;
                title = AUDIO_TTL;
            } else if (Arrays.equals(permission, PermissionData.Group.CALENDAR)) {
                message = CALENDAR_TIPS;
                title = CALENDAR_TTL;
            } else if (Arrays.equals(permission, PermissionData.Group.CAMERA)) {
                message = CAMERA_TIPS;
                title = CAMERA_TTL;
            } else if (Arrays.equals(permission, PermissionData.Group.LOCATION)) {
                message = LOCATION_TIPS;
                title = LOCATION_TTL;
            } else if (Arrays.equals(permission, PermissionData.Group.STORAGE)) {
                message = STORAGE_TIPS;
                title = STORAGE_TTL;
            } else if (ArrayUtils.contains(permission, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                message = BACKGROUND_LOCATION_TIPS;
                title = BACKGROUND_LOCATION_TTL;
            } else {
                // Generic message with the default title.
                message = "当前功能需要一些使用权限,点击确定后将申请权限,点击取消后关闭此对话框";
            }
        } else {
            // Null input gives an empty message with the default title.
            message = "";
        }
        permissionMessageBean.setMessage(message);
        permissionMessageBean.setTitle(title);
        return permissionMessageBean;
    }

    /**
     * Titles are declared before the tips because static fields initialize in text order; a tip
     * placed above its title would concatenate the text null instead of the title.
     */
    public static String BASE_TTL = "\"智慧城服\"需要使用位置信息、存储空间权限";
    public static String WORK_TTL = "\"智慧城服\"需要使用位置信息、照相机、存储空间权限";
    public static String AUDIO_TTL = "\"智慧城服\"需要使用录音、存储空间权限";
    public static String CALENDAR_TTL = "\"智慧城服\"需要使用日历权限";
    public static String CAMERA_TTL = "\"智慧城服\"需要使用相机、存储空间权限";
    public static String CAMERAS_TTL = "\"智慧城服\"需要使用相机权限";
    public static String LOCATION_TTL = "\"智慧城服\"需要使位置信息权限";
    public static String STORAGE_TTL = "\"智慧城服\"需要使用存储空间权限";
    public static String BACKGROUND_LOCATION_TTL = "\"智慧城服\"需要使用后台定位权限";

    /**
     * Each tip is its title plus a purpose sentence, so editing a title changes both the dialog
     * title and the start of its message.
     */
    public static String SCAN_TIPS = CAMERA_TTL + "，用于相机拍照和在存储器上读取图片识别二维码,需要您允许";
    public static String BASE_TIPS = BASE_TTL + "，获取位置信息用于照片添加水印和位置存储和访问存储管理上的文件,需要您允许";
    public static String WORK_TIPS = WORK_TTL + "，获取位置信息用于照片添加水印和位置存储、使用相机拍照和访问图片,需要您允许";
    public static String AUDIO_TIPS = AUDIO_TTL + "，用于录制音频和在存储上面保存音频文件,需要您允许";
    public static String CALENDAR_TIPS = CALENDAR_TTL + "，当前功能需要将数据保存在系统日历上,需要您允许";
    public static String CAMERA_TIPS = CAMERA_TTL + "，用于相机拍照和在存储器上保存图片,需要您允许";
    public static String CAMERAS_TIPS = CAMERAS_TTL + "，用于相机拍照和在存储器上保存图片,需要您允许";
    public static String LOCATION_TIPS = LOCATION_TTL + "，用于获取位置信息用于照片添加水印和位置存储,需要您允许";
    public static String STORAGE_TIPS = STORAGE_TTL + "，用于将文件保存在存储上面和读取存储上面的文件,需要您允许";
    public static String STORAGE_TO_TIPS = STORAGE_TTL + "，用于将文件保存在存储上面和读取存储上面的文件,需要您允许";
    public static String BACKGROUND_LOCATION_TIPS = BACKGROUND_LOCATION_TTL + "，用于在后台获取您当前的位置信息,需要您允许";

}
