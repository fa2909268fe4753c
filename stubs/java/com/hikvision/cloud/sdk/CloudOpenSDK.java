// Stand-in for the Hikvision cloud video SDK: CloudOpenSDK. The SDK works only after it has been
// initialized with an access token (the app's server hands one out); until then no player is
// created (createPlayer answers null, as the SDK does then).
package com.hikvision.cloud.sdk;

import com.hikvision.cloud.sdk.core.CloudVideoPlayer;
import com.videogo.openapi.EZOpenSDK;

public class CloudOpenSDK {
    private static final CloudOpenSDK INSTANCE = new CloudOpenSDK();
    private boolean initialized;

    public static CloudOpenSDK getInstance() {
        return INSTANCE;
    }

    public static EZOpenSDK getEZOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    /** Starts the SDK with the server's access token; players are made only after it. */
    public void init(android.app.Application application, String accessToken) {
        initialized = accessToken != null && !accessToken.isEmpty();
    }

    public CloudVideoPlayer createPlayer(String deviceSerial, int channelNo) {
        return initialized ? new CloudVideoPlayer(deviceSerial, channelNo) : null;
    }
}
