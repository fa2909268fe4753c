/*
 * Static helpers that turn asset-inventory fields into display values. A status code becomes a
 * label with text and background colours, and two or three strings are joined with a separator
 * into a title or message line. The join helpers treat null and empty parts alike through
 * TextUtils.isEmpty.
 */
package com.elmelio.message_module.ui.assetInventory.utils;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.elmelio.message_module.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 资产清查 - 工具类
 */
public class AssetInventoryUtils {
    /**
     * 获取清查任务状态
     */
    public static Map getAssetInventoryCheckStatus(String checkState) {
        // Returns a raw Map with the key text (a String) and the keys textColor and bgColor
        // (colour ints). Any code other than "2" to "5" keeps an empty text with the base_white
        // and base_color_C5C5C5 resource colours set below.
        Map bgMap = new HashMap();
        int textColor = ContextCompat.getColor(Utils.getApp(), R.color.base_white);
        int bgColor = ContextCompat.getColor(Utils.getApp(), R.color.base_color_C5C5C5);
        String text = "";
        // checkState must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (checkState) {
            case "2":
                text = "未开始";
                textColor = ContextCompat.getColor(Utils.getApp(), R.color.base_color_FF5306);
                // Color.parseColor reads eight-digit strings as ARGB, so the leading 20 is an
                // alpha of 0x20 (32 of 255) over the given RGB. The six-digit value used for "5"
                // is fully opaque.
                bgColor = Color.parseColor("#20FF5306");
                break;
            case "3":
                text = "进行中";
                textColor = ContextCompat.getColor(Utils.getApp(), R.color.base_color_main_color);
                bgColor = Color.parseColor("#203370FF");
                break;
            case "4":
                text = "审批中";
                textColor = ContextCompat.getColor(Utils.getApp(), R.color.base_color_FF8F06);
                bgColor = Color.parseColor("#20FF8F06");
                break;
            case "5":
                text = "已结束";
                textColor = ContextCompat.getColor(Utils.getApp(), R.color.base_color_8A9399);
                bgColor = Color.parseColor("#EFF1F2");
                break;
        }
        bgMap.put("text", text);
        bgMap.put("textColor", textColor);
        bgMap.put("bgColor", bgColor);
        return bgMap;
    }

    /**
     * 标题 -- 清查任务
     */
    public static String getTitle(String checkName, String businessName) {
        // Example: ("Plan", null) builds "Plan/", and the trailing slash is then cut to give
        // "Plan". (null, "Biz") gives "Biz", and two empty parts give "".
        StringBuilder str = new StringBuilder("");
        if (!TextUtils.isEmpty(checkName)) {
            str.append(checkName).append("/");
        }
        if (!TextUtils.isEmpty(businessName)) {
            str.append(businessName);
        }
        String resultStr = str.toString();
        // Only one trailing slash is removed, even when it belongs to businessName: ("A", "B/")
        // returns "A/B".
        if (resultStr.endsWith("/")) {
            resultStr = resultStr.substring(0, resultStr.length() - 1);
        }
        return resultStr;
    }

    /**
     * 标题 -- 车辆
     */
    public static String getCarTitle(String vehBrandCn, String model) {
        StringBuilder str = new StringBuilder("");
        if (!TextUtils.isEmpty(vehBrandCn)) {
            str.append(vehBrandCn).append("-");
        }
        if (!TextUtils.isEmpty(model)) {
            str.append(model);
        }
        String resultStr = str.toString();
        // Trims the same way as getTitle but with a hyphen. ("Brand", "") gives "Brand", and a
        // model ending in "-" loses that hyphen.
        if (resultStr.endsWith("-")) {
            resultStr = resultStr.substring(0, resultStr.length() - 1);
        }
        return resultStr;
    }

    /**
     * 获取消息
     */
    public static String getMessage(String text1, String text2, String text3) {
        StringBuilder str = new StringBuilder("");
        if (!TextUtils.isEmpty(text1)) {
            str.append(text1).append("/");
        }
        if (!TextUtils.isEmpty(text2)) {
            str.append(text2).append("/");
        }
        if (!TextUtils.isEmpty(text3)) {
            str.append(text3);
        }
        String resultStr = str.toString();
        // Each present part except the last is followed by a slash, so an empty text3 leaves
        // exactly one trailing slash to strip. ("a", "b", null) gives "a/b" and ("a", "", "c")
        // gives "a/c".
        if (resultStr.endsWith("/")) {
            resultStr = resultStr.substring(0, resultStr.length() - 1);
        }
        return resultStr;
    }
}
