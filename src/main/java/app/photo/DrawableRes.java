package app.photo;

import com.elmelio.common_library.R;

/**
 * Drawables of the photo folder list (the same ids as R.drawable).
 */
public final class DrawableRes {
    public static final int photo_item_divider = R.drawable.photo_item_divider;

    private DrawableRes() {
    }
}
