/*
 * Serializable group holding a check id, a check name and a list of EvaluationScoreDataListBean
 * periods. The list is returned as stored and may be null.
 */
package com.elmelio.network_library.model.their;

import java.io.Serializable;
import java.util.List;

public class EvaluationScoreBean implements Serializable {

    private String checkId;
    private String checkName;
    private List<EvaluationScoreDataListBean> dataList;

    public String getCheckId() {
        return checkId;
    }

    public String getCheckName() {
        return checkName;
    }

    public List<EvaluationScoreDataListBean> getDataList() {
        return dataList;
    }
}
