// Stand-in for Huawei HMS Account: AccountAuthParams, what a sign-in asks for.
package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.List;

public class AccountAuthParams {
    private final List<Scope> scopes;

    AccountAuthParams(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public List<Scope> getRequestScopeList() {
        return scopes;
    }
}
