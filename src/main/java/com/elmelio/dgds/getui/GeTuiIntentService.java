/*
 * Receives the client id the push SDK hands out, logs it, keeps it in Storage, then posts event
 * -1309.
 */
package com.elmelio.dgds.getui;

import android.content.Context;

import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.igexin.sdk.GTIntentService;

/**
 * 个推推送服务：SDK 下发 clientId 后保存，并通知首页上传（-1309）
 */
public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        MLog.e("GeTuiIntentService", "onReceiveClientId -> clientid = " + clientid);
        // Saving comes before the post, so a subscriber reacting to -1309 reads the new id from
        // Storage.
        Storage.getInstance().saveGeTuiCID(clientid);
        EventBusUtils.post(-1309);
    }
}
