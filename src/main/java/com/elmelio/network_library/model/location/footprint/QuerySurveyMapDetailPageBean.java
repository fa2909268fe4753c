/*
 * Read-only pair of an id and a category style name, both Strings with getters only.
 */
package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;

public class QuerySurveyMapDetailPageBean implements Serializable {

    private String id;
    private String categoryStyleName;

    public String getId() {
        return id;
    }

    public String getCategoryStyleName() {
        return categoryStyleName;
    }
}
