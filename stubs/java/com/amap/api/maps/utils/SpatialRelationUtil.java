// Stand-in for the AMap 3D map SDK: SpatialRelationUtil, the point of a line nearest to a given point.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /**
     * Finds the point of the line through {@code points} nearest to {@code point}: the index of the
     * segment's first point and the foot of the perpendicular on it (or its nearer end).
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) return null;
        if (points.size() == 1) return new Pair<>(0, points.get(0));
        double scale = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng best = points.get(0);
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i), b = points.get(i + 1);
            double ax = a.longitude * scale, ay = a.latitude, bx = b.longitude * scale, by = b.latitude;
            double px = point.longitude * scale, py = point.latitude;
            double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len));
            LatLng foot = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            float d = AMapUtils.calculateLineDistance(foot, point);
            if (d < bestDistance) {
                bestDistance = d;
                bestIndex = i;
                best = foot;
            }
        }
        return new Pair<>(bestIndex, best);
    }
}
