// Stand-in for the vivo Health kit: HealthKitManager. The vivo Health service isn't on this
// device, so every call answers with a failure (CallResult.CODE_SERVICE_NOT_INSTALLED).
package com.vivo.healthservice.kit;

import android.app.Activity;
import android.content.Context;

import com.vivo.healthservice.kit.bean.Permission;
import com.vivo.healthservice.kit.bean.data.Record;
import com.vivo.healthservice.kit.bean.dbOperation.Query;

import java.util.List;

public class HealthKitManager {
    private static HealthKitManager instance;

    public static synchronized HealthKitManager getInstance(Context context) {
        if (instance == null) instance = new HealthKitManager();
        return instance;
    }

    public RecordController getRecordController() {
        return new RecordController();
    }

    public PermissionController getPermissionController() {
        return new PermissionController();
    }

    public static class RecordController {
        public void query(Query query, OnCallback<List<Record>> callback) {
            callback.onCallResult(CallResult.noService());
        }
    }

    public static class PermissionController {
        public void jumpLoginPage(OnCallback<Void> callback) {
            callback.onCallResult(CallResult.noService());
        }

        public void requestDataAuth(List<Permission> permissions, OnCallback<List<Permission>> callback) {
            callback.onCallResult(CallResult.noService());
        }

        /** Would open the service's revoke page; with no service there is nothing to open. */
        public void revokeDataAuth(Activity activity, int requestCode) {
        }
    }
}
