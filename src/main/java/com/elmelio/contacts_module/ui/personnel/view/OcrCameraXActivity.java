/*
 * Provides a CameraX-based capture screen that returns a single image path, either taken here or
 * picked in the album screen. The camera helper is built in initEventAndData on the preview view
 * and released in onDestroy. A shutter tap shows a loading dialog until the helper's callback
 * either reports a failed capture or hands a bitmap to savePhotos, which stores it and refreshes
 * the album. Both ways end in onResult, which delivers the path as an event-bus post or as the
 * activity result, followed by finish.
 */
package com.elmelio.contacts_module.ui.personnel.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.utils.BitmapUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.widgets.camera.CameraXUtils;
import com.elmelio.common_library.widgets.camera.utils.CaptureListener;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.List;

/**
 * 自定义照相
 */
public class OcrCameraXActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    int type;
    String obtainResultType;
    private CameraXUtils cameraXUtils;
    private LoadingDialog ladingDialog;

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr_camerax;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        // The fields filled here are read just below, so inject has to come first.
        ARouter.getInstance().inject(this);
        PreviewView analysis = findViewById(com.elmelio.common_library.R.id.viewFinder);
        cameraXUtils = new CameraXUtils(this, analysis, null);

        TextView ocrImg = findViewById(R.id.ocr_img);
        TextView ocrText = findViewById(R.id.ocr_text);
        // When type is 1, the ocr_img and ocr_text views are hidden.
        if (type == 1) {
            ocrImg.setVisibility(View.GONE);
            ocrText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void isStart() {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String pastD) {

    }

    @Override
    public void showError(String result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 66) {
                // Get the result list of select image paths
                List<String> pathList = (List<String>) data.getSerializableExtra("outputList");
                // CollectionUtils.isEmpty covers both a null list and an empty one.
                if (CollectionUtils.isEmpty(pathList)) {
                    return;
                }
                // An album pick also goes through onResult, so it follows obtainResultType just as
                // a taken photo does.
                onResult(pathList.get(0));
                finish();
            }
        }

    }

    @OnClick(R2.id.tv_album)
    void onAlbum() {
        // 启动图片选择器
        ImageSelectorActivity.start(this, 1, 1, false, true, true);
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the helper makes a late shutter tap skip the capture instead of using a
        // destroyed helper.
        if (cameraXUtils != null) {
            cameraXUtils.onDestroy();
            cameraXUtils = null;
        }
    }

    @OnClick(R2.id.lin_take_photo)
    void onTakePhoto() {
        try {
            if (cameraXUtils != null) {
                // The dialog is dismissed on every outcome of the callback: in the null branch
                // below, and in savePhotos on success or failure.
                ladingDialog = new LoadingDialog(atys, "图片生成中...");
                ladingDialog.show();
                cameraXUtils.takePicture(new CaptureListener() {
                    @Override
                    public void takePictures(Bitmap bitmap) {
                        // A null bitmap means the capture failed. The screen stays open so the
                        // user can try again.
                        if (bitmap == null) {
                            ToastUtils.show("获取拍照图片失败，相机对焦初始化未完成，请重新拍照!");
                            if (ladingDialog != null) {
                                ladingDialog.dismiss();
                            }
                        } else {
                            savePhotos(bitmap);
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * saveBitmaps returns the stored file's path, which feeds both the album refresh and onResult.
     * On any exception the dialog is closed, a toast asks for a new photo, and the activity stays
     * open.
     */
    public void savePhotos(Bitmap bitmap) {
        try {
            String photoFile = ImageUtils.saveBitmaps(bitmap, false);
            BitmapUtil.upSystemAlbum(this, new File(photoFile));
            if (ladingDialog != null) {
                ladingDialog.dismiss();
            }
            onResult(photoFile);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            if (ladingDialog != null) {
                ladingDialog.dismiss();
            }
            ToastUtils.show("图片保存失败，请重新拍照!");
        }
    }

    /**
     * With no obtainResultType (null or empty), the path is posted under an event code chosen by
     * type from 0 to 3, and other types post nothing. Otherwise the path goes in the "photoUrl"
     * extra with RESULT_OK. Both callers call finish right after, which delivers the result to the
     * launcher.
     */
    private void onResult(String path) {
        if (TextUtils.isEmpty(obtainResultType)) {
            MLog.e("obtainResultType===" + obtainResultType + "==" + type);
            if (type == 0) {
                EventBusUtils.post(-1158, path);
            } else if (type == 1) {
                EventBusUtils.post(-1159, path);
            } else if (type == 2) {
                EventBusUtils.post(-1160, path);
            } else if (type == 3) {
                EventBusUtils.post(-1161, path);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("photoUrl", path);
            setResult(RESULT_OK, intent);
        }
    }
}
