/*
 * Shows a full-width dialog pinned to the bottom of the screen, offering a camera entry, a gallery
 * entry and an optional in-app photo entry, and hands the chosen image file paths back to the
 * caller. The camera and gallery entries go through a permission request before launching a result
 * launcher. Each launcher callback turns its result into a list of path strings, which
 * returnResult puts under the "outputList" extra before finishing. onCreate binds views first,
 * then applies intent extras to them, then registers the launchers. cameraUri is shared between
 * openCamera and the camera callback, and animateFinish is shared between returnResult and finish.
 */
package com.obravik.photo.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import widget.ToastUtils;
import app.res.StringIds;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;

import app.photo.grid.CameraIntentHelper;
import app.photo.grid.PhotoStorageUtils;
import app.res.AnimRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.common.permission.CameraPermissions;
import permission.PermissionUtils2;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectPhotoDialogActivity extends AppCompatActivity {

    protected String tag = SelectPhotoDialogActivity.class.getSimpleName();
    protected TextView cameraText;
    protected TextView photoText;
    protected TextView appPhotoText;
    /**
     * Set from the "isSystemCamera" extra with a default of false, so without that extra a camera
     * click goes to openAppCamera instead of the system camera intent.
     */
    protected boolean systemCamera = false;
    /**
     * Created in openCamera just before the camera launches and read back in the camera callback;
     * if it is null there, an OK result is ignored and the dialog stays open.
     */
    protected Uri cameraUri;
    protected ActivityResultLauncher<Intent> cameraLauncher;
    protected ActivityResultLauncher<Intent> galleryLauncher;
    /**
     * Upper limit passed to ImageSelectorActivity; it defaults to 9 and is replaced by the
     * "selectPicCount" extra when an intent is present.
     */
    protected int selectCount = 9;
    protected boolean animateFinish = true;

    @Override
    public void finish() {
        // super.finish runs before the transition override; the slide-out animation is skipped
        // once returnResult has cleared animateFinish.
        super.finish();
        if (animateFinish)
            overridePendingTransition(AnimRes.photo_dialog_bottom_in, AnimRes.photo_dialog_bottom_out);
    }

    protected void initData() {
        // Must run after initView because it writes to the text views; a missing or empty text
        // extra keeps the layout's own text.
        Intent intent = getIntent();
        if (null != intent) {
            String cameraString = intent.getStringExtra("cameraText");
            if (!TextUtils.isEmpty(cameraString)) {
                cameraText.setText(cameraString);
            }

            String photoString = intent.getStringExtra("photoText");
            if (!TextUtils.isEmpty(photoString)) {
                photoText.setText(photoString);
            }

            String appPhotoString = intent.getStringExtra("appPhotoText");
            if (!TextUtils.isEmpty(appPhotoString)) {
                appPhotoText.setText(appPhotoString);
            }

            // By default camera and gallery are visible and the app-photo entry is hidden unless
            // "showAppPhoto" is true.
            boolean showCamera = intent.getBooleanExtra("showCamera", true);
            cameraText.setVisibility(showCamera ? View.VISIBLE : View.GONE);

            boolean showPhoto = intent.getBooleanExtra("showPhoto", true);
            photoText.setVisibility(showPhoto ? View.VISIBLE : View.GONE);

            boolean showAppPhoto = intent.getBooleanExtra("showAppPhoto", false);
            appPhotoText.setVisibility(showAppPhoto ? View.VISIBLE : View.GONE);

            systemCamera = intent.getBooleanExtra("isSystemCamera", false);

            selectCount = intent.getIntExtra("selectPicCount", 9);
        }
    }

    protected void initIntent() {
        //拍照结果
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                if (null != cameraUri) {
                    // The captured image is returned only if the URI resolves to an existing file;
                    // otherwise a toast is shown and the dialog stays open.
                    File cameraFile = UriUtils.uri2File(cameraUri);
                    if (cameraFile != null && cameraFile.exists()) {
                        String totalPath = PhotoStorageUtils.getPathFromFileOrUri(cameraFile, cameraUri);
                        LogUtils.e("得到的地址：" + totalPath);
                        returnPaths(totalPath);
                    } else {
                        ToastUtils.show("调用系统拍照失败,可能是存储已满");
                    }
                }
            }
        });
        //相册反馈
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                LogUtils.e("得到相册返回");
                Intent intent = result.getData();
                if (intent != null) {
                    // Expects the selector to return a list of path strings under "outputList"; a
                    // missing or empty list leaves the dialog open without a result.
                    List<String> photoPathList = (List<String>) intent.getSerializableExtra("outputList");
                    LogUtils.e("得到相册返回个数:" + CollectionUtils.size(photoPathList));
                    if (CollectionUtils.isNotEmpty(photoPathList)) {
                        for (String p : photoPathList) {
                            // Only logs read and write access for each path; it does not filter
                            // the returned list.
                            Log.e(tag, "得到的文件地址：" + p + ",文件是否可写:" + new File(p).canWrite() +
                                    ",文件是否可读:" + new File(p).canRead());
                        }
                        returnResult(photoPathList);
                    }
                }
            }
        });
    }

    protected void initView() {
        cameraText = (TextView) findViewById(IdRes.cameraTextView);
        photoText = (TextView) findViewById(IdRes.photoTextView);
        appPhotoText = (TextView) findViewById(IdRes.appPhotoTextView);
        // Camera and gallery both request CameraPermissions.PERMISSIONS, each with its own
        // rationale string, and only launch from the permission callback.
        cameraText.setOnClickListener(v -> runPermissionFunction(() -> openCamera(), StringUtils.getString(StringIds.camera_message), CameraPermissions.PERMISSIONS));
        photoText.setOnClickListener(v -> runPermissionFunction(() -> openGallery(), StringUtils.getString(StringIds.photo_message), CameraPermissions.PERMISSIONS));
        appPhotoText.setOnClickListener(v -> openAppPhoto());
        findViewById(IdRes.cancelTextView).setOnClickListener(v -> {
            finish();
        });
    }

    protected void openGallery() {
        galleryLauncher.launch(ImageSelectorActivity.createIntent(SelectPhotoDialogActivity.this, selectCount));
    }

    protected void returnResult(List<String> filePathList) {
        // Cleared so that the finish call below skips the slide-out transition once a result has
        // been delivered.
        animateFinish = false;
        Intent intent = new Intent();
        // The caller reads the chosen paths from the "outputList" extra as a Serializable list.
        intent.putExtra("outputList", (Serializable) filePathList);
        setResult(RESULT_OK, intent);
        LogUtils.e("回调结果");
        finish();
    }

    protected void returnPaths(String... paths) {
        // Wraps single paths in a list, so returnPaths("/x.jpg") delivers ["/x.jpg"] through the
        // same "outputList" extra as a gallery result.
        returnResult(new ArrayList<>(Arrays.asList(paths)));
    }

    protected void openAppPhoto() {
    }

    protected void openCamera() {
        if (systemCamera) {
            // If the launchers are not yet registered, a camera click does nothing.
            if (null != cameraLauncher) {
                cameraUri = PhotoStorageUtils.getDcimPictureUri(this);
                if (cameraUri != null) {
                    CameraIntentHelper.launchCamera(this, cameraUri, cameraLauncher, 0);
                } else
                    ToastUtils.show("创建Camera Uri失败!");
            }
        } else {
            openAppCamera();
        }
    }

    protected void openAppCamera() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.photo_activity_select_photo_dialog);
        Window window = getWindow();
        // Bottom gravity with a MATCH_PARENT width makes the window sit as a full-width sheet at
        // the screen bottom.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        initView();
        initData();
        initIntent();
    }

    protected void runPermissionFunction(Runnable runnable, String tip, String[] permission) {
        // The wrapped runnable runs only from PermissionUtils2's grant callback.
        PermissionUtils2.request(this, tip, () -> runnable.run(), permission);
    }
}
