/*
 * Thins a recorded track before it is drawn, in one pass that compares each point only with the
 * last point kept.
 */
package com.elmelio.location_module.ui.footprint.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹去噪：去掉与上一个保留点相距不足 3 米的抖动点；不足两个点时无可画的线，返回空
 */
public class PathSmoothTool {
    private static final double MIN_DISTANCE = 3;

    public List<LatLng> pathOptimize(List<LatLng> points) {
        List<LatLng> result = new ArrayList<>();
        if (points == null) {
            return result;
        }
        for (LatLng point : points) {
            // Null points are skipped and never become the comparison point.
            if (point == null) {
                continue;
            }
            // Comparing with the last kept point rather than the previous raw one lets slow drift
            // through: points at 0, 1, 2, 3 and 4 m keep 0 and 3.
            if (result.isEmpty() || AMapUtils.calculateLineDistance(result.get(result.size() - 1), point) >= MIN_DISTANCE) {
                result.add(point);
            }
        }
        if (result.size() < 2) {
            result.clear();
        }
        return result;
    }
}
