/*
 * Helpers for download URLs.
 */
package com.elmelio.common_library.widgets.download.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 下载地址处理
 */
public class StringUtils {

    /**
     * 下载地址的服务器根地址，如 "http://a.com:8080/x/y.apk" 得到 "http://a.com:8080/"
     */
    public static String getHostName(String url) {
        // An empty or null URL gives "".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        // A URL without a scheme or host, such as "files/x.apk", is returned unchanged.
        if (uri.getScheme() == null || uri.getHost() == null) {
            return url;
        }
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + "/";
    }
}
