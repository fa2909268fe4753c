/*
 * One row of a count breakdown: an evaluate type name and its count, kept as text.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class EventStatisticCountListItemBean implements Serializable {

    private String count;
    private String evaluateTypeName;

    public String getCount() {
        return count;
    }

    public String getEvaluateTypeName() {
        return evaluateTypeName;
    }
}
