/*
 * Shows toasts through one shared Toast object, so a new message replaces the text and duration of
 * the current one instead of queuing another.
 */
package com.lorsalia.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast = null;

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param text
     */
    public static void showShortToast(Context context, CharSequence text) {
        // Empty or null text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            ToastUtil.showToastWithDuration(context, text, Toast.LENGTH_SHORT);
        }
    }

    public static void showToastWithDuration(Context context, CharSequence text,
                                             int duration) {
        if (TextUtils.isEmpty(text.toString())) {
            text = "";
        }
        if (toast == null) {
            // Only the first context given builds the Toast; later calls reuse it with that
            // context.
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
