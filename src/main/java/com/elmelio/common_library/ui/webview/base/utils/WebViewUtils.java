/*
 * Adds the shared public query parameters to a web page address unless the address already carries
 * them.
 */
package com.elmelio.common_library.ui.webview.base.utils;

import android.text.TextUtils;

import com.elmelio.common_library.path.UrlPath;

/**
 * URL helpers of the web screens.
 */
public class WebViewUtils {

    /**
     * 补上公共参数（用户、项目、位置），已带公共参数的地址不变
     */
    public static String getPubParams(String url) {
        // Any userToken= in the address counts as already done, so a second call does not append
        // twice. Empty input is returned as is.
        if (TextUtils.isEmpty(url) || url.contains("userToken=")) {
            return url;
        }
        return UrlPath.getInstance().getPublicUrl(url);
    }
}
