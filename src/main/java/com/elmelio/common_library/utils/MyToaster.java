/*
 * Shows short centred toasts, either as a fresh Toast per call or through one shared Toast that
 * later calls reuse. Only the shared instance in mToast can be cancelled through cancelToast.
 */
package com.elmelio.common_library.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

public class MyToaster {
    private static Toast mToast;

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 显示Toast
     */
    public static void show(Context context, String text) {
        // Text must be non-null since it is trimmed; a new toast is made on every call, so rapid
        // calls show one after another.
        Toast toast = Toast.makeText(context.getApplicationContext(), text.trim(), Toast.LENGTH_SHORT);
        //　可以在此设置显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示带图片的吐丝
     *
     * @param context   上下文
     * @param layout    吐丝布局
     */
    public static void showTextImage(Context context, int layout) {
        Toast toast = new Toast(context);
        //　可以在此设置显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The layout is inflated without a parent, so its root layout params are not applied.
        toast.setView(LayoutInflater.from(context).inflate(layout, null));
        toast.setDuration(toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * @desc 不重复弹出Toast
     */
    public static void showToastNoRepeat(Context ctx, String text) {

        // The first call creates mToast with trimmed text; later calls only replace its text,
        // untrimmed, so repeated messages update one toast instead of stacking.
        if (mToast == null) {
            mToast = Toast.makeText(ctx.getApplicationContext(), text.trim(), Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
