/*
 * Serializable read-only row for one published period, holding start and end dates, a period
 * label, a project rank, a project count and a rank change, all as strings.
 */
package com.elmelio.network_library.model.their;

import java.io.Serializable;

public class EvaluationScoreDataListBean implements Serializable {

    private String publishStartDate;
    private String publishEndDate;
    private String publishPeriod;
    /**
     * projectRank and projectCount are separate strings. Showing a rank out of a count means
     * parsing both, and nothing here checks that the rank lies within the count.
     */
    private String projectRank;
    private String projectCount;
    private String rankChange;

    public String getPublishStartDate() {
        return publishStartDate;
    }

    public String getPublishEndDate() {
        return publishEndDate;
    }

    public String getPublishPeriod() {
        return publishPeriod;
    }

    public String getProjectRank() {
        return projectRank;
    }

    public String getProjectCount() {
        return projectCount;
    }

    public String getRankChange() {
        return rankChange;
    }
}
