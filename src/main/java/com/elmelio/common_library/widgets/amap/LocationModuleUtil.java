/*
 * Turns a range string from the server into map points and tests whether a point lies inside a
 * polygon of them. str2LatLngs chooses JSON parsing when the trimmed text opens with "[" and
 * otherwise splits on ";" and ","; str2LatLng takes its first point; isPtInPoly counts edge
 * crossings over such a list.
 */
package com.elmelio.common_library.widgets.amap;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格范围：a range as the server sends it, either "lng,lat;lng,lat;..." or a JSON array of
 * {lat, lng} points (or [lng, lat] pairs).
 */
public class LocationModuleUtil {

    /** 圆形网格的中心点：the first point of the range */
    public static LatLng str2LatLng(String range) {
        List<LatLng> points = str2LatLngs(range);
        // An empty or blank range gives null here, never an empty point, so callers must check
        // before using the centre.
        return points.isEmpty() ? null : points.get(0);
    }

    /** 多边形网格的顶点 */
    public static List<LatLng> str2LatLngs(String range) {
        List<LatLng> points = new ArrayList<>();
        if (TextUtils.isEmpty(range)) {
            return points;
        }
        String text = range.trim();
        if (text.startsWith("[")) {
            // A malformed JSON array is not caught here and its exception reaches the caller,
            // unlike bad entries in the text form.
            JSONArray array = JSON.parseArray(text);
            for (int i = 0; i < array.size(); i++) {
                Object item = array.get(i);
                if (item instanceof JSONObject) {
                    JSONObject point = (JSONObject) item;
                    // A point object takes "lng" if present, else "lon"; a missing longitude
                    // becomes 0, and getDoubleValue also gives 0 for a missing lat.
                    Double lng = point.containsKey("lng") ? point.getDouble("lng") : point.getDouble("lon");
                    points.add(new LatLng(point.getDoubleValue("lat"), lng == null ? 0 : lng));
                } else if (item instanceof JSONArray && ((JSONArray) item).size() >= 2) {
                    JSONArray pair = (JSONArray) item;
                    // A pair is read as [lng, lat], so [120.1, 30.2] becomes LatLng(30.2, 120.1);
                    // items of any other shape, or pairs shorter than two, are skipped.
                    points.add(new LatLng(pair.getDoubleValue(1), pair.getDoubleValue(0)));
                }
            }
            return points;
        }
        for (String pair : text.split(";")) {
            String[] lngLat = pair.trim().split(",");
            if (lngLat.length >= 2) {
                try {
                    // Each entry is "lng,lat", so "120.1,30.2" becomes LatLng(30.2, 120.1); fields
                    // after the second are ignored and entries with fewer than two fields are
                    // skipped.
                    points.add(new LatLng(Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim())));
                } catch (NumberFormatException e) {
                    // 非坐标的项跳过
                }
            }
        }
        return points;
    }

    /**
     * 点是否在多边形内（射线法）
     */
    public static Boolean isPtInPoly(LatLng point, List<LatLng> polygon) {
        // Fewer than three vertices can't enclose an area, so the point counts as outside.
        if (point == null || polygon == null || polygon.size() < 3) {
            return false;
        }
        boolean inside = false;
        // j trails i by one and starts at the last vertex, so every edge is tested, including the
        // closing edge from last to first.
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            // An edge counts only if it straddles the point's latitude, which also keeps
            // b.latitude - a.latitude from being zero; the crossing's longitude is then
            // interpolated, and an odd number of crossings east of the point means inside.
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
