// Stand-in for Huawei HMS Account: AuthAccount, a signed-in Huawei ID and the scopes it granted.
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.Set;

public class AuthAccount {
    private final Set<Scope> authorizedScopes;

    public AuthAccount(Set<Scope> authorizedScopes) {
        this.authorizedScopes = authorizedScopes;
    }

    public Set<Scope> getAuthorizedScopes() {
        return authorizedScopes;
    }
}
