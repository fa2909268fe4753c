/*
 * Converts between query strings and key/value maps, and appends parameters to a page address.
 * getUrlParams splits on '&' and the first '=' into a LinkedHashMap, so a map built here writes
 * back in the same order. mapString2String and map2String do the reverse, joining key=value
 * entries with '&'. urlAndPublic takes the address from UrlPath and adds the extra text after '&'.
 */
package com.elmelio.common_library.utils;

import android.text.TextUtils;

import com.elmelio.common_library.path.UrlPath;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网页地址参数
 */
public class UrlUtis {

    /**
     * "a=1&b=2" 转为 {a=1, b=2}；没有 "=" 的项值为 ""
     */
    public static Map<String, String> getUrlParams(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        // Empty segments from doubled or trailing '&' are skipped. Only the first '=' splits, so
        // "a=b=c" maps a to "b=c", and a repeated key takes the last value but keeps its first
        // position.
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int i = pair.indexOf('=');
            if (i < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return map;
    }

    /**
     * {a=1, b=2} 转为 "a=1&b=2"；值为 null 的写作空
     */
    public static String getUrlParamsByMap(Map<String, String> map) {
        return mapString2String(map);
    }

    public static String mapString2String(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are written with no URL encoding; only a null value is replaced
                // by empty text.
                sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return sb.toString();
    }

    public static String map2String(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return sb.toString();
    }

    /**
     * 页面地址加上公共参数，再接上 params
     */
    public static String urlAndPublic(String url, String params) {
        String publicUrl = UrlPath.getInstance().getPublicUrl(url);
        if (TextUtils.isEmpty(params)) {
            return publicUrl;
        }
        // params is joined with '&' rather than '?', whatever getPublicUrl returns.
        return publicUrl + "&" + params;
    }
}
