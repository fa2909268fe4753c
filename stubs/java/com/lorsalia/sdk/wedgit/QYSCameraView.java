// Stand-in for the seal SDK's camera view (its source isn't in the tree; it drives the device's
// camera to photograph each stamp). Its camera sees a plain grey frame: the view shows no preview,
// and a capture that startPreview asks for writes that frame as a JPEG into the SDK's images folder
// (StorageUtil) and reports the file; when it can't be written, the capture ends as cancelled.
package com.lorsalia.sdk.wedgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorsalia.sdk.util.StorageUtil;
import com.lorsalia.sdk.util.monitor.NetworkStateMonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QYSCameraView extends FrameLayout {

    public interface OnZoomTypeChangeListener {
        void onZoomTypeChange(int zoomType);
    }

    private OnZoomTypeChangeListener zoomTypeChangeListener;

    public QYSCameraView(Context context) {
        this(context, null);
    }

    public QYSCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setonZoomTypeChangeListener(OnZoomTypeChangeListener listener) {
        this.zoomTypeChangeListener = listener;
    }

    public void showPreview() {
        setVisibility(VISIBLE);
    }

    /**
     * Takes the stamp's photo, reported a moment later as a camera does.
     */
    public void startPreview() {
        File photo = new File(StorageUtil.getImagesDir(), System.currentTimeMillis() + ".jpg");
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            post(() -> NetworkStateMonitor.getInstance().notifyCancel());
            return;
        }
        post(() -> NetworkStateMonitor.getInstance().notifyComplete(photo.getAbsolutePath()));
    }

    public void stopPreview() {
    }

    public boolean isBusy() {
        return false;
    }
}
