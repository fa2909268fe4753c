/*
 * Parses a JSON array of [longitude, latitude] pairs into AMap LatLng points. Malformed input
 * yields an empty list.
 */
package com.elmelio.common_library.utils;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    public static List<LatLng> convertWorkRangeToLatLng(String originJson) {
        try {
            List<List<Double>> doubles = new Gson().fromJson(originJson, new TypeToken<List<List<Double>>>() {
            }.getType());
            List<LatLng> latLngs = new ArrayList<>();
            for (List<Double> path : doubles) {
                // Entries with fewer than two numbers are skipped, and numbers after the second
                // are ignored.
                if (path.size() >= 2) {
                    double longitude = path.get(0);
                    double latitude = path.get(1);
                    // The JSON order is swapped for LatLng, so [116.4, 39.9] becomes LatLng(39.9,
                    // 116.4).
                    latLngs.add(new LatLng(latitude, longitude));
                }
            }
            return latLngs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
