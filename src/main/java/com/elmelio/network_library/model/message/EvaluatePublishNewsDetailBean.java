package com.elmelio.network_library.model.message;

import java.io.Serializable;

public class EvaluatePublishNewsDetailBean implements Serializable {

    private String checkName;
    private String publishPeriod;
    private String orgAreaRankList;
    private String projectRankList;

    public String getCheckName() {
        return checkName;
    }

    public String getPublishPeriod() {
        return publishPeriod;
    }

    public String getOrgAreaRankList() {
        return orgAreaRankList;
    }

    public String getProjectRankList() {
        return projectRankList;
    }
}
