/*
 * Category entry with a name, id, type and a list of QuerySurveyMapMainPageItemBean details; show
 * can be toggled, and four style Strings are written through setters.
 */
package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;
import java.util.List;

public class QuerySurveyMapMainPageBean implements Serializable {

    private String categoryName;
    private String id;
    /**
     * Initialized to true, so an instance made with new starts with show true until setShow(false)
     * is called.
     */
    private boolean show = true;
    private List<QuerySurveyMapMainPageItemBean> detailList;
    private String categoryType;
    private String styleTypeName;
    private String lineColor;
    private String transparency;
    private String surfaceColor;

    public String getCategoryName() {
        return categoryName;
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

    public List<QuerySurveyMapMainPageItemBean> getDetailList() {
        return detailList;
    }

    public String getCategoryType() {
        return categoryType;
    }

    /**
     * These four setters write the same style fields that QuerySurveyMapMainPageItemBean exposes
     * through getters; values are stored as given, including null.
     */
    public void setStyleTypeName(String styleTypeName) {
        this.styleTypeName = styleTypeName;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public void setTransparency(String transparency) {
        this.transparency = transparency;
    }

    public void setSurfaceColor(String surfaceColor) {
        this.surfaceColor = surfaceColor;
    }
}
