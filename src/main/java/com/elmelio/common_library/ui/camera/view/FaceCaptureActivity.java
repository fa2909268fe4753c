/*
 * Opens a CameraX preview once the camera permission is granted and saves one photo per tap of the
 * submit button. startCamera runs from isStart and creates the camera helper only when permission
 * succeeds, so taps before that do nothing. A tap is accepted only when it is not a double click,
 * photoTag is true and the camera exists. An accepted tap clears photoTag, shows a progress dialog
 * and requests a picture. The capture callback either reports a null bitmap or passes it to
 * saveBitmap, and each path closes the dialog and sets photoTag back to true. onDestroy releases
 * the camera.
 */
package com.elmelio.common_library.ui.camera.view;

import android.graphics.Bitmap;
import android.view.View;

import androidx.camera.view.PreviewView;

import permission.callback.PermissionCallback;

import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.camera.CameraXUtils;
import com.elmelio.common_library.widgets.camera.utils.CaptureListener;

import permission.PermissionUtils2;

import widget.ToastUtils;
public class FaceCaptureActivity extends BaseActivity {

    private CameraXUtils cameraXUtils;
    /**
     * Allows one capture at a time. It is cleared when a capture starts and set back to true once
     * the capture has finished, succeeded or failed.
     */
    private Boolean photoTag = true;
    private PreviewView viewFinder;
    private String mPhotoPath = "";


    /**
     * On success mPhotoPath takes the saved path. If saving throws, the error is printed and
     * mPhotoPath keeps its old value, initially "". In both cases the dialog is hidden.
     */
    private void saveBitmap(Bitmap bitmap) {
        try {
            if (bitmap == null) {
                ToastUtils.show("获取拍照图片失败，请重新拍照!");
                hiddenDialog();
                photoTag = true;
                return;
            }
            //存储图片
            mPhotoPath = ImageUtils.saveBitmaps(bitmap);
            hiddenDialog();
            photoTag = true;
        } catch (Exception e) {
            e.printStackTrace();
            hiddenDialog();
            photoTag = true;
        }
    }

    /**
     * The request is asynchronous: cameraXUtils stays null until success runs, and until then the
     * submit handler skips the capture.
     */
    private void startCamera() {
        PermissionUtils2.request(atys, Permission2MessageUtils.CAMERA_TIPS, new PermissionCallback() {
            @Override
            public void success() {
                /**
                 * 打开相机
                 */
                cameraXUtils = new CameraXUtils(FaceCaptureActivity.this, viewFinder,null,true);
            }
        }, PermissionData.Group.CAMERA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_ac_face_capture;
    }

    @Override
    protected void initEventAndData() {

        viewFinder = findViewById(R.id.viewFinder);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both guards must pass. Example: once the dialog is up, a second tap finds
                // photoTag false and is ignored even if it is not a double click.
                if (!NoDoubleClickUtils.isDoubleClick() && photoTag) {
                    if (cameraXUtils != null) {
                        // Cleared before takePicture, so a tap that arrives while the capture is
                        // running is rejected.
                        photoTag = false;
                        // The progress dialog is shown before capture, and every capture outcome
                        // dismisses it.
                        getDialog("图片生成中...").show();
                        cameraXUtils.takePicture(new CaptureListener() {
                            @Override
                            public void takePictures(Bitmap bitmap) {
                                // A null bitmap is handled here with its own message, so
                                // saveBitmap gets only non-null bitmaps from this path.
                                if (bitmap == null) {
                                    ToastUtils.show("获取拍照图片失败，相机对焦初始化未完成，请重新拍照!");
                                    getDialog().dismiss();
                                    photoTag = true;
                                } else {
                                    saveBitmap(bitmap);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void isStart() {
        // Permission and camera setup happen here rather than in initEventAndData, which only
        // wires the views.
        startCamera();
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String tag) {
    }

    @Override
    public void showError(String s) {
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity closed before permission was granted, and nulling the
        // field keeps the camera from being released twice.
        if (cameraXUtils != null) {
            cameraXUtils.onDestroy();
            cameraXUtils = null;
        }
        super.onDestroy();
    }
}
