package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;

public class QuerySurveyMapUnFinishBean implements Serializable {

    private String surveyMapDrawReturnList;

    public String getSurveyMapDrawReturnList() {
        return surveyMapDrawReturnList;
    }
}
