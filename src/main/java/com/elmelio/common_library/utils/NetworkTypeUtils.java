package com.elmelio.common_library.utils;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeUtils {
    /** The kind of network the device is on (WIFI, 4G, ...), or NONE when it has none. */
    public static String isNetworkAvailables(Context context) {
        return NetworkUtils.getNetworkType().name().replace("NETWORK_", "");
    }
}
