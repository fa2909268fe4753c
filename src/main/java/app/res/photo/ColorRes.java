package app.res.photo;

import com.elmelio.common_library.R;

/**
 * Colours of the photo grid (the same ids as R.color).
 */
public final class ColorRes {
    public static final int image_overlay = R.color.image_overlay;
    public static final int image_overlay2 = R.color.image_overlay2;

    private ColorRes() {
    }
}
