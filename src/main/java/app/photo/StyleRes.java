package app.photo;

import com.elmelio.common_library.R;

/**
 * Styles of the photo folder list (the same ids as R.style).
 */
public final class StyleRes {
    public static final int WindowStyle = R.style.WindowStyle;

    private StyleRes() {
    }
}
