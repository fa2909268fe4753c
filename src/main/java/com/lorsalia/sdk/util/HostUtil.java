/*
 * Saves and reads the server host under key HOST through SharedPrefUtil; an unset host reads as an
 * empty string.
 */
package com.lorsalia.sdk.util;

import android.content.Context;

public class HostUtil {

    public static String getHost(Context context) {
        return SharedPrefUtil.getString2(context, "HOST");
    }

    public static void setHost(Context context, String host) {
        SharedPrefUtil.putString(context, "HOST", host);
    }
}
