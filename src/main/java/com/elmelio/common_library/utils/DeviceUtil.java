/*
 * Provides a device id kept across launches in the "Const" preferences, plus an emulator guess
 * drawn from Build fields.
 */
package com.elmelio.common_library.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * 设备信息：本机唯一标识（登录与打卡时上报）和模拟器判断
 */
public class DeviceUtil {

    private static final String DEVICE_UUID = "DEVICE_UUID";

    private DeviceUtil() {
    }

    /**
     * 由 ANDROID_ID 生成的 UUID，取不到时随机生成；生成一次后保存，之后都返回同一个值
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceUUID() {
        String saved = SPUtils.getInstance("Const").getString(DEVICE_UUID);
        // Once stored, the saved value is returned on every call, so a later change of ANDROID_ID
        // does not change the id while that preference holds it.
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        String androidId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // nameUUIDFromBytes is deterministic, so the same ANDROID_ID bytes always yield the same
        // id. Only the random fallback differs between runs that found nothing saved.
        String uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        SPUtils.getInstance("Const").put(DEVICE_UUID, uuid);
        return uuid;
    }

    /**
     * 按系统构建信息判断是否运行在模拟器上
     */
    public static boolean isEmulator() {
        // Any one matching test is enough, except that brand and device must both start with
        // "generic" to count together.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }
}
