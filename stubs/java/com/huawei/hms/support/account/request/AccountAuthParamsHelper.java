// Stand-in for Huawei HMS Account: AccountAuthParamsHelper, builds AccountAuthParams.
package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * setIdToken, setId and setAccessToken record nothing here, unlike HMS, whose built params then
 * request them.
 */
public class AccountAuthParamsHelper {
    private final List<Scope> scopes = new ArrayList<>();

    public AccountAuthParamsHelper setIdToken() { return this; }
    public AccountAuthParamsHelper setId() { return this; }
    public AccountAuthParamsHelper setAccessToken() { return this; }

    public AccountAuthParamsHelper setScopeList(List<Scope> scopeList) {
        if (scopeList != null) scopes.addAll(scopeList);
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(new ArrayList<>(scopes));
    }
}
