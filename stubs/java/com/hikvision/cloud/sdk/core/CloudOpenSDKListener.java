// Stand-in for the Hikvision cloud video SDK: CloudOpenSDKListener, the player's callbacks.
package com.hikvision.cloud.sdk.core;

/**
 * Declares only the two player callback interfaces, which CloudVideoPlayer's start methods call
 * with failures.
 */
public class CloudOpenSDKListener {
    public interface OnRealPlayListener {
        void onVideoSizeChanged(int width, int height);

        void onRealPlaySuccess();

        void onStopRealPlaySuccess();

        void onRealPlayFailed(int errorCode, String moduleCode, String errorDesc, String action);
    }

    public interface OnBackPlayListener {
        void onVideoSizeChanged(int width, int height);

        void onBackPlaySuccess();

        void onStopBackPlaySuccess();

        void onBackPlayFailed(int errorCode, String moduleCode, String errorDesc, String action);
    }
}
