package com.elmelio.common_library.widgets.camera.utils;

import android.graphics.Bitmap;

/**
 * 拍照结果：the frame taken (null when the capture failed).
 */
public interface CaptureListener {
    void takePictures(Bitmap bitmap);
}
