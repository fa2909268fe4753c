package com.elmelio.network_library.model.their;

import java.io.Serializable;

public class EvaluationScoreBean implements Serializable {

    private String checkId;
    private String checkName;
    private String dataList;

    public String getCheckId() {
        return checkId;
    }

    public String getCheckName() {
        return checkName;
    }

    public String getDataList() {
        return dataList;
    }
}
