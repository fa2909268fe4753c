package app.res.permission;

import com.elmelio.common_library.R;

/**
 * Styles of the permission dialogs (the same ids as R.style).
 */
public final class StyleRes {
    public static final int permissionDialogStyle = R.style.permissionDialogStyle;

    private StyleRes() {
    }
}
