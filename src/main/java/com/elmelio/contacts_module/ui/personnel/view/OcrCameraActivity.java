/*
 * Runs a full-screen capture screen on the android.hardware.Camera API and hands back one image
 * path, either from a photo taken here or from one picked in the album screen. The surface
 * callback drives the camera's life: creation opens and configures the camera and starts the
 * preview, and destruction stops and releases it. A shutter tap captures JPEG bytes, which
 * savePhotos rotates, re-encodes and writes to a file, while an album pick arrives in
 * onActivityResult. Either way the path is posted on the event bus under a code chosen by type,
 * and the activity then finishes.
 */
package com.elmelio.contacts_module.ui.personnel.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.BitmapUtil;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.obravik.photo.view.ImageSelectorActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import app.photo.grid.PhotoStorageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义照相
 */
public class OcrCameraActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {


    /**
     * Selects which event-bus code carries the result path, for values 0 to 3. ARouter inject
     * fills it from the "type" extra, so it stays 0 when the extra is absent. Any other value
     * posts nothing, yet the activity still finishes.
     */
    int type;
    @BindView(R2.id.surface_view)
    SurfaceView surfaceView;
    private Camera camera;

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr_camera;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        // Must run before any read of type, because it copies the Intent extras into the fields.
        ARouter.getInstance().inject(this);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Camera.open() with no argument opens the first back-facing camera. Its
                // parameters must be set before preview() starts the preview on this surface.
                camera = Camera.open();
                setCameraParams();
                preview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                camera.startPreview();

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Releasing here frees the camera when the screen goes away, and surfaceCreated
                // opens it again when the surface comes back.
                stopPreview();

            }
        });


    }

    /**
     * Picks a supported size whose width/height ratio equals screenRatio exactly, else the first
     * size that is exactly 4:3, and otherwise returns null. Camera sizes are landscape, while
     * screenRatio is height over width of a portrait screen. For example, a 1080x1920 screen gives
     * 1920f/1080 ≈ 1.778, which matches a 1920x1080 size because both sides do the same float
     * division.
     */
    private Camera.Size getProperSize(List<Camera.Size> pictureSizes, float screenRatio) {
        Camera.Size result = null;
        for (Camera.Size size : pictureSizes) {
            float currentRatio = ((float) size.width) / size.height;
            if (currentRatio - screenRatio == 0) {
                result = size;
                break;
            }
        }

        if (result == null) {
            for (Camera.Size size : pictureSizes) {
                float currentRatio = ((float) size.width) / size.height;
                // 4f / 3 and, for example, 1600f / 1200 round to the same float, so true 4:3 sizes
                // compare equal here.
                if (currentRatio == 4f / 3) {
                    result = size;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * An IOException from attaching the holder is only printed, and the preview is then not
     * started.
     */
    private void preview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setCameraParams() {
        int height = ScreenUtils.getScreenHeight();
        int width = ScreenUtils.getScreenWidth();

        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

        // Height over width, so it can be compared with landscape camera sizes (width over height)
        // that are shown rotated into portrait.
        float screenRatio = (float) height / width;

        Camera.Size pictureSize = getProperSize(pictureSizes, screenRatio);

        // When neither an exact screen ratio nor 4:3 is available, the camera's current picture
        // size is kept.
        if (pictureSize == null) {
            pictureSize = parameters.getPictureSize();
        }

        int PictureWidth = pictureSize.width;
        int PictureHeight = pictureSize.height;
        parameters.setPictureSize(PictureWidth, PictureHeight);

        // The surface fills the screen height and takes the width the rotated picture would have
        // at that height. A 1920x1080 picture gives a scaling of 0.5625, so on a 1920-pixel-high
        // screen the view is 1080 wide and the preview is not distorted.
        float scaling = (float) PictureHeight / PictureWidth;

        int layoutHeight = height;
        int layoutWidth = (int) (height * scaling);

        surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, layoutHeight));

        // 获取与屏幕比例一致的预览尺寸，没有则取 4：3
        Camera.Size previewSize = getProperSize(parameters.getSupportedPreviewSizes(), screenRatio);
        // When there is no matching preview size, the camera's default preview size stays in
        // effect.
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        parameters.setJpegQuality(100);
        // Continuous-picture focus is set only when the device lists it, because an unsupported
        // value makes setParameters throw.
        if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.cancelAutoFocus();
        // Rotates the on-screen preview 90 degrees for a portrait screen. It does not rotate the
        // captured JPEG, so savePhotos rotates that itself.
        camera.setDisplayOrientation(90);
        // None of the changes made to parameters take effect until this single call.
        camera.setParameters(parameters);
    }

    /**
     * Nulls the field after release, because a released Camera cannot be used again.
     */
    private void stopPreview() {
        camera.stopPreview();
        camera.release();
        camera = null;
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
        // Only request code 66 is handled, and its "outputList" extra is read as the chosen paths.
        if (resultCode == RESULT_OK) {
            if (requestCode == 66) {
                // Get the result list of select image paths
                List<String> pathList = (List<String>) data.getSerializableExtra("outputList");
                if (pathList == null || pathList.size() == 0) {
                    return;
                }
                // Only the first chosen path is used, and it maps to an event code through type
                // exactly as in savePhotos.
                if (type == 0) {
                    EventBusUtils.post(-1158, pathList.get(0));
                } else if (type == 1) {
                    EventBusUtils.post(-1159, pathList.get(0));
                } else if (type == 2) {
                    EventBusUtils.post(-1160, pathList.get(0));
                } else if (type == 3) {
                    EventBusUtils.post(-1161, pathList.get(0));
                }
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


    @OnClick(R2.id.lin_take_photo)
    void onTakePhoto() {
        try {
            // The preview stops after each capture, and takePicture needs a running preview, so it
            // is restarted first. This lets a retry work when a failed save has left the screen
            // open.
            camera.startPreview();

            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // data holds the JPEG bytes, since the JPEG callback is the only one passed.
                    savePhotos(data);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Decodes the JPEG and rotates it 90 degrees so the landscape sensor image becomes portrait.
     * It then re-encodes the image at quality 80 and writes it to the file from
     * PhotoStorageUtils.getCameraFile. After the album refresh it posts the path and finishes. Any
     * exception is only printed, and the screen stays open. The finally block closes the file
     * stream only if it was opened.
     */
    public void savePhotos(byte[] data) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        Bitmap bm = BitmapFactory.decodeStream(bais);
        /** 旋转相片 */
        Matrix matrix = new Matrix();
        matrix.postRotate(90f);
        // filter=true smooths the rotated pixels. The result has its width and height swapped, so
        // 1920x1080 becomes 1080x1920.
        Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);// 创建新的图片

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        FileOutputStream fos = null;
        try {
            File photoFile = PhotoStorageUtils.getCameraFile(this);
            fos = new FileOutputStream(photoFile);
            fos.write(baos.toByteArray());
            fos.flush();
            /** 刷新相册 */
            BitmapUtil.upSystemAlbum(this, photoFile);
            if (type == 0) {
                EventBusUtils.post(-1158, photoFile.getPath());
            } else if (type == 1) {
                EventBusUtils.post(-1159, photoFile.getPath());
            } else if (type == 2) {
                EventBusUtils.post(-1160, photoFile.getPath());
            } else if (type == 3) {
                EventBusUtils.post(-1161, photoFile.getPath());
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
                bais.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
