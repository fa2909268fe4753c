/*
 * Re-exports layout ids from the shared library's R.layout under the same names, covering the
 * photo picker screens, its list items, its folder window and the permission dialog.
 */
package app.res;

import com.elmelio.common_library.R;

/**
 * Layouts of the photo picker and its dialogs (the same ids as R.layout).
 */
public final class LayoutRes {
    public static final int permission_dialog_public = R.layout.permission_dialog_public;
    public static final int photo_ac_camera_base = R.layout.photo_ac_camera_base;
    public static final int photo_activity_image_crop = R.layout.photo_activity_image_crop;
    public static final int photo_activity_image_selector = R.layout.photo_activity_image_selector;
    public static final int photo_activity_select_photo_dialog = R.layout.photo_activity_select_photo_dialog;
    public static final int photo_item_camera = R.layout.photo_item_camera;
    public static final int photo_item_folder = R.layout.photo_item_folder;
    public static final int photo_item_picture = R.layout.photo_item_picture;
    public static final int photo_window_folder = R.layout.photo_window_folder;

    /**
     * No instances: the class exists only to hold these static ids.
     */
    private LayoutRes() {
    }
}
