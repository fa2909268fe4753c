/*
 * Describes one organization tree node by its code and display text, with a flag telling whether
 * it has child nodes.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class GetReportOrgTreeBean implements Serializable {

    private String code;
    private String text;
    private boolean hasChildren;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }
}
