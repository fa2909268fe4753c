// Stand-in for the Getui push SDK: GTIntentService, the app's push service. The app declares its
// subclass in the manifest (action com.igexin.sdk.action.service.message); once initialized, the SDK
// hands it the client id it issues.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GTIntentService extends Service {
    public abstract void onReceiveClientId(Context context, String clientid);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
