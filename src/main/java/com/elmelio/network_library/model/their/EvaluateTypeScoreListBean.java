/*
 * Serializable read-only row for one evaluation type. evaluateScore and standardScore are doubles,
 * while the rank, rate, average score and rank change are strings.
 */
package com.elmelio.network_library.model.their;

import java.io.Serializable;

public class EvaluateTypeScoreListBean implements Serializable {

    private String evaluateTypeName;
    /**
     * As primitives, the two scores read 0.0 when absent. Dividing by a standardScore of 0.0 gives
     * Infinity or NaN rather than an exception; for example, 5.0 / 0.0 is Infinity.
     */
    private double evaluateScore;
    private String evaluateRank;
    private double standardScore;
    private String scoreRate;
    private String projectAvgScore;
    private String rankChange;
    private String evaluateType;

    public String getEvaluateTypeName() {
        return evaluateTypeName;
    }

    public double getEvaluateScore() {
        return evaluateScore;
    }

    public String getEvaluateRank() {
        return evaluateRank;
    }

    public double getStandardScore() {
        return standardScore;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public String getProjectAvgScore() {
        return projectAvgScore;
    }

    public String getRankChange() {
        return rankChange;
    }

    public String getEvaluateType() {
        return evaluateType;
    }
}
