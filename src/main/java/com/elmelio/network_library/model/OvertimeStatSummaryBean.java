/*
 * Read-only totals of overtime hours and count, both held as strings that callers parse before
 * doing any arithmetic.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OvertimeStatSummaryBean implements Serializable {

    private String totalHours;

    private String totalCount;

    public String getTotalHours() {
        return totalHours;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
