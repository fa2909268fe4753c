/*
 * Status option whose description and code are read-only, plus a showTag flag, warning text and
 * balance that a caller can set after receiving it.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class RegisterStatusSecondBean implements Serializable {

    private String sdDesc;
    private String sdCode;
    /**
     * Defaults to false until setShowTag is called, and is read through a get-prefixed getter.
     */
    private boolean showTag;
    private String typeWarning;
    /**
     * Balance is text that setBalance stores unchanged, so any number formatting happens in the
     * caller.
     */
    private String balance;

    public String getSdDesc() {
        return sdDesc;
    }

    public String getSdCode() {
        return sdCode;
    }

    public boolean getShowTag() {
        return showTag;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    public String getTypeWarning() {
        return typeWarning;
    }

    public void setTypeWarning(String typeWarning) {
        this.typeWarning = typeWarning;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
