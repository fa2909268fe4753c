/*
 * Combines a nested AccidentDataBean with quality and operation rank, count and rank-change
 * values, all read-only text.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetFrontPageProjectRankBean implements Serializable {

    /**
     * Null when absent, so reading safeDays through getAccidentData needs a null check first.
     */
    private AccidentDataBean accidentData;
    private String qualityRank;
    private String qualityCount;
    /**
     * Rank changes are Strings, so any sign or direction they carry must be read from the text.
     */
    private String qualityRankChange;
    private String operationRank;
    private String operationCount;
    private String operationRankChange;

    public AccidentDataBean getAccidentData() {
        return accidentData;
    }

    public String getQualityRank() {
        return qualityRank;
    }

    public String getQualityCount() {
        return qualityCount;
    }

    public String getQualityRankChange() {
        return qualityRankChange;
    }

    public String getOperationRank() {
        return operationRank;
    }

    public String getOperationCount() {
        return operationCount;
    }

    public String getOperationRankChange() {
        return operationRankChange;
    }
}
