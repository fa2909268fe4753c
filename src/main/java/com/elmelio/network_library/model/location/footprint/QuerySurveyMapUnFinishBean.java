/*
 * Wrapper holding one list of QuerySurveyMapDrawBean; the getter returns that list itself, or null
 * if it was never set.
 */
package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;
import java.util.List;

public class QuerySurveyMapUnFinishBean implements Serializable {

    private List<QuerySurveyMapDrawBean> surveyMapDrawReturnList;

    public List<QuerySurveyMapDrawBean> getSurveyMapDrawReturnList() {
        return surveyMapDrawReturnList;
    }
}
