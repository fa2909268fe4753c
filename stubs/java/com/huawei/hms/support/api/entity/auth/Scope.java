// Stand-in for Huawei HMS Account: Scope, one permission an account grants.
package com.huawei.hms.support.api.entity.auth;

public class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() {
        return scopeUri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && String.valueOf(scopeUri).equals(((Scope) o).scopeUri);
    }

    @Override
    public int hashCode() {
        return String.valueOf(scopeUri).hashCode();
    }
}
