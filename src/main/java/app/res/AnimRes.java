package app.res;

import com.elmelio.common_library.R;

/**
 * Animations of the photo picker and its dialogs (the same ids as R.anim).
 */
public final class AnimRes {
    public static final int photo_dialog_bottom_in = R.anim.photo_dialog_bottom_in;
    public static final int photo_dialog_bottom_out = R.anim.photo_dialog_bottom_out;
    public static final int photo_down_out = R.anim.photo_down_out;
    public static final int photo_up_in = R.anim.photo_up_in;

    private AnimRes() {
    }
}
