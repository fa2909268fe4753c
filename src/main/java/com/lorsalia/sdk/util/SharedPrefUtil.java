/*
 * Reads and writes strings in the private preferences file qys_PrefUtil. getString2 yields an
 * empty string for a missing key.
 */
package com.lorsalia.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtil {

    public static String getString2(Context c, String key) {
        return getStringWithDefault(c, key, "");
    }

    public static boolean putString(Context c, String key, String value) {
        SharedPreferences settings = c.getSharedPreferences(
                "qys_PrefUtil", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static String getStringWithDefault(Context c, String key,
                                              String defValue) {
        SharedPreferences settings = c.getSharedPreferences(
                "qys_PrefUtil", Context.MODE_PRIVATE);
        return settings.getString(key, defValue);
    }
}
