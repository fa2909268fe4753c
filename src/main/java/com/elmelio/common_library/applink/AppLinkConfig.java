/*
 * Reads and writes boolean flags in the SPUtils default store under the three key constants; the
 * one-argument read defaults to false.
 */
package com.elmelio.common_library.applink;

import com.blankj.utilcode.util.SPUtils;

public class AppLinkConfig {

    public static final String JI_GUANG = "JI_GUANG";
    public static final String WX_OPEN = "WX_OPEN";
    public static final String APP_DOWNLOAD = "APP_DOWNLOAD";

    public static boolean getSp(String code) {
        return SPUtils.getInstance().getBoolean(code, false);
    }

    public static void setSp(String code, boolean value) {
        SPUtils.getInstance().put(code, value);
    }

    public static boolean getSp(String code, boolean value) {
        return SPUtils.getInstance().getBoolean(code, value);
    }
}
