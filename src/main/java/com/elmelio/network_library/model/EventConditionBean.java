package com.elmelio.network_library.model;

import java.io.Serializable;

public class EventConditionBean implements Serializable {

    private String qualityEventTypeList;
    private String qualityLocaleList;
    private String qualityEvaluateTypeList;

    public String getQualityEventTypeList() {
        return qualityEventTypeList;
    }

    public String getQualityLocaleList() {
        return qualityLocaleList;
    }

    public String getQualityEvaluateTypeList() {
        return qualityEvaluateTypeList;
    }
}
