package com.elmelio.common_library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A page's toasts: a new one replaces the one still showing, cancel() takes the last one away.
 */
public class ToastQueue {
    private static Toast current;

    /**
     * @param duration 毫秒；2 秒以上按长提示显示
     */
    public static void ShowToastQueue(Context context, String msg, int duration) {
        cancel();
        current = Toast.makeText(context.getApplicationContext(), msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        current.show();
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
