package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class GetReportOrgTreeBean implements Serializable {

    private boolean hasChildren;
    private String code;
    private String text;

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
