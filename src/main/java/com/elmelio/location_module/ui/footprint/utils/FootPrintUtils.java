package com.elmelio.location_module.ui.footprint.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.elmelio.common_library.utils.MapDrawUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹与网格绘制：颜色串解析和道路线补点
 */
public class FootPrintUtils {

    /**
     * Consecutive road points further apart than this many metres get points in between, so a tap
     * anywhere along the line is near a point of it.
     */
    private static final double FILL_DISTANCE = 20;

    private FootPrintUtils() {
    }

    /**
     * "#RRGGBB" 或 "#AARRGGBB" 转颜色；为空或无法解析时为透明
     */
    public static int str2Color(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * 颜色加上十六进制透明度前缀，规则同 MapDrawUtils.str2AlphaColor
     */
    public static int str2AlphaColor(String color, String alpha) {
        return MapDrawUtils.str2AlphaColor(color, alpha);
    }

    /**
     * 相邻两点超过 20 米时在其间等距补点，首尾点不变
     */
    public static List<LatLng> fillPoint(List<LatLng> latLngList) {
        List<LatLng> result = new ArrayList<>();
        if (latLngList == null || latLngList.isEmpty()) {
            return result;
        }
        result.add(latLngList.get(0));
        for (int i = 1; i < latLngList.size(); i++) {
            LatLng start = latLngList.get(i - 1);
            LatLng end = latLngList.get(i);
            int pieces = (int) Math.ceil(AMapUtils.calculateLineDistance(start, end) / FILL_DISTANCE);
            for (int j = 1; j < pieces; j++) {
                double ratio = (double) j / pieces;
                result.add(new LatLng(start.latitude + (end.latitude - start.latitude) * ratio,
                        start.longitude + (end.longitude - start.longitude) * ratio));
            }
            result.add(end);
        }
        return result;
    }
}
