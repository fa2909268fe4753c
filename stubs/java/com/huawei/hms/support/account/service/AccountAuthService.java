// Stand-in for Huawei HMS Account: AccountAuthService. With no HMS Core here, no one is signed in:
// silent sign-in and cancelling fail.
package com.huawei.hms.support.account.service;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public Task<AuthAccount> silentSignIn() {
        return ApiException.noHmsCoreTask();
    }

    public Task<Void> cancelAuthorization() {
        return ApiException.noHmsCoreTask();
    }
}
