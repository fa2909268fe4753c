/*
 * Read-only monthly figures for one quality group: targets for work, photos, hours and patrol
 * points plus an uncompleted count, all as strings.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class UserQualityAnalysisMonthBean implements Serializable {

    /**
     * The numbers come as text, so they must be parsed before comparing or summing, and parsing
     * fails on null or empty values.
     */
    private String targetNum;
    private String unCompletionNum;
    private String targetPhotosNum;
    private String targetHours;
    private String targetPatrolPoints;
    private String qualityGroupName;

    public String getTargetNum() {
        return targetNum;
    }

    public String getUnCompletionNum() {
        return unCompletionNum;
    }

    public String getTargetPhotosNum() {
        return targetPhotosNum;
    }

    public String getTargetHours() {
        return targetHours;
    }

    public String getTargetPatrolPoints() {
        return targetPatrolPoints;
    }

    public String getQualityGroupName() {
        return qualityGroupName;
    }
}
