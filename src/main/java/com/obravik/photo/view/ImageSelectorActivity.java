/*
 * Callers open the picker with createIntent or start; onCreate reads the extras, wires the grid
 * adapter, folder drop-down and camera launcher, then asks for storage permission, and only once
 * it is granted does loadImages scan the device and show the first folder. Three paths end the
 * screen, each through returnPictures: the done button with the grid's selection, a preview tap in
 * single mode, and a successful camera shot. returnPictures keeps only non-empty paths and
 * finishes with RESULT_OK only when at least one remains.
 */
package com.obravik.photo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UriUtils;
import com.elmelio.common_library.R;
import com.obravik.photo.adapter.PhotoGridAdapter;
import com.obravik.photo.model.LocalImg;
import com.obravik.photo.model.LocalImgFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.permission.CameraPermissions;
import app.photo.ImageScanner;
import app.photo.callback.FolderListCallback;
import app.photo.grid.CameraIntentHelper;
import app.photo.grid.PhotoStorageUtils;
import app.res.IdRes;
import app.res.LayoutRes;
import permission.PermissionUtils2;
import widget.ToastUtils;

/**
 * 相册选图：按文件夹浏览本机图片，多选（MODE_MULTIPLE，最多 maxSelectNum 张）或单选（MODE_SINGLE），
 * 选好后把图片路径列表以 "outputList" 返回
 */
public class ImageSelectorActivity extends AppCompatActivity {

    /**
     * Request code used by the start overload that takes none; the result comes back to the
     * caller's onActivityResult under it.
     */
    public static final int REQUEST_IMAGE = 66;
    /**
     * Extra key of the result, an ArrayList of image path strings.
     */
    public static final String REQUEST_OUTPUT = "outputList";

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    private static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    private static final String EXTRA_SELECT_MODE = "SelectMode";
    private static final String EXTRA_SHOW_CAMERA = "ShowCamera";

    /**
     * Selection limit, at least 1 after onCreate.
     */
    private int maxSelectNum;
    private int selectMode;
    private TextView doneText;
    private TextView folderText;
    private PhotoGridAdapter adapter;
    private FolderWindow folderWindow;
    /**
     * File Uri the camera writes to, set by openCamera just before launch and read when the camera
     * result arrives.
     */
    private Uri cameraUri;
    /**
     * Registered in onCreate, since AndroidX only allows registerForActivityResult before the
     * activity is started.
     */
    private ActivityResultLauncher<Intent> cameraLauncher;

