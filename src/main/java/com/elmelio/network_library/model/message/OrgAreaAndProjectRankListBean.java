/*
 * Holds one ranking row: org area or project name, rank, rank change, current and previous score,
 * and a project id; canSee, type and rankChange can also be overwritten by callers.
 */
package com.elmelio.network_library.model.message;

import java.io.Serializable;

public class OrgAreaAndProjectRankListBean implements Serializable {

    private String orgAreaName;
    private String projectName;
    private String rank;
    private String rankChange;
    private String score;
    private String lastScore;
    /**
     * false until setCanSee is called.
     */
    private boolean canSee;
    private String projectId;
    /**
     * An int, 0 unless setType assigns it; the class itself gives no meaning to its values.
     */
    private int type;

    public String getOrgAreaName() {
        return orgAreaName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRank() {
        return rank;
    }

    public String getRankChange() {
        return rankChange;
    }

    public String getScore() {
        return score;
    }

    public String getLastScore() {
        return lastScore;
    }

    public boolean isCanSee() {
        return canSee;
    }

    public void setCanSee(boolean canSee) {
        this.canSee = canSee;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the received rank change string; getRankChange then returns the new value.
     */
    public void setRankChange(String rankChange) {
        this.rankChange = rankChange;
    }
}
