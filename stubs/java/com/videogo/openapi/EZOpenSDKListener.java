// Stand-in for the EZVIZ open SDK: EZOpenSDKListener, callbacks of stream downloads.
package com.videogo.openapi;

public class EZOpenSDKListener {
    public enum EZStreamDownloadError { ERROR_EZSTREAM_DOWNLOAD_NETWORK, ERROR_EZSTREAM_DOWNLOAD_STOP }

    public interface EZStreamDownloadCallback {
        void onSuccess(String filePath);

        void onError(EZStreamDownloadError error);
    }
}
