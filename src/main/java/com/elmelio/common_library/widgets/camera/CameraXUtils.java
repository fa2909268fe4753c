/*
 * Wraps a CameraX LifecycleCameraController around a PreviewView. Construction picks the lens,
 * binds the controller to the context's lifecycle, attaches it to the view once initialization
 * finishes, and installs a touch listener that turns pinches into zoom and taps into focus or
 * metering with a FocusImageView indicator. Pictures are taken from the preview's current bitmap,
 * and helper methods check a bitmap for faces or for average brightness. Focus results are handled
 * on a private single-thread executor and then posted to the UI thread. onDestroy unbinds the
 * controller and stops that executor, and toggleCamera swaps lenses on the live controller.
 */
package com.elmelio.common_library.widgets.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.FaceDetector;
import android.text.TextUtils;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.ZoomState;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import widget.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elmelio.common_library.widgets.camera.utils.CameraXPreviewViewTouchListener;
import com.elmelio.common_library.widgets.camera.utils.CaptureListener;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CameraXUtils {
    private Context context;
    private PreviewView mCameraPreviewView;
    private FocusImageView focusImageView;
    private LifecycleCameraController cameraControl = null;
    /**
     * Created in initCamera; runs the focus-result listeners set up in focusclick and is shut down
     * in onDestroy.
     */
    private Executor executor = null;
    /**
     * Compared by reference to the two DEFAULT_ constants in getCameraSelector and toggleCamera.
     */
    private CameraSelector cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;

    public CameraXUtils(Context context, PreviewView cameraPreviewView, FocusImageView focusImageView) {
        this.context = context;
        this.mCameraPreviewView = cameraPreviewView;
        this.focusImageView = focusImageView;
        initCamera();
    }

    /**
     * frontCamera is unboxed, so it must not be null; true selects the front lens before
     * initCamera binds the controller.
     */
    public CameraXUtils(Context context, PreviewView cameraPreviewView, FocusImageView focusImageView, Boolean frontCamera) {
        this.context = context;
        this.mCameraPreviewView = cameraPreviewView;
        this.focusImageView = focusImageView;
        if (frontCamera) {
            cameraSelectorId = CameraSelector.DEFAULT_FRONT_CAMERA;
        } else {
            cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;
        }
        initCamera();
    }

    public static boolean isContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        return content.startsWith("content://");
    }

    /**
     * Copies the bitmap into a new one of the given config by drawing it at the origin;
     * checkPicFace uses it to get the RGB_565 format that android.media.FaceDetector requires.
     */
    private Bitmap convert(Bitmap bitmap, Bitmap.Config config) {
        Bitmap convertedBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), config);
        Canvas canvas = new Canvas(convertedBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return convertedBitmap;
    }

    /**
     * Cancels any running focus first, shows the indicator at the tap point, then starts the
     * action. When the future completes, its listener runs on executor, hides the indicator and
     * posts onFocusSuccess to the UI thread on success, failure or exception alike. Returns at
     * once when no FocusImageView was given.
     */
    private void focusclick(FocusMeteringAction action, float x, float y) {
        try {
            if (null == focusImageView) return;
            cameraControl.getCameraControl().cancelFocusAndMetering();
            focusImageView.setDisappear(false);
            focusImageView.startFocus(new Point((int) x, (int) y));
            ListenableFuture future = cameraControl.getCameraControl().startFocusAndMetering(action);
            future.addListener(new Runnable() {
                @Override
                public void run() {
                    try {
                        FocusMeteringResult result = (FocusMeteringResult) future.get();
                        focusImageView.setDisappear(true);
                        if (result.isFocusSuccessful()) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    focusImageView.onFocusSuccess();
                                }
                            });
                        } else {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    focusImageView.onFocusSuccess();
                                }
                            });
                        }
                    } catch (Exception e) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                focusImageView.onFocusSuccess();
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }, executor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context must be a LifecycleOwner because it is cast for bindToLifecycle; any exception
     * here is caught and shown as a toast.
     */
    private void initCamera() {
        try {
            executor = Executors.newSingleThreadExecutor();
            cameraControl = new LifecycleCameraController(context);
            cameraControl.bindToLifecycle((LifecycleOwner) context);
            cameraControl.setCameraSelector(cameraSelectorId);
            // The controller is attached to the view only after its initialization future
            // completes, and on the main executor because views are updated on the UI thread.
            cameraControl.getInitializationFuture().addListener(()
                    -> mCameraPreviewView.setController(cameraControl),
                    ContextCompat.getMainExecutor(context));
            initCameraPreviewListener();
        } catch (Exception e) {
            ToastUtils.showToast("相机初始化异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void initCameraPreviewListener() {
        // Read directly at each pinch rather than observed; the null check in zoom skips pinches
        // made before a zoom state exists.
        LiveData zoomState = cameraControl.getZoomState();
        // 监听屏幕的点击事件
        CameraXPreviewViewTouchListener cameraXPreviewViewTouchListener = new CameraXPreviewViewTouchListener(context);
        // 设置点击屏幕的焦点和缩放
        cameraXPreviewViewTouchListener.setCustomTouchListener(new CameraXPreviewViewTouchListener.CustomTouchListener() {
            @Override
            public void zoom(float delta) {
                // Scales the current ratio by the pinch factor, e.g. a ratio of 2.0 with a delta
                // of 1.1 requests 2.2.
                try {
                    if (null != zoomState.getValue()) {
                        float currentZoomRatio = ((ZoomState) zoomState.getValue()).getZoomRatio();
                        cameraControl.setZoomRatio(currentZoomRatio * delta);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void click(float x, float y) {
                try {
                    // 创建测光点
                    MeteringPoint meteringPoint = mCameraPreviewView.getMeteringPointFactory().createPoint(x, y);
                    // 聚焦
                    FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF);
                    // auto calling cancelFocusAndMetering in 3 seconds
                    builder.setAutoCancelDuration(3, TimeUnit.SECONDS);
                    FocusMeteringAction focusumAction = builder.build();
                    // 测光
                    FocusMeteringAction.Builder meter = new FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AE);
                    // auto calling cancelFocusAndMetering in 3 seconds
                    meter.setAutoCancelDuration(3, TimeUnit.SECONDS);
                    FocusMeteringAction meterAction = meter.build();
                    // 先对焦再测光
                    if (cameraControl.getCameraInfo().isFocusMeteringSupported(focusumAction)) {
                        focusclick(focusumAction, x, y);
                    } else if (cameraControl.getCameraInfo().isFocusMeteringSupported(meterAction)) {
                        focusclick(meterAction, x, y);
                    }
                } catch (Exception e) {
                    // 异常
                    e.printStackTrace();
                }
            }

            @Override
            public void doubleClick(float x, float y) {
                // do nothing
            }
        });
        // Replaces any touch listener already set on the preview view.
        mCameraPreviewView.setOnTouchListener(cameraXPreviewViewTouchListener);
    }

    /**
     * Returns false when the detector finds at least one face (it looks for up to five) and true
     * when it finds none. If conversion or detection throws, findfaces stays 0 and the result is
     * also true.
     */
    public Boolean checkPicFace(Bitmap bitmap) {
        int findfaces = 0;

        Bitmap rgbFaceBitmap;
        Bitmap.Config conf;
        BitmapFactory.Options options;
        int numberOfFacesInSourceImage = 5;//只要检测几个人脸
        FaceDetector faceDetector;
        FaceDetector.Face[] myface = new FaceDetector.Face[numberOfFacesInSourceImage];

        try {
            rgbFaceBitmap = convert(bitmap, Bitmap.Config.RGB_565);
            options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            faceDetector = new FaceDetector(rgbFaceBitmap.getWidth(), rgbFaceBitmap.getHeight(),
                    numberOfFacesInSourceImage);
            findfaces = faceDetector.findFaces(rgbFaceBitmap, myface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (findfaces > 0) {
            return Boolean.FALSE;
        } else {
            return Boolean.TRUE;
        }
    }

    /**
     * Averages per-pixel luma (0.299R + 0.587G + 0.114B) over the whole bitmap, or returns -1 for
     * a null bitmap or any exception. For example, two pixels adding 18 and 41 give a total of 59,
     * and 59 / 2 returns 29.
     */
    public int getBright(Bitmap bitmap) {
        if (bitmap == null) return -1;

        int R, G, B;
        long total = 0;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel in row-major order with stride width, which is why pixel (i, j) is
            // read at width * j + i.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            LogUtils.e("width:" + width + ",height:" + height);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    int pixel = pixels[width * j + i];
                    R = Color.red(pixel);
                    G = Color.green(pixel);
                    B = Color.blue(pixel);
                    // Each step truncates to a whole number. For example, a pixel of (10,20,30) gives
                    // 2.99+11.74+3.42=18.15 and adds 18.
                    total = (long) (total + 0.299 * R + 0.587 * G + 0.114 * B);
                }
            }
            // Casting width to long makes the pixel count a long product before the integer
            // division, which drops any fraction.
            return (int) (total / ((long) width * height));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public LifecycleCameraController getCameraControl() {
        return cameraControl;
    }

    /**
     * True for the front lens; false for the back lens or any other selector.
     */
    public Boolean getCameraSelector() {
        Boolean returnNum = false;
        if (cameraSelectorId == CameraSelector.DEFAULT_BACK_CAMERA) {
            returnNum = false;//后置
        } else if (cameraSelectorId == CameraSelector.DEFAULT_FRONT_CAMERA) {
            returnNum = true;//前置
        }
        return returnNum;
    }

    /**
     * Releases in order: destroys the focus indicator, unbinds and drops the controller, then
     * shuts down the focus executor. Nulling the fields means a second call only repeats
     * focusImageView.destroy().
     */
    public void onDestroy() {
        if (null != focusImageView) focusImageView.destroy();

        if (null != cameraControl) {
            cameraControl.unbind();
            cameraControl = null;
        }

        if (null != executor) {
            if (executor instanceof ExecutorService) ((ExecutorService) executor).shutdown();
            executor = null;
        }
    }

    /**
     * Passes the preview's current frame as a bitmap only while the stream state is STREAMING and
     * a frame is available; otherwise passes null, so listeners must handle a null picture.
     */
    public void takePicture(CaptureListener captureListener) {
        PreviewView.StreamState streamState =
                mCameraPreviewView.getPreviewStreamState().getValue();
        // 判断视图上的bitmap是否合法
        if (mCameraPreviewView.getBitmap() != null
                && streamState == PreviewView.StreamState.STREAMING) {
            // 通过视图上的bitmap回调拍摄图片信息
            captureListener.takePictures(mCameraPreviewView.getBitmap());
        } else {
            // 回调空图片
            captureListener.takePictures(null);
        }
    }

    /**
     * Destroys the focus indicator, flips between the default back and front selectors, and
     * applies the result to the running controller.
     */
    public void toggleCamera() {
        if (null != focusImageView) focusImageView.destroy();
        if (cameraSelectorId == CameraSelector.DEFAULT_BACK_CAMERA) {
            cameraSelectorId = CameraSelector.DEFAULT_FRONT_CAMERA;
        } else if (cameraSelectorId == CameraSelector.DEFAULT_FRONT_CAMERA) {
            cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;
        }
        // 切换摄像头
        cameraControl.setCameraSelector(cameraSelectorId);
    }
}
