package app.photo;

import com.elmelio.common_library.R;

/**
 * Icons of the photo screens (the same ids as R.drawable).
 */
public final class IconRes {
    public static final int photo_ic_back = R.drawable.photo_ic_back;

    private IconRes() {
    }
}
