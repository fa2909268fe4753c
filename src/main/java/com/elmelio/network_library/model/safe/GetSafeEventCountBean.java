/*
 * Holds two read-only counts, unDealcount and draftCount, as Strings that need parsing before any
 * arithmetic.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class GetSafeEventCountBean implements Serializable {

    private String unDealcount;
    private String draftCount;

    public String getUnDealcount() {
        return unDealcount;
    }

    public String getDraftCount() {
        return draftCount;
    }
}
