// Stand-in for Huawei HMS Health Kit: HealthKitAuthResult, the answer of the authorization page.
package com.huawei.hms.hihealth.result;

import com.huawei.hms.support.account.result.AuthAccount;

public class HealthKitAuthResult {
    private final boolean success;
    private final AuthAccount authAccount;

    public HealthKitAuthResult(boolean success, AuthAccount authAccount) {
        this.success = success;
        this.authAccount = authAccount;
    }

    public boolean isSuccess() {
        return success;
    }

    public AuthAccount getAuthAccount() {
        return authAccount;
    }
}
