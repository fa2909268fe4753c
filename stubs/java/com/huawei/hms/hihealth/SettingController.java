// Stand-in for Huawei HMS Health Kit: SettingController. With no Huawei Health app and no HMS Core
// here, the authorization checks fail and an authorization answer never says yes.
package com.huawei.hms.hihealth;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;

public class SettingController {
    public static final String ACTION_AUTHORIZATION = "com.huawei.hms.hihealth.activity.AUTHORIZATION";

    public Task<Void> checkHealthAppAuthorization() {
        return ApiException.noHmsCoreTask();
    }

    public Task<Boolean> getHealthAppAuthorization() {
        return ApiException.noHmsCoreTask();
    }

    /** The intent of the Health app's authorization page (no app here resolves it). */
    public Intent requestAuthorizationIntent(String[] scopes, boolean enableHealthAuth) {
        return new Intent(ACTION_AUTHORIZATION).putExtra("scopes", scopes);
    }

    public HealthKitAuthResult parseHealthKitAuthResultFromIntent(Intent data) {
        return data == null ? null : new HealthKitAuthResult(false, null);
    }
}
