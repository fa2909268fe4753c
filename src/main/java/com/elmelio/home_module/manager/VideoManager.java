package com.elmelio.home_module.manager;

import android.app.Application;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.hikvision.cloud.sdk.CloudOpenSDK;

/**
 * Starts the cloud video SDK once with the token the server gave (kept in Storage); the state is
 * stored so the depot list asks for a token only until it succeeded.
 */
public class VideoManager {
    private static final VideoManager INSTANCE = new VideoManager();

    public static VideoManager getInstance() {
        return INSTANCE;
    }

    public void initVideo(Application application) {
        String token = Storage.getInstance().getVideoToken();
        if (StringUtils.isEmpty(token)) {
            return;
        }
        CloudOpenSDK.getInstance().init(application, token);
        Storage.getInstance().setVideoInitState(true);
    }
}
