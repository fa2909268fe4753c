package com.elmelio.home_module.ui.depot.helper;

import android.content.Context;

/**
 * Density conversion for the player area.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
