package app.res.photo;

import com.elmelio.common_library.R;

/**
 * Drawables of the photo grid (the same ids as R.drawable).
 */
public final class DrawableRes {
    public static final int photo_error = R.drawable.photo_error;
    public static final int photo_flashlight_icon = R.drawable.photo_flashlight_icon;
    public static final int photo_flashlights_icon = R.drawable.photo_flashlights_icon;
    public static final int photo_loading = R.drawable.photo_loading;

    private DrawableRes() {
    }
}
