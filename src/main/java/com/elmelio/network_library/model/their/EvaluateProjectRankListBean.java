/*
 * Serializable row for one ranked project. Its rank, score rate, scores, rank change and ids are
 * strings, and it also carries a changeColor flag.
 */
package com.elmelio.network_library.model.their;

import java.io.Serializable;

public class EvaluateProjectRankListBean implements Serializable {

    private String projectName;
    private String projectRank;
    /**
     * The scores and rate arrive as strings, so sorting them as text would put "10" before "9".
     * They must be parsed before any comparison.
     */
    private String scoreRate;
    private String standardScore;
    private String evaluateScore;
    /**
     * changeColor is the only field with a setter. As a primitive it starts false, and a caller
     * can flip it after the row arrives.
     */
    private boolean changeColor;
    private String rankChange;
    private String projectId;

    public String getProjectName() {
        return projectName;
    }

    public String getProjectRank() {
        return projectRank;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public String getStandardScore() {
        return standardScore;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public boolean isChangeColor() {
        return changeColor;
    }

    public void setChangeColor(boolean changeColor) {
        this.changeColor = changeColor;
    }

    public String getRankChange() {
        return rankChange;
    }

    public String getProjectId() {
        return projectId;
    }
}
