// Stand-in for the Hikvision cloud video SDK: CloudVideoPlayer. No camera stream can be reached
// here: starting a play reports failure to the listener (on the main thread once the call has
// returned, as the SDK answers once the stream server has), and sound, recording and capture fail.
package com.hikvision.cloud.sdk.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

public class CloudVideoPlayer {
    /** The stream server can't be reached. */
    public static final int ERROR_NETWORK = 400031;

    private final String deviceSerial;
    private final int channelNo;
    private final EZPlayer ezPlayer = new EZPlayer();
    private CloudOpenSDKListener.OnRealPlayListener realPlayListener;
    private CloudOpenSDKListener.OnBackPlayListener backPlayListener;

    public CloudVideoPlayer(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    public void setPlayVerifyCode(String verifyCode) {
    }

    public void setOnRealPlayListener(CloudOpenSDKListener.OnRealPlayListener listener) {
        realPlayListener = listener;
    }

    public void setOnBackPlayListener(CloudOpenSDKListener.OnBackPlayListener listener) {
        backPlayListener = listener;
    }

    public boolean startRealPlay() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (realPlayListener != null) realPlayListener.onRealPlayFailed(ERROR_NETWORK, "", "stream server unreachable", "");
        });
        return false;
    }

    public boolean stopRealPlay() {
        return false;
    }

    public boolean startPlayback(EZDeviceRecordFile file) {
        return failBackPlay();
    }

    public boolean startPlayback(EZCloudRecordFile file) {
        return failBackPlay();
    }

    private boolean failBackPlay() {
        if (backPlayListener != null) backPlayListener.onBackPlayFailed(ERROR_NETWORK, "", "stream server unreachable", "");
        return false;
    }

    public boolean stopPlayback() {
        return false;
    }

    public boolean openSound() {
        return false;
    }

    public boolean closeSound() {
        return false;
    }

    public Bitmap capturePicture() {
        return null;
    }

    public boolean startLocalRecordWithFile(String path) {
        return false;
    }

    public boolean stopLocalRecord() {
        return false;
    }

    public EZPlayer getEzPlayer() {
        return ezPlayer;
    }

    public void release() {
    }
}
