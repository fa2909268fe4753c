// Stand-in for the EZVIZ open SDK: EZPlayer, the stream player under the cloud player.
package com.videogo.openapi;

public class EZPlayer {
    private EZOpenSDKListener.EZStreamDownloadCallback streamDownloadCallback;

    public void setStreamDownloadCallback(EZOpenSDKListener.EZStreamDownloadCallback callback) {
        streamDownloadCallback = callback;
    }
}
