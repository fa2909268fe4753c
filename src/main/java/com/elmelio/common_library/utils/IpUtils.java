package com.elmelio.common_library.utils;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class IpUtils {
    /** The device's IPv4 address on the network it uses, or "" without one. */
    public static String getIPAddress(Context context) {
        return NetworkUtils.getIPAddress(true);
    }
}
