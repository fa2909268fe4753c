/*
 * Re-exports view ids from the shared library's R.id under the same names, so the photo picker and
 * dialog code can refer to them through one class. Each field holds the id value read from R.id
 * when the class is loaded. An id only finds a view in a layout that declares it, and findViewById
 * returns null when the inflated layout has no such view.
 */
package app.res;

import com.elmelio.common_library.R;

/**
 * View ids used by the photo picker and its dialogs (the same ids as R.id).
 */
public final class IdRes {
    public static final int alphaImageView = R.id.alphaImageView;
    public static final int appPhotoTextView = R.id.appPhotoTextView;
    public static final int backLinearLayout = R.id.backLinearLayout;
    public static final int cameraTextView = R.id.cameraTextView;
    public static final int cancelTextView = R.id.cancelTextView;
    public static final int check = R.id.check;
    public static final int cropImageView = R.id.cropImageView;
    public static final int confirmTextView = R.id.confirmTextView;
    public static final int contentTextView = R.id.contentTextView;
    public static final int done_text = R.id.done_text;
    public static final int first_image = R.id.first_image;
    public static final int flashlightImageView = R.id.flashlightImageView;
    public static final int focusImageView = R.id.focusImageView;
    public static final int folder_list = R.id.folder_list;
    public static final int folder_name = R.id.folder_name;
    public static final int image_num = R.id.image_num;
    public static final int is_selected = R.id.is_selected;
    public static final int photoTextView = R.id.photoTextView;
    public static final int picture = R.id.picture;
    public static final int previewView = R.id.previewView;
    public static final int space = R.id.space;
    public static final int switchImageView = R.id.switchImageView;
    public static final int takePicButton = R.id.takePicButton;
    public static final int titleTextView = R.id.titleTextView;
    public static final int toolbar = R.id.toolbar;
    public static final int waterFrameLayout = R.id.waterFrameLayout;

    /**
     * Private, so the class is never instantiated and serves only as a holder of static ids.
     */
    private IdRes() {
    }
}
