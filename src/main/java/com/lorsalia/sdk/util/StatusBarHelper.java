package com.lorsalia.sdk.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarHelper {

    /**
     * Colours the status bar (Android 5.0 and up; older versions keep theirs).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
