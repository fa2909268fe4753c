/*
 * Detail entry with an id and four style Strings readable through getters, plus a show flag that
 * callers can toggle.
 */
package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;

public class QuerySurveyMapMainPageItemBean implements Serializable {

    private String id;
    /**
     * Initialized to true, so any instance made through the constructor holds true until
     * setShow(false).
     */
    private boolean show = true;
    private String styleTypeName;
    private String lineColor;
    private String transparency;
    private String surfaceColor;

    public String getId() {
        return id;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getStyleTypeName() {
        return styleTypeName;
    }

    public String getLineColor() {
        return lineColor;
    }

    public String getTransparency() {
        return transparency;
    }

    public String getSurfaceColor() {
        return surfaceColor;
    }
}
