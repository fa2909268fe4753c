/*
 * Reads the screen size in pixels and converts dp to pixels, all from the context's display
 * metrics.
 */
package app.photo.grid;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion for the photo picker.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(dp * metrics.density);
    }
}
