package com.elmelio.common_library.ui.webview.base.utils;

import android.text.TextUtils;

/**
 * File-name helpers of the web screens' downloads.
 */
public class DownFileUtils {

    /**
     * 地址最后一段作为文件名（不含参数），如 http://a/b/c.pdf?x=1 得 c.pdf
     */
    public static String getNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url.split("[?#]", 2)[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 把文件名里不能用的字符换成 replacement
     */
    public static String replaceSpecialCharacters(String name, String replacement) {
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\s]", replacement);
    }
}
