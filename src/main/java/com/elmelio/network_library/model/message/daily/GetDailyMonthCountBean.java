/*
 * Holds monthly counts: lackCount as an int, and the submit, not-submit and fill counts as
 * strings.
 */
package com.elmelio.network_library.model.message.daily;

import java.io.Serializable;

public class GetDailyMonthCountBean implements Serializable {

    private int lackCount;
    /**
     * Unlike lackCount, these are strings: they are null when absent and must be parsed before any
     * math.
     */
    private String submitCount;
    private String notSubmitCount;
    private String fillCount;

    public int getLackCount() {
        return lackCount;
    }

    public String getSubmitCount() {
        return submitCount;
    }

    public String getNotSubmitCount() {
        return notSubmitCount;
    }

    public String getFillCount() {
        return fillCount;
    }
}