    /**
     * 打开选图页的 Intent（交给调用方的 ActivityResultLauncher 启动）
     */
    public static Intent createIntent(Context context, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop) {
        // Only the limit, mode and camera flag go into the Intent; onCreate reads them back under
        // the same keys.
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SHOW_CAMERA, isShow);
        return intent;
    }

    /**
     * 多选最多 maxSelectNum 张
     */
    public static Intent createIntent(Context context, int maxSelectNum) {
        // Multiple mode with the camera option off, e.g. createIntent(ctx, 9) lets up to nine
        // images be picked.
        return createIntent(context, maxSelectNum, MODE_MULTIPLE, false, true, false);
    }

    /**
     * 以 REQUEST_IMAGE 打开选图页
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop) {
        start(activity, maxSelectNum, mode, isShow, enablePreview, enableCrop, REQUEST_IMAGE);
    }

    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop, int requestCode) {
        activity.startActivityForResult(createIntent(activity, maxSelectNum, mode, isShow, enablePreview, enableCrop), requestCode);
    }

    public static void start(Fragment fragment, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop, int requestCode) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        fragment.startActivityForResult(createIntent(fragment.requireContext(), maxSelectNum, mode, isShow, enablePreview, enableCrop), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.photo_activity_image_selector);
        // A missing extra means 9; zero or negative values become 1.
        maxSelectNum = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9));
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        boolean showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);

        Toolbar toolbar = findViewById(IdRes.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        doneText = findViewById(IdRes.done_text);
        // If every selected path is empty, returnPictures returns without finishing, so the screen
        // stays open.
        doneText.setOnClickListener(v -> returnPictures(adapter.getSelectedPictures()));
        folderText = findViewById(R.id.image_selector_folder);

        RecyclerView recyclerView = findViewById(R.id.image_selector_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Single mode caps the adapter at one picture whatever maxSelectNum says; the last flag is
        // true only in multiple mode.
        adapter = new PhotoGridAdapter(this, selectMode == MODE_SINGLE ? 1 : maxSelectNum, selectMode, showCamera, selectMode == MODE_MULTIPLE);
        adapter.setListener(new PhotoGridAdapter.PhotoActionListener() {
            @Override
            public void onSelectionChanged(List<LocalImg> selectedPictures) {
                updateDoneText(selectedPictures.size());
            }

            @Override
            public void onPreview(LocalImg picture, int pos) {
                // In multiple mode a preview tap does nothing here; in single mode it returns that
                // one picture at once.
                if (selectMode == MODE_SINGLE) {
                    List<LocalImg> one = new ArrayList<>();
                    one.add(picture);
                    returnPictures(one);
                }
            }

            @Override
            public void onCameraClick() {
                openCamera();
            }
        });
        recyclerView.setAdapter(adapter);
        // Starts disabled with nothing selected, e.g. showing 完成(0/9) for the default limit.
        updateDoneText(0);

        folderWindow = new FolderWindow(this);
        // Picking a folder closes the drop-down, shows its name and replaces the grid's pictures
        // with that folder's images.
        folderWindow.setFolderClickListener((folderName, imgs) -> {
            folderWindow.dismiss();
            folderText.setText(folderName);
            adapter.setPictures(imgs);
        });
        // Toggles the drop-down, anchored under the toolbar.
        folderText.setOnClickListener(v -> {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                folderWindow.showAsDropDown(toolbar);
            }
        });

        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only a confirmed shot with a pending Uri counts; a cancel or failure leaves the
            // screen and any grid selection as they were.
            if (result.getResultCode() == RESULT_OK && cameraUri != null) {
                File file = UriUtils.uri2File(cameraUri);
                if (file != null && file.exists()) {
                    List<LocalImg> one = new ArrayList<>();
                    one.add(new LocalImg(PhotoStorageUtils.getPathFromFileOrUri(file, cameraUri), null, System.currentTimeMillis()));
                    // The shot is returned alone and ends the screen, even in multiple mode, so
                    // earlier grid selections are not included.
                    returnPictures(one);
                }
            }
        });

        // loadImages runs only after storage permission is granted; on denial the message is shown
        // and the grid stays empty.
        PermissionUtils2.request(this, "需要读取存储上的图片，请允许存储权限", this::loadImages, CameraPermissions.STORAGE);
    }

    /**
     * Fills the folder drop-down with every scanned folder and shows the first one; an empty
     * result leaves the label and grid unchanged.
     */
    private void loadImages() {
        new ImageScanner(this).scanImages(new FolderListCallback() {
            @Override
            public void onSuccess(List<LocalImgFolder> folders) {
                folderWindow.setFolders(folders);
                if (!folders.isEmpty()) {
                    folderText.setText(folders.get(0).getName());
                    adapter.setPictures(folders.get(0).getImages());
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show("读取图片失败");
            }
        });
    }

    /**
     * Needs camera permission first; a fresh DCIM Uri is made for each shot and, when it can't be
     * created, a toast is shown instead of launching.
     */
    private void openCamera() {
        PermissionUtils2.request(this, "需要使用相机拍照，请允许相机权限", () -> {
            cameraUri = PhotoStorageUtils.getDcimPictureUri(this);
            if (cameraUri != null) {
                CameraIntentHelper.launchCamera(this, cameraUri, cameraLauncher, 0);
            } else {
                ToastUtils.show("创建Camera Uri失败!");
            }
        }, CameraPermissions.CAMERA);
    }

    private void updateDoneText(int count) {
        // e.g. 3 of 9 picked shows 完成(3/9); single mode shows only 完成; the button is enabled once
        // anything is picked.
        doneText.setEnabled(count > 0);
        doneText.setText(selectMode == MODE_SINGLE ? "完成" : "完成(" + count + "/" + maxSelectNum + ")");
    }

    private void returnPictures(List<LocalImg> pictures) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalImg picture : pictures) {
            if (!TextUtils.isEmpty(picture.getPath())) {
                paths.add(picture.getPath());
            }
        }
        // No usable path: return without setting a result or finishing.
        if (paths.isEmpty()) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(REQUEST_OUTPUT, paths));
        finish();
    }
}
