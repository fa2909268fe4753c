/*
 * Group entry whose name and id are read-only, plus two mutable flags, show and checked, that
 * callers toggle through setters.
 */
package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;

public class GetSurveyMapGroupBean implements Serializable {

    private String groupName;
    private String id;
    /**
     * Starts true only when the constructor runs; checked starts false.
     */
    private boolean show = true;
    private boolean checked;

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
