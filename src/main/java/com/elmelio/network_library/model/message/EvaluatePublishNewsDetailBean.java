/*
 * Holds a check name and publish period with two ranking lists, one for org areas and one for
 * projects.
 */
package com.elmelio.network_library.model.message;

import java.io.Serializable;
import java.util.List;

public class EvaluatePublishNewsDetailBean implements Serializable {

    private String checkName;
    private String publishPeriod;
    /**
     * Both lists use OrgAreaAndProjectRankListBean, which is Serializable, so the whole bean
     * serializes if the list objects do.
     */
    private List<OrgAreaAndProjectRankListBean> orgAreaRankList;
    private List<OrgAreaAndProjectRankListBean> projectRankList;

    public String getCheckName() {
        return checkName;
    }

    public String getPublishPeriod() {
        return publishPeriod;
    }

    public List<OrgAreaAndProjectRankListBean> getOrgAreaRankList() {
        return orgAreaRankList;
    }

    public List<OrgAreaAndProjectRankListBean> getProjectRankList() {
        return projectRankList;
    }
}
