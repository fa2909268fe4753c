/*
 * Carries two counts, stayCount and rejectCount, as strings that callers must parse before doing
 * any arithmetic.
 */
package com.elmelio.network_library.model.home.maintenance;

import java.io.Serializable;

public class GetMarkCountBean implements Serializable {

    private String stayCount;
    private String rejectCount;

    public String getStayCount() {
        return stayCount;
    }

    public String getRejectCount() {
        return rejectCount;
    }
}
