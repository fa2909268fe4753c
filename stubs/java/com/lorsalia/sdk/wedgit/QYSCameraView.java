// Stand-in for the seal SDK's camera view (its source isn't in the tree; it drives the device's
// camera to photograph each stamp). No camera is here: the view shows no preview, and a capture
// that startPreview asks for ends as cancelled.
package com.lorsalia.sdk.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorsalia.sdk.util.monitor.NetworkStateMonitor;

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
     * Takes the stamp's photo: with no camera there is none, so the capture is reported cancelled.
     */
    public void startPreview() {
        NetworkStateMonitor.getInstance().notifyCancel();
    }

    public void stopPreview() {
    }

    public boolean isBusy() {
        return false;
    }
}
