package com.elmelio.base_library.utils;

import android.util.Log;

/** Log helper: every message goes to the error level under one tag unless a tag is given. */
public class MLog {
    private static final String TAG = "MLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
