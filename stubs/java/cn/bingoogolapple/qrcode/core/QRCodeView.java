// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode; no registry serves it): QRCodeView, the scanner view:
// camera preview, scan frame and recognition. No camera device is here: opening the camera fails
// (the delegate hears onScanQRCodeOpenCameraError). Pictures are decoded by decodeQRCode.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    protected boolean mSpotAble;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) { mDelegate = delegate; }
    public ScanBoxView getScanBoxView() { return mScanBoxView; }

    /** Opens the back camera; there is none, so the delegate hears the error. */
    public void startCamera() {
        if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() {
        stopSpot();
    }

    public void startSpot() { mSpotAble = true; }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpot() { mSpotAble = false; }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the picture at the path; the delegate hears the text (null when none is found). */
    public void decodeQRCode(String picturePath) {
        new Thread(() -> {
            String result = processBitmapData(picturePath);
            handler.post(() -> {
                if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
            });
        }).start();
    }

    protected abstract String processBitmapData(String picturePath);
}
