/*
 * Parses coordinate and colour strings into map types. Coordinates arrive as JSON arrays of string
 * pairs ordered longitude then latitude; str2LatLngs and str2LatLng parse them with Gson and pass
 * them through lists2ListLatlng and list2Latlng, which drop any pair that is too short or not
 * positive.
 */
package com.elmelio.common_library.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MapDrawUtils {
    /**
     * 将经纬度坐标串转成点坐标集合
     */
    public static List<LatLng> str2LatLngs(String strlatlngs) {
        List<LatLng> latLngList = new ArrayList<>();
        // Null or empty input gives an empty list, not null.
        if (!TextUtils.isEmpty(strlatlngs)) {
            List<List<String>> latlons = GsonUtils.fromJson(strlatlngs, new TypeToken<List<List<String>>>() {
            }.getType());
            return lists2ListLatlng(latlons);
        }
        return latLngList;
    }

    /**
     * 将经纬度转成点坐标
     */
    public static LatLng str2LatLng(String strlatlng) {
        if (!TextUtils.isEmpty(strlatlng)) {
            List<String> latlon = GsonUtils.fromJson(strlatlng, new TypeToken<List<String>>() {
            }.getType());
            return list2Latlng(latlon);
        }
        return null;
    }

    public static List<LatLng> lists2ListLatlng(List<List<String>> latlons) {
        List<LatLng> latLngList = new ArrayList<>();
        if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(latlons)) {
            for (List<String> onelist : latlons) {
                // Entries with fewer than two strings are skipped rather than ending the whole
                // list.
                if (com.blankj.utilcode.util.CollectionUtils.size(onelist) > 1) {
                    LatLng latLng = list2Latlng(onelist);
                    if (latLng != null) {
                        latLngList.add(latLng);
                    }
                }
            }
        }
        return latLngList;
    }

    public static LatLng list2Latlng(List<String> onelist) {
        if (com.blankj.utilcode.util.CollectionUtils.size(onelist) > 1) {
            // Index 0 is longitude and index 1 latitude: ["116.4","39.9"] becomes LatLng(39.9,
            // 116.4). Non-numeric text makes parseDouble throw NumberFormatException.
            double lng = Double.parseDouble(StrUtil.getDefaultValue(onelist.get(0), "0"));
            double lat = Double.parseDouble(StrUtil.getDefaultValue(onelist.get(1), "0"));
            // Zero or negative values on either axis yield null, so points south of the equator or
            // west of the prime meridian are not returned.
            if (lat > 0 && lng > 0) {
                return new LatLng(lat, lng);
            }
        }
        return null;
    }

    public static int str2AlphaColor(String color, String splitCode) {
        // Fully transparent black, returned when splitCode is empty or parsing throws.
        int result = Color.parseColor("#00000000");
        try {
            if (!TextUtils.isEmpty(splitCode)) {
                // splitCode is a two-digit hex alpha: longer codes are dropped and a single digit
                // is left-padded, so "8" becomes "08".
                if (splitCode.length() > 2) {
                    splitCode = "";
                } else if (splitCode.length() < 2) {
                    splitCode = "0" + splitCode;
                }
                // A colour shorter than 8 characters has its first character replaced by '#' plus
                // the alpha, e.g. "#FF0000" with "80" gives "#80FF0000"; longer colours are parsed
                // unchanged.
                if (!TextUtils.isEmpty(color) && color.length() < 8) {
                    result = Color.parseColor("#" + splitCode + color.substring(1));
                } else {
                    result = Color.parseColor(color);
                }
            }

        } catch (Exception e) {
            return result;
        }
        return result;
    }

}
