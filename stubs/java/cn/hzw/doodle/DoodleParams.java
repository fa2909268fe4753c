// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): DoodleParams, the settings of a doodle screen.
package cn.hzw.doodle;

import android.app.Activity;

import cn.hzw.doodle.core.IDoodle;

public class DoodleParams {
    public enum DialogType { SAVE, CLEAR_ALL, COLOR_PICKER }

    /** Lets an app show its own dialog instead of the doodle's; true when it did. */
    public interface DialogInterceptor {
        boolean onShow(Activity activity, IDoodle doodle, DialogType dialogType);
    }

    private static DialogInterceptor dialogInterceptor;

    public String mImagePath;
    public boolean mIsFullScreen;
    public boolean mSupportScaleItem = true;
    public float mPaintUnitSize;
    public int mPaintColor;
    public float mMinScale = 0.25f;
    public float mMaxScale = 5f;
    public boolean mIsDrawableOutside;

    public static DialogInterceptor getDialogInterceptor() { return dialogInterceptor; }
    public static void setDialogInterceptor(DialogInterceptor interceptor) { dialogInterceptor = interceptor; }
}
