/*
 * Holds a name and projectId that are read-only here, plus sortLetters and a select flag that
 * callers may change through setters.
 */
package com.elmelio.network_library.model.contacts;

import java.io.Serializable;

public class OrgListBean implements Serializable {

    private String sortLetters;
    /**
     * Reads false, as any unassigned boolean field does, until setSelect is called.
     */
    private boolean select;
    private String name;
    private String projectId;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }
}
